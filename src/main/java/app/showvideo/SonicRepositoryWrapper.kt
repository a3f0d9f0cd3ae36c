package app.showvideo

import app.clientconfig.SonicRepository

/**************************
* PURPOSE              : Wrapper for Sonic API access
**************************/
class SonicRepositoryWrapper(private val sonicRepository: SonicRepository)
