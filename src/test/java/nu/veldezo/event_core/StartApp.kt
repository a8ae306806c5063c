/*
 * Runs the app's launch path once, without the AppTest helpers. It starts a real HTTP server on
 * port 8080, opens the splash screen, then the activity that splash starts, and lays that screen
 * out at 1080×1920 so its texts and pixels can be read.
 */
package nu.veldezo.event_core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import nu.veldezo.event_core.feature.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

/**
 * The start command (README): starts the server stand-in on this machine, launches SplashActivity
 * under Robolectric, follows it to the first screen and prints what that screen shows
 * (and writes target/first-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Fixed port 8080; the finally block stops the server even when a step throws.
        val server = StandInServer.start(8080)
        println("server stand-in: ${server.baseUrl()}")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val next = shadowOf(splash).nextStartedActivity
            // The splash names its next activity only through the intent, so the class is loaded
            // by name and built with that intent to keep its extras.
            val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
            // Drains posted main-thread work so the first screen has loaded before it is measured.
            shadowOf(getMainLooper()).idle()
            val root = main.window.decorView
            // Measured and laid out at exactly 1080×1920, so every view has a size before it is
            // drawn into a bitmap of the same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            println("first screen (${main.javaClass.simpleName}):")
            printTexts(root)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Needs a target folder in the working directory. The quality of 100 is ignored for
            // PNG, which is lossless.
            File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/first-screen.png")
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        // Anything not VISIBLE, whether invisible or gone, is skipped together with its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
