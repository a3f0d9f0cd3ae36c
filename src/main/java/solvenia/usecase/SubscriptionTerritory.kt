/*
 * Contract for whether subscriptions are launched in the current territory.
 */
package solvenia.usecase

interface SubscriptionTerritory {

    val isLaunched: Boolean
}
