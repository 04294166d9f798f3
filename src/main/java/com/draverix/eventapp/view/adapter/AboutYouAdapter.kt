/*
 * Shows questions as expandable rows and keeps the answer the user picks for each one.
 * getItemViewType returns a layout resource id, which onCreateViewHolder inflates as is, so each
 * question type gets its own row layout. onBindViewHolder then hands the item and its position to
 * QuestionViewHolder.bind. The holders are inner, so they share the adapter's openedPos, answer
 * codes and answers map. Rows come from the submitted list through getItem, but view types are
 * read from the constructor's questions at the same position, so both must hold the same questions
 * in the same order.
 */
package com.draverix.eventapp.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Question
import com.draverix.eventapp.util.OnItemClickListener
import com.draverix.eventapp.view.activity.TYPE_CONFIRM
import com.draverix.eventapp.view.activity.TYPE_NUMBER
import com.draverix.eventapp.view.activity.TYPE_NUMBER_2

import net.cachapa.expandablelayout.ExpandableLayout

class AboutYouAdapter(
    val questions: List<Question>,
    val listener: OnItemClickListener<Question>,
) :
    ListAdapter<Question, AboutYouAdapter.QuestionViewHolder>(QuestionDiff()) {

    /**
     * Position of the row that binds in the expanded state; with 0, only the first row opens
     * expanded.
     */
    var openedPos = 0
    /**
     * Answer codes that are stored in answers and passed to setHeader.
     */
    val dislike = 0
    val maybe = 1
    val like = 2
    /**
     * The answer code chosen for each question id, so a rebound or recycled row shows its own
     * answer.
     */
    val answers = mutableMapOf<String, Int>()

    /**
     * viewType is already a layout id from getItemViewType, so no mapping is needed here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return QuestionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val detail = getItem(position)
        holder.itemView.setOnClickListener {
            listener.onItemClick(position, detail)
        }
        holder.bind(detail, position)
    }

    /**
     * Confirm questions use the confirm layout, and both number types share the number layout.
     * Every other type falls to the text layout. For example, a TYPE_NUMBER_2 question returns
     * R.layout.item_about_number.
     */
    override fun getItemViewType(position: Int): Int =
        if (questions[position].type == TYPE_CONFIRM) {
            R.layout.item_about_confirm
        } else if (questions[position].type == TYPE_NUMBER_2 || questions[position].type == TYPE_NUMBER) {
            R.layout.item_about_number
        } else {
            when (questions[position].type) {
                else -> R.layout.item_about_text
            }
        }


    inner class QuestionViewHolder(root: View) :
        RecyclerView.ViewHolder(root) {

        /**
         * These three views are declared non-null, so every row layout must contain view_switcher,
         * about_expandable and header, or creating the holder fails.
         */
        val viewSwitcher: ViewSwitcher = itemView.findViewById(R.id.view_switcher)
        val expandableLayout: ExpandableLayout =
            itemView.findViewById(R.id.about_expandable)
        val header: RelativeLayout = itemView.findViewById(R.id.header)

        val confirmedImage = itemView.findViewById<ImageView>(R.id.confirmed_image)
        val confirmedText = itemView.findViewById<TextView>(R.id.confirmed_text)
        /**
         * The nullable views exist only in some layouts, and the safe calls in bind skip any view
         * a layout lacks.
         */
        val title: TextView? = itemView.findViewById(R.id.title)
        val desc: TextView? = itemView.findViewById(R.id.desc)


        val countText: TextView? = itemView.findViewById(R.id.count_text)
        val minus: ImageView? = itemView.findViewById(R.id.minus)
        val plus: ImageView? = itemView.findViewById(R.id.plus)

        val text_et: TextView? = itemView.findViewById(R.id.text_et)


        val dislikeBtn: RelativeLayout? = itemView.findViewById(R.id.dislike_btn)
        val maybeBtn: RelativeLayout? = itemView.findViewById(R.id.maybe_btn)
        val likeBtn: RelativeLayout? = itemView.findViewById(R.id.like_btn)

        fun bind(detail: Question, position: Int) {

            // Expansion is set from openedPos on every bind, so a recycled holder never keeps the
            // expanded state of the row it showed before.
            if (position == openedPos) {
                expand()
            } else {
                collapse()
            }

            // A recycled holder shows this question's own answer, or none yet.
            answers[detail.id]?.let { setHeader(it) } ?: run {
                confirmedImage.setImageDrawable(null)
                confirmedText.text = ""
            }

            // The header only expands the row; it collapses when an answer button is tapped.
            header.setOnClickListener {
                expand()
            }
            // Each answer button records its code under the question id, shows it in the header
            // and collapses the row, which switches to the answer child.
            dislikeBtn?.setOnClickListener {
                answers[detail.id] = dislike
                setHeader(dislike)
                collapse()
            }

            maybeBtn?.setOnClickListener {
                answers[detail.id] = maybe
                setHeader(maybe)
                collapse()
            }

            likeBtn?.setOnClickListener {
                answers[detail.id] = like
                setHeader(like)
                collapse()
            }

            // The count lives only in the displayed text. Each tap parses it and writes it back
            // one lower or higher, so "3" becomes "2" after minus, with no bound applied either
            // way.
            minus?.setOnClickListener {
                countText?.let {
                    val count = countText.text.toString().toInt()
                    countText.text = (count - 1).toString()
                }

            }

            plus?.setOnClickListener {
                countText?.let {
                    val count = countText.text.toString().toInt()
                    countText.text = (count + 1).toString()
                }
            }

            title?.text = detail.title
        }

        /**
         * An expanded row shows the switcher's first child (the question), a collapsed one its
         * second (the answer), however often either is called. The switch runs 120 ms after the
         * expand or collapse starts.
         */
        private fun expand() {
            expandableLayout.expand()
            viewSwitcher.postDelayed({
                viewSwitcher.displayedChild = 0
            }, 120)
        }

        private fun collapse() {
            expandableLayout.collapse()
            viewSwitcher.postDelayed({
                viewSwitcher.displayedChild = 1
            }, 120)
        }

        /**
         * Any code other than dislike or maybe, not only like, shows the like icon and the apply
         * string.
         */
        private fun setHeader(type: Int) {
            if (type == dislike) {
                confirmedImage.setImageResource(R.drawable.ic_dislike)
                confirmedText.text = confirmedText.context.getString(R.string.about_you_reject)
            } else if (type == maybe) {
                confirmedImage.setImageResource(R.drawable.question)
                confirmedText.text = confirmedText.context.getString(R.string.about_you_maybe)
            } else {
                confirmedImage.setImageResource(R.drawable.ic_like)
                confirmedText.text = confirmedText.context.getString(R.string.about_you_apply)
            }
        }


    }


    /**
     * Rows are matched by id, and a change in title or type rebinds a row. Answers live in the
     * adapter's map, so they play no part in this comparison.
     */
    class QuestionDiff : DiffUtil.ItemCallback<Question>() {
        override fun areItemsTheSame(
            oldItem: Question,
            newItem: Question
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Question,
            newItem: Question
        ): Boolean {
            return oldItem.id == newItem.id
                    && oldItem.title == newItem.title
                    && oldItem.type == newItem.type
        }

    }
}
