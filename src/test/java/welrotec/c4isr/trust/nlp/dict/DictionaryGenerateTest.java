/*
 * Runs DictionaryGenerate over a prepared news folder and checks the four files it writes, then
 * runs EliminateConjuction alone on a prepared word list. A FolderGuard around both absolute
 * folders puts their files back after each test.
 */
package welrotec.c4isr.trust.nlp.dict;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import welrotec.c4isr.trust.nlp.FolderGuard;

public class DictionaryGenerateTest {
	/**
	 * DictionaryGenerate and EliminateConjuction are expected to read and write these exact
	 * absolute folders.
	 */
	private static final String NEWS = "D:/NewsCrawer/News/", DIC = "D:/NewsCrawer/Dic/";
	private FolderGuard guard;

	@Before
	public void guard() throws Exception {
		guard = new FolderGuard(NEWS, DIC);
	}

	@After
	public void restore() throws Exception {
		guard.restore();
	}

	private static void write(String path, String text) throws Exception {
		Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(DIC + name).toPath()), StandardCharsets.UTF_8);
	}

	private static String repeat(String s, int n) {
		// A char array of n NUL characters becomes n copies of s through replace; n = 0 gives an
		// empty string.
		return new String(new char[n]).replace("\0", s);
	}

	@Test
	public void newsArticlesBecomeADictionary() throws Exception {
		// Only news1 to news3 are read: the last ten files of the folder are left out. news2 is empty.
		write(NEWS + "news1.txt", "台北台北台北台北<p>" + repeat("台灣的，", 12) + repeat("高雄，", 9)
				+ repeat("台中，", 3) + "</p><img alt=台北台北台北台北>\n台北，台北，台北，台北");
		write(NEWS + "news2.txt", "");
		write(NEWS + "news3.txt", "<p>" + repeat("台灣，", 10) + repeat("台灣的，", 10) + repeat("高雄，", 10) + "</p>");
		// The padding files hold only 台北, and 台北 appears in no output; in news1 the word sits
		// outside <p>...</p> or in an attribute.
		for (int i = 4; i <= 13; i++)
			write(NEWS + "news" + i + ".txt", "<p>台北台北台北台北台北</p>");
		DictionaryGenerate.main(new String[0]);
		// A shorter word is listed only when it outnumbers a longer word that contains it: in
		// news1 台灣 occurs only inside the 12 copies of 台灣的 and is left out, while in news3 it
		// reaches 10+10=20 and stays; 台中, with 3, is dropped.
		Assert.assertEquals("台灣的,12\n高雄,9\n台灣,20\n台灣的,10\n高雄,10\n", read("temDic.txt"));
		// Counts are summed across articles: 台灣的 12+10=22 and 高雄 9+10=19.
		Assert.assertEquals("台灣的,22\n高雄,19\n台灣,20\n", read("wordFreq.csv"));
		Assert.assertEquals("高雄,19\n台灣,20\n", read("dictionary.csv"));
		Assert.assertEquals("台灣\n", read("words_Doe.dic"));
	}

	@Test
	public void wordsWithDeAtAnEndGoWhenTheRestIsListedOrOneCharacter() throws Exception {
		write(DIC + "wordFreq.csv", "的台灣,5\n台灣的,5\n我的,5\n美麗的,5\n好的人,5\n台灣,5\n");
		// The constructor alone reads Dic/wordFreq.csv and writes dictionary.csv.
		new EliminateConjuction();
		// 的台灣 and 台灣的 go because 台灣 is listed, and 我的 goes because 我 is a single character; 美麗的
		// stays since 美麗 is not listed, and 好的人 has 的 only in the middle.
		Assert.assertEquals("美麗的,5\n好的人,5\n台灣,5\n", read("dictionary.csv"));
	}
}
