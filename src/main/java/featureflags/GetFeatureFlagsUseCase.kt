package featureflags

/**
 * The feature-flags use case that ProfileRepository exposes by delegation; no caller reads a member.
 */
interface GetFeatureFlagsUseCase
