package app.di

import android.app.Activity
import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.components.ActivityComponent as HiltActivityComponent

/** An activity's component (Hilt's ActivityCImpl): the view model factory of the activity and its fragments. */
class ActivityInjector(
    val applicationComponent: ApplicationComponent,
    val activityComponent: ActivityComponent,
    val activity: Activity,
) : HiltActivityComponent, DefaultViewModelFactories.ActivityEntryPoint {

    /** Hilt's view model entry point: Hilt's generated map holds no view model here, ViewModelFactory builds all. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            activity.application, emptySet(), ViewModelHolder(applicationComponent, activityComponent))

    /** Fills the @Inject fields of this activity's screens. */
    val fragmentInjector by lazy { FragmentInjector(applicationComponent, this) }

    /** The graph's view model factory for [owner]: this activity or one of its fragments. */
    fun viewModelFactory(owner: SavedStateRegistryOwner, args: Bundle?) =
        ViewModelFactory(owner, args, ViewModelHolder(applicationComponent, activityComponent))
}
