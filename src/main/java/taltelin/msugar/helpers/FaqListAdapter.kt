/*
 * Shows expandable question-and-answer rows followed by one footer row with review buttons. The
 * mode picks the string arrays: 0 uses one pair, any other value the pro pair. Positions below
 * titles.size have view type 0 and bind a title, an answer and an arrow that toggle on tap, and
 * the single extra position is type 1 and opens DialogReview.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import taltelin.msugar.R
import taltelin.msugar.helpers.ratedialog.DialogReview

class FaqListAdapter(private val context: Activity, mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val titles: Array<String> = context.resources.getStringArray(if (mode==0) R.array.qTitles else R.array.proQuestionTitles)
    /**
     * Indexed by the same position as titles, so it must hold at least as many entries.
     */
    val texts: Array<String> = context.resources.getStringArray(if (mode==0) R.array.qAnswers else R.array.proQuestionTexts)

    override fun getItemCount(): Int {
        // One extra item for the footer: with 5 titles, positions 0 to 4 are questions and 5 is
        // the footer.
        return titles.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position < titles.size) return 0
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val hol = holder as HMain
                hol.flTitle.text = titles[position]
                hol.flText.text = texts[position]

                // The arrow follows the answer's current visibility, which stays with the recycled
                // holder rather than with the row.
                if (hol.flText.visibility == View.GONE)
                    hol.flMore.setImageResource(R.drawable.ic_arrow_next)
                else
                    hol.flMore.setImageResource(R.drawable.ic_arrow_up)

                hol.flParent.setOnClickListener {
                    // An empty answer opens the subscription management page
                    if (texts[position] == "") {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
                        context.startActivity(intent)
                    } else {
                        // Tapping toggles the answer and swaps the arrow so it matches the new
                        // state.
                        if (hol.flText.visibility == View.GONE) {
                            hol.flText.visibility = View.VISIBLE
                            hol.flMore.setImageResource(R.drawable.ic_arrow_up)
                        } else {
                            hol.flText.visibility = View.GONE
                            hol.flMore.setImageResource(R.drawable.ic_arrow_next)
                        }
                    }
                }
            }
            1 -> {
                val holM = holder as HMore
                // Both footer buttons open DialogReview: this one the sad form with the checkboxes.
                holM.fmoLikeNo.setOnClickListener {
                    DialogReview(context, true, null, isSad = true)
                }
                // Passes false and the reviewBetter string instead of the isSad flag.
                holM.fmoSend.setOnClickListener { DialogReview(context, false, null, context.getString(R.string.reviewBetter)) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        // Any view type other than 0 inflates the footer layout.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.faq_list, parent, false)
            return HMain(view)
        }
        view = LayoutInflater.from(context).inflate(R.layout.faq_more, parent, false)
        return HMore(view)
    }


    /**
     * Holds the two footer controls, looked up once when the holder is created.
     */
    inner class HMore(view: View) : RecyclerView.ViewHolder(view) {
        var fmoLikeNo: ImageView = view.findViewById(R.id.fmoLikeNo)
        var fmoSend: Button = view.findViewById(R.id.fmoSend)

    }

    /**
     * Holds a question row's views, looked up once per holder so binding avoids repeated
     * findViewById calls.
     */
    inner class HMain(view: View) : RecyclerView.ViewHolder(view) {
        var flParent: LinearLayout = view.findViewById(R.id.flParent)
        var flText: TextView = view.findViewById(R.id.flText)
        var flTitle: TextView = view.findViewById(R.id.flTitle)
        var flMore: ImageView = view.findViewById(R.id.flMore)

    }


}
