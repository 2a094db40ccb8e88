/*
 * Reads wordFreq.csv, drops words that begin or end with 的 when the rest is a single character or
 * is itself another entry, and writes the survivors with their frequencies to dictionary.csv. The
 * constructor returns if init fails, so run only sees a fully loaded list. When 的 is at both ends,
 * only the leading one is stripped for the check.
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
 * 去除字典中開頭或結尾帶有"的"字的多餘詞彙
 *
 */
public class EliminateConjuction {
	/**
	 * Holds words in file order; eliminate removes from it while wordFreqHM keeps every frequency.
	 */
	Vector<String> wordVec = new Vector<String>();
	HashMap<String, Integer> wordFreqHM = new HashMap<String, Integer>();
	public EliminateConjuction(){
		try {
			init();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		run();
	}
	public void init() throws IOException{
		BufferedReader br = new BufferedReader(new FileReader("D:/NewsCrawer/Dic/wordFreq.csv"));
		String line = br.readLine();
		while( line != null ){
			String[] lineSplit = line.split(",");
			String word = lineSplit[0];
			int freq = Integer.parseInt(lineSplit[1]);
			if(!wordVec.contains(word)){
				wordVec.add(word);
				wordFreqHM.put(word, freq);
			}
			line = br.readLine();
		}
		br.close();
	}
	
	public void run(){
		eliminate();
		try {
			output();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void eliminate(){
		for(int i=0 ;i<wordVec.size() ;i++){
			String word = wordVec.elementAt(i);
			// Example: with 政府 listed, 政府的 is dropped; 我的 strips to one character and is dropped
			// outright.
			if(word.charAt(0)=='的' || word.charAt(word.length()-1)=='的'){
				String conjSubWord = "";
				if(word.charAt(0)=='的'){
					conjSubWord = word.substring(1);
				}else{
					conjSubWord = word.substring(0 ,word.length()-1);
				}
				if(conjSubWord.length()==1){
					wordVec.remove(word);
					// i-- revisits the slot the next word moved into.
					i--;
					continue;
				}
				boolean isRedundant = false;
				// The search covers the whole list, including words already checked, so the
				// shorter form only has to exist somewhere in it.
				for(int j=0 ;j<wordVec.size() ;j++){
					String compareWord = wordVec.elementAt(j);
					if(conjSubWord.equals(compareWord)){
						isRedundant = true;
						break;
					}
				}
				if(isRedundant){
					wordVec.remove(word);
					i--;
				}
			}
		}
		
	}
	public void output() throws IOException{
		BufferedWriter bw = new BufferedWriter(new FileWriter("D:/NewsCrawer/Dic/dictionary.csv"));
		for(int i=0 ;i<wordVec.size() ;i++){
			String word = wordVec.elementAt(i);
			int freq = wordFreqHM.get(word);
			bw.write(word+","+freq);
			bw.write("\n");
		}
		bw.close();
	}
	public static void main(String[] args) {
		new EliminateConjuction();
	}
}
