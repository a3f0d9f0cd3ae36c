/*
 * A CodedException with the fixed code "TO-16" and a fixed message that points callers to
 * startObservingProfile.
 */
package app.error

import app.errors6.CodedException

internal class PrivateProfileAlreadyObservedException :
  CodedException("TO-16", "Private profile is already observed, use startObservingProfile instead")
