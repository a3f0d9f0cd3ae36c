/*
 * Custom FrameLayout that inflates a title-text layout into itself when constructed and shows a
 * group heading; setGroupText replaces the text of the binding's titleView.
 */
package app.inputfield

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.databinding.TitleTextBinding

class GroupTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: TitleTextBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = TitleTextBinding.inflate(inflater, this)
    }

    fun setGroupText(text: String) {
        binding.titleView.text = text
    }
}
