/*
 * Pairs a term with a score, but compareTo puts lower scores first, so sorting places 0.2 before
 * 0.7. Equal scores compare as 0.
 */
package welrotec.c4isr.trust.nlp.keyword;

public class WordScorePairIncrease  implements Comparable<WordScorePairIncrease>{
	String term;
	double score;
	
	public WordScorePairIncrease( String term, double score){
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
	public int compareTo(WordScorePairIncrease wsp) {
		if( score > wsp.getScore() )
			return 1;
		else if( score < wsp.getScore() )
			return -1;
		else
			return 0;
	}

	public String toString(){
		return term+"\t"+score;
	}
	
	public static void main(String[] args) {

	}

}
