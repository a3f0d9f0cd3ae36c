/*
 * Named string qualifiers that tell apart Koin definitions sharing one type.
 */
package app.di11

import org.koin.core.qualifier.StringQualifier

object Qualifiers {
    val isPhoneQualifier = StringQualifier("isPhone")
    val sdkQualifier = StringQualifier("sdk")
    val themedContextQualifier = StringQualifier("themedContext")
}
