/*
 * Declares an empty singleton object with no members or behavior.
 */
package taltelin.msugar.helpers

object Converter2 {
}
