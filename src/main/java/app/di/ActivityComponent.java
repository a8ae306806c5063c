/*
 * Activity-level component that hands out activity-scope builders and one retained-lifecycle
 * object. The constructor wraps a ProviderFactory in DoubleCheck, which keeps the first get()
 * result. getActivityRetainedLifecycle() therefore returns the same instance for the whole life of
 * this component. activityComponentBuilder() creates a new ActivityScopeBuilder on every call and
 * passes it the application component and this component.
 */
package app.di;

public final class ActivityComponent extends ComponentBase {
    public final ApplicationComponent applicationComponent;
    public javax.inject.Provider provider;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // Built once per component, so getActivityRetainedLifecycle() always reads through this same provider.
        provider = dagger.internal.DoubleCheck.provider(new ProviderFactory<>());
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // A new builder on each call, so no builder state carries over between callers.
        return new ActivityScopeBuilder(applicationComponent, this);
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Unchecked cast: the factory makes ActivityRetainedComponentManager.Lifecycle instances,
        // which implement ActivityRetainedLifecycle.
        return (dagger.hilt.android.ActivityRetainedLifecycle) provider.get();
    }

    /**
     * Returns a fresh lifecycle on every get(). Only the DoubleCheck wrapper in the constructor
     * makes the value shared.
     */
    public static final class ProviderFactory<T> implements javax.inject.Provider<T> {
        @Override
        public final T get() {
            return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }
}
