/*
 * Pairs a term with a count that addFreqOne raises or setFrequency replaces. compareTo puts higher
 * frequencies first, so sorting an array of pairs lists the most frequent terms at the front;
 * equal counts compare as 0.
 */
package welrotec.c4isr.trust.nlp.keyword;

// Word Frequency pair
public class WordFrequencyPair implements Comparable<WordFrequencyPair> {
	private String termName;
	private int frequency;

	public WordFrequencyPair(String termName, int frequency){
		this.termName = termName;
		this.frequency = frequency;
	}
	public void setFrequency(int freq){
		frequency = freq;
	}
	public void addFreqOne(){
		frequency++;
	}
	public String getTermName(){
		return termName;
	}
	
	public int getFrequency(){
		return frequency;
	}
	
	public int compareTo( WordFrequencyPair wfp ){
		if( frequency > wfp.getFrequency() )
			return -1;
		else if( frequency < wfp.getFrequency() )
			return 1;
		else
			return 0;
	}
	
	public String toString(){
		return termName+"\t"+frequency;
	}	
	public static void main(String[] args) {
	}

}
