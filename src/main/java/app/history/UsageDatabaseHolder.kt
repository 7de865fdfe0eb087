package app.history

/** The DAO of the data_usage table. */
interface UsageDatabaseHolder
