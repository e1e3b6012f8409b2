package app.game2

/** A changed result list with the indices of inserted, changed and deleted entries. */
data class UpdatedResults(
    val list      : List<Any?>,
    val insertions: IntArray,
    val changes   : IntArray,
    val deletions : IntArray
) : DiffResult()
