/*
 * Pairs each name with the string resource of the same name, one const per label, so code can pick
 * a label id by name and resolve it later through the context's resources. The ids carry no text;
 * what shows follows the device locale.
 */
package app.epoxy2

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of StringKeys read (constants, so they serve `when` branches and Java callers).
 */
object StringKeys {
    const val drivetrain = R.string.drivetrain
    const val cockpit = R.string.cockpit
    const val seat = R.string.seat
    const val wheels = R.string.wheels
    /**
     * other is a plain resource id like the rest; nothing here makes it a fallback for unknown
     * names.
     */
    const val other = R.string.other
    const val handlebars = R.string.handlebars
    const val stem = R.string.stem
    const val barTape = R.string.barTape
    const val brakes = R.string.brakes
    const val grips = R.string.grips
    const val shifter = R.string.shifter
    const val rearDerailleur = R.string.rearDerailleur
    const val frontDerailleur = R.string.frontDerailleur
    const val cassette = R.string.cassette
    const val crank = R.string.crank
    const val bottomBracket = R.string.bottomBracket
    const val chain = R.string.chain
    const val pedals = R.string.pedals
    const val powermeter = R.string.powermeter
    const val saddle = R.string.saddle
    const val seatpost = R.string.seatpost
    const val tyres = R.string.tyres
    const val rims = R.string.rims
    const val hubFront = R.string.hubFront
    const val hubRear = R.string.hubRear
}
