/*
 * Turns stored lists of tag and drug ids into readable text, either as one "; "-joined line or as
 * lines packed near a length limit for PDF output, and wraps free-text comments into lines the
 * same way. Both lookup maps are loaded once at construction from the given database, so later
 * changes to tags or drugs are not seen by an existing instance. Ids missing from a map, or whose
 * name is null, are skipped.
 */
package taltelin.msugar.classes.tag

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.helpers.Utils

class TagsForList (private val context: Context, sqlDB : SQLiteDatabase) {
    private val allTags : HashMap<Int, Tag> = Tag.getAllTags2(context, sqlDB)
    private val allDrugs : HashMap<Int, Drug> = Drug.getAllDrugs2(context, sqlDB)


    /**
     * Packs names greedily: a name joins the current line when current length plus the 2-character
     * separator plus the name stays under length, otherwise the line is closed with ";" and the
     * name starts a new one. With length 20, "Sport" (5) plus "Dinner" (6) gives 5+2+6=13, so the
     * line becomes "Sport; Dinner".
     */
    fun getTagsLinePdf(tags: String?, length: Int): ArrayList<String> {
        val result = ArrayList<String>()
        val tagsL = Utils.getListFromString(tags)
        var curLine = ""
        var newLength: Int
        for (te in tagsL) {
            if (allTags.containsKey(te)) {
                val ts = allTags[te]?.name
                if (ts != null) {
                    newLength = curLine.length + 2 + ts.length
                    if (newLength < length) {
                        if (curLine != "")
                            curLine += "; "
                        curLine += ts
                    } else {
                        result.add("$curLine;")
                        // A name of at least length characters keeps length-2 characters plus
                        // "...", so it ends one over the limit; with length 10, a 12-character
                        // name becomes 8 characters plus "...", 11 in all.
                        curLine = if (ts.length >= length)
                            "${ts.substring(0, length - 2)}..."
                        else
                            ts
                    }

                }
            }
        }
        // The last line is always added, so an empty or entirely unknown id list yields one empty
        // string.
        result.add(curLine)
        return result
    }

    /**
     * Same packing and truncation as getTagsLinePdf, using each drug's full name from getFullName.
     */
    fun getDrugsLinePdf(tags: String?, length: Int): ArrayList<String> {
        val result = ArrayList<String>()
        val tagsL = Utils.getListFromString(tags)
        var curLine = ""
        var newLength: Int
        for (te in tagsL) {
            if (allDrugs.containsKey(te)) {
                val ts = allDrugs[te]?.getFullName(context)
                if (ts != null) {
                    newLength = curLine.length + 2 + ts.length
                    if (newLength < length) {
                        if (curLine != "")
                            curLine += "; "
                        curLine += ts
                    } else {
                        result.add("$curLine;")
                        curLine = if (ts.length >= length)
                            "${ts.substring(0, length - 2)}..."
                        else
                            ts
                    }

                }
            }
        }
        result.add(curLine)
        return result
    }

    /**
     * Joins full drug names with "; " in list order; empty input gives an empty string.
     */
    fun getDrugsLine(drugs : String?): String {
        val result = StringBuilder()
        val tagsL = Utils.getListFromString(drugs)
        for (te in tagsL){
            if (allDrugs.containsKey(te)) {
                val ts = allDrugs[te]?.getFullName(context)
                if (ts != null) {
                    if (result.toString()!="") result.append("; ")
                    result.append(ts)
                }
            }

        }
        return result.toString()
    }
    fun getTagsLine(tags : String?): String {
        val result = StringBuilder()
        val tagsL = Utils.getListFromString(tags)
        for (te in tagsL){
            if (allTags.containsKey(te)&&allTags[te]?.name!=null){
                if (result.toString()!="") result.append("; ")
                result.append(allTags[te]?.name?:"")
            }

        }
        return result.toString()
    }
    fun getCommentsLinePdf(comment: String?, length: Int): ArrayList<String> {
        val result = ArrayList<String>()
        if (!comment.isNullOrEmpty()){
            // Trailing empty lines are removed by reversing, dropping empties and reversing back,
            // while empty lines inside the text are kept as empty output lines.
            comment.split("\n").reversed().dropWhile { it.isEmpty() }.reversed().forEach { line ->
                if (line.length < length) {
                    result.add(line)
                }
                else {
                    var word = ""
                    // A line of length or more is rebuilt word by word, flushing the current line
                    // when the next word plus a space would exceed length.
                    line.split(" ").reversed().dropWhile { it.isEmpty() }.reversed().forEach { s ->
                        if (word != "" && word.length + 1 + s.length > length) {
                            result.add(word)
                            word = ""
                        }
                        word = if (word == "") s else "$word $s"
                        // A single word longer than length is cut to length characters plus "...",
                        // and the rest of that word is dropped.
                        if (word.length > length){
                            result.add("${word.substring(0, length)}...")
                            word = ""
                        }
                    }
                    if (word != "") result.add(word)
                }
            }
        }
        return result
    }
    // wraps text into lines not longer than length, breaking at spaces
    fun getCommentsLinePdf2(text0: String, length: Int): ArrayList<String> {
        val result = ArrayList<String>()
        val text =text0.split("\n").reversed().dropWhile { it.isEmpty() }.reversed()
        for (paragraph in text) {
            var paragraph = paragraph
            // An empty paragraph never enters this loop, so blank lines inside the text produce no
            // output line.
            while (paragraph.isNotEmpty()) {
                var index: Int
                // pageSize holds the last space index that still fits, with -1 meaning none has
                // been found yet.
                var pageSize = -1
                while (true) {
                    index = paragraph.indexOf(' ', pageSize + 1)
                    if (index < 0) {
                        index = paragraph.length
                    }
                    if (paragraph.substring(0, index).length > length) {
                        // No space fits within length, so the whole first word up to index is
                        // emitted even though it is longer than length.
                        if (pageSize < 0) {
                            pageSize = index
                        }
                        result.add(paragraph.substring(0, pageSize))
                        // trim removes the space left at the start after cutting at pageSize.
                        paragraph = paragraph.substring(pageSize).trim()
                        break
                    } else if (index == paragraph.length) {
                        // the rest of paragraph fits in a page
                        result.add(paragraph)
                        paragraph = ""
                        break
                    }
                    // prospective page end index (last space in string)
                    pageSize = index
                }
            }
        }
        return result
    }
}
