/*
 * Writes one small sample file per extension into a given folder for the reader tests. Plain text
 * is written as UTF-8, PDFs are drawn with PDFBox, and the Office formats are built with POI; for
 * doc the text argument is ignored. Each call writes sample.<ext>, so a second call with the same
 * extension replaces the first file.
 */
package modules.file.reader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.hslf.model.TextBox;
import org.apache.poi.hslf.usermodel.SlideShow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Writes small documents of each format for the tests. The .doc is a fixture holding "中文文件",
 * since POI cannot write one.
 */
public class Documents {
	/**
	 * These are the formats FileContentReaderTest loops over, and each one reaches a branch in
	 * write; ppt is handled by the final else.
	 */
	public static final String[] EXTENSIONS = {"txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"};

	/** Writes text as a file of that extension; a PDF takes Latin text, one line a row. */
	public static File write(File dir, String ext, String text) throws Exception {
		File f = new File(dir, "sample." + ext);
		if (ext.equals("doc")) {
			// The name resolves against this class's package, so the resource must sit at
			// modules/file/reader/sample.doc on the test classpath.
			try (InputStream in = Documents.class.getResourceAsStream("sample.doc")) {
				Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			return f;
		}
		if (ext.equals("txt")) {
			Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
			return f;
		}
		if (ext.equals("pdf")) {
			PDDocument pdf = new PDDocument();
			PDPage page = new PDPage();
			pdf.addPage(page);
			PDPageContentStream cs = new PDPageContentStream(pdf, page);
			cs.beginText();
			// Helvetica is a standard Type 1 font and cannot encode Chinese characters, which is
			// why the PDF text must be Latin.
			cs.setFont(PDType1Font.HELVETICA, 12);
			cs.setLeading(14);
			// Leading 14 is the drop each newLine makes; text starts 50 units from the left and
			// 700 up, near the top of the default letter-size page, which is 792 units tall.
			cs.newLineAtOffset(50, 700);
			// split drops trailing empty strings, so a final newline adds no blank row.
			for (String line : text.split("\n")) {
				cs.showText(line);
				cs.newLine();
			}
			cs.endText();
			cs.close();
			pdf.save(f);
			pdf.close();
			return f;
		}
		try (OutputStream out = new FileOutputStream(f)) {
			// Matches both xls and xlsx; the exact match picks the binary HSSF workbook, and the
			// text fills cell A1 of a new sheet.
			if (ext.startsWith("xls")) {
				Workbook wb = ext.equals("xls") ? new HSSFWorkbook() : new XSSFWorkbook();
				wb.createSheet().createRow(0).createCell(0).setCellValue(text);
				wb.write(out);
			} else if (ext.equals("docx")) {
				XWPFDocument doc = new XWPFDocument();
				doc.createParagraph().createRun().setText(text);
				doc.write(out);
			} else if (ext.equals("pptx")) {
				XMLSlideShow show = new XMLSlideShow();
				show.createSlide().createTextBox().setText(text);
				show.write(out);
			} else {
				// Any extension not matched above, not only ppt, is written here as a binary slide
				// show.
				SlideShow show = new SlideShow();
				TextBox box = new TextBox();
				box.setText(text);
				show.createSlide().addShape(box);
				show.write(out);
			}
		}
		return f;
	}
}
