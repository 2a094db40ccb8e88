/*
 * Captures System.out while a CounterSubject with a CounterObservers attached is incremented
 * twice, and expects exactly two printed counts.
 */
package modules.patterns.observer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

public class CounterObserversTest {

    @Test
    public void printsCountOnEachIncrementButNotWhenUnchanged() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            CounterSubject s = new CounterSubject();
            new CounterObservers(s);
            s.increment();
            s.increment();
            // The second increment already cleared the changed flag, so this call returns without
            // notifying.
            s.notifyObservers("counter");
            s.setChanged();
            // The update has no argument here, and CounterObservers is expected to print nothing
            // for it.
            s.notifyObservers();
        } finally {
            // Restored in finally so that a failed step does not leave later tests writing into
            // the buffer.
            System.setOut(out);
        }
        String nl = System.lineSeparator();
        Assert.assertEquals("Observer print count: 1" + nl + "Observer print count: 2" + nl, buf.toString());
    }
}
