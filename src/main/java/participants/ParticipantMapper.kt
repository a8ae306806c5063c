package participants

import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant

/** Keeps the ids of the participants a list shows, so that a page overlapping the previous one adds each participant once. */
class ParticipantMapper @Inject constructor() {
    private val shown = mutableSetOf<Long>()

    /** The participants of [page] the list does not show yet; with [reset] the list starts anew. */
    fun map(page: List<Participant>, reset: Boolean): List<Participant> {
        if (reset) clear()
        return page.filter { shown.add(it.id) }
    }

    fun clear() = shown.clear()
}
