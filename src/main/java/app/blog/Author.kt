/*
 * Groups an author's image, name, title and optional linked User; every field defaults to null.
 */
package app.blog

import com.cytario.teide.authentication.domain.entity.User

data class Author(val image: String? = null,
                  val name: String? = null,
                  val title: String? = null,
                  val user: User? = null) {
}
