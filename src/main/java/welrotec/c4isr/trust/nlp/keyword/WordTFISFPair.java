/*
 * Pairs a term with a tf*isf score that setScore can overwrite after construction. compareTo
 * orders higher scores first. Changing a score does not reorder an array that has already been
 * sorted.
 */
package welrotec.c4isr.trust.nlp.keyword;

public class WordTFISFPair implements Comparable<WordTFISFPair> {
	//term name
	private String termName;
	//tf*isf score
	private double score;

	public WordTFISFPair( String termName, double score){
		this.termName = termName;
		this.score = score;
	}
	public void setScore(double score){
		this.score = score;
	}

	public String getTermName(){
		return termName;
	}

	public double getScore(){
		return score;
	}

	public int compareTo( WordTFISFPair wtfisfp ){
		if( score > wtfisfp.getScore() )
			return -1;
		else if( score < wtfisfp.getScore() )
			return 1;
		else
			return 0;
	}
	
	public String toString(){
		return termName+"\t"+score;
	}

	public static void main(String[] args) {
	}

}
