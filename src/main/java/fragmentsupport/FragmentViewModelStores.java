/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared by that
 * activity's fragments. A null store fails with str as the message.
 */
package fragmentsupport;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelStores {

    public static ViewModelStore viewModelStoreOf(Fragment fragment, String str) {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, str);
        return viewModelStore;
    }
}
