/*
 * A callback with no arguments and no result. InjectorBase requires it, and FragmentInjector gives
 * dispatch() an empty body.
 */
package app.callbacks;

public interface DispatchCallback {
    void dispatch();
}
