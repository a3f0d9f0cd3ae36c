/*
 * Illegal-state error with one fixed message about restarting.
 */
package app.errors3

class AppRestartedException : IllegalStateException("Application should not be restarted")
