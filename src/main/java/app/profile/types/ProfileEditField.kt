/*
 * Profile fields that can be edited, such as the avatar or the title.
 */
package app.profile.types

enum class ProfileEditField {
    AVATAR, PROFILE_NAME, IMAGE, TITLE
}
