package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part of starting the app, as a device would: Robolectric creates the Application that the
 * manifest names, then the launcher activity; this follows each activity that the app starts in turn,
 * prints the texts that the screen shows and writes a screenshot to target/screen.png.
 *
 * Run: mvn -q install -DskipTests && mvn -q -pl app test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    companion object {
        /** The content API's stand-in runs from before Robolectric creates the app until the host is done. */
        @JvmStatic @org.junit.BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @org.junit.AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var activity: Activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get()
        for (step in 0 until 5) {
            ShadowLooper.idleMainLooper()
            println("Activity: ${activity.javaClass.name}")
            val next = nextStarted(activity) ?: break
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get()
        }
        // Two seconds pass on the main looper's clock, so the screens' timers run (the first start's welcome closes).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val root = activity.window.decorView
        texts(root).forEach { println("Shows: $it") }
        screenshot(root, File("target/screen.png"))
    }

    /**
     * The app's activity that [from] starts, given the app's background work up to 5 s; a dialog that it shows
     * meanwhile (the consent banner on a first start) is printed and answered with its positive button.
     */
    private fun nextStarted(from: Activity): Intent? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val app = RuntimeEnvironment.getApplication()
            (shadowOf(app).nextStartedActivity ?: shadowOf(from).nextStartedActivity)?.let {
                // A system screen (the notification permission request) is printed, not followed.
                if (it.component != null || app.packageManager.resolveActivity(it, 0) != null) return it
                println("Asks the system: ${it.action}")
            }
            (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }?.let { dialog ->
                texts(dialog.window!!.decorView).forEach { println("Dialog: $it") }
                dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            }
            Thread.sleep(50)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent): Class<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Class.forName(name) as Class<out Activity>
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(root: View, file: File) {
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
