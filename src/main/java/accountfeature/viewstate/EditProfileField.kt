/*
 * Names each field on the edit-profile screen: email, display name, username, bio and links.
 */
package accountfeature.viewstate

enum class EditProfileField {
  EMAIL,
  DISPLAY_NAME,
  USERNAME,
  BIO,
  LINKS
}
