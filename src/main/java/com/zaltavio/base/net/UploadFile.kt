/*
 * Immutable data holder for a file name, a path and a url.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class UploadFile(val fileName: String, val path: String, val url: String)
