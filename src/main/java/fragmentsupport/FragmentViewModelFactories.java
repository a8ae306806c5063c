package fragmentsupport;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import la.i_2;

public final class FragmentViewModelFactories {
    /**
     * Returns the hosting activity's default factory. requireActivity throws IllegalStateException
     * for an unattached fragment.
     */
    public static ViewModelProvider.Factory defaultFactoryOf(Fragment fragment, String str) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        i_2.d(factory, str);
        return factory;
    }
}
