/*
 * Returns the default ViewModel factory of a fragment's host activity. A null factory fails with
 * str as the message, and a detached fragment makes requireActivity throw.
 */
package fragmentsupport;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelFactories {
    public static ViewModelProvider.Factory defaultFactoryOf(Fragment fragment, String str) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, str);
        return factory;
    }
}
