/*
 * Builds one string fingerprint of the app's signing certificates by hashing each certificate with
 * SHA-1, Base64-encoding the digest and joining the results with colons.
 */
package app.signing

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHelper {
    /** Base64 SHA-1 digests of the app's signing certificates, joined by ":"; empty on lookup failure. */
    @JvmStatic
    fun getSigningCertHashes(ctx: Context): String =
        try {
            val signatures =
                ctx.packageManager.getPackageInfo(
                    ctx.packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures
            val result = StringBuilder()
            // One digest instance is reused; digest() resets it, so each hash covers only its own
            // certificate's bytes.
            val md = MessageDigest.getInstance("SHA1")
            signatures.forEach { signature ->
                md.update(signature.toByteArray())
                // With Base64.DEFAULT the encoded text ends in a line break, and that break stays
                // in the output.
                result.append(Base64.encodeToString(md.digest(), Base64.DEFAULT)).append(":")
            }
            // Drops the trailing colon: two certificates give hash1:hash2, and with none the
            // builder stays empty.
            if (result.isNotEmpty()) {
                result.setLength(result.length - 1)
            }
            result.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
}
