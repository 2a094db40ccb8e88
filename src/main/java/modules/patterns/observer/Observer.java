/*
 * Callback contract for notification, with or without an extra argument.
 */
package modules.patterns.observer;

// Observer API
public interface Observer {
    public void update(Subject subject);
    public void update(Subject subject, Object arg);
}
