package app.di;

import androidx.lifecycle.r0_2;

public final class ViewModelHolder implements u8.e_2 {
    /**
     * Not set by the constructor and not final; it stays null until something assigns it.
     */
    public r0_2 savedStateHandle;

    public final ApplicationComponent applicationComponent;
    public final ActivityComponent activityComponent;

    public ViewModelHolder(ApplicationComponent applicationComponent,
                    ActivityComponent activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }
}
