package app.menu

import com.cytario.tourmalet.R

/**
 * XML attributes of the upload text field (hint, IME option, max lines, min lines, title).
 */
object StyleableIds {
    @JvmField
    val UploadTextField: IntArray = R.styleable.UploadTextField
}
