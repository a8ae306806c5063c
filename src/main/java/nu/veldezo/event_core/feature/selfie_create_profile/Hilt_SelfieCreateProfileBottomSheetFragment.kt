/*
 * Base for the profile-creation sheet that hands its layout id to InjectedBottomSheet.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import app.di.InjectedBottomSheet

abstract class Hilt_SelfieCreateProfileBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
