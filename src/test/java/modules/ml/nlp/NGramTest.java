/*
 * Runs NGram on text mixing repeated Chinese words, punctuation and a Latin token, and checks
 * which n-grams survive and their frequencies.
 */
package modules.ml.nlp;

import java.util.HashMap;
import java.util.TreeMap;

import org.junit.Assert;
import org.junit.Test;

public class NGramTest {

    @Test
    public void keepsFrequentNGramsAndDropsThoseContainedInOnesAsFrequent() {
        NGram ng = new NGram();
        ng.NGramRetrieve("中文字，中文字 中文字。中文，測試，測試,AB,AB,AB");
        HashMap<String, NGramFrequencyPair> hm = ng.getNGramComposition();
        // Copying into a TreeMap sorts the keys, so toString does not depend on HashMap order.
        TreeMap<String, Integer> freq = new TreeMap<String, Integer>();
        for (String word : hm.keySet())
            freq.put(word, hm.get(word).getFrequency());
        Assert.assertEquals("{中文=4, 中文字=3}", freq.toString());
    }
}
