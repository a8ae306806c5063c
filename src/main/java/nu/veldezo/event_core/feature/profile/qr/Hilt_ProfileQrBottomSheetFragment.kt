/*
 * Abstract bottom-sheet base that passes its layout id unchanged to InjectedBottomSheet.
 */
package nu.veldezo.event_core.feature.profile.qr

import app.di.InjectedBottomSheet

abstract class Hilt_ProfileQrBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
