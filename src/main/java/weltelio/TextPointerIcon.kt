package weltelio

import androidx.compose.ui.input.pointer.PointerIcon

// 1008 is the Android system pointer type for text.
internal val textPointerIcon: PointerIcon = PointerIcon(1008)
