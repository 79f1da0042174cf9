/*
 * Declares a domain class that has no members.
 */
package taltelin.msugar.domain

class Mapper
