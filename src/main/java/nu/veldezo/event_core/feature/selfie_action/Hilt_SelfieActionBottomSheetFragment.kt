/*
 * Base for the selfie action sheet that hands its layout id to InjectedBottomSheet.
 */
package nu.veldezo.event_core.feature.selfie_action

import app.di.InjectedBottomSheet

abstract class Hilt_SelfieActionBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
