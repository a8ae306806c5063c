package androidx.lifecycle

import listeners.SplitsClickListener
import nu.veldezo.event_core.data.model.Passing
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

/** A tap on a timing point of a finished participant's progress list (SwitchObserver case 7): as [SplitsClickListener]. */
class k_2(owner: ParticipantDetailAfterFragment, splits: List<Passing>, kind: Int) : SplitsClickListener(owner, splits, kind)
