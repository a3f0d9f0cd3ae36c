package communication

/**
 * Marks a fragment that hosts an onboarding step.
 */
interface OnboardingCommunication
