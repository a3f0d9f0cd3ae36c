/*
 * Sealed root for the states emitted by IapPurchaseViewModel's stream.
 */
package app.iap

sealed class IapState
