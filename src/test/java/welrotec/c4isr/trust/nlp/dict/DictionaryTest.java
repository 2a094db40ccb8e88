/*
 * Tests dictionary work: building the classified dictionaries in a separate JVM, longest-match
 * segmentation with a dictionary from a temporary folder, the match and equal lookups, and
 * StringUtil splitting on several separators. FolderGuard restores C:/Dic and the relative Dic
 * folder after each test.
 */
package welrotec.c4isr.trust.nlp.dict;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import welrotec.c4isr.trust.nlp.FolderGuard;
import welrotec.c4isr.trust.nlp.seg.Segment;

public class DictionaryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private FolderGuard guard;

	@Before
	public void guard() throws Exception {
		guard = new FolderGuard("C:/Dic", "Dic");
	}

	@After
	public void restore() throws Exception {
		guard.restore();
	}

	@Test
	public void classifiedDictionariesSegmentTheSentence() throws Exception {
		// Classified under a platform charset that is not UTF-8, the files must still be UTF-8.
		String classPath = "target/classes" + File.pathSeparator + new String(Files.readAllBytes(Paths.get("target/classpath.txt"))).trim();
		// The child's default charset is set to ISO-8859-1, so a dictionary file written in the
		// default charset would not come out as UTF-8.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=ISO-8859-1", "-cp", classPath,
				DictionaryClassify.class.getName()).inheritIO().start();
		// inheritIO sends the child's output to this console, and waitFor returns the child's exit
		// status, which must be 0.
		Assert.assertEquals(0, p.waitFor());
		// The file name starts with the decimal code point of the word's first character, followed
		// by _words_Kao.dic.
		String kao = new String(Files.readAllBytes(new File("C:/Dic/" + (int) '桃' + "_words_Kao.dic").toPath()), StandardCharsets.UTF_8);
		Assert.assertTrue(kao, kao.endsWith("桃園\n"));
		// maxMatch puts a bar between segments and at both ends, and the digits 47 stay one
		// segment.
		Assert.assertEquals("|桃園|客運|47|歲|陳|姓|司機|昨晚|開車|", new Dictionary().maxMatch("桃園客運47歲陳姓司機昨晚開車"));
		Segment s = new Segment();
		// seg trims the outer spaces and puts bars only between segments; two inner spaces give an
		// empty segment, and blank input gives an empty string.
		Assert.assertEquals("桃園|客運|47|歲|司機", s.seg(" 桃園客運47歲司機 "));
		Assert.assertEquals("hello||world", s.seg("hello  world"));
		Assert.assertEquals("", s.seg("  "));
	}

	@Test
	public void maxMatchTakesLongestWordAndKeepsDigitAndLatinRuns() throws Exception {
		File dic = tmp.newFolder("Dic");
		Files.write(new File(dic, "tem.dic").toPath(), "台灣\n台灣人\n人民\n(一)\n".getBytes(StandardCharsets.UTF_8));
		// The constructor takes the folder that holds Dic, so tem.dic is found at
		// <root>/Dic/tem.dic.
		Dictionary d = new Dictionary(tmp.getRoot().getPath());
		// The longest match wins: 台灣人 is taken before 台灣, which leaves 民 alone because 人民 lost its
		// 人; the digit and Latin runs stay whole.
		Assert.assertEquals("|台灣人|民|2024|年|abc|", d.maxMatch("台灣人民2024年abc"));
		Assert.assertEquals("|(一)|總|則|", d.maxMatch("(一)總則"));
		// Blank input gives a single bar here, unlike seg.
		Assert.assertEquals("|", d.maxMatch("  "));
	}

	@Test
	public void matchFindsPartsOfDicLinesAndEqualWholeLinesOfData() throws Exception {
		Dictionary d = new Dictionary();
		// match accepts part of a dictionary line but not text that spans two words or a lone
		// character; equal needs a whole line and is expected true for 桃園 but false for 昨晚.
		Assert.assertTrue(d.match("昨晚"));
		Assert.assertTrue(d.match("桃園"));
		Assert.assertFalse(d.match("晚開"));
		Assert.assertFalse(d.match("桃"));
		Assert.assertTrue(d.equal("桃園"));
		Assert.assertFalse(d.equal("昨晚"));
		Assert.assertFalse(d.equal("桃"));
	}

	@Test
	public void stringSplitManySplitsOnEverySeparator() {
		// Each separator is a regular expression, hence the escaped bracket; the adjacent 。 and (
		// give an empty piece.
		Assert.assertArrayEquals(new String[] {"a", "b", "", "c"},
				new StringUtil().StringSplitMany("a，b。(c", new String[] {"，", "。", "\\("}));
	}
}
