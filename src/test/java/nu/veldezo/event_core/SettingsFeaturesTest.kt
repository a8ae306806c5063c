package nu.veldezo.event_core

import android.os.Looper.getMainLooper
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.FeaturePreferences
import state.FeatureState

@RunWith(RobolectricTestRunner::class)
class SettingsFeaturesTest {

    @Test
    fun tappingARowTurnsTheFeatureOnAndOffAndSavesIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.settingsFeaturesFragment)
        shadowOf(getMainLooper()).idle()
        val recycler = main.findViewById<RecyclerView>(R.id.recycler)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView as SwitchMaterial
        assertEquals(Feature.LIVE_TRACKING.name, row.text)
        assertFalse(row.isChecked)

        row.performClick()
        assertTrue(row.isChecked)
        assertTrue(FeatureState.isActive(Feature.LIVE_TRACKING))
        assertEquals(listOf(Feature.LIVE_TRACKING), FeaturePreferences.enabled())

        row.performClick()
        assertFalse(row.isChecked)
        assertFalse(FeatureState.isActive(Feature.LIVE_TRACKING))
        assertEquals(emptyList<Feature>(), FeaturePreferences.enabled())
    }
}
