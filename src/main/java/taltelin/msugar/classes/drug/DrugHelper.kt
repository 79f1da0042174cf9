/*
 * Builds the active user's drug list for one day and marks how many times each drug was taken that
 * day. getDrugsTakenToday counts the drug ids found in that day's trecord rows. It then asks
 * getDrugsForToday1 for the drugs due that day, in morder order, and copies each count into the
 * drug's completed field. Both methods take an already open database from the caller and close
 * only the cursors they open.
 */
package taltelin.msugar.classes.drug

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

import taltelin.msugar.classes.user.User
import taltelin.msugar.helpers.DateFormatter

class DrugHelper {
    companion object {
        private fun getDrugsForToday1(
            context: Context,
            sqlDB: SQLiteDatabase,
            today: Calendar
        ): MutableMap<Int, Drug> {
            // A LinkedHashMap keeps the morder order from the query, and that order becomes the
            // order of the returned list.
            val drugs: MutableMap<Int, Drug> = LinkedHashMap()
            val cDrug =
                sqlDB.rawQuery(
                    "select * from tdrugs where user = " + User.getActiveUser(context) + " AND ifnull(deleted, 0) = 0 order by morder",
                    null
                )
            if (cDrug.count > 0) {
                cDrug.moveToFirst()
                while (!cDrug.isAfterLast) {
                    var periodFinished = false
                    val drugDateFrom = cDrug.getString(cDrug.getColumnIndex("dtFrom")) ?: ""
                    val drugPeriod = cDrug.getInt(cDrug.getColumnIndex("dtPeriod"))
                    if (drugDateFrom != "" && drugPeriod > 0) {
                        val dt = DateFormatter.getCalendar(drugDateFrom)
                        // The window runs from dtFrom for drugPeriod + 1 days. With dtFrom on the
                        // 10th and a period of 5, dt becomes the 16th, and the drug is kept while
                        // today is before it. A dtFrom that is not before today leaves the flag
                        // false, so the drug is skipped.
                        if (dt.before(today)) {
                            dt.add(Calendar.DATE, drugPeriod + 1)
                            if (dt.after(today)) periodFinished = true
                        }
                    }
                    // A drug is shown when it has no period or today falls within its period
                    if (drugDateFrom == "" || drugPeriod == 0 || periodFinished) {
                        drugs[cDrug.getInt(cDrug.getColumnIndex("_id"))] = Drug(
                            cDrug.getInt(cDrug.getColumnIndex("_id")),
                            cDrug.getString(cDrug.getColumnIndex("name")),
                            cDrug.getFloat(cDrug.getColumnIndex("insulinnum")),
                            cDrug.getInt(cDrug.getColumnIndex("color")),
                            cDrug.getInt(cDrug.getColumnIndex("unit")),
                            cDrug.getString(cDrug.getColumnIndex("dtFrom")),
                            cDrug.getInt(cDrug.getColumnIndex("freq"))
                        )
                    }
                    cDrug.moveToNext()
                }
            }
            cDrug.close()
            return drugs
        }

        fun getDrugsTakenToday(context: Context, sqlDB: SQLiteDatabase, today: Calendar): List<Drug> {
            val drugs = ArrayList<Drug>()
            // Only records whose mdate, formatted as year-month-day, equals the text DateFormatter
            // builds for today are read, so time of day is ignored.
            val cRecord = sqlDB.rawQuery(
                "select drugs from trecord " +
                        "where drugs is not null " +
                        "AND drugs!='' " +
                        "AND user = " + User.getActiveUser(context) +
                        " AND strftime('%Y-%m-%d', mdate) = '" + DateFormatter.getDateLine(today, "-") + "'",
                null
            )
            val drugsTaken = HashMap<Int, Int>()
            if (cRecord.count > 0) {
                cRecord.moveToFirst()
                while (!cRecord.isAfterLast) {
                    val d = cRecord.getString(cRecord.getColumnIndex("drugs"))
                    if (d != "") {
                        // Each record holds space-separated drug ids, so records "3 5" and "3"
                        // give 3 -> 2 and 5 -> 1. Tokens that do not parse as integers, such as
                        // empty ones from repeated spaces, are dropped by the catch.
                        for (did in d.split(" ")) {
                            try {
                                val id = did.toInt()
                                if (drugsTaken.containsKey(id)) {
                                    drugsTaken[id] = drugsTaken[id]!! + 1
                                } else {
                                    drugsTaken[id] = 1
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                    cRecord.moveToNext()
                }
            }
            cRecord.close()
            val drugs2Show = getDrugsForToday1(context, sqlDB, today)
            val drugIterator: Iterator<Map.Entry<Int, Drug>> = drugs2Show.entries.iterator()
            while (drugIterator.hasNext()) {
                val drug2Show = drugIterator.next()
                // Drugs not taken keep whatever completed value they already had, and taken ids
                // that are not in the day's list are ignored.
                if (drugsTaken.containsKey(drug2Show.key)) {
                    drug2Show.value.completed = drugsTaken[drug2Show.key] ?: 0
                }
                drugs.add(drug2Show.value)
            }
            return drugs
        }
    }
}
