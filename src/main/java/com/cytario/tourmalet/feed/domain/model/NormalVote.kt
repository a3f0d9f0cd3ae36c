/*
 * Open vote base that passes any type and subtype straight through to Vote.
 */
package com.cytario.tourmalet.feed.domain.model

import androidx.annotation.Keep

@Keep
open class NormalVote(id:String = "", type:String = "", subtype:String = "",user:VotingUser = VotingUser()) : Vote(id,type,subtype,user)
