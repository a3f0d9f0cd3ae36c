/*
 * Keeps a repository reference privately but declares no members using it.
 */
package app.favorites

import app.clientconfig.SonicRepository

class FavoriteRepositoryHolder(private val sonicRepository: SonicRepository)
