package app.contracts

/**
 * current() always returns null, so callers must handle a missing session.
 */
interface SessionContract {

    companion object {

        // No session contract is provided; always returns null.
        fun current(): SessionContract? = null

    }
}
