/*
 * Pairs a term with its robust chi-square score. compareTo puts larger scores first, so sorting
 * lists terms from highest to lowest score.
 */
package welrotec.c4isr.trust.nlp.keyword;

public class WordChiSquarePair implements Comparable<WordChiSquarePair> {
	String term;
	double robustChiSquare;
	
	public WordChiSquarePair( String term, double robustChiSquare){
		this.term = term;
		this.robustChiSquare = robustChiSquare;
	}
	
	public String getTermName(){
		return term;
	}
	
	public double getRobustChiSquare(){
		return robustChiSquare;
	}
	
	
	@Override
	public int compareTo(WordChiSquarePair wcsp) {
		// A NaN score fails both tests and so compares as equal to every score.
		if( robustChiSquare > wcsp.getRobustChiSquare() )
			return -1;
		else if( robustChiSquare < wcsp.getRobustChiSquare() )
			return 1;
		else
			return 0;
	}

	public String toString(){
		return term+"\t"+robustChiSquare;
	}
	
	public static void main(String[] args) {
	}

}
