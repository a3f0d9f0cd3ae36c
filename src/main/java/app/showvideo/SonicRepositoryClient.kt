package app.showvideo

import app.clientconfig.SonicRepository

/*****************
 PURPOSE              : Holder for a SonicRepository
 *******************************/
class SonicRepositoryClient(private val sonicRepository: SonicRepository)
