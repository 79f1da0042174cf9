/*
 * Holds the values of one product row. fixData derives kcal only when kcal is zero and bel, carb
 * and fat sum above zero, capping their sum at 100 first. isDataOk accepts rows that have a name
 * and a positive kcal.
 */
package taltelin.msugar.classes.food

class MProdData(var _id: Int,
                var name: String,
                var kcal: Float,
                var bel: Float,
                var fat: Float,
                var carb: Float,
                var potionId: Int,
                var portionSize: Float) {

    // Scales nutrients down proportionally when their sum exceeds 100
    private fun check3() {
        val sum = bel + carb + fat
        if (sum > 100f) {
            bel /= sum / 100
            fat /= sum / 100
            carb /= sum / 100
        }
    }

    private fun setKcal() {
        kcal = bel * 4 + fat * 9 + carb * 4
    }

    fun fixData() {
        // For example, kcal 0 and bel 10 give kcal 40.
        if (kcal == 0f && (bel + carb + fat > 0f)){
            check3()
            setKcal()
        }
    }

    fun isDataOk(): Boolean {
        return name != "" && kcal > 0f
    }
}
