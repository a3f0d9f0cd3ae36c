/*
 * Opens an input stream for a c_2 path, possibly returning null.
 */
package metadata.compat

import eq0.c_2
import java.io.InputStream

interface ClassFileOpener {
    fun openStream(path: c_2): InputStream?
}
