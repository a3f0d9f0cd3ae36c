/*
 * Race list UI state: either loading, or loaded with a possibly null race list.
 */
package dalnolor

import app.details.Race

sealed class DalnoLorState {
    object Loading: DalnoLorState()
    class Loaded(val data: List<Race>?): DalnoLorState()
}
