/*
 * Segments a sentence by forward maximum matching. getMatchedDicWordsAndIndex collects every
 * dictionary line that occurs in the sentence, with its first position, and maxMatch repeatedly
 * marks the longest remaining word, then separates every leftover character and returns tokens
 * divided by '|'. Runs of digits and runs of ASCII letters are each marked as one token before
 * matching. Inside a token, '^' joins the characters until filterNoise removes it at the end.
 * match and equal are separate lookups that scan every file of a directory under DicPath.
 */
package welrotec.c4isr.trust.nlp.dict;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class Dictionary {
	/**
	 * Base directory: match reads DicPath/Dic/, equal reads DicPath/data/, and
	 * getMatchedDicWordsAndIndex reads only tem.dic from here, taking its other dictionaries from
	 * C:/Dic/.
	 */
	String DicPath;
	/**
	 * Uses the JVM working directory as DicPath.
	 */
	public Dictionary() throws IOException{
		
		String path = System.getProperty("user.dir");
		setPath(path);
	}
	
	/**
	 * True when word occurs as a substring of any line of any file in DicPath/Dic/ other than
	 * chars.dic and units.dic, so a word found only inside a longer entry also counts; files are
	 * read as UTF-8 and the first hit returns at once.
	 */
	public boolean match(String word) throws IOException{
		if(word==null || word.length()<2)return false;//回傳為不存在於字典
		if(word.contains("安心亞")){
			System.out.println();
		}
		String fileFullName,fileName;
		int appearIndex;
		String dicDir = DicPath+"/Dic/";
		File f = new File(dicDir);
		BufferedReader br;
		String[] filesName = f.list();
		for(int i=0;i<filesName.length ; i++){
			fileName = filesName[i];
			fileFullName =dicDir + filesName[i];
			if(!(fileName.equals("chars.dic") || fileName.equals("units.dic"))){//不比對這兩個
				br = new BufferedReader(new InputStreamReader(new FileInputStream(fileFullName), "UTF-8"));
				String line = br.readLine();
				while(line != null){
					appearIndex = line.indexOf(word);
					if(appearIndex != -1){
						br.close();
						return true;//回傳為存在於字典
					}
					line = br.readLine();
				}//while
				br.close();
			}
		}//for
		return false;//回傳為不存在於字典
	}
	

	/**
	 * Same scan as match but over DicPath/data/, and a whole line must equal word, so partial
	 * entries do not count.
	 */
	public boolean equal(String word) throws IOException{
		if(word==null || word.length()<2)return false;//回傳為不存在於字典
		String fileFullName,fileName,line;
		
		String dicDir = DicPath+"/data/";//比對詞庫為參考集詞庫
		File f = new File(dicDir);
		BufferedReader br;
		String[] filesName = f.list();
		for(int i=0;i<filesName.length ; i++){
			fileName = filesName[i];
			fileFullName =dicDir + filesName[i];
			if(!(fileName.equals("chars.dic") || fileName.equals("units.dic"))){//不比對這兩個
				br = new BufferedReader(new InputStreamReader(new FileInputStream(fileFullName), "UTF-8"));
				line = br.readLine();
				while(line != null){
					if(line.equals(word)){
						br.close();
						return true;//回傳為存在於字典
					}
					line = br.readLine();
				}//while
				br.close();
			}
		}//for
		return false;//回傳為不存在於字典
	}
	
	/**
	 * Returns two parallel vectors under MatchedWords and MatchedWordIndexed: each distinct entry
	 * of two or more characters found in sentence, paired with the index of its first occurrence
	 * and sorted by that index. An entry need not start at the character whose file it came from,
	 * since each line is searched across the whole sentence.
	 */
	public HashMap<String, Vector> getMatchedDicWordsAndIndex( String sentence ) throws IOException{
		HashMap<String, Vector> rtnHM = new HashMap<String, Vector>();
		Vector<String> matchedDicWords=new Vector<String>();
		Vector<Integer> matchedDicWordsAppearIndex=new Vector<Integer>();//紀錄字典詞出現在句子中的位置
		for(int i=0 ;i<sentence.length() ;i++){
			char ch = sentence.charAt(i);
			int asc = (int)ch;
			//檔名以字元碼命名，所以一個檔案內就會有同一起始字的詞彙
			ArrayList<File> dicFiles = new ArrayList<File>();
			// Files are named by the decimal char code, e.g. 'A' (65) reads
			// C:/Dic/65_words_Kao.dic, 65_words_TSAIWORD.dic and 65_words.dic; absent files are
			// skipped by the exists check.
			File kaoFile=new File("C:/Dic/"+asc+"_words_"+"Kao"+".dic");
			File tsaiFile = new File("C:/Dic/"+asc+"_words_"+"TSAIWORD"+".dic");
			File wordFile = new File("C:/Dic/"+asc+"_words"+".dic");
			File temFile = new File(DicPath + File.separator + "Dic" + File.separator +"tem.dic");//暫存字典
			dicFiles.add(kaoFile);
			dicFiles.add(tsaiFile);
			dicFiles.add(wordFile);
			dicFiles.add(temFile);
			for(int j=0 ;j<dicFiles.size() ;j++){
				File dicFile = dicFiles.get(j);
				if(dicFile.exists()){
					BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(dicFile), "UTF-8"));
					String line = br.readLine();
					while(line!=null){
						int appearIndex = sentence.indexOf(line);
						// A repeated word keeps the index recorded first, which is its first
						// occurrence because indexOf searches from the start.
						if(appearIndex != -1 && !matchedDicWords.contains(line)){
							matchedDicWords.add(line);
							matchedDicWordsAppearIndex.add(appearIndex);
						}
						line = br.readLine();
					}
					br.close();
				}
			}
		}
		for(int i=0 ;i<matchedDicWords.size() ;i++){//刪去一些不合理的詞彙
			String word = matchedDicWords.elementAt(i);
			if(word.length()==1){//刪去長度為一的詞
				// Words are unique, so removing by value drops element i; Vector.remove(int)
				// removes by position, keeping both vectors aligned, and i-- revisits the element
				// that moved into slot i.
				matchedDicWords.remove(word);
				matchedDicWordsAppearIndex.remove(i);
				i--;
			}
		}
		// An empty dictionary line matches every sentence at index 0 and survives the length-one
		// filter, so it is dropped here.
		if(matchedDicWords.contains("")){
			int index = matchedDicWords.indexOf("");
			matchedDicWords.remove(index);
			matchedDicWordsAppearIndex.remove(index);
		}
		sortVec(matchedDicWords ,matchedDicWordsAppearIndex);//字典詞按照在句子出現的順序排列
		rtnHM.put("MatchedWords" ,matchedDicWords);
		rtnHM.put("MatchedWordIndexed", matchedDicWordsAppearIndex);
		return rtnHM;
	}
	
	/**
	 * Example: with AB and ABC in the dictionary and sentence ABCD, the first pass marks |A^B^C|D;
	 * AB no longer appears unbroken and is dropped, no words remain, D gets separators, and
	 * removing '^' yields |ABC|D|. Length ties go to the word earliest in the sentence, since the
	 * list is sorted by index and only a strictly longer word replaces maxWord.
	 */
	public String maxMatch( String sentence ) throws IOException{
		sentence = sentence.trim();
		String rtnStr ="";
		HashMap<String, Vector> hm = getMatchedDicWordsAndIndex(sentence);
		Vector<String> matchedDicWords = (Vector<String>)hm.get("MatchedWords");//句子包含的字典詞
		Vector<Integer> matchedDicWordsAppearIndex = (Vector<Integer>)hm.get("MatchedWordIndexed");//字典詞出現在句子的位置
		// Words were collected from the raw sentence before these steps, so an entry containing a
		// digit or letter no longer appears unbroken and falls out on the first pass.
		sentence = dealedDigitalWords(sentence);//數字的處理
		sentence = dealedEnglisgWords(sentence);//英文字的處理
		while(true){
			for(int i=0 ;i<matchedDicWords.size() ;i++){//確定詞彙所包含的字在句子中還沒有被分開
				String matchWord = matchedDicWords.elementAt(i);
				if(sentence.indexOf(matchWord)==-1){
					matchedDicWords.remove(matchWord);
					i--;
				}
			}
			int maxLeng=Integer.MIN_VALUE;
			String maxWord="";
			for(int i=0 ;i<matchedDicWords.size() ;i++){
				String word = matchedDicWords.elementAt(i);
				if(word.length()>maxLeng){
					maxLeng = word.length();
					maxWord = word;
				}
			}
			
			if(matchedDicWords.size()==0){//所有字典詞都被比對了
				// With the string framed by '|', a fully separated string has separators at even
				// indexes and characters at odd ones.
				if(!sentence.startsWith("|"))sentence = "|"+sentence;
				if(sentence.charAt(sentence.length()-1)!='|')sentence = sentence+"|";
				sentence = sentence.replaceAll("\\|\\|", "\\|");//因為有些字典詞出現在句子開頭或結尾位置，導致||
				// A character at an even index has no separator before it, so '|' is inserted
				// there; the rest shifts by one and the loop continues over the longer string.
				// Example: |A^B|XY| has Y at index 6 and becomes |A^B|X|Y|.
				for(int i = 0 ; i < sentence.length() ; i++){
					char ch = sentence.charAt(i);
					if(i%2==0 && ch!='|' && ch!='^')sentence = getInsertStr(sentence ,"|" ,i);
				}
				sentence = filterNoise(sentence , '^');
				rtnStr = sentence;
				return rtnStr;
			}
			//下面是最大比對的步驟----
			String replaceStr = "";
			replaceStr += "|";
			for(int i=0 ;i<maxWord.length() ;i++){
				replaceStr += maxWord.charAt(i);
				if(i!=maxWord.length()-1)replaceStr += '^';
			}
			replaceStr += "|";
			// All occurrences of maxWord are marked at once.
			sentence = sentence.replace(maxWord,replaceStr);//最大比對
		}//while
	}
	
	/**
	 * Wraps each digit in '|' and turns each '||' between adjacent digits into '^', so 47 becomes
	 * |4||7| and then |4^7|, which maxMatch later turns into |47|.
	 */
	public String dealedDigitalWords(String sentence){
		String rtn = "";
		boolean digStart = false;
		boolean digEnd = false;
		for(int i=0 ;i<sentence.length() ;i++){
			char ch = sentence.charAt(i);
			if(Character.isDigit(ch)){
				rtn += "|"+ch+"|";
			}else{
				rtn += ch;
			}
		}
		rtn = rtn.replaceAll("\\|\\|", "^");
		return rtn;
	}
	
	/**
	 * Same treatment for runs of letters as judged by isEnglisgLetter.
	 */
	public String dealedEnglisgWords(String sentence){
		String rtn = "";
		boolean engStart = false;
		boolean engEnd = false;
		for(int i=0 ;i<sentence.length() ;i++){
			char ch = sentence.charAt(i);
			if(isEnglisgLetter(ch)){
				rtn += "|"+ch+"|";
			}else{
				rtn += ch;
			}
		}
		rtn = rtn.replaceAll("\\|\\|", "^");
		return rtn;
	}
	
	public String filterNoise( String content ,char noiseChar ){//雜訊過濾，去除指定的字元
		String rtn="";
		int noiseAsc = (int)noiseChar;
		for(int i=0 ;i<content.length() ;i++){
			char ch = content.charAt(i);
			int asc = (int)ch;
			if(asc == noiseAsc){
				rtn += "";
			}else{
				rtn += ch;
			}
		}
		return rtn;
	}
	
	/**
	 * Bubble sort by index that swaps both vectors together so each word keeps its index; it swaps
	 * only on a strictly larger index, so equal indexes keep their order. Both vectors must have
	 * the same length.
	 */
	public void sortVec(Vector<String> strVec ,Vector<Integer> indexVec){//使詞按照出現在句子位置順序來排列
		for(int i=0 ;i<strVec.size()-1 ;i++){
			for(int j=0 ;j<strVec.size()-1 ;j++){
				if(indexVec.elementAt(j) > indexVec.elementAt(j+1)){
					int temIndex = indexVec.elementAt(j);
					String temStr = strVec.elementAt(j);
					indexVec.setElementAt(indexVec.elementAt(j+1) ,j);
					strVec.setElementAt(strVec.elementAt(j+1) ,j);
					indexVec.setElementAt(temIndex ,(j+1));
					strVec.setElementAt(temStr ,(j+1));
				}
			}
		}
	}
	
	/**
	 * index must lie between 0 and str.length(), otherwise substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getInsertStr( String str ,String insertStr ,int index ){
		String part1Str = str.substring(0, index);
		String part2Str = str.substring(index);
		String rtn=part1Str+insertStr+part2Str;
		return rtn;
	}
	
	public Dictionary(String path){
	
		
		DicPath = path;
	}
	
	public void setPath(String path){
		this.DicPath = path;
	}
	
	/**
	 * Only ASCII A–Z (65–90) and a–z (97–122) count; full-width letters do not.
	 */
	public boolean isEnglisgLetter(char ch){//判斷是否為英文字
		int asc = (int)ch;
		if( (asc>=65 && asc<=90)
			||(asc>=97 && asc<=122)){
			return true;
		}
		return false;
	}
	
	public String getPath(){
		return DicPath;
	}
	
	public static void main(String[] args){
		String sentance = "桃園客運47歲陳姓司機昨晚開車\n安安";
		try {
			Dictionary d = new Dictionary();
			
			String rtn = d.maxMatch(sentance);
			System.out.println(rtn);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
