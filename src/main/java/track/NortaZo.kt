package track

/** The name the player's scope registers the track selector under. */
internal typealias NortaZo = TrackSelector2
