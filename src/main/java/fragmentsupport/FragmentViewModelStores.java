package fragmentsupport;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import la.i_2;

public final class FragmentViewModelStores {

    /**
     * Uses the activity's store, so fragments of one activity share view models. It throws when
     * the fragment is not attached.
     */
    public static ViewModelStore viewModelStoreOf(Fragment fragment, String str) {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        i_2.d(viewModelStore, str);
        return viewModelStore;
    }
}
