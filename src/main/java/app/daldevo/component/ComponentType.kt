/*
 * Categories that group components into sections, such as drivetrain or cockpit.
 */
package app.daldevo.component

enum class ComponentType {
    DRIVETRAIN, COCKPIT, WHEELS, SEAT, OTHER
}
