package helpers

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import navigation.ScreenNavigator

val lazyHelper = ReadOnlyProperty<Fragment, ScreenNavigator> { fragment, _ -> ScreenNavigator(fragment) }
