package ui.shape

/**
 * Every corner at 50 percent.
 */
val defaultShape: RoundedCornerShape = percentShape(50)

fun percentShape(percent: Int): RoundedCornerShape {
    return cornerShape(percentCornerSize(percent))

}

fun cornerShape(corner: CornerSize): RoundedCornerShape{
    // One CornerSize instance is shared by all four corners.
    return  RoundedCornerShape(corner, corner,corner,corner)
}

fun roundedShape(size: Float): RoundedCornerShape{
    return cornerShape(absoluteCornerSize(size))
}

fun customShape(
    topStart: Float = 0.0f,
    topEnd : Float = 0.0f,
    bottomEnd: Float = 0.0f,
    bottomStart: Float = 0.0f
):RoundedCornerShape{
    // Corners go in the order topStart, topEnd, bottomEnd, bottomStart; 0 dp is a square corner.
    return RoundedCornerShape(
        absoluteCornerSize(topStart),
        absoluteCornerSize(topEnd),
        absoluteCornerSize(bottomEnd),
        absoluteCornerSize(bottomStart)
    )
}
