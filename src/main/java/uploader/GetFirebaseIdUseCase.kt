package uploader

import com.cytario.tourmalet.R

/**
 * Attributes of the uploader header indicator (UploaderHeaderIndicatorView): the styleable and the
 * indexes of its title, action text, steps and back-button attributes.
 */
object GetFirebaseIdUseCase {
    val headerIndicatorAttrs: IntArray = R.styleable.UploaderHeaderIndicatorView
    const val headerIndicatorTitle = R.styleable.UploaderHeaderIndicatorView_headerIndicatorTitle
    const val headerIndicatorActionText = R.styleable.UploaderHeaderIndicatorView_headerIndicatorActionText
    const val headerIndicatorShowSteps = R.styleable.UploaderHeaderIndicatorView_headerIndicatorShowSteps
    const val headerIndicatorShowBackButton = R.styleable.UploaderHeaderIndicatorView_headerIndicatorShowBackButton
}
