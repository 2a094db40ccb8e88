/*
 * Finds candidate words in each news article by counting repeated substrings: it strips markup,
 * cuts the text into sentences at punctuation, counts every substring of two or more characters,
 * keeps those seen more than three times, drops any contained in a longer candidate at least as
 * frequent, and appends word,frequency lines to temDic.txt. The constructor empties temDic.txt
 * once, then handles news1.txt, news2.txt and onward, calling init before each article because all
 * per-article state lives in fields. The steps must run as captureNews, readFile,
 * calculateLocalFreq, filterLowFreq, filterSubString, output, each filling the vector the next
 * reads.
 */
package welrotec.c4isr.trust.nlp.dict;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

/**
 * 利用共字詞計算詞彙在一篇新聞內的出現頻率
 *
 */
public class OccurrenceEvaluation {
	String newsDirPath = "D:/NewsCrawer/News/" ,NEWS = "";
	Vector<String> sentenceVec=null;//紀錄句子
	Vector<String> wordCandidateVec = null;//紀錄詞彙
	Vector<String> wordCertainVec = null;
	Vector<String> wordFinalVec = null;
	HashMap<String ,Integer> wordFreqHM = new HashMap<String ,Integer>();
	public OccurrenceEvaluation(){
		File newsDir = new File(newsDirPath);
		String[] fileNames = newsDir.list();
		BufferedWriter bw;
		try {
			// Opening without append truncates temDic.txt so each run starts empty; output later
			// appends to it.
			bw = new BufferedWriter(new FileWriter("D:/NewsCrawer/Dic/temDic.txt"));
			bw.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The count comes from the directory listing, but files are read by the names news1.txt
		// upward, not the listed names.
		for(int i=0 ;i<fileNames.length-10;i++){//捨棄最後10篇
			System.out.println(i+1);
			init();
			String fileName = "news"+(i+1)+".txt";
			try {
				captureNews(fileName);
				readFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			run();
			filterLowFreq();
			filterSubString();
			try {
				output();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void init(){
		NEWS="";
		sentenceVec = new Vector<String>();//紀錄句子
		wordCandidateVec = new Vector<String>();//紀錄詞彙
		wordCertainVec = new Vector<String>();
		wordFinalVec = new Vector<String>();
		wordFreqHM = new HashMap<String ,Integer>();
	}
		
	public void run() {
		calculateLocalFreq();
	}
	
	/**
	 * Only the first line of the file is read. Text between '>' and the next '<' is kept, each '<'
	 * adds 。 as a sentence break, and text before the first '>' is dropped; e.g. <p>ab</p> yields
	 * 。ab。.
	 */
	public void captureNews(String fn) throws IOException{
		String fileName = newsDirPath + fn;
		BufferedReader br = new BufferedReader(new FileReader(fileName));
		String news=br.readLine();
		br.close();
		if(news==null)return;
		boolean isContent = false;
		for(int i=0 ;i<news.length() ;i++){
			char ch = news.charAt(i);
			if(ch=='<'){
				NEWS += "。";
				isContent = false;
			}else{
				if(isContent)NEWS += ch;
				if(ch=='>')isContent = true;
			}
		}
	}
	
	public void filterLowFreq(){
		for(int i=0 ;i<wordCandidateVec.size() ;i++){
			String word = wordCandidateVec.elementAt(i);
			int freq = wordFreqHM.get(word);
			// A substring must occur at least four times in the article to pass.
			if(freq>3)wordCertainVec.add(word);
		}
	}
	
	public void filterSubString(){
		for(int i=0 ;i<wordCertainVec.size() ;i++){
			String word = wordCertainVec.elementAt(i);
			boolean isSubString = false;
			for(int j=0 ;j<wordCertainVec.size() ;j++){
				String compareWord = wordCertainVec.elementAt(j);
				int wordFreq = wordFreqHM.get(word);
				int compareWordFreq = wordFreqHM.get(compareWord);
				// Example: if 新聞 and 新聞稿 both count 5, 新聞 is dropped; if 新聞 counts 6 it stays. The
				// equals check keeps a word from excluding itself.
				if(compareWord.indexOf(word)!=-1 && (!compareWord.equals(word)) && wordFreq<=compareWordFreq){
					isSubString = true;
					break;
				}
			}
			if(isSubString==false){
				wordFinalVec.add(word);
			}
		}
	}
	
	public void output() throws IOException{
		BufferedWriter bw = new BufferedWriter(new FileWriter("D:/NewsCrawer/Dic/temDic.txt" ,true));
		for(int i=0 ;i<wordFinalVec.size() ;i++){
			String word = wordFinalVec.elementAt(i);
			int freq = wordFreqHM.get(word);
			bw.write(word+","+freq);
			bw.write("\n");
		}
		bw.close();
	}
	
	public void readFile() throws IOException{
		// ASCII letters, digits and the listed symbols become spaces, and space is a split token
		// below, so they act as sentence breaks.
		String news = filterEnglish(NEWS);
		// Each token is applied as a regular expression, hence the escaped parentheses.
		String[] splitToken = { "，","。","、",
				"《","》","※",
				"「","」","\\(","\\)",
				"！","\"",":","_","\t"," ","　","（","）","-->",
				"．","：","‧","；","”","／","【","】"};//用來切分句子的標點與符號
		String[] splitLine = StringSplitMany(news ,splitToken);
		for(int i=0 ;i<splitLine.length ;i++)
			if(splitLine[i].isEmpty() == false)sentenceVec.add(splitLine[i]);
	}
	
	public String filterEnglish( String news ){
		String rtn = "";
		for(int i=0 ;i<news.length() ;i++){
			char ch = news.charAt(i);
			int asc = (int)ch;
			if( (asc>=65 && asc<=90)
				|| (asc>=97 && asc<=122)
				|| (asc>=48 && asc<=57)
				|| (asc==36)//$
				|| (asc==47)///
				|| (asc==92)//\
				|| (asc==63)//?
				|| (asc==61)//=
				|| (asc==46)//.
				|| (asc==65289)//）
				|| (asc==33)//!
				|| (asc==9733)//★ 
				|| (asc==9734)//☆
				|| (asc==9650)//▲
				|| (asc==37)//%
				|| (asc==65285)//％
				|| (asc==9632)//■
				|| (asc==38)//&
				|| (asc==35)//#
				|| (asc==45)//-
				){
				rtn += " ";
			}else{
				rtn += ch;
			}
		}
		return rtn;
	}
	
	public void calculateLocalFreq(){
		for(int i=0 ;i<sentenceVec.size() ;i++){
			String sentence = sentenceVec.elementAt(i);
			accumulate(sentence);
			if(i==sentenceVec.size()-1)break;
		}
	}
	//統計這篇新聞的詞彙出現次數
	public void accumulate(String sentence){
		// Counts every substring of length 2 up to the whole sentence at every start, overlaps
		// included: aaa gives aa twice and aaa once, and a sentence of length n adds n(n-1)/2
		// occurrences.
		int maxSlideSize = sentence.length();
		for(int SlideSize=2 ;SlideSize<=maxSlideSize  ;SlideSize++){//每次滑動的視窗的大小變化
			for(int j=0 ;j<=sentence.length()-SlideSize ;j++){
				String subStr = sentence.substring(j ,j+SlideSize);
				if(!wordCandidateVec.contains(subStr)){
					wordCandidateVec.add(subStr);
					wordFreqHM.put(subStr, 1);
				}else{
					int times = wordFreqHM.get(subStr);
					times++;
					wordFreqHM.put(subStr, times);
				}
			}
		}
	}
	
	/**
	 * Replaces each pattern with a marker string and splits on it; adjacent separators leave empty
	 * strings, which readFile discards.
	 */
	public String[] StringSplitMany( String str ,String[] splitArr ){
		for(int i=0 ;i<splitArr.length ;i++){
			str = str.replaceAll(splitArr[i] ,"!#@&%");
		}
		String[] rtn = str.split("!#@&%");
		return rtn;
	}
	public static void main(String[] args) {
		new OccurrenceEvaluation();
	}
}
