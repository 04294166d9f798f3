/*
 * Base for view models that own a RecyclerView adapter. Assigning a non-null recyclerView installs
 * the layout manager, the item decoration and the adapter. Clearing the model drops the view
 * reference before the parent releases the context.
 */
package com.draverix.eventapp.viewmodel.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draverix.eventapp.view.adapter.base.BaseRecyclerViewAdapter
import com.draverix.eventapp.view.custom.VerticalSpaceItemDecoration

abstract class BaseListViewModel<Adapter : BaseRecyclerViewAdapter<*, *>>(context: Context) : BaseViewModel(context) {
    var recyclerView: RecyclerView? = null
        set(value) {
            field = value
            value?.let {
                setupRecyclerView()
            }
        }

    /**
     * The adapter is built by createAdapter on first access, and that one instance is reused for
     * every recyclerView assigned afterwards.
     */
    val adapter: Adapter by lazy {
        createAdapter()
    }

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)
    open fun getItemDecoration(): RecyclerView.ItemDecoration = VerticalSpaceItemDecoration()

    abstract fun createAdapter(): Adapter

    private fun setupRecyclerView() {
        recyclerView!!.layoutManager = getLayoutManager()
        recyclerView!!.addItemDecoration(getItemDecoration())
        recyclerView!!.adapter = adapter
    }

    override fun onCleared() {
        // The setter only runs setup for non-null values, so this line just releases the view.
        recyclerView = null
        super.onCleared()
    }
}
