/*
 * Image input source given by a file path string, with no checks.
 */
package app.image3

internal class FileSource(val filePath: String) : ImageInput.Source()
