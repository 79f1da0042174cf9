/*
 * Selects whether a ChipSelector works with drugs or tags.
 */
package taltelin.msugar.helpers

enum class ChipType { DRUG, TAG }
