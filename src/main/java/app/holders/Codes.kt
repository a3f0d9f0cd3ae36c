/*
 * Exposes small integer constants through a companion object, each made by passing a literal
 * through identity, plus an equality helper.
 */
package app.holders

class Codes {
    companion object {
        /**
         * ONE is reached only through the public getter `one`, and THREE stays private.
         */
        private val ONE = identity(1)

        val one: Int
            get() = ONE

        val two = identity(2)

        private val THREE = identity(3)


        /**
         * Returns the given value unchanged.
         */
        fun identity(identityNumber: Int): Int {
            return identityNumber
        }

        fun isSame(int1: Int, int2: Int): Boolean {
            return int1 == int2
        }
    }
}
