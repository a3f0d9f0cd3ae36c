/*
 * Holds a user's follower, following and post counts, each null until known.
 */
package com.cytario.teide.authentication.domain.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.firestore.PropertyName

import kotlinx.android.parcel.Parcelize

/**
 * Firestore reads and writes posts under the field name total_posts, while the other counts keep
 * their own names.
 */
@Keep
@Parcelize
data class UserStats(
    var followers: Int? = null,
    var following: Int? = null,
    @get:PropertyName(value = "total_posts")
    @set:PropertyName(value = "total_posts")
    var posts: Int? = null,
) : Parcelable
