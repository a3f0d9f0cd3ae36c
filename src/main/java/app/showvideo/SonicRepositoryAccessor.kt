package app.showvideo

import app.clientconfig.SonicRepository

/************
 PURPOSE              : Holder for a SonicRepository
 *****************/
class SonicRepositoryAccessor(private val sonicRepository: SonicRepository)
