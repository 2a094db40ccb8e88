/*
 * Compares this package's FileContentReader with the other tree's on files made by Documents. Each
 * format must read back to the written text, both readers must agree, and damaged or missing files
 * must give empty content. The Chinese flag must follow the text. PDFTextParser is also checked
 * directly, and each MSOfficeExtractor method is called by reflection using the extension as the
 * method name.
 */
package modules.file.reader;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileContentReaderTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static String text(String ext) {
		// The PDF sample is Latin because the PDF writer's font cannot draw Chinese, so the
		// Chinese flag is expected false only for pdf.
		return ext.equals("pdf") ? "Hello PDF" : "中文文件";
	}

	@Test
	public void bothReadersReadEveryFormatAndFlagChinese() throws Exception {
		for (String ext : Documents.EXTENSIONS) {
			File f = Documents.write(dir.getRoot(), ext, text(ext));
			FileContentReader m = new FileContentReader(f, ext);
			welrotec.c4isr.trust.fileparser.FileContentReader w = new welrotec.c4isr.trust.fileparser.FileContentReader(f, ext);
			// Only the end is checked, after trimming, so a reader may put other text or
			// whitespace before the sample text.
			Assert.assertTrue(ext + ": " + m.getContent(), m.getContent().trim().endsWith(text(ext)));
			Assert.assertEquals(ext, m.getContent(), w.getContent());
			Assert.assertEquals(ext, !ext.equals("pdf"), m.getIsChineseDoc());
			Assert.assertEquals(ext, !ext.equals("pdf"), w.getIsChineseDoc());
		}
	}

	@Test
	public void unreadableDocumentsGiveEmptyContent() throws Exception {
		for (String ext : new String[] {"docx", "xls", "xlsx", "ppt", "pptx"}) {
			File cut = Documents.write(dir.getRoot(), ext, "中文文件");
			byte[] whole = Files.readAllBytes(cut.toPath());
			// Keeping only the first half of the bytes leaves a damaged file; the inner loop also
			// tries a file that does not exist, and both cases must give empty content instead of
			// an exception.
			Files.write(cut.toPath(), Arrays.copyOf(whole, whole.length / 2));
			for (File f : new File[] {cut, new File(dir.getRoot(), "missing." + ext)}) {
				Assert.assertEquals(ext, "", new FileContentReader(f, ext).getContent());
				Assert.assertEquals(ext, "", new welrotec.c4isr.trust.fileparser.FileContentReader(f, ext).getContent());
			}
		}
	}

	@Test
	public void extensionSwitchAndChineseFlag() throws Exception {
		File f = Documents.write(dir.getRoot(), "txt", "中文文件");
		// An unknown extension is expected to give empty content and leave the Chinese flag false.
		FileContentReader unknown = new FileContentReader(f, "xyz");
		Assert.assertEquals("", unknown.getContent());
		Assert.assertFalse(unknown.getIsChineseDoc());
		// This package's reader is expected to read nothing for "TXT", while the other tree's
		// reader is expected to read the text file even with an empty extension.
		Assert.assertEquals("", new FileContentReader(f, "TXT").getContent());
		Assert.assertEquals("中文文件", new welrotec.c4isr.trust.fileparser.FileContentReader(f, "").getContent());

		// determineDocLanguage works on an existing reader and replaces its flag: false is
		// expected for the first text and true for the second.
		unknown.determineDocLanguage("Hello\n中文。\n中文 1\n");
		Assert.assertFalse(unknown.getIsChineseDoc());
		unknown.determineDocLanguage("Hello\n\n中文\n");
		Assert.assertTrue(unknown.getIsChineseDoc());
	}

	@Test
	public void pdfTextKeepsLinesAndFailureGivesEmpty() throws Exception {
		File f = Documents.write(dir.getRoot(), "pdf", "First line\nSecond line");
		// The optional carriage return lets the split handle either line separator from the text
		// extraction; each drawn row must come back as one line.
		String[] lines = PDFTextParser.pdftoText(f.getPath()).trim().split("\r?\n");
		Assert.assertArrayEquals(new String[] {"First line", "Second line"}, lines);
		Assert.assertEquals("", PDFTextParser.pdftoText(new File(dir.getRoot(), "none.pdf").getPath()));
	}

	@Test
	public void oneCallExtractorsInBothTrees() throws Exception {
		for (String ext : new String[] {"doc", "docx", "xls", "xlsx", "ppt", "pptx"}) {
			String path = Documents.write(dir.getRoot(), ext, "中文文件").getPath();
			// getMethod needs a public method named exactly after the extension that takes a path
			// String; invoke with a null receiver works only if the method is static.
			String m = (String) MSOfficeExtractor.class.getMethod(ext, String.class).invoke(null, path);
			String w = (String) welrotec.c4isr.trust.fileparser.MSOfficeExtractor.class.getMethod(ext, String.class).invoke(null, path);
			Assert.assertTrue(ext + ": " + m, m.contains("中文文件"));
			Assert.assertEquals(ext, m, w);
		}
	}
}
