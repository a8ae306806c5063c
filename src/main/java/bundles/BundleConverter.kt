@file:JvmName("BundleConverter")

package bundles

import analytics.AnalyticsParams
import android.os.Bundle
import androidx.core.os.bundleOf

/** The params as a Bundle, one entry per value. */
fun toBundle(params: AnalyticsParams): Bundle = bundleOf(*params.values.toList().toTypedArray())
