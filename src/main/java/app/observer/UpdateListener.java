/*
 * Callback contract with one no-argument method for implementers.
 */
package app.observer;

public interface UpdateListener {
    void noOpm();
}
