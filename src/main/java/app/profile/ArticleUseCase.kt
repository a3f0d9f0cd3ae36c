/*
 * Keeps a SonicRepository given at construction and declares no members.
 */
package app.profile

import app.clientconfig.SonicRepository

class ArticleUseCase(
    private val repository: SonicRepository
)
