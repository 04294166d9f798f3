/*
 * Shows MenuItems as grid cells whose height and margins are computed from the screen size when
 * each holder is constructed. A counter in the companion object is shared by every holder and
 * adapter, and it tells each new holder which column it will sit in. Setting resetCounter makes
 * the next onCreateViewHolder zero that counter before building a holder. Binding then attaches a
 * MenuItemViewModel and tints the icon background and text.
 */
package com.draverix.eventapp.view.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ListItemMenuBinding
import com.draverix.eventapp.model.data.MenuItem
import com.draverix.eventapp.view.adapter.base.BaseRecyclerViewAdapter
import com.draverix.eventapp.viewmodel.menu.MenuItemViewModel
import kotlin.math.min

class MenuAdapter(
    context: Context,
    val listener: OnMenuClickListener?,
    val textColor: Int,
    val menuColumn: Int
) :
    BaseRecyclerViewAdapter<MenuItem, MenuAdapter.MenuItemViewHolder>(context) {
    /**
     * When this is true, the next holder created starts the shared count from zero; the flag
     * clears itself after that one use.
     */
    var resetCounter = false

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MenuItemViewHolder {
        val viewBinding: ListItemMenuBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_menu, parent, false)
        // This reset must run before the holder's constructor, because the init block increments
        // count and reads it to pick margins.
        if (resetCounter) {
            resetCounter = false
            count = 0
        }
        return MenuItemViewHolder(
            viewBinding,
            menuColumn
        )
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, data: MenuItem, position: Int) {
        holder.bind(data, textColor, listener)
    }

    class MenuItemViewHolder(binding: ListItemMenuBinding, val menuColumn: Int) :
        BaseRecyclerViewAdapter.BaseViewHolder<ListItemMenuBinding>(binding) {


        /**
         * The icon background takes the item's own colour, while the text uses the adapter-wide
         * textColor.
         */
        fun bind(item: MenuItem, textColor: Int, listener: OnMenuClickListener?) {
            binding.apply {
                viewModel = MenuItemViewModel(context, textColor, item, listener)
                binding.imageViewIconBg.setColorFilter(item.getColorInt())
                binding.iconText.setTextColor(textColor)
            }
        }

        fun convertDpToPixel(dp: Float): Float {
            val resources = context?.resources ?: Resources.getSystem()
            val metrics = resources.displayMetrics
            // Android's baseline density is 160 dpi, so at 480 dpi the factor is 3 and 201dp
            // becomes 603px.
            return dp * (metrics.densityDpi / 160f)
        }

        fun convertPixelsToDp(px: Float): Float {
            val resources = context?.resources ?: Resources.getSystem()
            val metrics = resources.displayMetrics
            return px / (metrics.densityDpi / 160f)
        }

        /**
         * Sizing runs only when menuColumn is above 1; a single-column menu keeps the sizes from
         * the inflated layout.
         */
        init {
            // Size and space the grid cells so that the menu fits the screen
            if (menuColumn > 1) {
                // count tallies holders as they are created, not adapter positions, so the column
                // logic assumes holders are built in grid order starting from count 0.
                count += 1
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                var width = size.x
                // The usable height is the screen height minus 201dp reserved for other content.
                var height =
                    size.y - convertDpToPixel(201f)
                // When the usable height exceeds the width, cell height comes from the width: at
                // 1080px wide with 3 columns it is (1080-20)/3 = 353. Otherwise it is derived from
                // the usable height.
                if (height > width) {
                    binding.iconLayout.layoutParams.height = ((width - 20) / menuColumn)
                } else {
                    binding.iconLayout.layoutParams.height =
                        ((height - convertDpToPixel(15f)) / menuColumn).toInt()
                }
                // A remainder of 1 marks the first column, which gets an extra left margin of 10%
                // of a column's width. At 1080px wide and density 3 that is ((1080-30)/3)*0.1 =
                // 35px.
                if ((count % menuColumn) == 1) {
                    (binding.iconLayout.layoutParams as GridLayoutManager.LayoutParams).leftMargin +=
                        (((width - convertDpToPixel(10f)) / menuColumn) * .1).toInt()
                }
                // A remainder of 0 marks the last column, which gets the same amount added as a
                // right margin.
                if ((count % menuColumn) == 0) {
                    (binding.iconLayout.layoutParams as GridLayoutManager.LayoutParams).rightMargin +=
                        (((width - convertDpToPixel(10f)) / menuColumn) * .1).toInt()
                }
                // With two columns the first and last columns are the only ones, so both margins
                // are halved.
                if (menuColumn == 2) {
                    (binding.iconLayout.layoutParams as GridLayoutManager.LayoutParams).leftMargin /=
                        2
                    (binding.iconLayout.layoutParams as GridLayoutManager.LayoutParams).rightMargin /=
                        2
                }
                // Only holders in the first menuColumn creations get a top margin. They get it
                // only when menuColumn cells stacked vertically fit in the usable height, and the
                // margin is capped at 10dp.
                if (((binding.iconLayout.layoutParams.height
                      * menuColumn)) < height && count <= menuColumn
                ) {
                    (binding.iconLayout.layoutParams as GridLayoutManager.LayoutParams).topMargin += min(
                        (height - binding.iconLayout.layoutParams.height * menuColumn) / menuColumn,
                        convertDpToPixel(10f)
                    ).toInt()
                }

                // The image may be at most 1/2.5 of the cell height; a 353px cell gives a 141px
                // cap.
                val imageView = binding.imageView2


                (imageView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight = (binding.iconLayout.layoutParams.height / 2.5).toInt()
                // The layout params were changed in place, so a new layout pass is requested for
                // them to apply.
                binding.iconLayout.requestLayout()
            }
        }



    }

    companion object {
        /**
         * count is shared by all MenuAdapter instances. In this file it returns to zero only in
         * onCreateViewHolder when resetCounter is set.
         */
        var count = 0
    }

    interface OnMenuClickListener {
        fun onClick(menu: MenuItem, backupContext: Context)
    }
}
