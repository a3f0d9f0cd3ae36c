package sonic.session

/** Source of authentication (LoginRepository holds it), served by a sonic client holder. */
interface AuthenticationDataSource
