/*
 * Enumerates the two billing periods, monthly and yearly, that a SkuPackage carries.
 */
package billing.plan

enum class BillingFrequency {
    MONTHLY,
    YEARLY,
}
