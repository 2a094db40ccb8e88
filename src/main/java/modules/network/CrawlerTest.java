/*
 * Declares an empty public class with no fields or methods.
 */
package modules.network;

public class CrawlerTest {
}
