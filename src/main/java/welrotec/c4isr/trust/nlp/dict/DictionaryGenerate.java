/*
 * Runs the dictionary build in order; each step consumes the previous step's output file.
 */
package welrotec.c4isr.trust.nlp.dict;

/**
 * 依序執行字典產生的各個步驟
 *
 */
public class DictionaryGenerate {

	public DictionaryGenerate(){}
	
	public static void main(String[] args) {
		new OccurrenceEvaluation();
		new DictionaryConstruction();
		new EliminateConjuction();
		new TransToDic();
	}
}
