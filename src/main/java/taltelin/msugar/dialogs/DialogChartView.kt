/*
 * Shows a bottom sheet with the details of one stored record, read by its _id from the trecord
 * table. The constructor does all the work. It inflates the layout and queries the row. It then
 * fills the status tint, the sugar text, the mood icon, two chip areas, the comment and the date.
 * Last, it wires the Edit and OK buttons and shows the dialog. The Converter turns stored numbers
 * into display strings and units, and it supplies the user's two sugar levels that choose the
 * status color. If no row matches, the views keep their layout defaults, but the buttons still
 * work and the dialog is still shown.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.RecordAddActivity
import taltelin.msugar.databinding.DialogChartViewBinding
import taltelin.msugar.helpers.ChipFiller
import taltelin.msugar.helpers.ChipType
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.ListSugarChipBase
import taltelin.msugar.helpers.Mood

/**
 * Building an instance is enough to display the dialog. Only context and id are kept as
 * properties, and the database and converter are used only during construction.
 */
class DialogChartView(val context: Activity, val id: Int, sqlDB: SQLiteDatabase, converter: Converter) {
    init {
        val binding = DialogChartViewBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        binding.apply {
            // Selects every column of the one record. The cursor is read only inside the count > 0
            // block and is closed after it, whether or not a row was found.
            var cursor = sqlDB.rawQuery("select * from trecord where _id = $id", null)
            if (cursor.count > 0) {
                cursor.moveToFirst()
                // The raw stored value is compared against the user's levels to pick the tint. The
                // formatted sugar string is used only for display.
                val k = cursor.getFloat(cursor.getColumnIndex("sugar"))
                val sugar = converter.getSugarS(k)
                // When getSugarS returns an empty string, the tint is left untouched and the text
                // view is cleared.
                if (sugar != "") {
                    when {
                        // Tint choice: values below levelSugar1 get the low color, values above
                        // levelSugar2 get the high color, and the rest get white. Both tests are
                        // strict, so with levels 4 and 10, a value of exactly 4 or 10 is tinted
                        // white.
                        k < converter.user.levelSugar1 -> {
                            // mutate() gives this view its own drawable state, so the color filter
                            // does not also tint other views that share the same drawable
                            // resource.
                            dcvStatus.drawable.mutate()
                                .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    ContextCompat.getColor(context, R.color.fsColorLow), BlendModeCompat.SRC_ATOP
                                )
                        }
                        k > converter.user.levelSugar2 -> {
                            dcvStatus.drawable.mutate()
                                .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    ContextCompat.getColor(context, R.color.fsColorHight), BlendModeCompat.SRC_ATOP
                                )
                        }
                        else -> {
                            dcvStatus.drawable.mutate()
                                .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    ContextCompat.getColor(context, R.color.white), BlendModeCompat.SRC_ATOP
                                )
                        }
                    }
                    // The value and the unit get different text appearances. The first span covers
                    // [0, sugar.length), and the second span starts where the value ends.
                    val ssb = SpannableStringBuilder()
                    ssb.append(sugar)
                    ssb.setSpan(
                        TextAppearanceSpan(context, R.style.SugarList),
                        0, sugar.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The leading space belongs to unit, so the second span's end includes it. For
                    // example, a 3-character value and a 6-character unit string give spans 0–3
                    // and 3–9.
                    val unit = " " + converter.getSugarUnit()
                    ssb.append(unit)
                    ssb.setSpan(
                        TextAppearanceSpan(context, R.style.Body2),
                        sugar.length, sugar.length + unit.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // BufferType.SPANNABLE keeps the spans attached when the text is set.
                    dcvSugar.setText(ssb, TextView.BufferType.SPANNABLE)
                } else
                    dcvSugar.text = ""
                dcvMood.setImageResource(
                    Mood.getMoodIcon(cursor.getInt(cursor.getColumnIndex("mood")), true)
                )
                // Chip area for numeric measurements. Each chip below is added only when its
                // column is positive, so zero or negative values produce no chip.
                val chips = ListSugarChipBase(context, binding.dcvChipsBase)
                if (cursor.getFloat(cursor.getColumnIndex("weight")) > 0) {
                    chips.addChip(
                        R.drawable.ic_weight_16, String.format(
                            "%s %s",
                            converter.getWeightS(cursor.getFloat(cursor.getColumnIndex("weight"))),
                            converter.getWeightUnit()
                        )
                    )
                }
                if (cursor.getFloat(cursor.getColumnIndex("gemo")) > 0)
                    chips.addChip(
                        R.drawable.ic_hemo,
                        String.format(
                            "%s %s",
                            converter.getGemoS(cursor.getFloat(cursor.getColumnIndex("gemo"))),
                            converter.getGemoUnit()
                        )
                    )
                // The ketone chip is formatted with getSugarS2 and labeled with the sugar unit.
                if (cursor.getFloat(cursor.getColumnIndex("ketone")) > 0)
                    chips.addChip(
                        R.drawable.ic_ketone, String.format(
                            "%s %s",
                            converter.getSugarS2(cursor.getFloat(cursor.getColumnIndex("ketone"))),
                            converter.getSugarUnit()
                        )
                    )
                if (cursor.getFloat(cursor.getColumnIndex("he")) > 0)
                    chips.addChip(
                        R.drawable.ic_he2, String.format(
                            "%s %s",
                            Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("he"))),
                            context.getString(R.string.listHe)
                        )
                    )
                // One chip covers both insulin columns. It appears when their sum is positive, and
                // a side that is not positive prints "-". For example, insulin 0 and insulin_short
                // 4 gives "-", then "/", then the formatted 4 and the listIns text.
                if (cursor.getFloat(cursor.getColumnIndex("insulin")) + cursor.getFloat(
                        cursor.getColumnIndex("insulin_short")
                    ) > 0
                )
                    chips.addChip(
                        R.drawable.ic_insulin_16, String.format(
                            "%s/%s %s",
                            if (cursor.getFloat(cursor.getColumnIndex("insulin")) > 0) Converter.getFloatValue(
                                cursor.getFloat(
                                    cursor.getColumnIndex("insulin")
                                )
                            ) else "-",
                            if (cursor.getFloat(cursor.getColumnIndex("insulin_short")) > 0) Converter.getFloatValue(
                                cursor.getFloat(cursor.getColumnIndex("insulin_short"))
                            ) else "-",
                            context.getString(R.string.listIns)
                        )
                    )
                // The three pressure columns follow the same pattern but print raw ints. For
                // example, 120, 80 and 0 give "120/80/-".
                if (cursor.getInt(cursor.getColumnIndex("pressure1")) +
                    cursor.getInt(
                        cursor.getColumnIndex("pressure2")
                    ) +
                    cursor.getInt(cursor.getColumnIndex("pressure3")) > 0
                ) {
                    chips.addChip(R.drawable.ic_pressure, String.format("%s/%s/%s",
                        if (cursor.getInt(cursor.getColumnIndex("pressure1")) > 0) cursor.getInt(
                            cursor.getColumnIndex("pressure1")
                        )
                            .toString() else "-",
                        if (cursor.getInt(cursor.getColumnIndex("pressure2")) > 0) cursor.getInt(
                            cursor.getColumnIndex("pressure2")
                        )
                            .toString() else "-",
                        if (cursor.getInt(cursor.getColumnIndex("pressure3")) > 0) cursor.getInt(
                            cursor.getColumnIndex("pressure3")
                        )
                            .toString() else "-",
                        ))
                }
                // Chest, waist and hips are joined into one ruler chip, in that order and
                // separated by ", ". Only positive values are included, and with none the chip is
                // skipped.
                var nText = ""
                val chest = cursor.getInt(cursor.getColumnIndex("chest"))
                if (chest > 0)
                    nText += context.getString(R.string.chest) + ": " + converter.getLentS(
                        chest
                    )
                val waist = cursor.getInt(cursor.getColumnIndex("waist"))
                if (waist > 0) {
                    if (nText != "") nText += ", "
                    nText += context.getString(R.string.waist) + ": " + converter.getLentS(
                        waist
                    )
                }
                val hips = cursor.getInt(cursor.getColumnIndex("hips"))
                if (hips > 0) {
                    if (nText != "") nText += ", "
                    nText += context.getString(R.string.hips) + ": " + converter.getLentS(
                        hips
                    )
                }
                if (nText != "") chips.addChip(R.drawable.ic_ruler, nText)
                // Resets nText so the sports chip does not inherit the measurements text.
                nText = ""
                // A null spname counts as empty. For example, no name, 30 minutes and 0 kcal give
                // "30 " plus the minShort string.
                val sportName: String = cursor.getString(cursor.getColumnIndex("spname")) ?: ""
                if (sportName != "") nText += sportName
                val sportTime = cursor.getInt(cursor.getColumnIndex("sptime"))
                if (sportTime > 0) {
                    if (nText != "") nText += ", "
                    nText += sportTime.toString() + " " + context.getString(R.string.minShort)
                }
                val sportKkal = cursor.getInt(cursor.getColumnIndex("spkkal"))
                if (sportKkal > 0) {
                    if (nText != "") nText += ", "
                    nText += sportKkal.toString() + " " + context.getString(R.string.kcal)
                }
                if (nText != "") chips.addChip(R.drawable.ic_sports, nText)
                // The base chip area is hidden when chips.hasChips reports that none were added.
                binding.dcvChipsBase.visibility =
                    if (chips.hasChips) View.VISIBLE else View.GONE
                //Chips
                val checkChips = ChipFiller(context, sqlDB)
                checkChips.group = binding.dcvChips
                // fill records whether a line was already added. This way clear() runs at most
                // once, before the first line, and drugs are appended after tags instead of
                // replacing them.
                var fill = false
                var s: String? = cursor.getString(cursor.getColumnIndex("tags"))
                if (s != null && s != "") {
                    fill = true
                    checkChips.clear()
                    checkChips.addChipLine(s, ChipType.TAG)
                }
                s = cursor.getString(cursor.getColumnIndex("drugs"))
                if (s != null && s != "") {
                    if (!fill)
                        checkChips.clear()
                    fill = true
                    checkChips.addChipLine(s, ChipType.DRUG)
                }
                // The chip group is hidden when both tags and drugs are null or empty.
                dcvChips.visibility = if (fill) View.VISIBLE else View.GONE
                //Comment
                s = cursor.getString(cursor.getColumnIndex("comment"))
                // The comment view is shown only for a non-empty comment and hidden otherwise.
                if (s != null && s != "") {
                    dcvComment.visibility = View.VISIBLE
                    dcvComment.text = cursor.getString(cursor.getColumnIndex("comment"))
                } else dcvComment.visibility = View.GONE
                //Date
                val calendar = DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate")))
                // Date and time are stacked on two lines, both taken from the mdate string parsed
                // by DateFormatter.getCalendar.
                dcvDate.text = DateFormatter.formatDate(context, calendar) + "\n" +
                        DateFormatter.getTime(context, calendar)
            }
            // The cursor is closed before the listeners are set. The click lambdas capture only
            // context, id and dialog, not the cursor.
            cursor.close()
            dcvEdit.setOnClickListener {
                // Edit opens RecordAddActivity for this same id with source CHART, then dismisses
                // the sheet.
                RecordAddActivity.start(context, id, RecordAddActivity.Companion.StartSource.CHART)
                dialog.dismiss()
            }
            dcvOk.setOnClickListener { dialog.dismiss() }
            // Once the dialog is shown, the Material sheet container is looked up and fully
            // expanded. skipCollapsed makes a drag down close the sheet instead of stopping at the
            // collapsed height.
            dialog.setOnShowListener {
                val parentLayout =
                    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
                val behaviour = BottomSheetBehavior.from(parentLayout)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.skipCollapsed = true
            }
            // The content is set only after every listener is wired, and show() comes last.
            dialog.setContentView(root)
            dialog.show()
        }
    }

}
