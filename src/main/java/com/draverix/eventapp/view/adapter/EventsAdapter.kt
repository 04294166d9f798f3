/*
 * Shows events as rows with a background picture, a company icon and text fields, all in one
 * layout. The layout id doubles as the view type, which onCreateViewHolder inflates.
 * onBindViewHolder sets the click listener and passes the event to EventViewHolder.bind, which
 * fills the row. EventDiff decides which rows rebind when a new list is submitted.
 */
package com.draverix.eventapp.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.util.loadCrop
import com.draverix.eventapp.util.loadInside
import com.draverix.eventapp.util.OnItemClickListener
import com.bumptech.glide.Glide

class EventsAdapter(
    val listener: OnItemClickListener<Event>,
) :
    ListAdapter<Event, EventsAdapter.EventViewHolder>(EventDiff()) {

    /**
     * viewType is the layout id returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return EventViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val detail = getItem(position)
        // The listener gets the row's position at click time, as rows move without a rebind.
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is RecyclerView.NO_POSITION while the row is pending removal.
            // The captured detail, unlike the position, is the one from the last bind.
            listener.onItemClick(holder.bindingAdapterPosition, detail)
        }
        holder.bind(detail)
    }

    /**
     * Every row uses item_event, so any recycled holder can show any event.
     */
    override fun getItemViewType(position: Int): Int =
        R.layout.item_event


    inner class EventViewHolder(root: View) :
        RecyclerView.ViewHolder(root) {

        val bg: ImageView = itemView.findViewById(R.id.item_background)
        val logo: ImageView = itemView.findViewById(R.id.item_icon)
        val date: TextView = itemView.findViewById(R.id.item_date)
        val name: TextView = itemView.findViewById(R.id.item_name)
        val company: TextView = itemView.findViewById(R.id.item_company_name)
        val location: TextView = itemView.findViewById(R.id.item_location_text)

        fun bind(detail: Event) {
            // The images of the row shown before are cleared first, so when a URL is null no load
            // runs and the ImageView stays empty.
            Glide.with(bg).clear(bg)
            Glide.with(logo).clear(logo)
            detail.invitationPicture?.let { bg.loadCrop(it) }
            detail.companyIcon?.let { logo.loadInside(it) }
            // Each text is set on every bind, so no text from a recycled row survives.
            date.text = detail.startTime
            name.text = detail.identifier
            company.text = detail.company
            location.text = detail.place
        }
    }

    /**
     * Rows are matched by id, and a change in any displayed field, including either image URL,
     * rebinds the row.
     */
    class EventDiff : DiffUtil.ItemCallback<Event>() {
        override fun areItemsTheSame(
            oldItem: Event,
            newItem: Event
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Event,
            newItem: Event
        ): Boolean {
            return oldItem.id == newItem.id
                    && oldItem.company == newItem.company
                    && oldItem.identifier == newItem.identifier
                    && oldItem.startTime == newItem.startTime
                    && oldItem.invitationPicture == newItem.invitationPicture
                    && oldItem.companyIcon == newItem.companyIcon
                    && oldItem.place == newItem.place
        }

    }
}
