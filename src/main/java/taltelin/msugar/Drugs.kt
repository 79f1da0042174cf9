/*
 * Lists the active user's medicines from the tdrugs table in a ListView, with an optional footer
 * for sorting and for showing or hiding archived rows (deleted = 1). update() first counts the
 * archived rows, then queries the visible ones. It then either binds them to DrugsListAdapter and
 * builds the footer, or shows an empty-state panel. One readable database and the cursor field
 * live from onViewCreated to onDestroyView, and onStart calls update(), so the list is re-read
 * each time the fragment starts. Tapping a row opens DrugAdd with that row's tag, and its callback
 * calls update() again.
 */
package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import java.util.Locale

import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.drug.DrugsListAdapter
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.FooterDrugsdBinding
import taltelin.msugar.databinding.FragmentDrugsBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.DrugAdd

class Drugs : Fragment() {
    lateinit var helper: PDBHelper
    var footer: LinearLayout? = null
    var cursor: Cursor? = null
    private var listCursorAdapter: DrugsListAdapter? = null
    /**
     * When true, update() drops the deleted filter; both the footer link and the empty-state link
     * flip it.
     */
    var showArchieved = false
    /**
     * Written only when the query returns rows; setFooter uses it to decide whether the sort
     * button appears.
     */
    var medCount = 0
    var archieveCount = 0
    lateinit var sqlDB: SQLiteDatabase

    /**
     * Shares the cursor field: it closes whatever the field held, counts the active user's deleted
     * = 1 rows, reads column cn and closes again, leaving archieveCount at 0 when no row comes
     * back.
     */
    private fun loadArchieveCount() {
        cursor?.close()
        cursor = sqlDB.rawQuery("select count(*) as cn from tdrugs where deleted = 1 AND user = ${User.getActiveUser(requireContext())} order by deleted asc, morder, name", null)
        archieveCount = 0
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            archieveCount = cursor!!.getInt(cursor!!.getColumnIndex("cn"))
        }
        cursor?.close()
    }

    private var _binding: FragmentDrugsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDrugsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from closing is swallowed, so _binding below is still cleared.
        try {
            cursor?.close()
            sqlDB.close()
            helper.close()
        } catch (_: Exception) {
        }
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated has already opened sqlDB by now, and update() needs it.
        update()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.nav_drugs)
        helper = PDBHelper(context)
        sqlDB = helper.readableDatabase
        binding.fdList.onItemClickListener = AdapterView.OnItemClickListener { _, v, _, _ ->
            if (v.findViewById<View>(R.id.ldName) != null) {
                // The row's tag must be an Int, or the cast throws; rows without an ldName view
                // are ignored.
                val listTag = v.findViewById<View>(R.id.ldName).tag as Int
                DrugAdd.init(requireActivity(), listTag, object : DrugAdd.DrugResult {
                    override fun resultant(drug: Drug?) {
                        update()
                    }
                })
            }
        }
        // The container is added only once here; setFooter just refills its children, so repeated
        // update() calls never stack extra footers.
        footer = LinearLayout(context)
        binding.fdList.addFooterView(footer)

    }

    fun setFooter() {
        footer!!.removeAllViews()
        // For example, medCount 1 and archieveCount 3 give a footer with only the archive link,
        // while medCount 4 and archieveCount 0 give only the sort button.
        if (archieveCount > 0 || medCount > 1) {
            val fb = FooterDrugsdBinding.inflate(LayoutInflater.from(requireContext()), footer, false)
            fb.fddSort.visibility = if (medCount < 2) View.GONE else View.VISIBLE
            if (archieveCount > 0) {
                fb.fddArchieve.visibility = View.VISIBLE
                // While archived rows are shown, the link shows the hide text; otherwise it
                // formats archieveCount into medInArchieve using Locale.US.
                fb.fddArchieve.text = if (showArchieved) getString(R.string.hide) else String.format(Locale.US, getString(R.string.medInArchieve), archieveCount)
                fb.fddArchieve.setOnClickListener {
                    showArchieved = !showArchieved
                    update()
                }
            } else {
                fb.fddArchieve.visibility = View.GONE
            }
            fb.fddSort.setOnClickListener {
                SortDrugs.Start(activity)
            }
            fb.root.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            footer!!.addView(fb.root)
        }
    }

    fun update() {
        loadArchieveCount()
        // With showArchieved false, the query reads "where (deleted is null or deleted = 0) AND
        // user = …". With true the prefix is empty and all of the user's rows return, and the
        // deleted asc ordering puts archived rows last.
        val deleted = if (showArchieved) "" else "(deleted is null or deleted = 0) AND"
        cursor = sqlDB.rawQuery("select * from tdrugs where $deleted user = ${User.getActiveUser(requireContext())} order by deleted asc, morder, name", null)
        if (cursor != null && cursor!!.count > 0) {
            medCount = cursor!!.count
            listCursorAdapter = DrugsListAdapter(context, cursor)
            binding.fdList.adapter = listCursorAdapter
            binding.fdList.visibility = View.VISIBLE
            binding.fdND.visibility = View.GONE
            setFooter()
        } else {
            binding.fdList.visibility = View.GONE
            binding.fdND.visibility = View.VISIBLE
            Glide.with(requireContext()).load(R.drawable.nd_drugs2).into(binding.fdNDI)
            // Every medicine is archived here, so the empty state offers a link that switches
            // showArchieved and re-runs update().
            if (archieveCount > 0) {
                binding.fdNDT.text = getString(R.string.fdNDArchieve)
                binding.fdNDArchieve.visibility = View.VISIBLE
                binding.fdNDArchieve.text = String.format(Locale.US, getString(R.string.medInArchieve), archieveCount)
                binding.fdNDArchieve.setOnClickListener {
                    showArchieved = !showArchieved
                    update()
                }
            } else {
                binding.fdNDT.text = getString(R.string.drugsNd)
                binding.fdNDArchieve.visibility = View.GONE
            }
        }
    }
}
