/*
 * Declares an empty abstract class, so it cannot be instantiated directly.
 */
package modules.ml.loader;

public abstract class DataLoader {
}
