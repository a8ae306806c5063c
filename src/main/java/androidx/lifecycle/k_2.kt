package androidx.lifecycle

import listeners.SplitsClickListener
import nu.veldezo.event_core.data.model.Passing
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

class k_2(owner: ParticipantDetailAfterFragment, splits: List<Passing>, kind: Int) : SplitsClickListener(owner, splits, kind)
