package modules.utilities;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Utilities {

	/**
	 * hm: <key, value>
	 */
	public static void displayHMpretty(HashMap hm) {
		displayMapPretty(hm);
	}

	/**
	 * m: <key, value>
	 */
	public static void displayMapPretty(Map m) {
		Set s = m.keySet();

		Iterator it = s.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			// Non-String keys or values throw ClassCastException, while a missing value prints
			// "null".
			String value = (String) m.get(key);
			System.out.println(key + ": " + value);
		}
	}

	public static double getPrecision(double num, int shift) {
		double powNum = Math.pow(10, shift);
		// getPrecision(3.14159, 2): round(314.159) = 314, then 314 / 100 = 3.14. Math.round clamps
		// products beyond the long range.
		double rtn = Math.round(num * powNum) / (1.0 * powNum);
		return rtn;
	}

	/**
	 * Print UTF-8 only. Keep people sane.
	 */
	public static void printUTF8(String str) {
		try {
			// A new autoflushing UTF-8 stream ignores the platform default, and every JVM supports
			// UTF-8, so the catch is not reached in practice.
			PrintStream ps = new PrintStream(System.out, true, "UTF-8");
			ps.print(str);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Print UTF-8 only. Keep people sane.
	 */
	public static void printlnUTF8(String str) {
		try {
			PrintStream ps = new PrintStream(System.out, true, "UTF-8");
			ps.println(str);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param args
	 *            a String array to run the program with the selected parameter.
	 * 
	 */
	public static void main(String[] args) {

	}
}
