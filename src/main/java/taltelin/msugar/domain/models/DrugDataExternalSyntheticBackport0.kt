/*
 * Declares a class in the models package that has no members.
 */
package taltelin.msugar.domain.models

class DrugDataExternalSyntheticBackport0
