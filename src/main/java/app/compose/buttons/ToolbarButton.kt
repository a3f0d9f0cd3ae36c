package app.compose.buttons

import androidx.compose.runtime.Composable
import b2.d2_2
import b3.c0_2
import e1.f1_2
import e1.p_2
import e1.t2_2
import u2.n_2
import u2.u_2
import w1.h_2
import y1.a_2

@Composable
fun ToolbarButton(
    text: String,
    onClick: () -> Unit,
    modifier: h_2 = h_2,
    enabled: Boolean = true,
) {
    // Semantics go on the button itself; the caller's modifier is applied to the label.
    val semantics = n_2.c(h_2, false) { u_2.G(this, text) }
    p_2.d(
        modifier = semantics,
        onClick = onClick,
        enabled = enabled,
    ) {
        // Gets 1f when enabled and 0.5f when disabled; only the label receives it.
        val itemModifier = a_2.a(modifier, if (enabled) 1f else 0.5f)
        t2_2.b(
            text = text,
            modifier = itemModifier,
            style = f1_2.a.c().a().c(
                fontWeight = c0_2.b.f(),
            ),
            color = d2_2.b.g(),
        )
    }
}
