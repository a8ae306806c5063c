/*
 * An empty abstract base that only gathers the Hilt component and entry-point interfaces. Its
 * subclass, ActivityComponent, must therefore supply their methods, such as
 * activityComponentBuilder() and getActivityRetainedLifecycle().
 */
package app.di;

public abstract class ComponentBase implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
