/*
 * Captures what WordCoOccurrence prints for four short lines and checks one term and score per
 * line, highest score first, with the lone term dd left out.
 */
package welrotec.c4isr.trust.nlp.keyword;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

public class WordCoOccurrenceTest {

	@Test
	public void printsRobustChiSquareHighestFirstAndLeavesOutLoneTerms() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			new WordCoOccurrence("aa bb\naa cc\naa bb\ndd\n");
		} finally {
			System.setOut(out);
		}
		// trim drops the final newline, and the optional carriage return lets the split handle
		// either line separator.
		String[] lines = buf.toString("UTF-8").trim().split("\r?\n");
		String[] terms = {"aa", "bb", "cc"};
		double[] scores = {1.19045, 0.57144, 0.42857};
		Assert.assertEquals(3, lines.length);
		for (int i = 0; i < 3; i++) {
			String[] pair = lines[i].split("\t");
			Assert.assertEquals(terms[i], pair[0]);
			// The 1e-4 tolerance lets the printed scores carry more or fewer digits than the
			// expected ones.
			Assert.assertEquals(scores[i], Double.parseDouble(pair[1]), 1e-4);
		}
	}
}
