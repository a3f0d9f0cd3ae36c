/*
 * Describes one purchasable price plan: an amount with an optional currency, a store identifier, a
 * billing period and its display strings. The class and its nested period type are Serializable,
 * and equality and hashing cover all nine fields.
 */
package account

import java.io.Serializable
import java.util.Currency

class PricePlan(
    private val id: String,
    private val amount: Double,
    private val currency: Currency?,
    private var storeId: String,
    private val description: String,
    private val period: Period2,
    private val formattedPrice: String,
    private val title: String,
    private val secondaryTitle: String
) : Serializable {

    /**
     * Billing period as a closed set of singletons. Each readResolve returns the existing object,
     * so a deserialized period is the same instance, and equality and when checks against
     * Lifetime, Yearly, Monthly or Weekly still match.
     */
    sealed class Period2 : Serializable {
        object Lifetime : Period2() { private fun readResolve(): Any = Lifetime }
        object Yearly : Period2() { private fun readResolve(): Any = Yearly }
        object Monthly : Period2() { private fun readResolve(): Any = Monthly }
        object Weekly : Period2() { private fun readResolve(): Any = Weekly }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PricePlan) return false
        if (id != o.id) return false
        if (amount != o.amount) return false
        if (currency != o.currency) return false
        if (storeId != o.storeId) return false
        if (description != o.description) return false
        if (period != o.period) return false
        if (formattedPrice != o.formattedPrice) return false
        if (title != o.title) return false
        return if (secondaryTitle != o.secondaryTitle) false else true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + amount.hashCode()
        // A null currency adds 0, which agrees with the nullable comparison in equals.
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + storeId.hashCode()
        result = 31 * result + description.hashCode()
        // Period objects use identity hashing, which stays consistent because readResolve keeps
        // one instance per period.
        result = 31 * result + period.hashCode()
        result = 31 * result + formattedPrice.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + secondaryTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "PricePlan(id=$id, amount=$amount, currency=$currency, storeId=$storeId, " +
                "description=$description, period=$period, formattedPrice=$formattedPrice, " +
                "title=$title, secondaryTitle=$secondaryTitle)"
    }
}
