/*
 * Declares how observers are registered, removed and notified, optionally with an argument, and
 * how a change is marked.
 */
package modules.patterns.observer;

// Subject API
public interface Subject {
    public void registerObserver(Observer o);
    public void removeObserver(Observer o);

    public void notifyObservers();
    public void notifyObservers(Object arg);
    
    public void setChanged();
}
