package ro0

import kotlin.reflect.KDeclarationContainer as d_2

interface e_2 : d_2 {
    fun c(): Class<*>
}
