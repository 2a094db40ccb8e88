/*
 * Counts increments and tells registered observers of each one: increment bumps count, sets the
 * changed flag and calls notifyObservers with "counter". Either notify method returns at once
 * unless the flag is set, and it clears the flag before any observer runs.
 */
package modules.patterns.observer;

import java.util.ArrayList;

public class CounterSubject implements Subject {
    private ArrayList<Observer> observers = new ArrayList<Observer>();
    private boolean changed = false;
    private int count = 0;

    @Override
    public void registerObserver(Observer o) {
        // ArrayList keeps duplicates, so an observer registered twice is updated twice per notify,
        // and removeObserver drops only one entry.
        observers.add(o);
    }

    @Override
    public void removeObserver(Observer o) {
        observers.remove(o);
    }

    /**
     * Does nothing unless setChanged was called; the mark is cleared before the observers run.
     */
    @Override
    public void notifyObservers() {
        if (!changed)
            return;
        changed = false;
        for (Observer o : observers)
            o.update(this);
    }

    @Override
    public void notifyObservers(Object arg) {
        if (!changed)
            return;
        changed = false;
        for (Observer o : observers)
            o.update(this, arg);
    }

    @Override
    public void setChanged() {
        changed = true;
    }

    public int getCount() {
        return count;
    }

    public void increment() {
        count++;
        setChanged();
        notifyObservers("counter");
    }
}
