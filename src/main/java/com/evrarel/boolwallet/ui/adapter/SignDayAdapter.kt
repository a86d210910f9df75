/*
 * Builds a fixed sixteen-cell check-in grid: fifteen day cells followed by one footer cell
 * inflated from its own layout. The day count given to the constructor drives every bind; it is
 * reduced once to a position inside the current fifteen-day cycle. Each bind uses it to number the
 * cell, choose its points label and decide which cells are marked as selected. RecyclerView calls
 * getItemViewType to choose the layout in onCreateViewHolder, and onBindViewHolder then fills only
 * the day cells, leaving the footer as inflated.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext

class SignDayAdapter(private var toIntDay:Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; the two
     * values only need to differ.
     */
    private val TYPE_NORMOL = 1
    private val TYPE_FOOTER = 2
    /**
     * Index in the current cycle below which cells are marked; 0 means the count is a whole
     * multiple of 15, which the bind treats as the full row being marked. Example: 20 days gives
     * 20 % 15 = 5, so positions 0 to 4 are marked.
     */
    private var signPos = -1;

    init {
        signPos = toIntDay % 15;
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val animationView: LottieAnimationView = itemView.findViewById(R.id.animation_view)
        val tvDayCount: TextView = itemView.findViewById(R.id.tvDayCount)
        val llBg: View = itemView.findViewById(R.id.llBg)
        val tvPts: TextView = itemView.findViewById(R.id.tvPts)
        val ivPts: ImageView = itemView.findViewById(R.id.ivPts)
    }

    class FootViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    }

    /**
     * 这里的ViewHolder就是我们上面自定义的ViewHolder,如果不是自定义的，就会是普通的ViewHolder。viewType也就是我们上面定义的。
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_NORMOL) {
            //这个就是普通的item
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_sign_day,
                parent,
                false
            )
            return ViewHolder(view)
        } else {
            //这个是footView的item
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_sign_day_last,
                parent,
                false
            )
            return FootViewHolder(view)
        }

    }

    /**
     * 这个方法是定义为了区分普通的item和footer的item的：最后一个位置是footer。
     */

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            TYPE_FOOTER
        } else {
            TYPE_NORMOL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The last position is the footer, built as FootViewHolder, so only earlier positions can
        // be cast to ViewHolder; the footer receives no binding at all.
        if (position < itemCount - 1) {
            val holder = (holder as ViewHolder)

            // Positions 4, 9 and 14 carry an animation. Every other cell is set to INVISIBLE
            // explicitly because a recycled holder may still show an animation from an earlier
            // bind, and INVISIBLE keeps the cell's space.
            if (position == 4) {
                holder.animationView.visibility = View.VISIBLE
                holder.animationView.setAnimation(R.raw.btt5)
                holder.animationView.playAnimation()
            } else if (position == 9) {
                holder.animationView.visibility = View.VISIBLE
                holder.animationView.setAnimation(R.raw.btt10)
                holder.animationView.playAnimation()
            } else if (position == 14) {
                holder.animationView.visibility = View.VISIBLE
                holder.animationView.setAnimation(R.raw.btt15)
                holder.animationView.playAnimation()
            } else {
                holder.animationView.visibility = View.INVISIBLE
            }


            // In the first cycle days are numbered 1 to 15, and points grow by 10 per day up to
            // position 8 (+90), then stay at +100. Example: position 2 shows day 3 and +30.
            if (toIntDay <= 15) {
                holder.tvDayCount.text = AppContext.getContext().getString(R.string.t423,  (position + 1).toString())
                if (position < 9) {
                    holder.tvPts.text = "+${(position + 1) * 10}"
                } else {
                    holder.tvPts.text = "+100"
                }
            } else {
                holder.tvPts.text = "+100"

                // Later cycles show a window of 15 consecutive days with a flat +100. Example: 20
                // gives s 5 and b 1, so labels run 16 to 30. 30 gives s 0 and b 2, and the s == 0
                // case steps back one block so the window is again 16 to 30, not 31 to 45.
                val s = toIntDay % 15
                val b = toIntDay / 15
                if (s == 0) {
                    holder.tvDayCount.text =
                        AppContext.getContext().getString(R.string.t423, ((b - 1) * 15 + 1 + position).toString())
                } else {
                    holder.tvDayCount.text =
                        AppContext.getContext().getString(R.string.t423, (b * 15 + 1 + position).toString())
                }
            }

            // With a zero count no selected flag is written here. Otherwise the background, icon
            // and points text are always set together, so the three share one state within a cell.
            if (toIntDay != 0) {
                if (signPos == 0) {
                    holder.llBg.isSelected = true;
                    holder.ivPts.isSelected = true;
                    holder.tvPts.isSelected = true;
                } else if (position < signPos) {
                    holder.llBg.isSelected = true;
                    holder.ivPts.isSelected = true;
                    holder.tvPts.isSelected = true;
                } else {
                    holder.llBg.isSelected = false;
                    holder.ivPts.isSelected = false;
                    holder.tvPts.isSelected = false;
                }
            }
        }

    }

    /**
     * 这里是count的总数，这里的数据是会比我们的数据数量多1，因为我们额外添加了一个footerView的view。
     */
    override fun getItemCount(): Int {
        // Fixed count of 15 day cells plus the footer, independent of the day count.
        return 16;
    }
}
