/*
 * Holds one injected use case privately and defines no functions.
 */
package app.feature

import app.usecase2.SonicVideoUseCase

internal class ArticleFeature(
    private val getArticleUseCase: SonicVideoUseCase,
)
