package nu.veldezo.event_core.feature.newsletter

import app.di.InjectedBottomSheet

/** Base of NewsletterBottomSheetFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_NewsletterBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
