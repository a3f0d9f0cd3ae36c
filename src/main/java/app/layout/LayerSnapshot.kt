package app.layout

import androidx.compose.ui.graphics.d_2
import androidx.compose.ui.graphics.g_2

/**
 * Copy of a layer scope's transform values that can be compared with another copy.
 */
internal class LayerSnapshot {
    /**
     * Defaults mean no scaling, translation or rotation until readFrom runs.
     */
    private var scaleX: Float = 1.0f
    private var scaleY: Float = 1.0f
    private var translationX: Float = 0.0f
    private var translationY: Float = 0.0f
    private var rotationY: Float = 0.0f
    private var rotationX: Float = 0.0f
    private var rotationZ: Float = 0.0f
    private var cameraDistance: Float = 8.0f
    private var transformOrigin: Long = g_2.b.a()

    /**
     * Overwrites every field, so no value from an earlier read survives.
     */
    fun readFrom(scope: d_2) {
        scaleX = scope.j0()
        scaleY = scope.O0()
        translationX = scope.H0()
        translationY = scope.C0()
        rotationY = scope.I0()
        rotationX = scope.M()
        rotationZ = scope.Q()
        cameraDistance = scope.Z()
        transformOrigin = scope.b0()
    }

    /**
     * Fields are primitives copied by value, so later reads into [other] do not change this
     * snapshot.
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
     * transformOrigin is compared with g_2.e.
     */
    fun isSameAs(other: LayerSnapshot): Boolean =
        scaleX == other.scaleX && scaleY == other.scaleY &&
            translationX == other.translationX && translationY == other.translationY &&
            rotationY == other.rotationY && rotationX == other.rotationX &&
            rotationZ == other.rotationZ &&
            cameraDistance == other.cameraDistance && g_2.e(transformOrigin, other.transformOrigin)
}
