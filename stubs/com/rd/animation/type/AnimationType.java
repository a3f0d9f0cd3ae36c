// Stand-in for PageIndicatorView's AnimationType: how the selected dot moves.
package com.rd.animation.type;

public enum AnimationType {
    THIN_WORM
}
