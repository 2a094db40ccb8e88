/*
 * Checks TextRank keyword extraction: stopwords and digit tokens are left out and at most ten
 * keywords come back, and words that appear together rarely rank above a pair repeated on several
 * lines.
 */
package welrotec.c4isr.trust.nlp.keyword;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Assert;
import org.junit.Test;

public class TextRankTest {

	@Test
	public void keywordsLeaveOutStopwordsAndDigitsUpToKeyNum() {
		// Thirteen other distinct words are present, so a size of exactly ten shows a cap below
		// that.
		ArrayList<String> keywords = new TextRank("The alpha\nthe beta\n2024 gamma\n2024 delta\nand omega\nand kappa\n"
				+ "sigma theta zeta iota eta rho tau").getKeyword();
		Assert.assertEquals(10, keywords.size());
		Assert.assertFalse(keywords.contains("the"));
		Assert.assertFalse(keywords.contains("and"));
		Assert.assertFalse(keywords.contains("2024"));
	}

	@Test
	public void pairsSeenLessOftenWeighMoreInPageRank() {
		ArrayList<String> keywords = new TextRank("alpha beta\nalpha beta\nalpha beta\ngamma delta").getKeyword();
		// Only the top two are compared, as a set, since gamma and delta may come in either order.
		Assert.assertEquals(new HashSet<String>(Arrays.asList("gamma", "delta")), new HashSet<String>(keywords.subList(0, 2)));
	}
}
