/*
 * Handles a food type picked in the dialog by setting the record screen's foodAdding flag, then
 * opening food entry with that type and the record's formatted date.
 */
package taltelin.msugar

import taltelin.msugar.dialogs.DialogFoodType
import taltelin.msugar.helpers.DateFormatter

class FoodTypeDialogListener(private val activity: RecordAddActivity) :
    DialogFoodType.DialogFoodTypeResult {
    override fun result(foodType: Int) {
        activity.foodAdding = true
        FoodAddActivity.addFood(
            activity, foodType,
            DateFormatter.getDateLine(activity.mRecord.mdate, "--")
        )
    }
}
