package nu.veldezo.event_core.feature.settings.feature

import androidx.fragment.app.Fragment

/** Base of SettingsFeaturesFragment (Hilt's generated class, written by hand: no injected fields). */
abstract class Hilt_SettingsFeaturesFragment(layoutId: Int) : Fragment(layoutId)
