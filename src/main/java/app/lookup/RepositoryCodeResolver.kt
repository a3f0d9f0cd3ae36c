/*
 * Implements CodeResolver by passing each code unchanged to LinkDeviceRepository.linkDeviceCode
 * and returning its result as is.
 */
package app.lookup

import linkdevice.LinkDeviceRepository
import linking.LinkingResult

class RepositoryCodeResolver(private val repository: LinkDeviceRepository) : CodeResolver {
    override suspend fun fetchPage(code: String): LinkingResult {
        return repository.linkDeviceCode(code)
    }
}
