/*
 * Holds process-wide selection state for managing books: one MultiSelector for the current books
 * and a lazily built MultiSelector per grade key for all books. A shared isAllBooksSelectable flag
 * is applied to each grade selector when it is created and pushed to the existing ones by
 * toggleAllGradeSelectable, keeping them in step. Callers read selection counts through the two
 * size properties and keep their callbacks here; reset returns everything to its starting state.
 */
package com.ixneren.genius.shh.main.shelf.v

import com.bignerdranch.android.multiselector.MultiSelector

object ShhBookManageHelper {
    val currentBookSelector = MultiSelector()
    private val AllBookSelectors = HashMap<String, MultiSelector>()
    var isAllBooksSelectable = false
    var currentBooksCallback: SelectCallback? = null
    var allBooksCallback: SelectCallback? = null
    val selectedAllBooksSize: Int
        get() {
            // Sums selected positions across every grade selector, e.g. two grades with 3 and 2
            // selections give 5.
            var size = 0
            val values = AllBookSelectors.values
            for (item in values) {
                size += item.selectedPositions.size
            }
            return size
        }

    val selectedCurrentBooksSize: Int
        get() = currentBookSelector.selectedPositions.size

    fun getAllBookSelector(grade: String): MultiSelector {
        var selector = AllBookSelectors[grade]
        if (selector == null) {
            selector = MultiSelector()
            // A new selector takes the current flag, so grades opened after a toggle match the
            // others.
            selector.setSelectable(isAllBooksSelectable)
            AllBookSelectors[grade] = selector
        }
        return selector
    }

    fun clearAllGradeSelection() {
        val values = AllBookSelectors.values
        for (item in values) {
            item.clearSelections()
        }
        // Dropping the map means the next getAllBookSelector call for any grade builds a fresh
        // selector.
        AllBookSelectors.clear()
    }

    fun toggleAllGradeSelectable() {
        isAllBooksSelectable = !isAllBooksSelectable
        val values = AllBookSelectors.values
        for (item in values) {
            item.setSelectable(isAllBooksSelectable)
        }
    }

    fun reset() {
        currentBooksCallback = null
        allBooksCallback = null
        isAllBooksSelectable = false
        currentBookSelector.clearSelections()
        currentBookSelector.setSelectable(false)
        AllBookSelectors.clear()
    }

    interface SelectCallback {
        fun onBookSelectChanged()
    }
}
