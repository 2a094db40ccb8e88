package modules.ml.nlp;

import java.util.ArrayList;
import java.util.HashMap;

import modules.file.reader.PDFTextParser;

/**
 * Chinese N-Gram to retrieve the candidate words of the unknown terms
 */
public class NGram {
    
    /**
     * Keys are the n-gram strings, and each pair is stored under its own string, so key and
     * getNGramString() always match.
     */
    HashMap<String, NGramFrequencyPair> NGramHM; //hashmap<ngram, frequency>
    /**
     * N-grams seen fewer than 3 times across all sentences are dropped.
     */
    int freqThreshold = 3;
    
    public NGram() {
        NGramHM = new HashMap<String, NGramFrequencyPair>();
    }

    /**
     * Retrieve the 2~N-Gram of a document, and filter the repetitive n-gram
     * dataset
     * @param content or document to retrieve n-gram
     */
    public void NGramRetrieve(String content) {
        // All sentences are counted before any filtering, and the map is never cleared, so a
        // second call adds to counts left by the first.
        String sentences[] = splitToSentences(content);
        for (int i = 0; i < sentences.length; i++)
            getCandidatewords(sentences[i]);
        
        //filter  n-gram word list
        filterLowFrequency();
        // Runs after the frequency filter, so only frequent n-grams can cause a substring to be
        // removed.
        filterSubWord();
    
    }

    /**
     * Split the token by punctuation or blank
     * @param content or document to be split
     * @return an array of strings, each element delimited by puncutation or blank
     */
    private String[] splitToSentences(String content) {
        String punct = "\\p{Punct}"; // Punctuation: One of !"#$%&'()*+,-./:;<=>?@[\]^_`{|}~
        String chinesePunct = "\\x{FF1F}-\\x{FF2D}\\x{FF01}-\\x{FF1E}\\x{3001}-\\x{30AD}";
        // In a Java character class && intersects with everything before it, so a hyphen never
        // splits a token.
        String punctAndBlankExceptDash = punct + chinesePunct + "\\p{Blank}&&[^-]"; //Blank: Whitespace or tab [ \t]
        String PunctAndBlankExceptDashRegExp = "[" + punctAndBlankExceptDash + "]"; //Bracket expression 
        // split keeps leading and inner empty strings, but these yield no n-grams because windows
        // start at length 2.
        return content.split(PunctAndBlankExceptDashRegExp);
    }

    /**
     * Filter the 2~N-Gram Hash set by setting the threshold of frequency
     * 
     */
    private void filterLowFrequency() {
        // Keys are copied to an array so entries can be removed while looping without a
        // ConcurrentModificationException.
        Object[] candidateWords = NGramHM.keySet().toArray();
        for (int i = 0; i < candidateWords.length; i++) {
            int freq = NGramHM.get(candidateWords[i]).getFrequency();
            if (freq < freqThreshold) 
                NGramHM.remove(candidateWords[i]);
        }
    }
    
    /**
     * Sub-string of a longer length N-gram will be filterout from the hash set
     * 
     */
    private void filterSubWord(){
        // Removals wait until every pair is compared, so each word is tested against the full
        // filtered set. A word listed twice is harmless because removing an absent key does
        // nothing.
        ArrayList<String> removeList = new ArrayList<String>();
        
        Object[] candidateWords = NGramHM.keySet().toArray();
        for(int i=0;i<candidateWords.length;i++){
            String word = (String)candidateWords[i];
            int freq = NGramHM.get(word).getFrequency();
            
            for(int j=0;j<candidateWords.length;j++){
                String comparedWord = NGramHM.get(candidateWords[j]).getNGramString();
                int comparedFreq = NGramHM.get(comparedWord).getFrequency();
                
                if (word.equals(comparedWord))
                    continue;
                else if(word.indexOf(comparedWord)!=-1 && freq >= comparedFreq){ //word contains comparedWord
                    removeList.add(comparedWord);
                                    }
            }
        }
        
        for(int i=0;i<removeList.size();i++){
            NGramHM.remove(removeList.get(i));
        }
    }

    /**
     * Get the N-Gram sequence of a sentence and count them into the hash set
     * @param sentence a token which has been split by puncutation or blank
     * 
     */
    private ArrayList<String> getCandidatewords(String sentence) {
        ArrayList<String> candidatewords = new ArrayList<String>();
        // A sentence of length L gives windows of size 2 to L, so length 4 yields 3+2+1 = 6
        // substrings.
        for (int w = 2; w <= sentence.length(); w++) {
            int windowSize = w;
            for (int i = 0; i + windowSize <= sentence.length(); i++) {
                String candidateWord = sentence.substring(i, i + windowSize);
                // \p{Alnum}, \p{Digit} and \p{Punct} are ASCII-only, so any n-gram holding a
                // Chinese character is counted.
                if (candidateWord.length() == 1 // If string is a single string
                        || candidateWord.matches("[\\p{Alnum}]*") // If string is an English string
                        || candidateWord.matches("[\\p{Digit}\\p{Punct}]*") //If string is a digit string
                        ) 
                    continue;
                if (!NGramHM.containsKey(candidateWord)) 
                    NGramHM.put(candidateWord, new NGramFrequencyPair(candidateWord, 1));
                else {
                    NGramFrequencyPair ngword = NGramHM.get(candidateWord);
                    ngword.addOne();
                }
                // Holds one entry per occurrence, duplicates included.
                candidatewords.add(candidateWord);
            }
        }
        return candidatewords;
    }

    /**
     * Get the HashMap of the N-Gram dataest
     * 
     */
    public HashMap<String, NGramFrequencyPair> getNGramComposition(){
        // Returns the live map, so changes by the caller affect this instance.
        return NGramHM;
    }
    
    /**
     * 
     * @param args  a String array to run the program with the selected parameter.
     * 
     */
    public static void main(String[] args) {
        //pdf to text
        String content = PDFTextParser.pdftoText("D:/share/電子書/以模糊測試方法探知軟體未知漏洞.pdf");
        // Line breaks are not in the split set, so they are removed to keep them out of n-grams.
        content = content.replaceAll("[\n\\x{d}]","");
        
        NGram ng = new NGram();
        ng.NGramRetrieve(content);
        HashMap<String, NGramFrequencyPair> NGramHM = ng.getNGramComposition();
        
        //display context
        Object[] keys = NGramHM.keySet().toArray();
        for(int i=0;i<keys.length;i++){
            String word = (String)keys[i];
            int freq = NGramHM.get(word).getFrequency();
            System.out.println(word+" "+freq+",");
        }
    }

}
