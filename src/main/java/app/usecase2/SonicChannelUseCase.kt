/*
 * Stores a SonicRepository from its constructor and declares no members.
 */
package app.usecase2

import app.clientconfig.SonicRepository

class SonicChannelUseCase(private val sonicRepository: SonicRepository)
