package app.showvideo

import app.clientconfig.SonicRepository

/*********************
PURPOSE              : Holder for a SonicRepository
 ************************/
class SonicRepositoryHolder(private val sonicRepository: SonicRepository)
