/*
 * Checks that Utilities rounds to a given number of decimals, prints map entries as "key: value"
 * lines with null shown as "null", and prints UTF-8 text with and without a newline.
 */
package modules.utilities;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;

import org.junit.Assert;
import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void printsMapAndUtf8AndRounds() throws Exception {
		Assert.assertEquals(3.14, Utilities.getPrecision(3.14159, 2), 0);
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The capture stream encodes as UTF-8 and is decoded the same way, so the Chinese
		// characters compare correctly whatever the platform charset.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			// LinkedHashMap keeps insertion order, so the lines are printed a first, then b.
			LinkedHashMap<String, String> m = new LinkedHashMap<String, String>();
			m.put("a", "1");
			m.put("b", null);
			Utilities.displayMapPretty(m);
			Utilities.printUTF8("中");
			Utilities.printlnUTF8("文");
		} finally {
			System.setOut(out);
		}
		String nl = System.lineSeparator();
		Assert.assertEquals("a: 1" + nl + "b: null" + nl + "中文" + nl, buf.toString("UTF-8"));
	}
}
