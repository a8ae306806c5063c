/*
 * Lifecycle observer that clears the given FragmentViewBindingDelegate when its owner is
 * destroyed, which runs the delegate's teardown block and drops the binding.
 */
package nu.veldezo.shared.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ViewBindingClearObserver implements DefaultLifecycleObserver {
    private final FragmentViewBindingDelegate<?> delegate;

    public ViewBindingClearObserver(FragmentViewBindingDelegate<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        delegate.clear();
    }
}
