package modules.file.reader;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Reads the whole text of a PDF with PDFBox, one line of the page to a line of text.
 */
public class PDFTextParser {

	/**
	 * On a failure the stack trace is printed and "" is returned.
	 */
	public static String pdftoText(String path) {
		try {
			PDDocument doc = PDDocument.load(new File(path));
			String text = new PDFTextStripper().getText(doc);
			doc.close();
			return text;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
