/*
 * Lists the active user's tags from the local SQLite database in a ListView through a
 * CursorAdapter, with an empty-state view when there are none. onViewCreated opens a readable
 * database and attaches an empty footer container. onStart and every TagAdd result call update(),
 * which closes the old cursor, queries `ttag` for the active user ordered by `morder`, sets a new
 * adapter and refills the footer. Tapping a tag row opens TagAdd for its `_id`, and tapping the
 * footer opens TagsSortActivity. The cursor, database and helper are closed in onDestroyView.
 */
package taltelin.msugar

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.FragmentTagsListBinding
import taltelin.msugar.dialogs.TagAdd

class TagsListFragment : Fragment() {
    /**
     * Opened from `helper` in onViewCreated and queried by every update().
     */
    var sqlDB: SQLiteDatabase? = null
    /**
     * The cursor that backs the current adapter. Each update() closes and replaces it.
     */
    var cursor: Cursor? = null
    var helper: PDBHelper? = null
    /**
     * Always attached to the list, but it has content only when setFooter finds more than one tag.
     */
    var footer: LinearLayout? = null
    private var listCursorAdapter: ListCursorAdapter? = null

    private var _binding: FragmentTagsListBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTagsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Closes the cursor first, then the database, then the helper. Any exception is swallowed
        // so the rest of teardown still runs.
        try {
            cursor?.close()
            sqlDB?.close()
            helper?.close()
        }catch (_: Exception){}
    }

    override fun onStart() {
        super.onStart()
        update()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.tags)
        helper = PDBHelper(context)
        sqlDB = helper!!.readableDatabase

        // A row that contains `lttName` is a tag row. Any other clicked view is the footer, which
        // opens the sort screen.
        binding.ftlList.setOnItemClickListener { _: AdapterView<*>?, v: View, _: Int, _: Long ->
            if (v.findViewById<View>(R.id.lttName) != null) {
                // bindView stored the row's `_id` in this tag.
                val id = v.findViewById<View>(R.id.lttName).tag as Int
                TagAdd.init(requireActivity(), id,object :TagAdd.Resultant{
                    override fun result(tag: Tag?) {
                        update()
                    }
                })

            }else TagsSortActivity.start(requireActivity())
        }
        footer = LinearLayout(context)
        // Added once. setFooter only empties and refills it, so repeated updates never add a
        // second footer.
        binding.ftlList.addFooterView(footer)
    }


    fun setFooter() {
        // Cleared first so that calling update() again does not stack duplicate footer views.
        footer!!.removeAllViews()
        if (cursor == null) return
        // Sorting needs at least two tags. With a count of 1 the footer stays empty, and with a
        // count of 3 it shows the sort hint.
        if (cursor!!.count > 1 && context != null) {
            val footerView: View =
                LayoutInflater.from(context).inflate(R.layout.footer_drugs, footer, false)
            val tv = footerView.findViewById<View>(R.id.footerText) as TextView
            tv.text = getString(R.string.prefSortTagsT)
            footerView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            footer!!.addView(footerView)
        }
    }

    fun update() {
        // The previous cursor is closed before it is replaced, so each update leaves only one open
        // cursor.
        cursor?.close()
        cursor = sqlDB?.rawQuery(
            "select * from ttag where user = " + User.getActiveUser(
                requireContext()
            ) + " order by morder", null
        )
        binding.ftlList.visibility = if (cursor!!.count == 0) View.GONE else View.VISIBLE
        binding.ftlND.visibility = if (cursor!!.count == 0) View.VISIBLE else View.GONE

        // A new adapter is created over the new cursor on every update, not swapped into the old
        // adapter.
        listCursorAdapter = ListCursorAdapter(context, cursor)
        binding.ftlList.adapter = listCursorAdapter
        setFooter()
        if (cursor!!.count == 0) Glide.with(this).load(R.drawable.nd_filters).into(binding.ftlNDIcon)
    }


    /**
     * Caches a row's two child views in `view.tag`, so binding does not look them up each time.
     */
    private class ViewHolder {
        var lttName: TextView? = null
        var lttColor: ImageView? = null
    }

    inner class ListCursorAdapter
        (context: Context?, c: Cursor?) : CursorAdapter(context, c, 0) {


        private fun setViewHolder(view: View) {
            val holder = ViewHolder()
            holder.lttName = view.findViewById(R.id.lttName)
            holder.lttColor = view.findViewById(R.id.lttColor)
            view.tag = holder
        }

        override fun bindView(view: View, context: Context?, c: Cursor) {
            // If the tag is missing or not a ViewHolder, the cast fails quietly and a holder is
            // built below.
            var holder: ViewHolder? = null
            try {
                holder = view.tag as ViewHolder
            } catch (ignored: Exception) {
            }
            if (holder == null) {
                setViewHolder(view)
                holder = view.tag as ViewHolder
            }
            //set values
            holder.lttName!!.tag = c.getInt(c.getColumnIndex("_id"))
            holder.lttName!!.text = c.getString(c.getColumnIndex("name"))
            // mutate() tints only this row's drawable and not others that share it. The stored
            // `color` int is applied with SRC_ATOP over the icon.
            holder.lttColor!!.drawable.mutate().colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    cursor!!.getInt(cursor!!.getColumnIndex("color")),
                    BlendModeCompat.SRC_ATOP
                )
        }

        // Attaches the holder as soon as the row is inflated, so bindView normally finds it at
        // once.
        override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup): View {
            val myView = LayoutInflater.from(context).inflate(R.layout.list_tags, parent, false)
            setViewHolder(myView)
            return myView
        }
    }
}
