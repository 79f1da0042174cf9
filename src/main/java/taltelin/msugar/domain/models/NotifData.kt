/*
 * Declares a notification model class that has no members.
 */
package taltelin.msugar.domain.models

class NotifData {

}
