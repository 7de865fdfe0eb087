package app.history

/** The DAO of the test_history table. */
interface AdsRepositoryProvider
