package nu.veldezo.event_core.feature.settings

import app.di.InjectedFragment

/** Base of SettingsFragment (Hilt's generated class, by hand): FragmentInjector fills settingsService. */
abstract class Hilt_SettingsFragment(layoutId: Int) : InjectedFragment(layoutId) {
    override fun inject(component: Any) = (component as vf.d_2).injectSettings(this as SettingsFragment)
}
