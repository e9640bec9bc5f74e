package com.ixneren.genius.views.loopview

/**
 * Called with the index of the item that stopped at the centre of a LoopView.
 */
interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
