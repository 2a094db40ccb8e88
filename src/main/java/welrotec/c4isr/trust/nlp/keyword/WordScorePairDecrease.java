/*
 * Pairs a term with a score and orders higher scores first. TextRank sorts its PageRank results
 * with it, so the best-scoring terms come first.
 */
package welrotec.c4isr.trust.nlp.keyword;

public class WordScorePairDecrease implements Comparable<WordScorePairDecrease> {
	String term;
	double score;
	
	public WordScorePairDecrease( String term, double score){
		this.term = term;
		this.score = score;
	}
	
	public String getTermName(){
		return term;
	}
	
	public double getScore(){
		return score;
	}
	@Override
	public int compareTo(WordScorePairDecrease wsp) {
		if( score > wsp.getScore() )
			return -1;
		else if( score < wsp.getScore() )
			return 1;
		else
			return 0;
	}

	public String toString(){
		return term+"\t"+score;
	}
	
	public static void main(String[] args) {

	}

}
