/*
 * Static helpers for recordings: they choose a storage directory, name new video files, read free
 * space and format durations. getOutputFile and getFreeSpace both go through getDirectory, so both
 * follow its choice between external and internal storage.
 */
package com.example.android_capture.helper

import android.content.Context
import android.os.Environment
import android.os.StatFs
import java.io.File
import java.util.UUID

class Extension {
    companion object {
        fun getDirectory(context: Context) : File {
            val file = context.filesDir
            // Uses the app's external files directory when storage is mounted and the directory
            // exists or can be created. Otherwise it falls back to the internal filesDir.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val externalFile = context.getExternalFilesDir(null)
                if (externalFile != null) {
                    val fileExist = externalFile.exists()
                    if (fileExist) {
                        return externalFile
                    } else {
                        if (externalFile.mkdirs()) {
                            return externalFile
                        }
                    }
                }
            }
            return file
        }

        fun getOutputFile(context: Context): File {
            // A random UUID keeps each name distinct. No file is created here.
            val outputFile = File("${UUID.randomUUID()}.mp4")
            val path = getDirectory(context).path + File.separator + outputFile
            return File(path)
        }

        fun getFreeSpace(context: Context): Long {
            val path = getDirectory(context).path
            val stat = StatFs(path)
            // Counts the available blocks that StatFs reports for that path.
            return stat.availableBlocksLong
        }

        /**
         * 125 gives "02:05". Minutes are not carried into hours, so 3600 gives "60:00".
         */
        fun timeString(time: Int) : String {
            val minute = time / 60
            val seconds = time - (minute * 60)
            return String.format("%02d:%02d", minute, seconds)
        }
    }
}
