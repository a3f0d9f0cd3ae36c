package track

internal interface TrackSelector2 {

	/**
	 * Null means the playing state has not been reported yet.
	 */
	fun setPlaying(playing: Boolean?)

	fun saveSelection(type: Track.TrackType, track: Track)

	fun setPreferredLanguages(languages: List<String>)

	/**
	 * Choose the best matching track according to the preferences
	 */
	fun getBestMatch(manifestLanguages: List<Track>, type: Track.TrackType): Track
}
