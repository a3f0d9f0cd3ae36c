package sonic.session

/** Source of the bootstrap data (BootstrapRepository reads it), served by a sonic client holder. */
interface BootstrapDataSource
