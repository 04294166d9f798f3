/*
 * Base for list adapters that keeps its items in an ArrayList and tells RecyclerView about each
 * change. It turns RecyclerView's create and bind callbacks into abstract ones that get an
 * inflater from the adapter's context and the item at the position.
 */
package com.draverix.eventapp.view.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<Item, ViewHolder: BaseRecyclerViewAdapter.BaseViewHolder<*>>(
    val context: Context
): RecyclerView.Adapter<ViewHolder>() {

    val elements: ArrayList<Item> = ArrayList()

    /**
     * With 3 elements, adding 2 items reports 2 items inserted from position 3. An empty list
     * reports a count of 0.
     */
    fun addAll(items: List<Item>) {
        val initialSize = elements.size
        elements.addAll(items)
        notifyItemRangeInserted(initialSize, elements.size - initialSize)
    }

    fun add(item: Item) {
        elements.add(item)
        notifyItemInserted(elements.size - 1)
    }

    /**
     * Every position is gone, so the whole set is reported as changed.
     */
    open fun clear() {
        elements.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = elements.size

    abstract fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup,
                                    viewType: Int): ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return onCreateViewHolder(inflater, parent, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes elements directly. Changes made to elements outside these methods
        // are never reported to RecyclerView.
        onBindViewHolder(holder, elements[position], position)
    }

    abstract fun onBindViewHolder(holder: ViewHolder, data: Item, position: Int)

    abstract class BaseViewHolder<Binding: ViewDataBinding>(
        val binding: Binding
    ): RecyclerView.ViewHolder(binding.root){
        // This context comes from the inflated root view.
        val context: Context = itemView.context
    }
}
