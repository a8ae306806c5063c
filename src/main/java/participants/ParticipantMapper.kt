/*
 * Remembers the ids already returned, so map drops repeats, e.g. ids 1,2 then 2,3 yield 3; reset
 * starts afresh.
 */
package participants

import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant

class ParticipantMapper @Inject constructor() {
    private val shown = mutableSetOf<Long>()

    fun map(page: List<Participant>, reset: Boolean): List<Participant> {
        if (reset) clear()
        return page.filter { shown.add(it.id) }
    }

    fun clear() = shown.clear()
}
