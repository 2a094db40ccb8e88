package welrotec.c4isr.trust.nlp.dict;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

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
	 * the layout getMatchedDicWordsAndIndex reads. Append mode means a rerun duplicates every
	 * line; an empty line throws at charAt(0).
	 */
	public void classify() throws IOException{
		BufferedReader br = new BufferedReader(new FileReader(dicPath+"words_"+"Kao"+".dic"));
		String line = br.readLine();
		while(line != null){
			char firstChar = line.charAt(0);
			int asc = (int) firstChar;
			BufferedWriter bw = new BufferedWriter(new FileWriter("C:/Dic/"+asc+"_words_"+"Kao"+".dic",true));	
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
