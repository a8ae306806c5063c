package callbacks

import listeners.SplitsClickListener
import nu.veldezo.event_core.data.model.Passing
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

class ParticipantsCallback(owner: ParticipantDetailDuringFragment, passings: List<Passing>, kind: Int) : SplitsClickListener(owner, passings, kind)
