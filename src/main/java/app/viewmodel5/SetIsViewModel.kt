package app.viewmodel5

import app.contracts.InstanceHolder

/** Marks this holder as a ViewModel. */
fun InstanceHolder<*>.setIsViewModel() {
    // Readers must look up the same "isViewModel" key in storage.
    storage().set("isViewModel", true)
}
