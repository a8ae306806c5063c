package nu.veldezo.event_core.feature.participant_detail

import app.di.InjectedBottomSheet

abstract class Hilt_ParticipantDetailBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
