/*
 * Takes the food type picked in the food-type dialog, marks the record screen as adding food, and
 * opens food entry for that record's date.
 */
package taltelin.msugar

import android.app.Activity

import taltelin.msugar.dialogs.DialogFoodType
import taltelin.msugar.helpers.DateFormatter

class RecordAddKFoodTypeResult(private val recordAddK: RecordAddK):DialogFoodType.DialogFoodTypeResult  {
    override fun result(whichType: Int) {
        recordAddK.setFoodAdding(true)
        FoodAdd.addFood(recordAddK as Activity, whichType, DateFormatter.getDateLine(recordAddK.mRecord.mdate, "--"))
    }
}
