package app.errors5

/**
 * The playback error handler that the app module keeps as one single (DefaultSingleFactoryX1 builds it
 * with no arguments); no caller reads a member.
 */
class ErrorHandler
