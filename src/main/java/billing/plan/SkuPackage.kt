/*
 * Value type grouping a package's identifiers, product names, order, billing frequency and tier;
 * equality compares every field.
 */
package billing.plan

data class SkuPackage(
    val order: Int,
    val pricePlanId: String,
    val sku: String,
    val skuType: String,
    val sonicProductAlias: String,
    val sonicProductName: String,
    val billingFrequency: BillingFrequency,
    val tier: Int,
)
