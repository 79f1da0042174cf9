/*
 * Kinds of pending Google Fit action, stored by name; NONE means nothing pending.
 */
package taltelin.msugar.classes.gfit

enum class TypeAction {
    INSERT_WEIGHT, EDIT_WEIGHT, DELETE_WEIGHT,
    INSERT_ACTIVITY, DELETE_ACTIVITY, NONE,
    STRENGTH_CHECK
}
