/*
 * Implements QualifiedSource over a private SessionSource and adds no members.
 */
package app.profile

import app.presentation.SessionSource

class UserDataSourceImpl(
    private val userRepository: SessionSource,
) : QualifiedSource {
}
