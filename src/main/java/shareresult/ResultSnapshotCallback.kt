/*
 * Receives a Google Maps snapshot and passes the bitmap, with the participant it holds, to the
 * fragment's shareResult. A null snapshot is dropped.
 */
package shareresult

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

class ResultSnapshotCallback(private val fragment: ShareResultFragment, private val participant: Participant) : GoogleMap.SnapshotReadyCallback {
    override fun onSnapshotReady(snapshot: Bitmap?) {
        snapshot?.let { fragment.shareResult(it, participant) }
    }
}
