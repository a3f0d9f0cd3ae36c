package app.locale2

import com.cytario.tourmalet.R

/**
 * Boolean resources read through app.ui2's Context.booleanResource.
 */
object BoolResIds {
    val flag = R.bool.flag
}
