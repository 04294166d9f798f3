package com.draverix.eventapp.view.custom

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space between the rows of a list: every item but those of the first row gets it above, so
 * the tiles of a grid's row line up.
 */
class VerticalSpaceItemDecoration(private val space : Int = 20) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val firstRow = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        outRect.top = if (parent.getChildAdapterPosition(view) in 0 until firstRow) 0 else space
    }
}
