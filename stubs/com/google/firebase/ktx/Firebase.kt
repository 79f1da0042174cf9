// Stand-in for Firebase KTX, written for this project: only the receiver for the extension properties.
package com.google.firebase.ktx

object Firebase
