/*
 * Request code GoogleFitConnector matches to recognise Google Fit permission results.
 */
package taltelin.msugar.classes.gfit

object GFitConnections {
    const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 771
}
