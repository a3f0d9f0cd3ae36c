package app.showvideo

import app.clientconfig.SonicRepository

/***************
 PURPOSE              : Holder for a SonicRepository
 *****************/
class SonicRepositoryReference(private val sonicRepository: SonicRepository) {
}
