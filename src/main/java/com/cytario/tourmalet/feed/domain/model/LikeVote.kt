/*
 * Like vote whose type and subtype are taken from the answer and subtype values of LikeAnswer.
 */
package com.cytario.tourmalet.feed.domain.model

import androidx.annotation.Keep
import app.answer.Answer.Like as LikeAnswer

@Keep
class LikeVote(
    id:String = "",
    user:VotingUser = VotingUser(),
) : NormalVote(id, LikeAnswer().answer,LikeAnswer().subtype, user)
