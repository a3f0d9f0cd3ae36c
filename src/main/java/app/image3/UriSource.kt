/*
 * Image input source given by an Android Uri, held as passed.
 */
package app.image3

import android.net.Uri

internal class UriSource(val uri: Uri) : ImageInput.Source()
