package app.clientconfig

/** Source of the persisted client configuration; callers only hold it. */
interface ConfigRepository
