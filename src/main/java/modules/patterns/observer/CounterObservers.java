/*
 * Registers with its subject on construction and prints a CounterSubject's count only when
 * notified with an argument whose text is "counter".
 */
package modules.patterns.observer;

public class CounterObservers implements Observer {
    public CounterObservers(Subject s) {
        s.registerObserver(this);
    }

    @Override
    public void update(Subject s) {
        // Null fails the argument check below, so this call prints nothing.
        update(s, null); 
    }

    @Override
    public void update(Subject s, Object arg) {
        if (s instanceof CounterSubject
                && arg != null
                && arg.toString().equals("counter")) {
            CounterSubject subject = (CounterSubject) s;
            System.out.println("Observer print count: " + subject.getCount());
        }
    }
}
