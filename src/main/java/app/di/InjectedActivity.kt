package app.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import nu.veldezo.event_core.EventApplication

/** Base of the app's activities: the activity's ActivityInjector from the app's graph, and the graph's view model factory. */
abstract class InjectedActivity : AppCompatActivity() {

    val activityInjector by lazy {
        ActivityComponent((application as EventApplication).applicationComponent).activityComponentBuilder().activity(this).build() as ActivityInjector
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = activityInjector.viewModelFactory(this, intent?.extras)
}
