/*
 * Abstract base that passes the sponsor list layout id to InjectedBottomSheet.
 */
package nu.veldezo.event_core.feature.sponsor

import app.di.InjectedBottomSheet

abstract class Hilt_SponsorListBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
