/*
 * Material alert dialog builder with shortcuts for a tinted icon and for a negative button that
 * has no listener.
 */
package common

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    fun setIcon(@DrawableRes iconId: Int, @ColorInt color: Int): DialogBuilder = apply {
        // mutate keeps the tint off the shared drawable state that other users of the same
        // resource load.
        setIcon(ContextCompat.getDrawable(context, iconId)?.mutate()?.apply { setTint(color) })
    }

    fun setNegativeButton(@StringRes textId: Int): DialogBuilder = apply { setNegativeButton(textId, null) }
}
