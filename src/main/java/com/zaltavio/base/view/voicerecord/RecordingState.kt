package com.zaltavio.base.view.voicerecord

import android.content.Context
import android.media.MediaRecorder

/**
 * The recording in progress: its recorder (null when none runs), when it started and the file it
 * writes.
 */
internal class RecordingState(val context: Context) {
    var mediaRecorder: MediaRecorder? = null
    var startTime = 0L
    var filePath = ""
}
