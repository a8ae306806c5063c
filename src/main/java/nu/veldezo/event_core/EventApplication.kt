/*
 * Sets up app-wide state at process start: the shared preferences store, the dependency component,
 * and the feature, appearance and language settings restored from preferences.
 */
package nu.veldezo.event_core

import android.app.Application
import android.content.Context
import app.di.ApplicationComponent
import preferences.AppearancePreferences
import preferences.FeaturePreferences
import preferences.LanguagePreferences
import state.FeatureState

class EventApplication : Application() {

    lateinit var applicationComponent: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        // Assigned before the component and the restores below, so code that reads
        // defaultPreferences during those steps finds it set.
        preferences.defaultPreferences = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
        applicationComponent = ApplicationComponent(this)
        FeatureState.enabled.addAll(FeaturePreferences.enabled())
        AppearancePreferences.restore()
        LanguagePreferences.restore(this)
    }
}
