package nu.veldezo.event_core.feature.newsletter

import app.di.InjectedBottomSheet

/**
 * Base sheet passing the layout id on to InjectedBottomSheet, adding nothing else.
 */
abstract class Hilt_NewsletterBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
