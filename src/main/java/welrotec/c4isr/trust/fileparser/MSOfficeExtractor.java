/*
 * Holds static helpers that each open a file path and return all text from one Office format
 * through Apache POI: old and new PowerPoint, Word and Excel. Unlike FileContentReader, they catch
 * nothing, so every I/O or format error goes to the caller. The two PowerPoint helpers ask for
 * both slide text and notes.
 */
package welrotec.c4isr.trust.fileparser;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

import org.apache.poi.hslf.HSLFSlideShow;
import org.apache.poi.hslf.extractor.PowerPointExtractor;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.xslf.extractor.XSLFPowerPointExtractor;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.extractor.XSSFExcelExtractor;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class MSOfficeExtractor {
	public static String pptx(String filePath) throws Exception {
		File f = new File(filePath);
		FileInputStream fi = new FileInputStream(f);

		XSLFPowerPointExtractor o = new XSLFPowerPointExtractor(
				new XMLSlideShow(fi));
		// Slide text and speaker notes are both included in getText.
		o.setSlidesByDefault(true);
		o.setNotesByDefault(true);

		return o.getText();
	}
	public static String ppt(String filePath) throws Exception {
		File f = new File(filePath);
		FileInputStream fi = new FileInputStream(f);

		PowerPointExtractor o = new PowerPointExtractor(
				new HSLFSlideShow(fi));
		// Same slide and notes settings as the pptx helper.
		o.setSlidesByDefault(true);
		o.setNotesByDefault(true);

		return o.getText();
	}
	
	public static String docx(String filePath) throws Exception {
		File f = new File(filePath);
		FileInputStream fi = new FileInputStream(f);

		XWPFWordExtractor o = new XWPFWordExtractor(new XWPFDocument(fi));
		
		return o.getText();
	}
	
	public static String doc(String filePath) throws Exception {
		File f = new File(filePath);
		FileInputStream fi = new FileInputStream(f);

		WordExtractor o = new WordExtractor(new HWPFDocument(fi));

		return o.getText();
	}
	
	public static String xlsx(String filePath) throws Exception {
		long st = new Date().getTime();
		
		File f = new File(filePath);
		FileInputStream fi = new FileInputStream(f);

		XSSFExcelExtractor o = new XSSFExcelExtractor(new XSSFWorkbook(fi));

		// The timing covers only opening the workbook and building the extractor; getText runs
		// after the message is printed.
		long et = new Date().getTime();
		System.out.println("spend time: " + (et - st)/1000.0 + " s");

		return o.getText();
	}

	public static String xls(String filePath) throws Exception {
		File f = new File(filePath);
		FileInputStream fi = new FileInputStream(f);

		ExcelExtractor o = new ExcelExtractor(new HSSFWorkbook(fi));

		return o.getText();
	}

	/**
	 * Demo run that uses only the xlsx path. It calls the static method through an instance, and
	 * the other paths are left unused.
	 */
	public static void main(String[] args) {
		MSOfficeExtractor we = new MSOfficeExtractor();
		String pptxPath = "D:/1030902_航跡預測系統展示_王小明.pptx";
		String pptPath = "D:/pptTest.ppt";
		String docxPath = "C:/test.docx";
		String docPath = "D:/AOC空情編情系統研改需求文件1030507.doc";
		String xlsxPath = "E:/test.xlsx";
		String xlsPath = "E:/不明機行經我周邊海域統計表_old.xls";
		
		try {
			System.out.println(we.xlsx(xlsxPath));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
