package app.selection

/**
 * Which track list a selection view is showing: the caption presenters keep the caption track
 * playing only while CAPTIONS is selected.
 */
enum class SelectionKind {
    AUDIO,
    CAPTIONS,
}
