package dalnolor

import app.details.RaceEvent

sealed class DalnoLorState {
    object Loading: DalnoLorState()
    /**
     * Null is allowed and is treated the same as an empty list.
     */
    class Loaded(val data: List<RaceEvent.Race>?): DalnoLorState()
}
