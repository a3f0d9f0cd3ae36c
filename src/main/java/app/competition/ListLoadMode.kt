/*
 * Names the three list load modes the code distinguishes.
 */
package app.competition

enum class ListLoadMode {
    PULL_TO_REFRESH, TAIL, CACHE
}
