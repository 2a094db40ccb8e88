/*
 * Pairs an n-gram string with a mutable occurrence count; the count starts at the constructor
 * value, grows by one per addOne call, and defines a descending natural ordering so sorting puts
 * the most frequent n-grams first.
 */
package modules.ml.nlp;

/*
 * N-Gram Frequency Pair
 */
public class NGramFrequencyPair implements Comparable<NGramFrequencyPair>{
    private String NGramString;
    private int freq;

    public NGramFrequencyPair(String NGramString, int freq) {
        this.NGramString = NGramString;
        this.freq = freq;
    }

    public void addOne() {
        this.freq += 1;
    }
    
    public String getNGramString() {
        return NGramString;
    }
    public int getFrequency() {
        return freq;
    }
    @Override
    public String toString() {
        return NGramString + "\t" + freq;
    }

    /**
     * Equal counts return 0 whatever the strings; for example, 5 against 3 gives -1, and 3 against
     * 5 gives 1.
     */
    @Override
    public int compareTo(NGramFrequencyPair ngfp) {
        // higher frequency sorts first
        if(this.freq > ngfp.getFrequency())
            return -1;
        else if(this.freq < ngfp.getFrequency())
            return 1;
        else
            return 0;
    }

    public static void main(String[] args) {
    }

}
