package ro0

import xo0.d_2

interface e_2 : d_2 {
    fun c(): Class<*>
}
