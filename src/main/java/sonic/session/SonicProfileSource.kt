package sonic.session

/** Source of the user's sonic profile, served by a sonic client holder. */
interface SonicProfileSource
