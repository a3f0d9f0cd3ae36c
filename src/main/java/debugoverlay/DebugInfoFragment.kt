/*
 * Shows a dialog that explains how to turn on the player debug overlay and offers a button that
 * turns it on. Its three dependencies are resolved lazily from a Koin scope named "playerSession".
 * That scope is reached through the injected Koin instance if there is one, or else through the
 * fragment's own context, so nothing is fetched before the view is set up. onViewCreated wires
 * both buttons and fills in the instruction text from one of two sources, chosen by whether the
 * device is a television.
 */
package debugoverlay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import app.di12.KoinHolder
import app.di12.PlayerScope
import app.platform.isTelevision
import app.player2.Ids
import app.player2.LayoutIds

class DebugInfoFragment(
    context: Context? = null,
    koinInstance: org.koin.core.Koin? = context?.let { KoinHolder.getOrInitKoin(it) },
) : AppCompatDialogFragment() {
    /**
     * A copy that the fragment manager rebuilds has no arguments and reaches Koin through its own
     * context.
     */
    private val scope by lazy {
        (koinInstance ?: KoinHolder.getOrInitKoin(requireContext()))
            .getOrCreateScope("playerSession", PlayerScope.scope)
    }
    // Resolved on the first enable click; all three lazies share the single scope created above.
    private val viewManager: PlayerDebugViewManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<PlayerDebugViewManager>(PlayerDebugViewManager::class, null, null)
    }
    private val infoSource: PlayerKeyHints by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<PlayerKeyHints>(PlayerKeyHints::class, null, null)
    }
    private val triggerDescriptor: PointerSequenceTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<PointerSequenceTracker>(PointerSequenceTracker::class, null, null)
    }

    // Inflates with the fragment's context, so this must not run before the fragment is attached.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = View.inflate(context, LayoutIds.debugInfoDialog, container)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        view.findViewById<Button>(Ids.enableButton).setOnClickListener(::onEnableClick)
        view.findViewById<Button>(Ids.closeButton).setOnClickListener(::onCloseClick)
        // A television gets key hints; any other device gets the numbered multi-finger tap steps
        // built from the touch pattern.
        view.findViewById<TextView>(Ids.instructionsText).text =
            if (view.context.isTelevision()) {
                infoSource.buildInstructions(view.context)
            } else {
                triggerDescriptor.getInstructions(view.context)
            }
    }

    private fun onEnableClick(view: View) {
        // setEnabled stores the choice in preferences and publishes EnableState(true), which
        // DebugTextOverlay answers by starting its text helper.
        viewManager.setEnabled(true)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
