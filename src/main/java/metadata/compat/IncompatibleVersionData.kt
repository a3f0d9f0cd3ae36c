/*
 * Records the actual and expected version for a class at a file path, generic over the version
 * type.
 */
package metadata.compat

import eq0.ClassId

data class IncompatibleVersionData<out T>(
    val actualVersion: T,
    val expectedVersion: T,
    val filePath: String,
    val classId: ClassId
) {
    override fun toString(): String =
        "IncompatibleVersionErrorData(actualVersion=$actualVersion, expectedVersion=$expectedVersion, filePath=$filePath, classId=$classId)"
}
