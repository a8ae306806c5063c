/*
 * Base activity that lazily builds its ActivityInjector from the application's graph on first use.
 * View models come through that injector, with the launching intent's extras as default arguments.
 */
package app.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import nu.veldezo.event_core.EventApplication

abstract class InjectedActivity : AppCompatActivity() {

    val activityInjector by lazy {
        val graph = (application as EventApplication).applicationComponent
        ActivityComponent(graph).activityComponentBuilder().activity(this).build() as ActivityInjector
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        activityInjector.viewModelFactory(this, intent?.extras)
}
