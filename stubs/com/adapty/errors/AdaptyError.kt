// Stand-in for the Adapty SDK, written for this project: the error every failing call reports.
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
