/*
 * Base for the settings screen; it injects itself through the component it is given.
 */
package nu.veldezo.event_core.feature.settings

import app.di.InjectedFragment

abstract class Hilt_SettingsFragment(layoutId: Int) : InjectedFragment(layoutId) {
    override fun inject(component: Any) = (component as vf.d_2).injectSettings(this as SettingsFragment)
}
