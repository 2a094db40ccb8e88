package welrotec.c4isr.trust.nlp.dict;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 依詞彙第一個字的字元碼將字典分成多個檔案
 *
 */
public class DictionaryClassify {
	String workSpacePath ,dicPath;

	/**
	 * classify runs as soon as the object is built.
	 */
	public DictionaryClassify(){
		String path = System.getProperty("user.dir");
		setPath(path);
		try {
			classify();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void setPath(String path){
		workSpacePath = path;
		dicPath = workSpacePath + "/Dic/";
		System.out.println(dicPath);
	}
	
	/**
	 * Appends each line of words_Kao.dic to a file named by its first character's decimal code,
	 * the layout getMatchedDicWordsAndIndex reads, in UTF-8 as Dictionary reads them. Append mode
	 * means a rerun duplicates every line; empty lines are skipped.
	 */
	public void classify() throws IOException{
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(dicPath+"words_"+"Kao"+".dic"), "UTF-8"));
		String line = br.readLine();
		while(line != null){
			if(line.isEmpty()){
				line = br.readLine();
				continue;
			}
			char firstChar = line.charAt(0);
			int asc = (int) firstChar;
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("C:/Dic/"+asc+"_words_"+"Kao"+".dic",true), "UTF-8"));	
			System.out.println(asc);
			bw.write(line+"\n");
			line = br.readLine();
			bw.close();
		}
		br.close();
	}
	
	public static void main(String[] args) {
		new DictionaryClassify();
	}
}
