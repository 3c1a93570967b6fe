/*
 * Writes log lines to a text file per day inside a folder set by setLogPath. Each write formats a
 * line with a timestamp, level letter and tag, opens that day's file in append mode, writes the
 * line and closes the file again. The date formatters live in the companion object, so every
 * instance shares them, and each use locks the formatter it reads. Setting the path also deletes
 * all but the newest file in the folder.
 */
package com.nornezo.log

import android.os.Environment
import android.text.TextUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale

class FileLogger:ILogger {

    override fun d(tag: String, message: String) {
        writeLog(DEBUG, tag, message)
    }

    override fun e(tag: String, message: String) {
        writeLog(ERROR, tag, message)
    }

    override fun i(tag: String, message: String) {
        writeLog(INFO, tag, message)
    }

    override fun v(tag: String, message: String) {
        writeLog(VERBOSE, tag, message)
    }

    override fun w(tag: String, message: String) {
        writeLog(WARN, tag, message)
    }

    /**
     * setLogPath fills this in; openWriter builds each file name under whatever value it holds at
     * the time.
     */
    var logDir:String? = ""

    companion object{

        /**
         * The file name contains only the month and day, so a day's file is reused if the same
         * month and day comes round in a later year.
         */
        val dayFormat = SimpleDateFormat("MMdd", Locale.CHINESE)

        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)

        const val VERBOSE = 2

        const val DEBUG = 3

        const val INFO = 4

        const val WARN = 5

        const val ERROR = 6
    }

    fun openWriter(): Writer{
        // SimpleDateFormat is not thread-safe, and this instance is shared, so it is locked while
        // formatting.
        val logFileName = "log_" + synchronized(dayFormat) { dayFormat.format(Date()) }
        val file = File(logDir, logFileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        // Opening in append mode keeps earlier lines from the same day; the 2048-char buffer is
        // flushed before close.
        return BufferedWriter(FileWriter(file.absoluteFile, true), 2048)
    }

    fun writeLog(level: Int, tag: String, msg: String) {
        val time = synchronized(timeFormat) { timeFormat.format(Date()) }
        var writeLogSb = ""
        // A level other than the five constants matches no branch and leaves the text empty, so
        // only the newline is written.
        when (level) {
            VERBOSE -> writeLogSb = String.format("%s\t[%s]\t<%s>\t%s", time, "V", tag, msg)
            DEBUG -> writeLogSb = String.format("%s\t[%s]\t<%s>\t%s", time, "D", tag, msg)
            INFO -> writeLogSb = String.format("%s\t[%s]\t<%s>\t%s", time, "I", tag, msg)
            WARN -> writeLogSb = String.format("%s\t[%s]\t<%s>\t%s", time, "W", tag, msg)
            ERROR -> writeLogSb = String.format("%s\t[%s]\t<%s>\t%s", time, "E", tag, msg)
        }
        var writer: Writer? = null
        try {
            writer = openWriter()
            writer!!.write(writeLogSb)
            writer!!.write("\n")//换行
            writer!!.flush()
            // The close in finally runs again when a write throws; closing an already closed
            // writer has no effect. Errors are printed and not passed to the caller.
            writer!!.close()
        }catch (e:Exception){
            e.printStackTrace()
        }finally {
            try { writer?.close() } catch (e: Exception) { e.printStackTrace() }
        }
    }

    fun setLogPath(savePath:String?) {
        var logPath = savePath
        // A null or empty path falls back to the external storage root.
        if (logPath == null || TextUtils.isEmpty(logPath)) {
            logPath = Environment.getExternalStorageDirectory().path
        }
        if (!logPath!!.endsWith(File.separator)) {
            logPath += File.separator
        }
        // A "log" subfolder is always appended; for example, "/a/b" becomes "/a/b/log/".
        logPath += "log" + File.separator

        val fi = File(logPath)
        if (!fi.exists()) {
            fi.mkdirs()
        }
        // Trimming runs before logDir is set, keeping only the newest file already in the folder.
        trimOldFiles(fi,1)
        logDir = logPath
    }

    fun trimOldFiles(dir:File, keeps:Int) {
        val oldFiles = dir.listFiles()
        // listFiles returns null when the path is not a readable directory; in that case nothing
        // is trimmed.
        if (oldFiles == null || oldFiles.size < keeps) {
            return
        }

        val list = ArrayList(oldFiles.asList())
        list.sortWith(FileComparator())

        val removes = list.size - keeps
        if (removes > 0)
        {
            // After sorting newest first, indexes from keeps onward are deleted. With 5 files and
            // keeps 1, the 4 oldest go. The results of delete are not checked.
            for (i in keeps until list.size) {
                list[i].delete()
            }
        }
    }

    class FileComparator : Comparator<File>
    {
        override fun compare(file1: File, file2: File): Int {
            // The arguments are swapped, so larger lastModified values sort first, giving newest
            // first.
            return file2.lastModified().compareTo(file1.lastModified())
        }
    }
}
