/*
 * Mode of an action button; HeroStandaloneState starts at INIT by default.
 */
package app.state5

enum class ButtonState {
    INIT, PLAY, SUBSCRIBE, LOGIN, SCHEDULED,
    RESUME
}
