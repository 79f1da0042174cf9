// Stand-in for the Appodeal ads SDK, written for this project.
package com.appodeal.ads

enum class NativeMediaViewContentType { NoVideo, Video, Auto }
