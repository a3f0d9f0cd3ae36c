/*
 * Resolves table indices to ClassId and Name values through the NameResolver's string lookups.
 */
package metadata.compat

import metadata.compat.NameResolver
import eq0.ClassId
import eq0.Name

fun NameResolver.getClassId(index: Int): ClassId =
    ClassId.fromString(getQualifiedClassName(index), isLocalClassName(index))

fun NameResolver.getName(index: Int): Name =
    Name.guessByFirstCharacter(getString(index))
