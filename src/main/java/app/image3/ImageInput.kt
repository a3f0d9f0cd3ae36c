package app.image3

/**
 * The input of an image load; a Source says where its bytes are read from.
 */
internal sealed class ImageInput {
    abstract class Source : ImageInput()
}
