/*
 * A two-step builder. savedStateHandle() stores the handle and returns this for chaining, and
 * build() then makes a new ViewModelInjector from the application component and that handle. If
 * build() runs before savedStateHandle(), the handle passed on is null. Each build() call creates
 * a separate injector, so a later handle affects only later builds.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelHolder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public final ApplicationComponent applicationComponent;
    public final ActivityComponent activityComponent;

    public ViewModelHolder(ApplicationComponent applicationComponent,
                    ActivityComponent activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Overwrites any earlier handle, so the last value set wins.
        savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Reads savedStateHandle at build time rather than capturing it when the handle is set.
        return new ViewModelInjector(applicationComponent, savedStateHandle);
    }
}
