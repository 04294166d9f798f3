/*
 * A ListAdapter for Noti rows. Submitted lists are compared with NotiDiff so that only changed
 * rows are rebound. The view type doubles as the layout resource id, so onCreateViewHolder
 * inflates item_noti directly. Each holder looks up its views once, and bind fills in text and the
 * image and applies mainColor to the text, the arrow and the unread indicator. onBindViewHolder
 * attaches a click listener to every row.
 */
package com.draverix.eventapp.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Noti
import com.draverix.eventapp.util.OnItemClickListener
import com.draverix.eventapp.util.loadCrop

class NotificationAdapter(
    val mainColor: Int?,
    val listener: OnItemClickListener<Noti>
) : ListAdapter<Noti, NotificationAdapter.NotiViewHolder>(NotiDiff()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotiViewHolder {
        // viewType is the layout id returned by getItemViewType, so it is passed straight to
        // inflate.
        return NotiViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }

    /**
     * The holder is inner so that bind can read the adapter's mainColor.
     */
    inner class NotiViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        val image: ImageView = itemView.findViewById(R.id.noti_image)
        val arrow: ImageView = itemView.findViewById(R.id.noti_arrow)
        val indicator: CardView = itemView.findViewById(R.id.noti_indicator)

        val title: TextView = itemView.findViewById(R.id.noti_title)
        val desc: TextView = itemView.findViewById(R.id.noti_desc)
        val time: TextView = itemView.findViewById(R.id.noti_time)

        fun bind(noti: Noti) {
            image.loadCrop(noti.listImage)
            title.text = noti.title
            desc.text = noti.description
            time.text = noti.date
            // With a null mainColor this block is skipped, so the text colours and the indicator's
            // visibility are not touched by this bind.
            mainColor?.let { color ->
                title.setTextColor(color)
                desc.setTextColor(color)
                time.setTextColor(color)
                arrow.setColorFilter(color)
                // A visited notification hides the indicator; an unvisited one shows it filled
                // with mainColor.
                if (noti.isVisited) {
                    indicator.visibility = View.GONE
                } else {
                    indicator.setCardBackgroundColor(color)
                    indicator.visibility = View.VISIBLE
                }
            }
        }

    }

    override fun onBindViewHolder(holder: NotiViewHolder, position: Int) {
        val item = getItem(position)
        // The listener captures the item at bind time and is replaced on every bind; the position
        // is read at click time, as rows move without a rebind.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, item) }
        holder.bind(item)
    }

    class NotiDiff : DiffUtil.ItemCallback<Noti>() {

        /**
         * Rows count as the same item when their ids match, even if other fields differ.
         */
        override fun areItemsTheSame(oldItem: Noti, newItem: Noti) = oldItem.id == newItem.id

        /**
         * Every field that a row shows is compared, so a change to any of them rebinds the row.
         */
        override fun areContentsTheSame(oldItem: Noti, newItem: Noti) =
            (oldItem.id == newItem.id
                    && oldItem.title == newItem.title
                    && oldItem.description == newItem.description
                    && oldItem.date == newItem.date
                    && oldItem.listImage == newItem.listImage
                    && oldItem.isVisited == newItem.isVisited)

    }

    /**
     * There is a single row type, and returning its layout id lets onCreateViewHolder inflate it
     * without a lookup.
     */
    override fun getItemViewType(position: Int) = R.layout.item_noti

}
