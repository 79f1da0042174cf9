/*
 * Feeds a RecyclerView pager from an MInfo, with one page per MInfo entry in one of two
 * alternating page layouts, followed by a final feedback page. onCreateViewHolder picks the holder
 * class from getItemViewType. onBindViewHolder reads each position's colour, title, text, icon and
 * background from MInfo's lists, and getPadding and needHtml adjust icon padding and text
 * formatting by infoId and position. On an unlocked MInfo, touches on pages are passed raw to the
 * OnTouchListener, and a tap on a locked page opens MoneyActivity instead; the feedback page
 * always forwards touches.
 */
package taltelin.msugar.classes.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import taltelin.msugar.MoneyActivity
import taltelin.msugar.R
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.ratedialog.DialogReview

class MInfoAdapter(val mContext: Activity, val mInfo: MInfo, val listener: OnTouchListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives each MotionEvent on a page root; the handlers return true, so the events are
     * consumed there and reach the host only through this callback.
     */
    interface OnTouchListener {
        fun listen(evemt: MotionEvent)
    }

    /**
     * One extra slot past the MInfo entries holds the feedback page, e.g. size 4 gives 5 items,
     * with the feedback page at position 4.
     */
    override fun getItemCount(): Int = mInfo.getSize() + 1

    override fun getItemViewType(position: Int): Int {//feedback
        // The feedback check comes first, so it wins over parity: with size 3, position 3 is odd
        // but gets type 2. Otherwise odd positions use the bottom layout (1) and even ones the
        // plain layout (0).
        return if (position == mInfo.getSize()) 2 else if (position % 2 == 1) 1 else 0
    }

    /**
     * Icon padding in dp, chosen by infoId and, for infoId 2 only, also by position; unlisted
     * infoIds get 0. For example, infoId 2 at position 1 gives 16 dp, and at position 4 it gives
     * 40 dp.
     */
    private fun getPadding(position: Int): Int {
        return when (mInfo.infoId) {
            0 -> 40
            2 -> when (position) {
                0 -> 32
                1, 2 -> 16
                else -> 40
            }
            3 -> 40
            4 -> 12
            5, 6 -> 40
            else -> 0
        }
    }

    /**
     * Only pages 2 to 5 of infoId 0 go through Utils.fromHtmlBold, so those texts entries must be
     * Strings; all other entries are cast to CharSequence, and an entry of the wrong type throws
     * ClassCastException when bound.
     */
    private fun needHtml(position: Int): Boolean = mInfo.infoId == 0 && (position == 2 || position == 3 || position == 4 || position == 5)


    class PagerBottomVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivpText: TextView = itemView.findViewById(R.id.ivpbText)
        var ivpTitle: TextView = itemView.findViewById(R.id.ivpbTitle)
        var ivpIcon: ImageView = itemView.findViewById(R.id.ivpbIcon)
        var ivpParent: ConstraintLayout = itemView.findViewById(R.id.ivpbParent)
    }

    class PagerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivpText: TextView = itemView.findViewById(R.id.ivpText)
        var ivpTitle: TextView = itemView.findViewById(R.id.ivpTitle)
        var ivpIcon: ImageView = itemView.findViewById(R.id.ivpIcon)
        var ivpParent: ConstraintLayout = itemView.findViewById(R.id.ivpParent)
    }

    class FeedbackVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivprParent: ConstraintLayout = itemView.findViewById(R.id.ivprParent)
        var ivprLikeNo: ImageView = itemView.findViewById(R.id.ivprLikeNo)
        var ivprLike: ImageView = itemView.findViewById(R.id.ivprLike)
        var ivprLikeT: TextView = itemView.findViewById(R.id.ivprLikeT)
        var ivprSend: Button = itemView.findViewById(R.id.ivprSend)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 and any unexpected type both inflate the plain info_vp layout.
        return when (viewType) {
            2 -> FeedbackVH(LayoutInflater.from(mContext).inflate(R.layout.info_vp_revieww, parent, false))
            1 -> PagerBottomVH(LayoutInflater.from(mContext).inflate(R.layout.info_vp_bottom, parent, false))
            0 -> PagerVH(LayoutInflater.from(mContext).inflate(R.layout.info_vp, parent, false))
            else -> PagerVH(LayoutInflater.from(mContext).inflate(R.layout.info_vp, parent, false))
        }
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        val view = holder1.itemView
        when (getItemViewType(position)) {
            // The dislike icon opens DialogReview with isSad set, the like icon only swaps its
            // caption text, and the send button opens DialogReview with the reviewBetter string.
            2 -> {
                (holder1 as FeedbackVH)
                holder1.ivprLikeNo.setOnClickListener { DialogReview(mContext, true, null, isSad = true) }
                holder1.ivprLike.setOnClickListener { holder1.ivprLikeT.text = mContext.getString(R.string.ivprLikeT1) }
                holder1.ivprSend.setOnClickListener { DialogReview(mContext, false, null, mContext.getString(R.string.reviewBetter)) }
                holder1.ivprParent.setOnTouchListener { _, t ->
                    listener.listen(t!!)
                    true
                }
            }
            // MInfo's colors, titles, texts, icons and bgs lists are indexed by position, so each
            // must hold at least getSize() entries or binding throws.
            1 -> {
                (holder1 as PagerBottomVH)
                holder1.ivpText.setTextColor(ContextCompat.getColor(view.context, mInfo.colors[position]))
                holder1.ivpTitle.setTextColor(ContextCompat.getColor(view.context, mInfo.colors[position]))
                holder1.ivpTitle.text = mInfo.titles[position]
                holder1.ivpText.text = if (needHtml(position)) Utils.fromHtmlBold(mInfo.texts[position] as String) else mInfo.texts[position] as CharSequence
                // pxFromDp turns getPadding's dp value into pixels, and the same amount is applied
                // to all four sides of the icon.
                val p = Utils.pxFromDp(view.context, getPadding(position).toFloat())
                holder1.ivpIcon.setPadding(p, p, p, p)
                Glide.with(view.context).load(mInfo.icons[position]).into(holder1.ivpIcon)
                holder1.ivpParent.setBackgroundColor(ContextCompat.getColor(view.context, mInfo.bgs[position]))
                // Unlocked pages forward raw touches to the listener, while locked pages instead
                // get a click handler that starts MoneyActivity with NONE as both feature and
                // source.
                if (!mInfo.isLocked) {
                    holder1.ivpParent.setOnTouchListener { _, t ->
                        listener.listen(t!!)
                        true
                    }
                } else
                    holder1.ivpParent.setOnClickListener {
                        MoneyActivity.start(mContext, MoneyActivity.Companion.PremiumFeature.NONE, MoneyActivity.Companion.MoneySource.NONE)
                    }
            }
            else -> {
                (holder1 as PagerVH)
                // Same binding as the bottom-layout branch, applied to even positions with the
                // plain layout.
                holder1.ivpText.setTextColor(ContextCompat.getColor(view.context, mInfo.colors[position]))
                holder1.ivpTitle.setTextColor(ContextCompat.getColor(view.context, mInfo.colors[position]))
                holder1.ivpText.text = if (needHtml(position)) Utils.fromHtmlBold(mInfo.texts[position] as String) else mInfo.texts[position] as CharSequence
                holder1.ivpTitle.text = mInfo.titles[position]
                val p = Utils.pxFromDp(view.context, getPadding(position).toFloat())
                holder1.ivpIcon.setPadding(p, p, p, p)
                Glide.with(view.context).load(mInfo.icons[position]).into(holder1.ivpIcon)
                holder1.ivpParent.setBackgroundColor(ContextCompat.getColor(view.context, mInfo.bgs[position]))
                if (!mInfo.isLocked) {
                    holder1.ivpParent.setOnTouchListener { _, t ->
                        listener.listen(t!!)
                        true
                    }
                } else
                    holder1.ivpParent.setOnClickListener {
                        MoneyActivity.start(mContext, MoneyActivity.Companion.PremiumFeature.NONE, MoneyActivity.Companion.MoneySource.NONE)
                    }
            }
        }
    }


}
