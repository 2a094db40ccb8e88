/*
 * Turns raw extracted document text into cleaned text: double quotes become spaces, the text is
 * written to a temp file in the charset named in the settings file, wrapped lines are optionally
 * joined, multi-word Latin runs are moved onto their own lines, blank lines are dropped into
 * content, and refine then splits that into refinedContent. The constructor runs every step in a
 * fixed order, and each step reads the field the step before it filled. combineLine reads its
 * input back from the temp file, so the write must finish first.
 */
package welrotec.c4isr.trust.fileparser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentPreprocess {
	/**
	 * Starts empty so the constructor can append each kept line of separateContent to it; refine
	 * then reads it.
	 */
	String content = "";
	String refinedContent;
	String encoding;
	/**
	 * Filled by combineLine, or copied from the cleaned input when joining is off;
	 * separateEngChinese splits it on newlines.
	 */
	String combinedLineContent;
	String separateContent;
	
	public ContentPreprocess(String content, boolean needCombine) throws IOException {
		// Must run first, because the writer below and the later file readers all need the charset
		// name.
		encodingRetrieve();
		
		// This reassigns the parameter, not the field, so this.content stays empty until the loop
		// below. Null or blank input becomes an empty string.
		content = ignoreCharacter(content);
		// combineLine reads its lines back from this file, so the write and close must complete
		// before it runs.
		OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream("TempFilesDir/content.txt"),encoding);
		osw.write(content);
		osw.close();
		
		if(needCombine) {
			combineLine();
		}
		else {
			combinedLineContent = content;
		} 
		separateEngChinese();
		String[] lines = separateContent.split("\n");
		for(int i=0; i<lines.length; i++) {
			String line = lines[i];
			// Blank lines are dropped, and each kept line ends with a newline, which refine also
			// treats as a separator.
			if(!line.trim().isEmpty())
				this.content += line + "\n";
		}
		refine();
	}
	
	private void encodingRetrieve() throws IOException {
		try {
			// Only the first line of the settings file is used as the charset name.
			BufferedReader br = new BufferedReader(new FileReader("settings/encoding.txt"));
			encoding = br.readLine();
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	private String ignoreCharacter(String content) {
		String[] ignoreChars = {"\""};
		
		if(content == null || content.trim().isEmpty())
			return "";
		
		for(int i=0; i<ignoreChars.length; i++) {
			String chStr = ignoreChars[i];
			// Each entry is used as a regular expression by replaceAll; the double quote has no
			// special meaning there.
			content = content.replaceAll(chStr, " ");
		}
		return content;
	}
	
	/**
	 * Joins lines split by wrapping. After a line with a comma or period, ASCII or full-width, the
	 * next line continues on the same line. After any other line, the next line starts a new line
	 * unless it begins with a lowercase ASCII letter. For example, "The cat" then "sat down" gives
	 * "The cat sat down\n", and "你好，" then "世界" gives "你好，世界".
	 */
	private void combineLine() throws IOException {
		combinedLineContent = "";
		InputStreamReader isr = new InputStreamReader(new FileInputStream("TempFilesDir/content.txt"), encoding);
		BufferedReader br = new BufferedReader(isr);
		String line = br.readLine();
		
		while(line != null) {
			//if line is empty line, skip it
			if(line.trim().isEmpty()) {
				line = br.readLine();
				continue;
			}	
			
			Pattern pattern = Pattern.compile("[,.，。]+");
			Matcher matcher = pattern.matcher(line);

			//如果段落第一個字是英文字母
			if(Character.valueOf(line.trim().charAt(0)).toString().matches("[\\p{Alpha}]+")) {
				//如果該字串行首為小寫英文，則將前一行行末的換行改成空白 
				if(Character.isLowerCase(line.trim().charAt(0)) && !combinedLineContent.isEmpty() && combinedLineContent.charAt(combinedLineContent.length()-1) == '\n')
					combinedLineContent = combinedLineContent.substring(0, combinedLineContent.length()-1) + " ";
			}
			//如果段落第一個字不是英文字母，則移除前一行行末的空白
			else {
				if(!combinedLineContent.isEmpty() && combinedLineContent.charAt(combinedLineContent.length()-1) == ' ')
					combinedLineContent = combinedLineContent.substring(0, combinedLineContent.length()-1);
			}
			
			// The trailing space left here is what the next line's checks either keep or remove.
			if(matcher.find())
				combinedLineContent += line + " ";
			else
				combinedLineContent += line + "\n";
			line = br.readLine();
		}
		br.close();
	}
	/**
	 * Passes each non-blank line of combinedLineContent through getSeparateEngChineseLine and ends
	 * each result with a newline; blank lines are dropped.
	 */
	private void separateEngChinese() throws IOException {
		separateContent = "";
		InputStreamReader isr = new InputStreamReader(new FileInputStream("TempFilesDir/content.txt"), encoding);
		BufferedReader br = new BufferedReader(isr);
		
		String[] lines = combinedLineContent.split("\n");
		for(int i=0; i<lines.length; i++) {
			String line = lines[i];
			//if line is empty line, skip it
			if(line.trim().isEmpty()) {
				line = br.readLine();
			}
			else {
				separateContent += getSeparateEngChineseLine(line) + "\n";
				line = br.readLine();
			}
		}
		br.close();
	}
	
	private String getSeparateEngChineseLine(String line) {
		String newLine = "";
		// \w matches only ASCII word characters here, so CJK characters always fall in the gaps
		// between matches.
		Pattern pattern = Pattern.compile("[\\w| ]+");
		Matcher matcher = pattern.matcher(line);
		int oldStart = 0;
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			
			String otherStr = line.substring(oldStart, start);
			// Gaps that hold only whitespace are dropped, which removes stray spaces next to CJK
			// text.
			if(!otherStr.trim().isEmpty())
				newLine += otherStr;
			String matchStr = line.substring(start, end);
			matchStr = matchStr.trim();
			boolean isCombinable = false;
			if(matchStr.contains(" ")) {
				String[] matchStrSplit = matchStr.split(" ");
				isCombinable = isCombinable(matchStrSplit);
			}
			if(isCombinable)
				matchStr = matchStr.replace(" ", "");
			// A run that still holds a space goes on its own line. For example, "中文 Hello World
			// 中文" becomes "中文\nHello World\n中文", while "第 3 章" becomes "第3章" because the trimmed
			// run "3" has no space.
			if(matchStr.contains(" ")) 
				newLine += "\n" + matchStr + "\n";
			else
				newLine += matchStr;
			oldStart = end;
		}
		// Keeps any non-blank tail after the last run.
		String otherStr = line.substring(oldStart, line.length());
		if(!otherStr.trim().isEmpty())
			newLine += otherStr;
		return newLine;
	}
	
	/**
	 * Two tokens are combinable when at least one of them is not a word of two or more letters.
	 */
	private boolean isCombinable(String[] matchStrSplit) {
		// For example, "A 1" is joined to "A1" and "Hello World" stays apart; runs of three or
		// more tokens are never joined.
		if(matchStrSplit.length != 2)
			return false;
		
		for (int i=0; i<matchStrSplit.length; i++) {
			if(!matchStrSplit[i].matches("[\\p{Alpha}]{2,}")) {
				return true;
			}
		}
		return false;
	}
	
	private void refine() throws IOException {
		// Splits at every character that is not a word character, CJK ideograph, space, hyphen or
		// caret, and that includes newlines.
		String[] contentLines = content.split("[^\\w^\\p{InCJKUnifiedIdeographs} -]");
		refinedContent = "";
		
		for(int i=0; i<contentLines.length; i++) {
			contentLines[i] = contentLines[i].trim();
			if(!contentLines[i].isEmpty()) {
				// Pieces holding a CJK ideograph, hyphen or caret lose all spaces. For example,
				// "中文 字, hello world" yields "中文字" and "hello world" on separate lines.
				if(!contentLines[i].matches("[\\w| ]*"))
					contentLines[i] = contentLines[i].replaceAll(" ", "");
				refinedContent += contentLines[i].trim() + "\n";
			}
		}
	}
	public String getContent() {
		return content;
	}

	public String getRefinedContent() {
		return refinedContent;
	}
	
	/**
	 * Demo run. Line joining is chosen only for a pdf extension, and the elapsed time is printed
	 * in whole seconds because of integer division.
	 */
	public static void main(String[] args) {
		File f = new File("D:/精讚部落__CENTOS 6安裝VNC.pdf");
		
		String subFileName = f.getName().split("\\.")[f.getName().split("\\.").length-1];
		FileContentReader fcr = new FileContentReader(f, subFileName);
		String content = fcr.getContent();
		
		Date sd = new Date();
		long st = sd.getTime();
		
		ContentPreprocess cp = null;
		try {
			if(subFileName.toLowerCase().equals("pdf"))
				cp = new ContentPreprocess(content, true);
			else
				cp = new ContentPreprocess(content, false);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		Date ed = new Date();
		long et = ed.getTime();
		System.out.println(cp.getRefinedContent());
		System.out.println("前處理花費: " + (et-st)/1000 + " s");
	}
}
