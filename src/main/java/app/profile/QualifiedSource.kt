package app.profile

/**
 * Source of the signed-in user's data; implemented by UserDataSourceImpl and handed on by
 * delegation (UserProfileFeature). It declares no members of its own.
 */
interface QualifiedSource
