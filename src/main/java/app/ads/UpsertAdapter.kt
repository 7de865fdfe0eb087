package app.ads

/**
 * Room's EntityUpsertionAdapter under its R8 name (kind 22): the insert adapter and the update
 * adapter of one entity. HistoryInsertTask runs the upsert itself through these two fields.
 */
class UpsertAdapter(
    val kind: Int,
    @JvmField val insertAdapter: Any?,
    @JvmField val updateAdapter: Any?
)
