/*
 * Declares a domain-layer repository interface that has no members.
 */
package taltelin.msugar.domain

interface AppRepository
