/*
 * Finds repeated character sequences in CJK text and writes them to a dictionary file as new
 * words. The constructor runs the steps in order: it resets state and picks a threshold, then
 * counts each substring of length two or more in lines with a CJK ideograph. It keeps those
 * counted more than the threshold, drops any kept word found inside a longer kept word that is at
 * least as frequent, and writes the rest.
 */
package welrotec.c4isr.trust.nlp.seg;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewKeyWordsGrab {
	String Content = "";
	int wordFreqThreshold;
	int contentSize;
	ArrayList<String> sentenceList = null;
	ArrayList<String> wordCandidateList = null;
	ArrayList<String> wordCertainList = null;
	ArrayList<String> wordFinalList = null;
	HashMap<String,Integer> wordFreqHM = new HashMap<String,Integer>();
	
	public NewKeyWordsGrab(String content){
		this.Content = content;
		contentSize = content.length();
		init();
		calculateLocalFreq();
		filterLowFreq();
		filterSubString();
		try {
			output();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void init(){
		sentenceList = new ArrayList<String>();
		wordCandidateList = new ArrayList<String>();
		wordCertainList = new ArrayList<String>();
		wordFinalList = new ArrayList<String>();
		wordFreqHM = new HashMap<String,Integer>();
		// The threshold is compared with '>', so short content needs three occurrences and content
		// over 5000 characters needs four.
		if(contentSize > 5000){
			wordFreqThreshold = 3;
		}else{
			wordFreqThreshold = 2;
		}
	}
	
	public void calculateLocalFreq(){
		String[] sentences = Content.split("\n");
		for(int i = 0; i < sentences.length; i++){
			String sentence = sentences[i];
			Pattern p = Pattern.compile("[\\p{InCJKUnifiedIdeographs}]");
			Matcher m = p.matcher(sentence);
			boolean isChineseSent = m.find();
			if(isChineseSent){
				accumulate(sentence);
			}
			if(i == sentences.length - 1){
				break;
			}
			
		}
	}
	
	/**
	 * Counts overlapping substrings of every length from 2 to the line length, with totals adding
	 * up across lines; the list records first-seen order and the map holds the counts.
	 */
	public void accumulate(String sentence){
		int maxSlideSize = sentence.length();
		for(int SlideSize = 2; SlideSize <= maxSlideSize; SlideSize++){
			for(int j = 0; j <= sentence.length() - SlideSize; j++){
				String subStr = sentence.substring(j, j + SlideSize);
				if(!wordCandidateList.contains(subStr)){
					wordCandidateList.add(subStr);
					wordFreqHM.put(subStr, 1);
				}else{
					int times = wordFreqHM.get(subStr);
					times ++;
					wordFreqHM.put(subStr, times);
				}
			}
		}
	}
	
	public void filterLowFreq(){
		System.out.println(contentSize);
		for(int i = 0; i < wordCandidateList.size(); i++){
			String word =  wordCandidateList.get(i);
			int freq = wordFreqHM.get(word);
			if(freq > wordFreqThreshold){
				wordCertainList.add(word);
			}
		}
	}
	
	/**
	 * Example: if "資料結構" occurs three times and its parts occur nowhere else, "資料", "結構" and the
	 * other parts also count three. They are all dropped here, and only "資料結構" remains.
	 */
	public void filterSubString(){
		for(int i = 0; i < wordCertainList.size(); i++){
			String word = wordCertainList.get(i);
			boolean isSubString = false;
			for(int j = 0; j < wordCertainList.size(); j++){
				String compareWord = wordCertainList.get(j);
				int wordFreq = wordFreqHM.get(word);
				int compareWordFreq = wordFreqHM.get(compareWord);
				if(compareWord.indexOf(word) != -1 && (!compareWord.equals(word)) && wordFreq <= compareWordFreq){
					isSubString = true;
					break;
				}
			}
			if(!isSubString){
				wordFinalList.add(word);				
			}
		}
	}
	
	public void output() throws IOException{
		// Overwrites Dic/tem.dic under the working directory, one word per line in UTF-8 as
		// Dictionary reads it; the Dic folder must already exist.
		String filePath = System.getProperty("user.dir") + "/Dic/" + "tem.dic";
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8"));
		for(int i = 0; i < wordFinalList.size(); i++){
			String word =  wordFinalList.get(i);
			bw.write(word);
			bw.write("\n");
		}
		bw.close();
	}
	
	/**
	 * Returns the list object itself, not a copy.
	 */
	public ArrayList<String> getNewWords(){
		return wordFinalList;
	}
	
	public static void main(String[] args){
		
	}

}
