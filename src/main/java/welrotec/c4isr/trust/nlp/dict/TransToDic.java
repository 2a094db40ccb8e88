/*
 * Reads a comma-separated word list, keeps every word whose second column is 20 or more, and
 * writes the kept words one per line to a dictionary file. The constructor does the whole job: run
 * fills wordVec, then output writes it, so calling output first would write an empty file.
 */
package welrotec.c4isr.trust.nlp.dict;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class TransToDic {
	
	Vector<String> wordVec = new Vector<String>();
	
	public TransToDic(){
		try {
			run();
			output();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void run() throws IOException{
		BufferedReader br = new BufferedReader(new FileReader("D:/NewsCrawer/Dic/dictionary.csv"));
		for( String line = br.readLine(); line != null; line=br.readLine()){
			String[] lineSplit = line.split(",");
			String word = lineSplit[0];
			// A line with no comma or a non-numeric second column throws a runtime exception,
			// which the constructor's IOException handler does not catch.
			int freq = Integer.parseInt(lineSplit[1]);
			if( freq>=20)
				wordVec.add(word);
		}
		br.close();
	}
	
	public void output() throws IOException{
		BufferedWriter bw = new BufferedWriter(new FileWriter("D:/NewsCrawer/Dic/words_Doe.dic"));
		for(int i=0; i<wordVec.size(); i++){
			String word = wordVec.elementAt(i);
			bw.write(word);
			bw.write("\n");
		}
		bw.close();
	}
	
	
	public static void main(String[] args) {
		new TransToDic();
	}

}
