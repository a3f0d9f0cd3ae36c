/*
 * Lists the bike categories, each pairing a string value with a key for localised text. All 29
 * entries follow the same rule: the localisedKey is the value followed by "_bike_localized". For
 * example, ROAD gives "road" and "road_bike_localized".
 */
package app.category

/**
 * A value can differ from its constant name. TIMETRIAL gives "time_trial", ELECTRIC gives
 * "electric_ebike", FAT gives "fatbike" and GYMNASTICS gives "gymnastics_artistic".
 */
enum class BikeType(val value: String, val localisedKey: String) {
    ROAD("road", "road_bike_localized"),
    GRAVEL("gravel", "gravel_bike_localized"),
    TIMETRIAL("time_trial", "time_trial_bike_localized"),
    ELECTRIC("electric_ebike", "electric_ebike_bike_localized"),
    CYCLOCROSS("cyclo_cross", "cyclo_cross_bike_localized"),
    MTB("mtb", "mtb_bike_localized"),
    XC("xc", "xc_bike_localized"),
    DOWNHILL("downhill", "downhill_bike_localized"),
    ENDURO("enduro", "enduro_bike_localized"),
    TRAIL("trail", "trail_bike_localized"),
    HYBRID("hybrid", "hybrid_bike_localized"),
    BMX("bmx", "bmx_bike_localized"),
    TRACK("track", "track_bike_localized"),
    TRIATHLON("triathlon", "triathlon_bike_localized"),
    FIXEDGEAR("fixed_gear", "fixed_gear_bike_localized"),
    FOLDING("folding", "folding_bike_localized"),
    TOURING("touring", "touring_bike_localized"),
    CRUISER("cruiser", "cruiser_bike_localized"),
    TANDEM("tandem", "tandem_bike_localized"),
    RECUMBENT("recumbent", "recumbent_bike_localized"),
    FAT("fatbike", "fatbike_bike_localized"),
    UTILITY("utility", "utility_bike_localized"),
    CARGO("cargo", "cargo_bike_localized"),
    TRICYCLE("tricycle", "tricycle_bike_localized"),
    SPEEDWAY("speedway", "speedway_bike_localized"),
    CYCLEBALL("cycle_ball", "cycle_ball_bike_localized"),
    CYCLEPOLO("cycle_polo", "cycle_polo_bike_localized"),
    GYMNASTICS("gymnastics_artistic", "gymnastics_artistic_bike_localized"),
    HPV("hpv", "hpv_bike_localized")
}
