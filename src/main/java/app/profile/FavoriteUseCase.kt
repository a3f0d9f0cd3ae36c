/*
 * Wraps a private SonicRepository given at construction; no members are declared.
 */
package app.profile

import app.clientconfig.SonicRepository

class FavoriteUseCase(
    private val repository: SonicRepository
)
