package taltelin.msugar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File

/**
 * Starts the app as the launcher does, under Robolectric: `mvn -B test -Dtest=StartApp`.
 * Prints the texts the screen shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The launcher intent is looked up instead of naming an activity, so the test starts
        // whatever the manifest marks as launcher. The !! fails the test when there is none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>,
            Intent(launch)).setup().get()
        // Runs the work posted during setup, so an activity that opens another at once has already
        // done so before the check below.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the application's next started activity is read. It is null when nothing was
        // started, and the line then prints just the first activity.
        val shown = shadowOf(Looper.getMainLooper()).let { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val root = activity.window.decorView
        println("Started: ${activity.javaClass.name}" + (shown?.component?.let { ", which opened ${it.className}" } ?: ""))
        printTexts(root)
        // Fixed 1080 by 1920 size so the PNG always has the same dimensions. Measure and layout
        // must both come before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start.png")
    }

    private fun printTexts(view: View) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
