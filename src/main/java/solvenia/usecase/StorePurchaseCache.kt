/*
 * Contract for reading a one-shot purchase-complete flag, clearing it as it is read.
 */
package solvenia.usecase

interface StorePurchaseCache {

    fun consumePurchaseComplete(): Boolean
}
