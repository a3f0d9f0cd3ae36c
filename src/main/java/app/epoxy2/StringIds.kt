package app.epoxy2

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of StringIds read (constants, so they serve `when` branches and Java callers).
 */
object StringIds {
    const val firstLimitFormat = R.string.firstLimitFormat
    const val secondLimitFormat = R.string.secondLimitFormat
    const val thirdLimitFormat = R.string.thirdLimitFormat
    const val fourthLimitFormat = R.string.fourthLimitFormat
    const val genericErrorMessage = R.string.genericErrorMessage
    const val choiceWritePost = R.string.choiceWritePost
    const val detailsTitle = R.string.detailsTitle
    const val buttonTitleSave = R.string.buttonTitleSave
}
