/*
 * Wraps text in a span that colours the whole string with the theme's primary text colour. It
 * falls back to black when that attribute is not set in the theme.
 */
@file:JvmName("App_utils")

package utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.google.android.material.color.MaterialColors

fun styledText(context: Context, text: String): CharSequence = SpannableString(text).apply {
    setSpan(ForegroundColorSpan(MaterialColors.getColor(context, android.R.attr.textColorPrimary, Color.BLACK)), 0, length, 0)
}
