/*
 * A user type counts as verified only if it starts with "ver"; null or any other prefix is not
 * verified.
 */
package com.cytario.teide.authentication.domain.entity

class UserTypeHolder {

    companion object {
        fun isVerifiedType(userType: String?): Boolean {
            return userType?.startsWith("ver") == true
        }
    }
}
