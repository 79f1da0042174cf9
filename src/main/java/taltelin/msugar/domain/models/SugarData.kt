/*
 * Holds one diary record of readings, including sugar, ketone, pressure, body measures and sports,
 * in a mutable data class whose generated equals and copy cover every constructor field.
 */
package taltelin.msugar.domain.models

data class SugarData(var date: String = DEFAULT_DATE, var sugar: Float = DEFAULT_FLOAT, var ketone: Float = DEFAULT_FLOAT,
                     var gemoglobin: Float = DEFAULT_FLOAT, var comment: String = DEFAULT_META, var saturation: Float = DEFAULT_FLOAT,
                     var drugs: String = DEFAULT_META, var tags: String = DEFAULT_META, var weight: Float = DEFAULT_FLOAT,
                     var mood: Int = DEFAULT_MOOD, var he: Float = DEFAULT_FLOAT, var insulin: Float = DEFAULT_FLOAT,
                     var insulinShort: Float = DEFAULT_FLOAT, var pressure1: Int = DEFAULT_INT, var pressure2: Int = DEFAULT_INT,
                     var pressure3: Int = DEFAULT_INT, var chest: Int = DEFAULT_INT, var waist: Int = DEFAULT_INT, var hips: Int = DEFAULT_INT,
                     var sportsName: String = DEFAULT_META, var sportsType: Int = DEFAULT_INT, var sportsDecrease: Int = DEFAULT_INT,
                     var sportsTime: Int = DEFAULT_INT, var sportsKcal: Int = DEFAULT_INT, var sportsComment: String = DEFAULT_META,
                     var foodId: Int = DEFAULT_ID, var isAfterFood: Boolean = false, var id: Int = DEFAULT_ID) {

    companion object {
        private const val DEFAULT_INT = 0
        private const val DEFAULT_FLOAT = 0.0f
        /**
         * An id or foodId of -1 marks no linked row, and mood also starts at -1, while other
         * numbers default to zero, so a real reading of 0 looks the same as an unset one.
         */
        private const val DEFAULT_ID = -1
        private const val DEFAULT_MOOD = -1
        private const val DEFAULT_META = ""
        private const val DEFAULT_DATE = ""
    }
}
