/*
 * Holds an n-gram string with a count that addOne raises. compareTo puts higher counts first, so
 * sorting lists the most frequent n-grams at the front.
 */
package welrotec.c4isr.trust.nlp.keyword;

//NGram-NGramFrequency pair
public class NGramFrequencyPair implements Comparable<NGramFrequencyPair>{
	private String NGramString;
	private int freq;

	public NGramFrequencyPair(String NGramString, int freq){
		this.NGramString = NGramString;
		this.freq = freq;
	}

	public void addOne(){
		freq++;
	}
	public String getNGramString(){
		return NGramString;
	}

	public int getFrequency(){
		return freq; 
	}
	public String toString(){
		return NGramString+"\t"+freq;
	}
	@Override
	public int compareTo(NGramFrequencyPair ngfp) {
		// Equal counts compare as 0, so a stable sort keeps tied n-grams in their input order.
		if( freq > ngfp.getFrequency() )
			return -1;
		else if( freq < ngfp.getFrequency() )
			return 1;
		else
			return 0;
	}
	public static void main(String[] args) {

	}
}
