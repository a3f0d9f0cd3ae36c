/*
 * Closed set of in-app purchase page requests; payment and success pages carry item context,
 * failures carry payment context.
 */
package com.veltavo.luna.templateengine

sealed class IAPLoadRequestContext {
    data class MakePaymentPage(val pageItemContext: IAPItemContext): IAPLoadRequestContext()
    data class PaymentSuccessPage(val pageItemContext: IAPItemContext): IAPLoadRequestContext()
    data class PaymentFailure(val pageItemContext: IAPPaymentItemContext): IAPLoadRequestContext()
}
