package app.language3

import app.clientconfig.SonicRepository

// Only holds the Sonic repository.
class LanguageRepositoryHolder(private val sonicRepository: SonicRepository)
