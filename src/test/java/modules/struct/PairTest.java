/*
 * Checks that a Pair built from "AA" and 5 returns them from getLeft and getRight.
 */
package modules.struct;

import org.junit.Assert;
import org.junit.Test;

/*
 * [Pair] Unit Test
*/

public class PairTest {

    @Test
    public void getLift(){
        Pair<String, Integer> p = new Pair<>("AA", 5);
        Assert.assertEquals("AA" , p.getLeft());
    }

    @Test
    public void getRight(){
        Pair<String, Integer> p = new Pair<>("AA", 5);
        // intValue widens to long here, matching the 5L expected value.
        Assert.assertEquals(5L , p.getRight().intValue());
    }

}
