/*
 * Holds a SonicRepository given at construction and declares no members.
 */
package app.usecase2

import app.clientconfig.SonicRepository

class SonicPlaybackUseCase(private val sonicRepository: SonicRepository)
