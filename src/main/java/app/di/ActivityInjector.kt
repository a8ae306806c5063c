/*
 * Per-activity object handed out as Hilt's activity component. It supplies Hilt's internal view
 * model factory and this code's own ViewModelFactory, both backed by a ViewModelHolder built from
 * the two components. It also lazily creates one FragmentInjector that all of the activity's
 * fragments share.
 */
package app.di

import android.app.Activity
import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.components.ActivityComponent as HiltActivityComponent

class ActivityInjector(
    val applicationComponent: ApplicationComponent,
    val activityComponent: ActivityComponent,
    val activity: Activity,
) : HiltActivityComponent, DefaultViewModelFactories.ActivityEntryPoint {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            activity.application, emptySet(), ViewModelHolder(applicationComponent, activityComponent))

    val fragmentInjector by lazy { FragmentInjector(applicationComponent, this) }

    /**
     * Each call builds a new factory and holder, bound to the given owner's saved state and its
     * default arguments.
     */
    fun viewModelFactory(owner: SavedStateRegistryOwner, args: Bundle?) =
        ViewModelFactory(owner, args, ViewModelHolder(applicationComponent, activityComponent))
}
