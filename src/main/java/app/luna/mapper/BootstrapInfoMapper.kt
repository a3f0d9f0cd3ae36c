package app.luna.mapper

/**
 * Mapper for the content API's bootstrap info; BootstrapRepository is built with one.
 */
class BootstrapInfoMapper
