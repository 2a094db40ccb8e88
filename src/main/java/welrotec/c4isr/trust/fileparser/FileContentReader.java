/*
 * Reads a file's text according to its extension. The constructor runs exec at once: exec maps the
 * extension to a type code, sends the file to a per-format reader (UTF-8 text, PDF through
 * PDFTextParser, and Word, Excel or PowerPoint through Apache POI), stores the result in content
 * and sets isChineseDoc. Unsupported extensions give an empty string. An IOException from exec is
 * printed and swallowed, so content may remain null. Callers only read the results through the
 * getters.
 */
package welrotec.c4isr.trust.fileparser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

import modules.file.reader.PDFTextParser;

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
	 * Set only by determineDocLanguage; it stays false when content is null or has no line made
	 * purely of CJK ideographs.
	 */
	boolean isChineseDoc = false;
	/**
	 * Codes returned by getFileType; 0 means the extension is unsupported.
	 */
	final int TXT = 1, PDF = 2, DOC = 3, DOCX = 4, XLS = 5, XLSX = 6, PPT = 7, PPTX = 8;
	
	public FileContentReader(File f, String subFileName){
		this.f = f;
		subName = subFileName;
		try {
			exec();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void exec() throws IOException {
		Date sd = new Date();
		long startTime = sd.getTime();
		int type = getFileType(subName);

		// Unsupported types give an empty string rather than null.
		if(type == 0) {
			content = "";
			return;
		}
		content = getFileContent(type, f);
		// A null result skips language detection and the timing message.
		if(content == null)
			return;
		determineDocLanguage(content);
		Date ed = new Date();
		long endTime = ed.getTime();
		System.out.println("file content read spends " + ((endTime - startTime)/1000.0) + " seconds");
	}
	
	public int getFileType(String subFileName) {
		int rtn = 0;
		
		// Matching is case-sensitive, so "PDF" or "Txt" falls to default and returns 0. An empty
		// extension is read as plain text. A null argument throws NullPointerException from the
		// string switch.
		switch(subFileName) {
			case "txt":
			case "":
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
				break;
		}
		
		return rtn;
	}
	
	public String getFileContent(int fileType, File f) throws IOException {
		long fileSize = f.length();
		long threshold = 250052343808L;
		// Excel files larger than this byte count are not read, and the method returns null for
		// them.
		if((fileType == XLS || fileType == XLSX) && fileSize > threshold) {
			return null;
		}
		String rtnStr;
		switch(fileType) {
			case TXT:
				rtnStr = getTxtContent(f);
				break;
			case PDF:
				rtnStr = getPdfContent(f);
				break;
			case DOC:
				rtnStr = getDocContent(f);
				break;
			case DOCX:
				rtnStr = getDocxContent(f);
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
				rtnStr = null;
				System.out.println("other file type");
				break;
		}
		return rtnStr;
	}
	
	/**
	 * Always decodes as UTF-8. Blank lines are skipped and the rest are joined with no separator,
	 * so "ab", "", "cd" becomes "abcd".
	 */
	public String getTxtContent(File f) throws IOException {
		String rtnStr = "";
		InputStreamReader isr = new InputStreamReader(new FileInputStream(f), "UTF-8");
		BufferedReader br = new BufferedReader(isr);
		
		String line = br.readLine();
		while(line != null) {
			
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
	
	public String getDocContent(File f) {
		String rtnStr = "";
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		// First tries the current binary Word format. On OldWordFileFormatException the file is
		// reopened, since the first stream was already read from, and read again with the
		// older-format extractor. If neither attempt works, o stays null and an empty string is
		// returned.
		POIOLE2TextExtractor o = null;
		try {
			o = new WordExtractor(new HWPFDocument(fi));
		} catch (IOException e1) {
			e1.printStackTrace();
		}catch(OldWordFileFormatException offe) {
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
		if(o == null) 
			return "";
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
		// Removes every occurrence of the text "null", including inside longer words, then trims.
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
		// Same cleanup as in getXlsContent.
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
	 * Stops at the first non-blank line that isChineseSentence accepts. Text from getTxtContent
	 * has no newlines, so there it is tested as a single line.
	 */
	public void determineDocLanguage(String content) {
		String[] lines = content.split("\n");
		for(int i=0; i<lines.length; i++) {
			if(!lines[i].trim().isEmpty()) {
				if(isChineseSentence(lines[i])) {
					isChineseDoc = true;
					break;
				}
			}
		}
	}
	/**
	 * The sentence must be non-empty, because charAt(0) throws otherwise. A leading bullet is
	 * skipped; after it only ASCII word characters, whitespace and ASCII punctuation may follow.
	 */
	public boolean isEngDigSentence(String sentence) {
		if(sentence.charAt(0) == '•')
			sentence = sentence.substring(1);
		boolean isEngDigSentence = true;
		isEngDigSentence = sentence.matches("[\\w\\s\\p{Punct}]*");

		return isEngDigSentence;
	}
	
	public boolean isChineseSentence(String sentence) {
		// True only when every character is a CJK unified ideograph. For example, "你好" passes, but
		// "你好。" fails because the full-width period lies outside that block. An empty string also
		// matches.
		boolean isChineseSentence = sentence.matches("\\p{InCJKUnifiedIdeographs}*");
		
		return isChineseSentence;
	}

	public boolean getIsChineseDoc() {
		return isChineseDoc;
	}
	
	public String getContent() {
		return content;
	}
	
	/**
	 * Demo run that reads one text file and preprocesses it without line joining; the result is
	 * discarded.
	 */
	public static void main(String[] args) {
		File f = new File("E:/WellFormatNews/1.5萬張神秘買盤 企圖敲開雲辰第9根跌停！基於鎖單仍逾萬張.txt");
		
		String subFileName = f.getName().split("\\.")[f.getName().split("\\.").length-1];
		FileContentReader fcr = new FileContentReader(f, subFileName);
		String content = fcr.getContent();
		
		try {
			new ContentPreprocess(content, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
