package com.cytario.tourmalet.uploader.ui.media

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.cytario.tourmalet.uploader.R
import com.google.android.material.bottomappbar.BottomAppBar
import com.theartofdev.edmodo.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The uploader's crop screen, hosted as the uploader's navigation host holds it (in a Material-themed activity). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropperImageFragmentTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }
    }

    private fun open(url: String): Triple<FragmentActivity, CropperImageFragment, MutableList<Bundle>> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val results = mutableListOf<Bundle>()
        host.supportFragmentManager.setFragmentResultListener("editImageResultKey", host) { _, bundle -> results += bundle }
        val fragment = CropperImageFragment().apply { arguments = bundleOf("url" to url, "imageName" to "ride.jpg") }
        host.supportFragmentManager.beginTransaction()
            .add((host.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).id, fragment)
            .commitNow()
        return Triple(host, fragment, results)
    }

    @Test
    fun croppingAPickedImageSavesItAndHandsBackItsUri() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val picked = File(context.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val (host, fragment, results) = open(Uri.fromFile(picked).toString())

        // The aspect-ratio button cycles free -> 1:1 -> 4:3 -> 16:9 -> 9:16 -> free.
        val menu = fragment.requireView().findViewById<BottomAppBar>(app.epoxy2.ViewIds.cropBottomAppBar).menu
        val shown = (1..5).map {
            menu.performIdentifierAction(R.id.aspect_ratio, 0)
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf("1:1", "4:3", "16:9", "9:16", "9:16"), shown)
        val cropView = fragment.requireView().findViewById<CropImageView>(app.epoxy2.ViewIds.cropImageView)
        assertTrue(!cropView.isFixedAspectRatio)

        fragment.requireView().findViewById<View>(app.epoxy2.ViewIds.cropAddButton).performClick()
        ShadowLooper.idleMainLooper()

        val edited = Uri.parse(results.single().getString("editedUri"))
        val saved = BitmapFactory.decodeFile(edited.path)
        assertEquals(40 to 30, saved.width to saved.height)
        assertTrue(host.isFinishing)
    }

    @Test
    fun aMissingImageFailsTheCropAndHandsNothingBack() {
        val (host, fragment, results) = open(Uri.fromFile(File("/nonexistent/picked.png")).toString())

        fragment.requireView().findViewById<View>(app.epoxy2.ViewIds.cropAddButton).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(results.isEmpty())
        assertTrue(!host.isFinishing)
    }
}
