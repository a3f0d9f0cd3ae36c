/*
 * Holds a SonicRepository and a GetProductsForPackageUseCase privately; it declares no members.
 */
package app.billing

import app.clientconfig.SonicRepository

class PackageProductsCoordinator(
    private val sonicRepository: SonicRepository,
    private val getProductsForPackageUseCase: GetProductsForPackageUseCase
)
