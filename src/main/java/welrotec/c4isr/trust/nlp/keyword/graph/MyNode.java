package welrotec.c4isr.trust.nlp.keyword.graph;

public class MyNode {
	int id;
	String word;
	
	public MyNode(int id, String word) {
		this.id = id;
		this.word = word;
	}
	
	/**
	 * The word labels the vertex in the graph view.
	 */
	@Override
	public String toString(){
		return word;
	}
}
