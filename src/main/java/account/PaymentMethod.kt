/*
 * Holds a payment method's provider, type and status as optional strings, and compares and hashes
 * by all three.
 */
package account

class PaymentMethod(
    private val provider: String? = null,
    private val paymentType: String? = null,
    private val status: String? = null
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PaymentMethod) return false
        if (provider != o.provider) return false
        if (paymentType != o.paymentType) return false
        return if (status != o.status) false else true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so two methods with every field null are equal and both hash to
        // 0.
        var result = if (provider != null) provider.hashCode() else 0
        result = 31 * result + if (paymentType != null) paymentType.hashCode() else 0
        result = 31 * result + if (status != null) status.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "PaymentMethod(provider=$provider, paymentType=$paymentType, status=$status)"
    }
}
