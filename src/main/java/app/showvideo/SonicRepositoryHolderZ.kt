package app.showvideo

import app.clientconfig.SonicRepository

/*************************
 PURPOSE              : Holder for a SonicRepository updating the user's consents
 ************************/
class SonicRepositoryHolderZ(private val sonicRepository: SonicRepository)
