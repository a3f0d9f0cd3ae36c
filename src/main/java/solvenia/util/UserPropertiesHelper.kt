package solvenia.util

import com.cytario.teide.authentication.domain.entity.UserTypeHolder
import com.cytario.tourmalet.base.model.UserSubscriptions

/**
 * The values the "tourmalet_user_type" and "zoncolan_user_type" user properties take from a user's
 * active subscriptions: each subscription's userProperty() ("package_priceplan"), joined by commas
 * in the order given; no active subscription gives an empty value.
 */
class UserPropertiesHelper {

    /** True when the stored tourmalet type is already the one [resolveTourmaletUserType] gives. */
    fun isTourmaletUserTypeCurrent(active: List<UserSubscriptions>, storedValue: String): Boolean =
        storedValue == resolveTourmaletUserType(active, storedValue)

    /**
     * A stored verified type ("ver..." - the same property marks verified users) is kept: the
     * subscriptions never overwrite it. Otherwise the value comes from the active subscriptions.
     */
    fun resolveTourmaletUserType(active: List<UserSubscriptions>, storedType: String): String =
        if (UserTypeHolder.isVerifiedType(storedType)) storedType else subscriptionsValue(active)

    /** True when the stored zoncolan type is already the one [resolveZoncolanUserType] gives. */
    fun isZoncolanUserTypeCurrent(active: List<UserSubscriptions>, storedValue: String): Boolean =
        storedValue == resolveZoncolanUserType(active)

    fun resolveZoncolanUserType(active: List<UserSubscriptions>): String = subscriptionsValue(active)

    private fun subscriptionsValue(active: List<UserSubscriptions>): String =
        active.joinToString(",") { it.userProperty() }
}
