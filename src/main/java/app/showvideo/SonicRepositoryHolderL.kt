package app.showvideo

import app.clientconfig.SonicRepository

/*************************
 PURPOSE              : Holder for a SonicRepository serving the user's terms
 ************************/
class SonicRepositoryHolderL(private val sonicRepository: SonicRepository)
