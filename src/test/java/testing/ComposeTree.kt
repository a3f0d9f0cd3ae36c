package testing

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** Reads a composed screen through its semantics tree, as a user sees it: texts, tags, clicks. */
class ComposeTree(val root: View) {

    fun nodes(): List<SemanticsNode> {
        idle()
        // Compose lays out changed content (a lazy list's new rows) when its view draws; Robolectric draws nothing.
        return findRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    fun texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun tags(): List<String> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    fun click(tag: String) {
        val node = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun clickText(text: String) {
        clickable(text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Whether the clickable that shows this text (or has this tag) takes clicks. */
    fun enabled(text: String): Boolean {
        val node = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == text } ?: clickable(text)
        return !node.config.contains(SemanticsProperties.Disabled)
    }

    /** Types into the field whose content description (or tag) is given, then runs its keyboard action if asked. */
    fun type(field: String, text: String, imeAction: Boolean = false) {
        val node = nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.TestTag) == field ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(field)
        }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        if (imeAction) node.config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
    }

    /** The first clickable showing this text (the text node or its nearest clickable ancestor). */
    private fun clickable(text: String): SemanticsNode =
        nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .firstNotNullOf { shown ->
                var node: SemanticsNode? = shown
                while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
                node
            }

    companion object {
        /** Runs a few frames; frames wait for the clock, so an endless animation (a spinner) ends too. */
        fun idle() {
            wakeMainDispatcher()
            // State written from the test thread reaches the composition only once its snapshot is applied.
            Snapshot.sendApplyNotifications()
            ShadowChoreographer.setPaused(true)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }

        fun show(content: @Composable () -> Unit): ComposeTree {
            ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent(content = content)
            idle()
            return ComposeTree(activity.window.decorView)
        }

        /**
         * Compose's main-thread dispatcher is made once per JVM and runs its queue from one posted message and one frame
         * callback, noting that both are pending. Robolectric drops the looper's messages and the Choreographer's callbacks
         * after each test, so in a later test the dispatcher still waits for them and no recomposition ever runs. Posting
         * its callback again lets it run its queue (a spare run finds it empty).
         */
        private fun wakeMainDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback")
                .apply { isAccessible = true }.get(dispatcher)
            Handler(Looper.getMainLooper()).post(callback as Runnable)
            dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }

        private fun findRoot(view: View): ViewRootForTest? {
            if (view is ViewRootForTest) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
