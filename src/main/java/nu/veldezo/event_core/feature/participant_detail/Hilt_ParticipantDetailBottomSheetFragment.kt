package nu.veldezo.event_core.feature.participant_detail

import app.di.InjectedBottomSheet

/** Base of ParticipantDetailBottomSheetFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_ParticipantDetailBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
