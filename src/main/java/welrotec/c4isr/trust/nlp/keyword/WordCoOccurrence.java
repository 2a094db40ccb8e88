package welrotec.c4isr.trust.nlp.keyword;

import welrotec.c4isr.trust.nlp.seg.Segment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import modules.utilities.Utilities;

public class WordCoOccurrence {
	//keep all terms from the content with its frequency
	HashMap<String,WordFrequencyPair> wordsFreqHM;
	//Convert HashMap to ArrayList, for sorting according to frequency high to low later
	ArrayList<WordFrequencyPair> wordsList;
	//sorted wordsList with its robust chi square score, for judging which terms can be excluded
	ArrayList<WordChiSquarePair> wordsChiSquareList;
	
	//content
	String content;
	
	//store the freqency of the word co-occurring with other words
	CoOccurrentMatrix com;
	
	//total terms number in the content
	int totalTermsNum;
	
	//store the probability of a term with frequency of i divided by frequency of all terms 
	HashMap<String, Double> pgHM;
	
	//store the total count of the term co-occurring with other terms
	HashMap<String, Integer> nwHM;
	
	//store chi_square value for given term
	HashMap<String, Double> chiSquareHM;
	
	//in every pair<radix term, co-occurrent term>, the co-occurrent term gets the larger chi-square value. Keep this chi-square value
	//for finding the robust chi-square value later. Robust chi-square refer to chi-square(complete)-local chi-square(largest)
	HashMap<String, Double> localMaxHM;

	
	public WordCoOccurrence(String content){
		this.content = content;
		wordsFreqHM = new HashMap<String,WordFrequencyPair>();
		wordsList = new ArrayList<WordFrequencyPair>();
		com = new CoOccurrentMatrix();
		
		try {
			this.frequencyCalculate();
			this.pgCalculate();
			this.nwCalculate();
			this.chi_squareCalculate();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Words are trimmed, and words shorter than 2 characters are dropped both from the frequency
	 * counts and from co-occurrence.
	 */
	private void frequencyCalculate() throws IOException{
		Segment s = new Segment();
		
		String[] lines = content.split("\n");
		for( int i=0; i<lines.length; i++){
			String line = lines[i];
			if(line.trim().isEmpty() )
				continue;
			String segLine = s.seg(line);
			String[] words = segLine.split("\\|");
			ArrayList<String> sentenceWords = new ArrayList<String> ();
			for( int j=0; j<words.length; j++){
				String word = words[j].trim();
				if( word.length()<2 )
					continue;
				sentenceWords.add(word);
				if( !wordsFreqHM.containsKey(word)){
					wordsFreqHM.put(word, new WordFrequencyPair(word, 1));
				}
				else{
					WordFrequencyPair wfp = wordsFreqHM.get(word);
					wfp.addFreqOne(); 
				}
			}
			// Pairs are taken over positions j≠k, so a word repeated in a line counts itself. For
			// example, the line [a,b,a] gives a→{b:2,a:2} and b→{a:2}.
			for( int j=0; j<sentenceWords.size(); j++){
				String radixWord = sentenceWords.get(j);
				for( int k=0; k<sentenceWords.size(); k++){
					String coOccurrentWord = sentenceWords.get(k);
					if( j != k){
						com.findCoOccurentTerm(radixWord, coOccurrentWord);
					}
				}
			}
		}
		
		Object[] WordsFrequencyPairs = wordsFreqHM.values().toArray();
		// WordFrequencyPair sorts highest frequency first, so wordsList is in descending frequency
		// order.
		Arrays.sort(WordsFrequencyPairs);
		for( int i=0; i<WordsFrequencyPairs.length; i++){
			WordFrequencyPair wfp = (WordFrequencyPair) WordsFrequencyPairs[i];
			int freq = wfp.getFrequency();
			// totalTermsNum counts every kept token occurrence, not the number of distinct terms.
			totalTermsNum += freq;
			wordsList.add( wfp);			
		}
		
		for( int i=0; i<wordsList.size(); i++){
			WordFrequencyPair wfp = wordsList.get(i);
			String term = wfp.getTermName();
		}
	}
	
	private void pgCalculate(){
		pgHM = new HashMap<String, Double>();
		for( int i=0; i<wordsList.size(); i++){
			WordFrequencyPair wfp = wordsList.get(i);
			String term = wfp.getTermName();
			int freq = wfp.getFrequency();
			// pg is the term's share of all kept tokens: for example, 3 of 60 gives 0.05, passed
			// to Utilities.getPrecision with 5.
			double pg = Utilities.getPrecision((double)freq/totalTermsNum, 5);
			pgHM.put(term, pg);
		}
	}
	
	private void nwCalculate(){
		nwHM = new HashMap<String, Integer>();
		for( int i=0; i<wordsList.size(); i++){
			WordFrequencyPair wfp = wordsList.get(i);
			String term = wfp.getTermName();
			int freq = wfp.getFrequency();
			// A term that never shared a line with another kept word has no nwHM entry and is read
			// as nw=0 below.
			if( com.getMatrix().containsKey(term) ){
				HashMap<String, Integer> coOccurrentMatrix = com.getMatrix().get(term);
				Set<String> s = coOccurrentMatrix.keySet();
				int nw = 0;
				for( String str : s){
					int f = coOccurrentMatrix.get(str);
					nw+=f;
				}
				nwHM.put(term, nw);
			}
		}
	}
	
	private void chi_squareCalculate(){
		wordsChiSquareList = new ArrayList<WordChiSquarePair>();
		chiSquareHM = new HashMap<String, Double>();
		localMaxHM = new HashMap<String, Double>();
		for( int i=0; i<wordsList.size(); i++){
			WordFrequencyPair wfp = wordsList.get(i);
			String term = wfp.getTermName();
			if( term.equals("John"))
				System.out.println();
			
			double chi_square = 0;
			double maxValue = Double.MIN_VALUE;
			for( int j=0; j<wordsList.size(); j++){
				String coOccurrent = wordsList.get(j).getTermName();
				if( i != j){
					int freq_wg = 0;
					if( com.getMatrix().containsKey(term) && com.getMatrix().get(term).containsKey(coOccurrent)){
						freq_wg = com.getMatrix().get(term).get(coOccurrent);
					}
					
					double nw = 0;
					if( nwHM.containsKey(term) ){
						nw = nwHM.get(term);
					}
					
					double pg = 0;
					if( pgHM.containsKey(coOccurrent) ){
						pg = pgHM.get(coOccurrent);
					}
					double nwpg = nw*pg;
					// The observed count is compared with the expected count nw*pg. For example,
					// with freq_wg=3, nw=20 and pg=0.05, the result is (3-1)²/1=4. An expected
					// count of 0 gives Infinity, or NaN when freq_wg is also 0.
					double localLoopValue = Math.pow(freq_wg-nwpg, 2)/nwpg;
					if (localLoopValue > maxValue)
						maxValue = localLoopValue;
					
					chi_square += localLoopValue;
				}
			}
			
			// Robust Chi_Square
			chi_square = chi_square - maxValue;
			localMaxHM.put(term, maxValue );
			// A NaN anywhere in the sum excludes the term from the list, so terms with nw=0 are
			// always excluded.
			if( !Double.isNaN(chi_square) )
				wordsChiSquareList.add(new WordChiSquarePair(term, chi_square));
		}
		
		Object[] wcsps = wordsChiSquareList.toArray();
		// The list is printed largest robust chi-square first.
		Arrays.sort(wcsps);
		for( int i=0; i<wcsps.length; i++){
			WordChiSquarePair wcsp = (WordChiSquarePair)wcsps[i];
			
			System.out.println(wcsp);
		}
	}
	
	
	public static void main(String[] args) {
	}
}
