/*
 * Holds a LunaConfigAccessor given at construction; the class has no body.
 */
package app.usecase2

import vellalio.LunaConfigAccessor

class MetaDataUseCase(private val metaPersistentDataSource: LunaConfigAccessor)
