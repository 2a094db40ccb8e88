/*
 * Cleans extracted document text into short fragments, one per line. The constructor replaces
 * double quotes and writes the text to TempFilesDir/content.txt in the charset named in
 * settings/encoding.txt. It can rejoin wrapped lines from that file, then puts multi-word English
 * runs on their own lines and keeps the non-blank lines as content. Last, it cuts content into
 * punctuation-free refinedContent. Each step reads the field the step before it filled, and every
 * instance overwrites the same temp file.
 */
package modules.file.reader;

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
	String combinedLineContent;
	String separateContent;
	/**
	 * Starts empty because the constructor appends lines to it; the constructor parameter of the
	 * same name shadows this field.
	 */
	String content = "";
	String refinedContent;
	String encoding;
	public ContentPreprocess(String content, boolean needCombine) throws IOException{
		// Must run first, because its charset is used both to write the temp file and to read it
		// back in combineLine.
		encodingRetrieve();
		content = ignoreCharacter(content);
		File f = new File("TempFilesDir");
		String tempDirPath = f.getAbsolutePath();
		// TempFilesDir must already exist under the working directory, and the file is closed
		// before combineLine reopens it.
		String temContentFilePath = tempDirPath + File.separator + "content.txt";
		OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(temContentFilePath), encoding);
		osw.write(content);
		osw.close();
		if(needCombine){
			combineLine();
		}else{
			combinedLineContent = content;
		}
		separateEngChinese();
		String[] lines = separateContent.split("\n");
		for(int i = 0; i < lines.length; i++){
			String line = lines[i];
			if(!line.trim().isEmpty()){
				this.content += line + "\n"; 
			}
		}
		refine();
	}
	
	/**
	 * Takes only the first line of settings/encoding.txt as a charset name; a read failure is
	 * printed and rethrown, so construction fails.
	 */
	private void encodingRetrieve() throws IOException{
		try {
			BufferedReader br = new BufferedReader(new FileReader("settings/encoding.txt"));
			encoding = br.readLine();
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Null or blank input becomes an empty string.
	 */
	private String ignoreCharacter(String content){
		String[] ignoreChars = {"\""};
		if(content == null || content.trim().isEmpty()){
			return "";			
		}
		for(int i = 0; i < ignoreChars.length; i++){
			String chStr = ignoreChars[i];
			content = content.replaceAll(chStr, " ");
		}
		return content;
	}
	
	/**
	 * A line that starts with a lowercase ASCII letter is glued to the previous line by turning
	 * the trailing newline into a space. A line containing any of , . ， 。 ends with a space, so
	 * the next line continues it. Example: "Hello" then "world" first gives "Hello\n", then "Hello
	 * world\n".
	 */
	private void combineLine() throws IOException{
		combinedLineContent = "";
		File f = new File("TempFilesDir");
		String tempDirPath = f.getAbsolutePath();
		String temContentFilePath = tempDirPath + File.separator + "content.txt";
		InputStreamReader isr = new InputStreamReader(new FileInputStream(temContentFilePath), encoding);
		BufferedReader br = new BufferedReader(isr);
		String line;
		line = br.readLine();
		while(line != null){
			if(line.trim().isEmpty()){
				line = br.readLine();
				continue;
			}
			Pattern pattern = Pattern.compile("[,.，。]+");
			Matcher matcher = pattern.matcher(line);
			if(Character.valueOf(line.trim().charAt(0)).toString().matches("[\\p{Alpha}]+")){
				if(Character.isLowerCase(line.trim().charAt(0))){
					if(!combinedLineContent.isEmpty() && combinedLineContent.charAt(combinedLineContent.length() - 1) == '\n'){
						combinedLineContent = combinedLineContent.substring(0, combinedLineContent.length() - 1);
						combinedLineContent = combinedLineContent + " ";
					}
				}
			}else{
				// A line starting with a non-letter, such as a CJK character or a digit, drops the
				// space left after a punctuated line, so the two join without a gap.
				if(!combinedLineContent.isEmpty() && combinedLineContent.charAt(combinedLineContent.length() - 1) == ' '){
					combinedLineContent = combinedLineContent.substring(0, combinedLineContent.length() - 1);
				}
			}
			if(matcher.find()){
				combinedLineContent += line + " ";
			}else{
				combinedLineContent += line + "\n";
			}
			line = br.readLine();
		}
		br.close();
	} 
	
	private void separateEngChinese() throws IOException{
		separateContent = "";
		File f = new File("TempFilesDir");
		String tempDirPath = f.getAbsolutePath();
		String temContentFilePath = tempDirPath + File.separator + "content.txt";
		InputStreamReader isr = new InputStreamReader(new FileInputStream(temContentFilePath), encoding);
		BufferedReader br = new BufferedReader(isr);
		String[] lines = combinedLineContent.split("\n");
		for(int i = 0; i < lines.length; i++){
			String line = lines[i];
			if(line.trim().isEmpty()){
				line = br.readLine();
			}else{
				separateContent += getSeparateEngChineseLine(line) + "\n";
				line = br.readLine();
			}	
		}
		br.close();
	}
	
	/**
	 * Runs of ASCII word characters, spaces and '|' are trimmed, and text between runs is kept
	 * unless blank. A run still holding a space goes on its own line. Example: "中文 Hello World 測試"
	 * gives "中文\nHello World\n測試", while "3 D" passes isCombinable and becomes "3D" inline.
	 */
	private String getSeparateEngChineseLine(String line){
		String newLine = "";
		Pattern pattern = Pattern.compile("[\\w| ]+");		
		Matcher matcher = pattern.matcher(line);
		int oldStart = 0;
		while(matcher.find()){
			int start = matcher.start();
			int end = matcher.end();
			String otherStr = line.substring(oldStart, start);
			if(!otherStr.trim().isEmpty()){
				newLine += otherStr;
			}
			String matchStr = line.substring(start, end);
			matchStr = matchStr.trim();
			boolean isCombinable = false;
			if(matchStr.contains(" ")){
				String[] matchStrSplit = matchStr.split(" ");
				isCombinable = isCombinable(matchStrSplit);
			}
			if(isCombinable){
				matchStr = matchStr.replace(" ", "");
			}
			if(matchStr.contains(" ")){
				newLine += "\n" + matchStr + "\n";
			}else{
				newLine += matchStr;
			}
			oldStart = end;
		}
		String otherStr = line.substring(oldStart, line.length());
		if(!otherStr.trim().isEmpty()){
			newLine += otherStr;
		}
		return newLine;
	}
	
	// true for exactly two parts where at least one is not a run of two or more letters
	private boolean isCombinable(String[] matchStrSplit){
		if(matchStrSplit.length != 2){
			return false;
		}
		for(int i = 0; i < matchStrSplit.length; i++){
			if(!matchStrSplit[i].matches("[\\p{Alpha}]{2,}")){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Splits at each character outside ASCII word characters, '^', CJK ideographs, space and
	 * hyphen. Pieces holding anything else lose all spaces: "資料 結構, data structure" gives "資料結構"
	 * and "data structure".
	 */
	private void refine() throws IOException{
		String[] contentLines =  content.split("[^\\w^\\p{InCJKUnifiedIdeographs} -]");
		refinedContent = "";
		for(int i = 0; i < contentLines.length; i++){
			contentLines[i] = contentLines[i].trim();
			if(!contentLines[i].isEmpty()){				
				if(!contentLines[i].matches("[\\w| ]*")){
					contentLines[i] = contentLines[i].replaceAll(" ", "");
				}
				refinedContent += contentLines[i].trim() + "\n";
			}
		}
	}
	
	public String getContent(){
		return content;
	}
	
	public String getRefinedContent(){
		return refinedContent;
	}
	
	/**
	 * Demo run: the text after the last dot picks the type, and only PDF input gets line
	 * rejoining. Elapsed time prints in whole seconds.
	 */
	public static void main(String[] args){
		File f = new File("C:/Python 核心編程.pdf");
		String subFileName = f.getName().split("\\.")[f.getName().split("\\.").length - 1];
		FileContentReader fcr = new FileContentReader(f,subFileName);
		String content = fcr.getContent();
		Date sd = new Date();
		long st = sd.getTime();
		ContentPreprocess cp = null;
		try {
			if(subFileName.toLowerCase().equals("pdf")){
				cp = new ContentPreprocess(content,true);
			}else{
				cp = new ContentPreprocess(content,false);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		System.out.println(cp.getRefinedContent());
		Date ed = new Date();
		long et = ed.getTime();
		System.out.println("前處理花費: " + (et - st) / 1000 +  " s");
	}
}
