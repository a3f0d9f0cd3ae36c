package languageresources

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of IntegerIds read (constants, so they serve `when` branches and Java callers).
 */
object IntegerIds {
    const val sectionMargin = R.integer.sectionMargin
}
