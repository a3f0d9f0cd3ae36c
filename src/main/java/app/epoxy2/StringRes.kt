package app.epoxy2

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of StringRes read (constants, so they serve `when` branches and Java callers).
 */
object StringRes {
    const val buttonLabel = R.string.buttonLabel
}
