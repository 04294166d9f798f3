/*
 * Adds spacing between the cells of a RecyclerView grid by setting per-item offsets from the
 * item's adapter position and the grid's span count. Items that fill a whole row get no offsets,
 * first-row items get no top gap, and outer edges get the full space while inner edges get half,
 * so two neighbouring halves add up to one full gap. With a layout manager that is not a
 * GridLayoutManager, span count and span size both fall back to 1, so every item counts as
 * full-row and is left unspaced.
 */
package com.draverix.eventapp.view.custom

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(private val space : Int = 20) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Example: in a 3-column grid, an item whose span size lookup returns 3 matches the span
        // count and keeps zero offsets.
        if (getTotalSpanCount(parent) == getItemSpanSize(parent, childAdapterPosition))
            return // item occupies entire row, so no offsets are applied

        outRect.top = if (isInTheFirstRow(childAdapterPosition, getTotalSpanCount(parent))) 0 else space
        // Row edges come from the raw adapter position modulo the span count, which matches the
        // real layout only when every earlier item spans one column; e.g. position 3 in 3 columns
        // gives 3 % 3 == 0, so the left offset is the full space.
        outRect.left = if (isFirstInRow(childAdapterPosition, getTotalSpanCount(parent))) space else space / 2
        outRect.right = if (isLastInRow(childAdapterPosition, getTotalSpanCount(parent))) space else space / 2
        outRect.bottom = 0
    }

    private fun isFirstInRow(position : Int, spanCount: Int): Boolean {
        return position % spanCount == 0
    }

    private fun isLastInRow(position : Int, spanCount: Int): Boolean {
        // The last cell is the one whose next position starts a row; e.g. position 2 with 3 spans
        // gives 3 % 3 == 0.
        return isFirstInRow(position + 1, spanCount)
    }

    private fun isInTheFirstRow(position : Int, spanCount: Int): Boolean {
        return position < spanCount
    }

    private fun getItemSpanSize(parent: RecyclerView, position: Int): Int {
        return (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(position) ?: 1
    }

    private fun getTotalSpanCount(parent: RecyclerView): Int {
        return (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
    }
}
