/*
 * Counts ordered term pairs in a two-level map: the outer key is the first term, and its inner map
 * counts how often each second term was recorded with it. Counting is directional, so (A,B) and
 * (B,A) are separate entries. getMatrix returns the live map, not a copy.
 */
package welrotec.c4isr.trust.nlp.keyword;

import java.util.HashMap;

public class CoOccurrentMatrix {
	
	//key: radix word
	//value: <key: coOccurrent word; value: frequency> 
	HashMap<String, HashMap<String, Integer>> matrix;
	
	public CoOccurrentMatrix(){
		matrix = new HashMap<String, HashMap<String, Integer>>();
	}
	
	/**
	 * Creates the inner map on a term's first use, then adds 1 to the pair's count; main's calls
	 * give {A={B=1, C=2, D=1}, B={C=2, A=1}}.
	 */
	public void findCoOccurentTerm(String term1, String term2){
		if( !matrix.containsKey(term1)){
			matrix.put(term1, new HashMap<String, Integer>());
			HashMap<String, Integer> coOccurrentFreqHM = matrix.get(term1);
			coOccurrentFreqHM.put(term2, 1);
		}
		else{
			HashMap<String, Integer> coOccurrentFreqHM = matrix.get(term1);
			if( !coOccurrentFreqHM.containsKey(term2) ){
				coOccurrentFreqHM.put(term2, 1);
			}
			else{
				int freq = coOccurrentFreqHM.get(term2);
				freq++;
				coOccurrentFreqHM.put(term2, freq);
			}
		}
	}

	public HashMap<String, HashMap<String, Integer>> getMatrix(){
		return matrix;
	}
	
	public static void main(String[] args) {
		CoOccurrentMatrix com = new CoOccurrentMatrix();
		com.findCoOccurentTerm("A", "B");
		com.findCoOccurentTerm("A", "C");
		com.findCoOccurentTerm("A", "C");
		com.findCoOccurentTerm("A", "D");
		
		com.findCoOccurentTerm("B", "C");
		com.findCoOccurentTerm("B", "C");
		com.findCoOccurentTerm("B", "A");
		
		System.out.println(com.getMatrix());
	}

}
