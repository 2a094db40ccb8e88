/*
 * Extracts the plain text of a file and flags whether it reads as Chinese. The caller's extension
 * string maps to a type code, and getFileContent dispatches on that code to a per-format reader:
 * UTF-8 text, PDF through PDFTextParser, or Apache POI extractors for legacy and XML Word, Excel
 * and PowerPoint files. The constructor runs the whole pipeline at once, so getContent and
 * getIsChineseDoc only read the state it left. Content is "" for an unknown extension, and null
 * for an oversized spreadsheet or when an IOException escapes exec.
 */
package modules.file.reader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

import org.apache.poi.POIOLE2TextExtractor;
import org.apache.poi.hslf.HSLFSlideShow;
import org.apache.poi.hslf.exceptions.EncryptedPowerPointFileException;
import org.apache.poi.hslf.extractor.PowerPointExtractor;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.HWPFOldDocument;
import org.apache.poi.hwpf.OldWordFileFormatException;
import org.apache.poi.hwpf.extractor.Word6Extractor;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xslf.extractor.XSLFPowerPointExtractor;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.extractor.XSSFExcelExtractor;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class FileContentReader {
	File f;
	String subName;
	String content;
	/**
	 * Set only by determineDocLanguage, after content has been read and is non-null.
	 */
	boolean isChineseDoc = false;
	
	/**
	 * Type codes returned by getFileType; 0 stands for any unsupported extension and is not listed
	 * here.
	 */
	final int TXT = 1;
	final int PDF = 2;
	final int DOC = 3;
	final int DOCX = 4;
	final int XLS = 5;
	final int XLSX = 6;
	final int PPT = 7;
	final int PPTX = 8;
	
	public FileContentReader(File f,String subFileName) {
		this.f = f;
		this.subName = subFileName;
		try {
			exec();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * An unsupported type or a null result returns early, so neither the language check nor the
	 * timing line runs for it.
	 */
	public void exec() throws IOException {
		Date sd = new Date();
		long startTime = sd.getTime();
		int type = getFileType(subName);
		if(type == 0) {
			content = "";
			return;
		}
		content = getFileContent(type, f);
		if(content == null) {
			return;
		}
		//determine document language type
		determineDocLanguage(content);
		Date ed = new Date();
		long endTime = ed.getTime();
		
		System.out.println("file content read spends " + (endTime-startTime)/1000.0 + " seconds");
	}
	
	/**
	 * Matching is exact and case-sensitive, so "TXT" or "Docx" yields 0; a null argument makes the
	 * String switch throw NullPointerException.
	 */
	public int getFileType(String subFileName) {
		int rtn = 0;
		switch(subFileName) {
			case "txt":
				rtn = TXT;
				break;
			case "pdf":
				rtn = PDF;
				break;
			case "doc":
				rtn = DOC;
				break;
			case "docx":
				rtn = DOCX;
				break;
			case "xls":
				rtn = XLS;
				break;
			case "xlsx":
				rtn = XLSX;
				break;
			case "ppt":
				rtn = PPT;
				break;
			case "pptx":
				rtn = PPTX;
				break;
			default:
				System.out.println("others");
		}
		return rtn;
	}
	
	public String getFileContent(int fileType, File f) throws IOException {
		//check file size
		long fileSize = f.length();
		// Only XLS and XLSX are size-checked; a larger file returns null, which leaves getContent
		// null and isChineseDoc false.
		long threshold = 250052343808L;
		if((fileType == XLS || fileType == XLSX) && fileSize > threshold) {
			return null;
		}
		String rtnStr;
		switch(fileType) {
			case TXT:
				rtnStr = getTxtContent(f);
				break;
			case DOCX:
				rtnStr = getDocxContent(f);
				break;
			case DOC:
				rtnStr = getDocContent(f);
				break;
			case PDF:
				rtnStr = getPdfContent(f);
				break;
			case XLS:
				rtnStr = getXlsContent(f);
				break;
			case XLSX:
				rtnStr = getXlsxContent(f);
				break;
			case PPT:
				rtnStr = getPptContent(f);
				break;
			case PPTX:
				rtnStr = getPptxContent(f);
				break;
			default:
				// Unreached from exec, which already returns for type 0.
				rtnStr = null;
				System.out.println("other file type");
		}
		return rtnStr;
	}
	
	/**
	 * Whitespace-only lines are dropped and the rest are joined with no separator, so "ab\n  \ncd"
	 * becomes "abcd"; determineDocLanguage therefore sees a text file as a single line.
	 */
	public String getTxtContent(File f) throws IOException {
		String rtnStr = "";
		InputStreamReader isr = new InputStreamReader(new FileInputStream(f), "UTF-8");
		BufferedReader br = new BufferedReader(isr);
		String line = br.readLine();
		while(line!=null) {
			if(line.trim().isEmpty()) {
				line = br.readLine();
				continue;
			}
			rtnStr += line;
			line = br.readLine();
		}
		isr.close();
		br.close();
		return rtnStr;
	}
	
	public String getPdfContent(File f) {
		String rtnStr = "";
		rtnStr = PDFTextParser.pdftoText(f.getAbsolutePath());
		
		return rtnStr;
	}
	
	/**
	 * Tries the newer Word binary parser first; on OldWordFileFormatException it reopens the file
	 * and parses it as an older Word format through a POIFS filesystem. If neither extractor is
	 * built, the result is "".
	 */
	public String getDocContent(File f) {
		String rtnStr = "";
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		POIOLE2TextExtractor o = null;
		try {
			o = new WordExtractor(new HWPFDocument(fi));
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (OldWordFileFormatException offe) {
			try {
				fi.close();
				try {
					fi = new FileInputStream(f);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				o = new Word6Extractor(new HWPFOldDocument(new POIFSFileSystem(fi)));
			} catch (IOException e) {
				e.printStackTrace();
			}
			offe.printStackTrace();
		}
		if(o == null) {
			return "";
		}
		rtnStr = o.getText();
		return rtnStr;
	}
	
	public String getDocxContent(File f) {
		String rtnStr = "";
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return rtnStr;
		}
		XWPFWordExtractor o = null;
		try {
			o = new XWPFWordExtractor(new XWPFDocument(fi));
		} catch (IOException e) {
			e.printStackTrace();
			return rtnStr;
		}
		rtnStr = o.getText();
		return rtnStr;
	}
	
	public String getXlsContent(File f) {
		String rtnStr = "";
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return rtnStr;
		}
		ExcelExtractor o = null;
		try {
			o = new ExcelExtractor(new HSSFWorkbook(fi));
		} catch (IOException e) {
			e.printStackTrace();
			return rtnStr;
		}
		rtnStr = o.getText();
		// Every occurrence of the literal text "null" is removed, including inside cell text, so
		// "nullable" becomes "able"; trim then strips the outer whitespace.
		rtnStr = rtnStr.replaceAll("null", "");
		rtnStr = rtnStr.trim();
		return rtnStr;
	}
	
	public String getXlsxContent(File f) {
		String rtnStr = "";
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return rtnStr;
		}
		XSSFExcelExtractor o = null;
		try {
			o = new XSSFExcelExtractor(new XSSFWorkbook(fi));
		} catch (IOException e) {
			e.printStackTrace();
			return rtnStr;
		}
		rtnStr = o.getText();
		rtnStr = rtnStr.replaceAll("null", "");
		rtnStr = rtnStr.trim();
		return rtnStr;
	}
	
	public String getPptContent(File f) {
		String rtnStr = "";
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return rtnStr;
		}
		PowerPointExtractor o = null;
		try {
			o = new PowerPointExtractor(new HSLFSlideShow(fi));
		} catch (IOException e) {
			e.printStackTrace();
			return rtnStr;
		} catch (EncryptedPowerPointFileException eppfe) {
			eppfe.printStackTrace();
			return rtnStr;
		}
		rtnStr = o.getText();
		return rtnStr;
	}
	
	public String getPptxContent(File f) {
		String rtnStr = "";
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return rtnStr;
		}
		XSLFPowerPointExtractor o = null;
		try {
			o = new XSLFPowerPointExtractor(new XMLSlideShow(fi));
		} catch (IOException e) {
			e.printStackTrace();
			return rtnStr;
		}
		rtnStr = o.getText();
		return rtnStr;
	}
	
	/**
	 * Stops at the first non-blank line that consists wholly of CJK unified ideographs. A line of
	 * "你好" sets the flag, but "你好。" or "你好\r" does not, because any other character breaks the
	 * whole-line match.
	 */
	public void determineDocLanguage(String content) {
		String lines[] = content.split("\n");
		for(int i=0;i<lines.length;i++) {
			if(lines[i].trim().isEmpty()) {
				continue;
			} else if(isChineseSentence(lines[i])) {
				isChineseDoc = true;
				break;
			}
		}
	}
	
	
	/**
	 * if sentence format matches: letter, digit, space, punctuation then return true
	 * @param sentence
	 * @return
	 */
	public boolean isEngDigSentence(String sentence) {
		// A leading bullet (U+2022) is stripped before matching; an empty sentence makes charAt(0)
		// throw StringIndexOutOfBoundsException.
		if(sentence.charAt(0) == '\u2022') {
			sentence = sentence.substring(1);
		}
		boolean isEngDigSentence = true;
		// Without flags, \w and \p{Punct} cover ASCII only, so any accented letter or CJK
		// character makes this false.
		isEngDigSentence = sentence.matches("[\\w\\s\\p{Punct}]*");
		return isEngDigSentence;
	}
	
	/**
	 * if sentence format matches: Chinese character return true
	 * @param sentence
	 * @return
	 */
	public boolean isChineseSentence(String sentence) {
		// matches needs the entire string to match, and the empty string matches too;
		// determineDocLanguage skips blank lines before calling this.
		boolean isChineseSentence = sentence.matches("\\p{InCJKUnifiedIdeographs}*");
		return isChineseSentence;
	}
	
	public boolean getIsChineseDoc() {
		return isChineseDoc;
	}
	
	public String getContent() {
		return content;
	}
	
	public static void main(String args[]) {
		File f = new File("E:/WellFormatNews/1.5萬張神秘買盤 企圖敲開云辰第9根跌停！基亞鎖單仍逾萬張.txt");
		// The extension is the text after the last dot; a name with no dot yields the whole name,
		// which getFileType maps to 0.
		String subFileName = f.getName().split("\\.")[f.getName().split("\\.").length-1];
		FileContentReader fcr = new FileContentReader(f,subFileName);
		String content = fcr.getContent();
		try {
			ContentPreprocess cp = new ContentPreprocess(content,false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
