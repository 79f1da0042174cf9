/*
 * Implements AppRepository by holding the PDBHelper returned by getInstance for the application
 * context, whether the caller passes an Application or any Context.
 */
package taltelin.msugar.data

import android.app.Application
import android.content.Context

import taltelin.msugar.domain.AppRepository

class AppRepositoryImpl: AppRepository {
    var db: PDBHelper
    constructor(application: Application) {
        db = PDBHelper.getInstance(application.applicationContext)
    }
    constructor(context: Context) {
        db = PDBHelper.getInstance(context.applicationContext)
    }

}
