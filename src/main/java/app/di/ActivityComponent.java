package app.di;

public final class ActivityComponent extends ComponentBase {
    public final ActivityComponent self = this;
    public final ApplicationComponent applicationComponent;
    public y9.a_2 provider;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // Built once per component, so every call to b() reads through this same provider.
        provider = dagger.internal.a_2.a(new ProviderFactory<>());
    }

    @Override
    public final u8.a_2 a() {
        // Returns a new builder on each call, passing both the application component and this
        // component.
        return new ActivityScopeBuilder(applicationComponent, self);
    }

    @Override
    public final r8.a_2 b() {
        // Unchecked cast: the factory makes c_2.d_2 instances, so that type must implement r8.a_2
        // or this throws ClassCastException.
        return (r8.a_2) provider.get();
    }

    public static final class ProviderFactory<T> implements y9.a_2<T> {
        @Override
        public final T get() {
            // Creates a fresh instance on every get().
            return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
