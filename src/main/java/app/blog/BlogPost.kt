/*
 * Models a blog post by its id, creation, modification, publication and expiry times as
 * ZonedDateTime, with its Author, Article and a profile image URL.
 */
package app.blog

import java.time.ZonedDateTime

data class BlogPost(val _id: String? = null,
                    val created: ZonedDateTime? = null,
                    val lastModified: ZonedDateTime? = null,
                    val published: ZonedDateTime? = null,
                    val expiry: ZonedDateTime? = null,
                    val author: Author? = null,
                    val article: Article? = null,
                    val profileImageUrl: String? = null) {
}
