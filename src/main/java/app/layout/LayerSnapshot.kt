/*
 * Keeps a copy of a graphics layer's scale, translation, rotation, camera distance and transform
 * origin, so later values can be compared with it. A caller fills it with readFrom from a
 * GraphicsLayerScope or with copyFrom from another snapshot, then uses isSameAs to tell whether
 * anything changed.
 */
package app.layout

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Copy of a layer scope's transform values that can be compared with another copy.
 */
internal class LayerSnapshot {
    /**
     * Fields start as an identity transform: unit scale, no translation or rotation, camera
     * distance 8 and a centered origin.
     */
    private var scaleX: Float = 1.0f
    private var scaleY: Float = 1.0f
    private var translationX: Float = 0.0f
    private var translationY: Float = 0.0f
    private var rotationY: Float = 0.0f
    private var rotationX: Float = 0.0f
    private var rotationZ: Float = 0.0f
    private var cameraDistance: Float = 8.0f
    private var transformOrigin: TransformOrigin = TransformOrigin.Center

    /**
     * Overwrites every field, so no value from an earlier read survives and one instance can be
     * refilled repeatedly.
     */
    fun readFrom(scope: GraphicsLayerScope) {
        scaleX = scope.scaleX
        scaleY = scope.scaleY
        translationX = scope.translationX
        translationY = scope.translationY
        rotationY = scope.rotationY
        rotationX = scope.rotationX
        rotationZ = scope.rotationZ
        cameraDistance = scope.cameraDistance
        transformOrigin = scope.transformOrigin
    }

    /**
     * Copies field by field instead of sharing a reference; TransformOrigin is a value class, so
     * later changes to other do not reach this copy.
     */
    fun copyFrom(other: LayerSnapshot) {
        scaleX = other.scaleX
        scaleY = other.scaleY
        translationX = other.translationX
        translationY = other.translationY
        rotationY = other.rotationY
        rotationX = other.rotationX
        rotationZ = other.rotationZ
        cameraDistance = other.cameraDistance
        transformOrigin = other.transformOrigin
    }

    /**
     * Floats use exact equality, so any change, however small, counts as different.
     * transformOrigin is compared by value.
     */
    fun isSameAs(other: LayerSnapshot): Boolean =
        scaleX == other.scaleX && scaleY == other.scaleY &&
            translationX == other.translationX && translationY == other.translationY &&
            rotationY == other.rotationY && rotationX == other.rotationX &&
            rotationZ == other.rotationZ &&
            cameraDistance == other.cameraDistance && transformOrigin == other.transformOrigin
}
