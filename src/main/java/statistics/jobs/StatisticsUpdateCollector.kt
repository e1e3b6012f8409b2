/*
 * Mirrors flow values into the view model. With kind 0, values are read as list changes, and the
 * match list is replaced with each cricket mapped through y_2.E. With any other kind, values are
 * read as diff results that keep allEntries and filteredEntries aligned. filteredEntries holds the
 * entries that pass matchesFilter, in allEntries order. Initial results rebuild both lists, and
 * updated results apply deletions, then insertions, then changes, by index.
 */
package statistics.jobs

import app.game2.DiffResult
import app.game2.InitialResults
import app.game2.UpdatedResults
import com.brasator.data.model.cricket.Cricket
import com.brasator.presentation.statistics.StatisticsViewModel
import io.ktor.utils.io.y_2
import kotlinx.coroutines.flow.FlowCollector
import notifications.ListChange
import notificationtypes.InitialList
import notificationtypes.UpdatedList

class StatisticsUpdateCollector(private val vm: StatisticsViewModel, private val kind: Int) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // mutableMatches collector
                when (val change = value as ListChange) {
                    is InitialList -> {
                        // Initial and updated lists alike replace the whole match list.
                        vm.mutableMatches.value =
                            change.list.map { y_2.E(it as Cricket) }
                    }

                    is UpdatedList -> {
                        vm.mutableMatches.value =
                            change.list.map { y_2.E(it as Cricket) }
                    }
                }
            }
            else -> {
                // keeps allEntries and filteredEntries in sync
                val r = value as DiffResult
                if (r is InitialResults) {
                    // Clearing first makes an initial result replace earlier contents instead of
                    // appending to them.
                    vm.allEntries.clear()
                    vm.filteredEntries.clear()
                    r.list.forEach { entry ->
                        vm.allEntries.add(entry)
                        if (vm.matchesFilter(entry)) vm.filteredEntries.add(entry)
                    }
                } else if (r is UpdatedResults) {
                    // 1) Handle top-level deletions (list-level)
                    if (r.deletions.isNotEmpty() && vm.allEntries.isNotEmpty()) {
                        // remove items for deletion indexes (apply reversed order)
                        for (di in r.deletions.reversed()) {
                            // Deletion indexes are walked from the end so each removal leaves the
                            // lower indexes valid; with deletions [1, 3], index 3 is removed
                            // first, then 1.
                            val entry = vm.allEntries[di]
                            if (vm.filteredEntries.contains(entry)) vm.filteredEntries.remove(entry)
                            vm.allEntries.removeAt(di)
                        }
                    }

                    // 2) insertions
                    if (r.insertions.isNotEmpty()) {
                        for (insIndex in r.insertions) {
                            val entry = r.list[insIndex]
                            // The filtered position is the count of earlier allEntries that are
                            // shown: with allEntries [a, b, c], filteredEntries [a, c] and d
                            // inserted at 2, one earlier entry is shown, so d lands at filtered
                            // index 1.
                            if (vm.matchesFilter(entry)) vm.filteredEntries.add(
                                vm.allEntries.subList(0, insIndex).count { vm.filteredEntries.contains(it) },
                                entry
                            )
                            vm.allEntries.add(insIndex, entry)
                        }
                    }

                    // 3) changes
                    if (r.changes.isNotEmpty()) {
                        for (ci in r.changes) {
                            val updated = r.list[ci]
                            // update filteredEntries, re-applying the filter to the new fields
                            val fi = vm.filteredEntries.indexOf(vm.allEntries[ci])
                            // The old version is found through allEntries[ci], so allEntries must
                            // still hold it here; a shown entry keeps its filtered slot, and a
                            // newly passing one gets the counted position.
                            if (fi != -1) vm.filteredEntries.removeAt(fi)
                            if (vm.matchesFilter(updated)) {
                                vm.filteredEntries.add(
                                    if (fi != -1) fi
                                    else vm.allEntries.subList(0, ci).count { vm.filteredEntries.contains(it) },
                                    updated
                                )
                            }
                            // The old entry is swapped for the updated one only after the filter
                            // lookup above.
                            vm.allEntries.removeAt(ci)
                            vm.allEntries.add(ci, updated)
                        }
                    }
                }
            }
        }
    }
}
