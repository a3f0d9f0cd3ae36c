/*
 * Immutable option set for the public sign-in API, with nine fields covering token, auth-code,
 * account, hosted-domain and timing settings. The constructor assigns a fixed default to each
 * field, so every instance, DEFAULT_OPTIONS included, holds the same values. equals and hashCode
 * cover the same nine fields, which keeps them consistent: objects that compare equal produce
 * equal hashes.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements Api.ApiOptions {
  /**
   * Shared instance for callers that need default options; the trailing null fills the extra
   * constructor parameter.
   */
  public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
  private final boolean requestIdToken;
  private final boolean requestServerAuthCode;
  private final String serverClientId;
  private final boolean forceCodeExchange;
  private final boolean requestEmail;
  private final String accountName;
  private final String hostedDomain;
  /**
   * Boxed Long so that null can mark an absent value, which the equality checks handle through
   * Objects.equal.
   */
  private final Long expirationSeconds;
  private final Long refreshIntervalSeconds;

  SignInOptions(boolean requestIdToken, boolean requestEmail, String serverClientId, boolean requestServerAuthCode, String accountName, String hostedDomain, boolean forceCodeExchange, Long expirationSeconds, Long refreshIntervalSeconds, com.google.android.gms.signin.zaf unused) {
    // Every option is fixed to its default; the arguments are ignored.
    this.requestIdToken = false;
    this.requestEmail = false;
    this.serverClientId = null;
    this.requestServerAuthCode = false;
    this.forceCodeExchange = false;
    this.accountName = null;
    this.hostedDomain = null;
    this.expirationSeconds = null;
    this.refreshIntervalSeconds = null;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof SignInOptions)) {
      return false;
    } else {
      SignInOptions that = (SignInOptions)other;
      // Booleans are compared with ==, while the strings and Longs go through Objects.equal, which
      // treats two nulls as equal instead of throwing.
      return this.requestIdToken == that.requestIdToken && this.requestEmail == that.requestEmail && this.requestServerAuthCode == that.requestServerAuthCode && this.forceCodeExchange == that.forceCodeExchange && Objects.equal(this.serverClientId, that.serverClientId) && Objects.equal(this.accountName, that.accountName) && Objects.equal(this.hostedDomain, that.hostedDomain) && Objects.equal(this.expirationSeconds, that.expirationSeconds) && Objects.equal(this.refreshIntervalSeconds, that.refreshIntervalSeconds);
    }
  }

  @Override
  public final int hashCode() {
    // Uses the same fields as equals in a different order; the order changes only the hash value,
    // not its consistency with equals.
    return Objects.hashCode(this.requestIdToken, this.requestServerAuthCode, this.serverClientId, this.forceCodeExchange, this.requestEmail, this.accountName, this.hostedDomain, this.expirationSeconds, this.refreshIntervalSeconds);
  }
}
