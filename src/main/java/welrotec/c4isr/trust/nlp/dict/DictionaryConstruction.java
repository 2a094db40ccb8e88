/*
 * Merges the word,frequency lines appended to temDic.txt, summing the counts of a word that
 * several articles produced, and writes each word once to wordFreq.csv in first-seen order. The
 * constructor performs the whole run.
 */
package welrotec.c4isr.trust.nlp.dict;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

/**
 * 合併各篇新聞的詞彙頻率並輸出成wordFreq.csv
 *
 */
public class DictionaryConstruction {
	/**
	 * Keeps first-seen order for output; wordFreqHM holds the running totals.
	 */
	Vector<String> wordVec = new Vector<String>();
	HashMap<String, Integer> wordFreqHM = new HashMap<String, Integer>();
	
	public DictionaryConstruction(){
		try {
			run();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void run() throws IOException{
		BufferedReader br = new BufferedReader(new FileReader("D:/NewsCrawer/Dic/temDic.txt"));
		String line = br.readLine();
		while( line != null ){
			String[] lineSplit = line.split(",");
			String word = lineSplit[0];
			int freq = 0;
			try{
				freq = Integer.parseInt(lineSplit[1]);
			}catch(NumberFormatException nfe){
				nfe.printStackTrace();
				line = br.readLine();
				continue;
			}
			if(!wordVec.contains(word)){
				wordVec.add(word);
				wordFreqHM.put(word, freq);
			}else{
				// Example: lines ab,5 and ab,3 end as ab,8.
				int wordFreq = wordFreqHM.get(word);
				wordFreq += freq;
				wordFreqHM.put(word, wordFreq);
			}
			line = br.readLine();
		}
		br.close();
		BufferedWriter bw = new BufferedWriter(new FileWriter("D:/NewsCrawer/Dic/wordFreq.csv"));
		for(int i=0 ;i<wordVec.size() ;i++){
			String word = wordVec.elementAt(i);
			int freq = wordFreqHM.get(word);
			bw.write(word+","+freq);
			bw.write("\n");
		}
		bw.close();
	}

	public static void main(String[] args) {
		new DictionaryConstruction();
	}
}
