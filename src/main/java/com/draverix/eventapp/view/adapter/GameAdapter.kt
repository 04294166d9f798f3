/*
 * Shows rewards as rows with an image, a name and a point price, optionally tinted with one color.
 * A single layout serves as the view type. onBindViewHolder wires the click listener, and
 * GameViewHolder.bind fills the row, applying mainColor when it is not null. GameDiff compares
 * rewards by id and by the fields the row shows.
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
import com.draverix.eventapp.model.data.Reward
import com.draverix.eventapp.util.loadCrop
import com.draverix.eventapp.util.OnItemClickListener

/**
 * A null mainColor keeps the layout's own text colors.
 */
class GameAdapter(
    val mainColor: Int?,
    val listener: OnItemClickListener<Reward>,
) :
    ListAdapter<Reward, GameAdapter.GameViewHolder>(GameDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return GameViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val detail = getItem(position)
        holder.itemView.setOnClickListener {
            listener.onItemClick(position, detail)
        }
        holder.bind(detail)
    }

    override fun getItemViewType(position: Int): Int =
        R.layout.item_game


    inner class GameViewHolder(root: View) :
        RecyclerView.ViewHolder(root) {

        val image: ImageView = itemView.findViewById(R.id.reward_image)
        val name: TextView = itemView.findViewById(R.id.reward_name)
        val point: TextView = itemView.findViewById(R.id.reward_point)

        fun bind(detail: Reward) {
            image.loadCrop(detail.image)
            name.text = detail.name
            // The price is passed as the format argument of the game_points_only string resource.
            point.text = point.context.getString(R.string.game_points_only, detail.price)
            // When mainColor is null the colors are left as they are. Since mainColor is fixed for
            // the adapter, every holder gets the same treatment.
            mainColor?.let {
                name.setTextColor(mainColor)
                point.setTextColor(mainColor)
            }
        }
    }

    class GameDiff : DiffUtil.ItemCallback<Reward>() {
        override fun areItemsTheSame(
            oldItem: Reward,
            newItem: Reward
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Reward,
            newItem: Reward
        ): Boolean {
            // A change in name, price or image triggers a rebind.
            return oldItem.id == newItem.id
                    && oldItem.name == newItem.name
                    && oldItem.price == newItem.price
                    && oldItem.image == newItem.image
        }

    }
}
