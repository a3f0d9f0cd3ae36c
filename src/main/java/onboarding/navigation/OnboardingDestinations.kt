package onboarding.navigation

import com.cytario.tourmalet.R

/**
 * Where each onboarding step leads once it is saved.
 */
object OnboardingDestinations {
    val usernameNext = R.id.usernameNext
    val displayNameNext = R.id.displayNameNext
}
