package welrotec.c4isr.trust.nlp.dict;

public class StringUtil {
	
	
	/** 
	 * Splits str at every match of any of the regular expressions in splitArr.
	 */
	public String[] StringSplitMany( String str ,String[] splitArr ){
		// Text already containing the marker string also splits there; adjacent separators give
		// empty strings.
		for(int i=0 ;i<splitArr.length ;i++){
			str = str.replaceAll(splitArr[i] ,"!#@&%");
		}
		String[] rtn = str.split("!#@&%");
		return rtn;
	}

}
