package accountfeature.viewstate

/**
 * Header of one field group on the edit-profile screen: which field it is and who can see it.
 */
data class ProfileFieldInfo(val profileField: EditProfileField, val visibility: Visibility) {
  val type: EditProfileField
    get() = profileField
}
