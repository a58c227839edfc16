/*
 * Holds the current release version string for each mobile platform.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class VersionCurr(
    val androidReleaseVersion: String,
    val iosReleaseVersion: String
)
