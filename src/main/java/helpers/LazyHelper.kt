package helpers

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import navigation.ScreenNavigator

/** `val navigator by lazyHelper`: the fragment's ScreenNavigator. */
val lazyHelper = ReadOnlyProperty<Fragment, ScreenNavigator> { fragment, _ -> ScreenNavigator(fragment) }
