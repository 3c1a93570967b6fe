package com.syvonix.lib.applet.api.file

import android.system.Os
import android.util.Base64
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.codec.CertDecoder
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ParamUtils
import com.syvonix.lib.applet.utils.PackageUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

/**
 * The host's app config resolves finfile paths to local ones, and each instance owns its own
 * descriptor table.
 */
class FileApiHandler(
    private val host: Host
) {
    companion object {
        fun isUserPath(filePath: String): Boolean {
            return filePath == "finfile://usr" || filePath.startsWith("finfile://usr/")
        }

        fun isTempPath(filePath: String): Boolean {
            return filePath == "finfile://temp" || filePath.startsWith("finfile://temp/")
                    || filePath.startsWith("finfile://tmp_")
        }

        fun isStorePath(filePath: String): Boolean {
            return filePath == "finfile://store" || filePath.startsWith("finfile://store/")
                    || filePath.startsWith("finfile://store_")
        }
    }

    /**
     * Holds one descriptor's state. The handle is opened as soon as the object is built, so
     * building it can throw, and openFile turns that into a failure result.
     */
    inner class OpenFile(
        private val flag: String,
        private val localPath: String,
        private val finFilePath: String
    ) {
        /**
         * A directory gets no handle, so later getFile() calls return null and the null-safe calls
         * on it skip the I/O.
         */
        private val file = if (File(localPath).isDirectory) {
            null
        } else {
            // Mode "rw" creates a missing file, which is how "w" and the exclusive "x" flags get
            // their new file once openFile's existence checks pass.
            when (flag) {
                "r" -> {
                    RandomAccessFile(localPath, "r")
                }
                "w", "a", "ax", "w+", "ax+", "a+", "wx", "as", "as+", "wx+", "r+" -> {
                    RandomAccessFile(localPath, "rw")
                }
                else -> {
                    RandomAccessFile(localPath, "r")
                }
            }
        }

        fun getFinFilePath(): String {
            return finFilePath
        }

        fun getFlag(): String {
            return flag
        }

        fun getLocalPath(): String {
            return localPath
        }

        fun getFile(): RandomAccessFile? {
            return file
        }
    }

    /**
     * Maps generated ids to open files. Entries are added only by openFile and removed only by
     * closeFile.
     */
    private val fdMap = HashMap<String, OpenFile>()

    /**
     * Accepts exactly "r" plus the writable flags that OpenFile maps to "rw".
     */
    private fun isFlagValid(flag: String): Boolean {
        return when (flag) {
            "r", "a", "w", "r+", "a+", "w+", "as", "as+", "ax" -> true
            "ax+", "wx", "wx+" -> true
            else -> false
        }
    }

    /**
     * Used by writeFile's text path. A null result means the encoding is unsupported and becomes
     * an "invalid coding" failure, including a missing encoding, which optString reads as "".
     */
    private fun toCharset(encoding: String): Charset? {
        return when (encoding) {
            "utf8", "utf-8" -> Charsets.UTF_8
            "ascii" -> Charsets.US_ASCII
            "latin1" -> Charsets.ISO_8859_1
            "utf-16le", "ucs-2", "utf16le", "ucs2" -> Charsets.UTF_16LE
            else -> null
        }
    }

    /**
     * Every caller treats an empty result as a path that cannot be resolved locally.
     */
    private fun getLocalPath(path: String): String {
        return host.appConfig.getLocalFileAbsolutePath(host.activity, path)
    }

    /**
     * The first element of the pair decides between onSuccess and onFail, and both receive the
     * same JSON.
     */
    fun open(event: String, param: JSONObject, cb: ICallback) {
        val result = openFile(event, param)
        if (result.first) {
            cb.onSuccess(result.second)
        } else {
            cb.onFail(result.second)
        }
    }

    /**
     * Returns the result string whether or not the open succeeded; on success the descriptor is
     * moved from "fd" to "data".
     */
    fun openJson(event: String, param: JSONObject): String {
        val result = openFile(event, param)
        val json = result.second
        if (json.has("fd")) {
            json.put("data", json.optString("fd"))
            json.remove("fd")
        }
        return result.second.toString()
    }

    fun read(event: String, param: JSONObject, cb: ICallback) {
        val result = readFile(event, param)
        if (result.first) {
            cb.onSuccess(result.second)
        } else {
            cb.onFail(result.second)
        }
    }

    /**
     * Rebuilds the reply with errMsg plus, when a read produced them, bytesRead and base64 nested
     * under "data". Failures carry no bytesRead, so data stays empty and is left out.
     */
    fun readJson(event: String, param: JSONObject): String {
        val result = readFile(event, param)
        return JSONObject()
            .put("errMsg", result.second.opt("errMsg"))
            .also {
                val data = JSONObject()
                if (result.second.has("bytesRead")) data.put("bytesRead", result.second.opt("bytesRead"))
                if (result.second.has("bytesRead")) data.put("base64", result.second.opt("base64"))
                if (!ParamUtils.isEmpty(data)) {
                    it.put("data", data)
                }
            }.toString()
    }

    fun stat(event: String, param: JSONObject, cb: ICallback) {
        val result = statFile(event, param)
        if (result.first) {
            cb.onSuccess(result.second)
        } else {
            cb.onFail(result.second)
        }
    }

    /**
     * Gives the same result as stat with "stats" renamed to "data"; failures have no stats and
     * pass through unchanged.
     */
    fun statJson(event: String, param: JSONObject): String {
        val result = statFile(event, param)
        val json = result.second
        if (json.has("stats")) {
            json.put("data", json.opt("stats"))
            json.remove("stats")
        }
        return result.second.toString()
    }

    fun truncate(event: String, param: JSONObject, cb: ICallback) {
        val result = truncateFile(event, param)
        if (result.first) {
            cb.onSuccess(result.second)
        } else {
            cb.onFail(result.second)
        }
    }

    fun truncateJson(event: String, param: JSONObject): String {
        return truncateFile(event, param).second.toString()
    }

    fun write(event: String, param: JSONObject, cb: ICallback) {
        val result = writeFile(event, param)
        if (result.first) {
            cb.onSuccess(result.second)
        } else {
            cb.onFail(result.second)
        }
    }

    /**
     * Keeps errMsg at the top level and moves every other field of the write result, such as
     * bytesWritten, under "data" unless nothing is left.
     */
    fun writeJson(event: String, param: JSONObject): String {
        val json = writeFile(event, param).second
        return JSONObject().put("errMsg", json.opt("errMsg"))
            .also {
                json.remove("errMsg")
                if (!ParamUtils.isEmpty(json)) {
                    it.put("data", json)
                }
            }.toString()
    }

    fun ftruncate(event: String, param: JSONObject, cb: ICallback) {
        val result = ftruncateFd(event, param)
        if (result.first) {
            cb.onSuccess(result.second)
        } else {
            cb.onFail(result.second)
        }
    }

    fun ftruncateJson(event: String, param: JSONObject): String {
        return ftruncateFd(event, param).second.toString()
    }

    fun close(event: String, param: JSONObject, cb: ICallback) {
        val result = closeFile(event, param)
        if (result.first) {
            cb.onSuccess(result.second)
        } else {
            cb.onFail(result.second)
        }
    }

    fun closeJson(event: String, param: JSONObject): String {
        return closeFile(event, param).second.toString()
    }

    fun fstat(event: String, param: JSONObject, cb: ICallback) {
        val result = fstatFd(event, param)
        if (result.first) {
            cb.onSuccess(result.second)
        } else {
            cb.onFail(result.second)
        }
    }

    /**
     * Like statJson, but for a stat taken through a descriptor.
     */
    fun fstatJson(event: String, param: JSONObject): String {
        val result = fstatFd(event, param)
        val json = result.second
        if (json.has("stats")) {
            json.put("data", json.opt("stats"))
            json.remove("stats")
        }
        return result.second.toString()
    }

    /**
     * Builds a 16-character id from letters and digits. Uniqueness is not checked here, so
     * openFile redraws until the id is absent from fdMap.
     */
    private fun generateFd(): String {
        val source = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val sb = StringBuilder()
        for (i in 0..15) {
            val index = Random.nextInt(0, source.length - 1)
            sb.append(source[index])
        }

        return sb.toString()
    }

    private fun openFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        return try {
            val finFilePath = param.optString("filePath")
            // A missing flag defaults to read-only "r".
            val flag = param.optString("flag", "r")
            // Only user, temp and store paths can be opened; any other scheme is reported as not
            // found.
            if (!(isUserPath(finFilePath) || isTempPath(finFilePath)) && !isStorePath(
                    finFilePath
                )
            ) {
                Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
            } else if (!isFlagValid(flag)) {
                Pair(false, apiFail(event, "invalid flag \"$flag\""))
            } else {
                val localPath = getLocalPath(finFilePath)
                if (localPath.isEmpty()) {
                    Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
                } else {
                    val file = File(localPath)
                    val parentFile = file.parentFile
                    val isParentExist = parentFile != null && parentFile.exists()
                    if (!isParentExist) {
                        Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
                    } else {

                        when (flag) {
                            "r", "r+" -> {
                                // Read flags need an existing file; otherwise the "rw" handle for
                                // "r+" would silently create one.
                                if (!file.exists()) return Pair(
                                    false,
                                    apiFail(event, "no such file or directory \"$finFilePath\"")
                                )
                            }
                            "w", "w+" -> {
                                // Write flags empty an existing file up front; a missing file is
                                // created later by the "rw" handle.
                                if (file.exists()) file.writeBytes(byteArrayOf())
                            }
                            "a", "a+", "as", "as+" -> {
                                // Append flags create the file now, and writeFile later seeks to
                                // its end.
                                if (!file.exists()) file.createNewFile()
                            }
                            "wx", "ax", "ax+", "wx+" -> {
                                // Exclusive flags fail when the file already exists; the file
                                // itself is then created by the "rw" handle below.
                                if (file.exists()) return Pair(
                                    false,
                                    apiFail(event, "file already exists, open \"$finFilePath\"")
                                )
                            }
                        }

                        // Redraws until the id is not already in use, so two open files never
                        // share a descriptor.
                        var fd = generateFd()
                        while (fdMap.containsKey(fd)) {
                            fd = generateFd()
                        }
                        // Building OpenFile opens the handle, so an open error lands in the catch
                        // below before anything is stored in fdMap.
                        val openFile = OpenFile(flag, localPath, finFilePath)
                        fdMap[fd] = openFile

                        val json = apiOk(event)
                        json.put("fd", fd)
                        Pair(true, json)
                    }
                }
            }
        } catch (e: Exception) {
            // A full disk is recognized by the IOException message text and reported as a
            // storage-limit error; any other exception passes its own message through.
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                Pair(false, apiFail(event, "the maximum size of the file storage limit is exceeded"))
            } else {
                Pair(false, apiFail(event, e.message ?: "Unknown error"))
            }
        }
    }


    /**
     * Reads up to length bytes into a buffer of arrayBufferLength bytes, starting at index offset,
     * and returns the whole buffer base64-encoded, so bytes outside offset..offset+length stay
     * zero. Missing numeric fields default to 0.
     */
    private fun readFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val arrayBufferLength = param.optInt("arrayBufferLength")
        val offset = param.optInt("offset")
        val length = param.optInt("length")
        val position = param.optLong("position")

        // The descriptor is looked up before any range check, so an unknown fd is always reported
        // as a bad descriptor.
        val openFile = fdMap[fd]
        return if (null == openFile) {
            Pair(false, apiFail(event, "bad file descriptor"))
        } else {
            if (arrayBufferLength < 0) {
                return Pair(
                    false,
                    apiFail(event, "The value of \"arrayBufferLength\" is out of range.")
                )
            }
            if (offset < 0) {
                return Pair(
                    false,
                    apiFail(event, "The value of \"offset\" is out of range.")
                )
            }
            if (length < 0) {
                return Pair(
                    false,
                    apiFail(event, "The value of \"length\" is out of range.")
                )
            }
            if (position < 0) {
                return Pair(
                    false,
                    apiFail(event, "The value of \"position\" is out of range.")
                )
            }

            val finFilePath = openFile.getFinFilePath()
            // The path is resolved again from the finfile path rather than taken from the stored
            // local path, so the checks below reflect the file system as it is now.
            val localPath = getLocalPath(finFilePath)

            if (localPath.isEmpty()) {
                Pair(false, apiFail(event, "permission denied"))
            } else {
                val file = File(localPath)
                val parentFile = file.parentFile
                val isParentExist = parentFile != null && parentFile.exists()
                if (!isParentExist) {
                    Pair(false, apiFail(event, "no such file or directory, read $finFilePath"))
                } else if (file.isDirectory) {
                    Pair(false, apiFail(event, "illegal operation on a directory, read \"$finFilePath\""))
                } else {
                    val flag = openFile.getFlag()
                    // The readable flags are r, r+, w+, wx+, a+, ax+ and as+; the write-only flags
                    // w, wx, a, ax and as fail here.
                    val canRead = !(flag != "a+" && flag != "ax+" && flag != "as+"
                            && flag != "r+" && flag != "r" && flag != "w+"
                            && flag != "wx+")
                    if (!canRead) {
                        Pair(
                            false,
                            apiFail(event, "operation not permitted, read")
                        )
                    } else if (offset.toLong() + length.toLong() > arrayBufferLength.toLong()) {
                        // The sum is taken as Long so two large Int values cannot wrap around. For
                        // example, offset 4 and length 8 against a 10-byte buffer gives 12 > 10,
                        // so the call fails.
                        Pair(
                            false,
                            apiFail(event, "The value of \"length\" or \"offset\" is out of range.")
                        )
                    } else {
                        try {
                            // Allocates the full arrayBufferLength at once, which can be very
                            // large; that is why OutOfMemoryError is caught below along with
                            // exceptions.
                            val buffer = ByteArray(arrayBufferLength)
                            val json = apiOk(event)
                            val randomFile = openFile.getFile()
                            // A zero length skips the file entirely and returns an all-zero buffer
                            // of arrayBufferLength bytes without moving the file pointer.
                            if (length == 0) {
                                json.putOpt("bytesRead", 0)
                                json.putOpt("base64", Base64.encodeToString(buffer, Base64.NO_WRAP))
                            } else {
                                // Without "position" the read continues from the handle's current
                                // pointer, which earlier reads and writes on this descriptor have
                                // moved; with it, the pointer jumps there first.
                                if (param.has("position")) {
                                    randomFile?.seek(position)
                                }
                                // End of file gives -1, and so does a directory descriptor with no
                                // handle; both are reported as 0 bytes read.
                                val bytesRead = randomFile?.read(buffer, offset, length) ?: -1
                                json.putOpt("bytesRead", if (bytesRead != -1) bytesRead else 0)
                                json.putOpt("base64", Base64.encodeToString(buffer, Base64.NO_WRAP))
                            }
                            Pair(true, json)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(false, apiFail(event))
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                            Pair(false, apiFail(event))
                        }

                    }
                }
            }
        }
    }

    /**
     * Walks a directory depth-first and returns entries only for non-directory files, each with a
     * path relative to basePath; directories themselves get no entry. A directory whose listFiles
     * returns null contributes nothing.
     */
    private fun listFileStats(file: File, basePath: String): JSONArray {
        val stats = JSONArray()
        if (file.isDirectory) {
            val listFiles = file.listFiles() ?: return stats
            for (child in listFiles) {
                val substats = listFileStats(child, basePath)
                for (i in 0 until substats.length()) {
                    stats.put(substats.get(i))
                }
            }
        } else {
            val json = JSONObject()
            val localPath = file.absolutePath
            // Strips basePath and its separator: with basePath "/d/usr", the file "/d/usr/a/b.txt"
            // becomes "a/b.txt" and then "/a/b.txt".
            val finPath = localPath.substring(basePath.length + 1)
            json.putOpt("path", if (finPath.startsWith("/")) finPath else "/$finPath")
            json.putOpt("stats", toStatJson(file.absolutePath))
            stats.put(json)
        }
        return stats
    }

    /**
     * Stats a path without a descriptor. Package contents are answered from the package file tree
     * when getPackageStats returns a result; otherwise the path is resolved and stat'ed locally.
     */
    private fun statFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val finFilePath = param.optString("path")
        val recursiveStr = param.optString("recursive", "")
        // Any non-empty value other than "false" or "null" turns recursion on, so both a boolean
        // true (read as "true") and "1" count.
        val recursive = recursiveStr != "false" && recursiveStr != "null" && recursiveStr.isNotEmpty()
        val packageStats = getPackageStats(event, finFilePath, recursive)
        if (packageStats != null) {
            return Pair(true, packageStats)
        }
        val localPath = getLocalPath(finFilePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $finFilePath"))
        }

        val file = File(localPath)
        return if (!file.exists()) {
            Pair(false, apiFail(event, "no such file or directory $finFilePath"))
        } else {
            val json = apiOk(event)
            // A recursive directory stat returns an array headed by "/" for the directory itself,
            // followed by its files. A plain file or a non-recursive call returns a single stats
            // object.
            if (recursive && file.isDirectory) {
                val stats = JSONArray()
                stats.put(JSONObject().put("path", "/").put("stats", toStatJson(localPath)))
                val listStats = listFileStats(file, localPath)
                for (i in 0 until listStats.length()) {
                    stats.put(listStats.get(i))
                }
                json.putOpt("stats", stats)
            } else {
                json.putOpt("stats", toStatJson(localPath))
            }
            Pair(true, json)
        }
    }

    /**
     * Truncates by path and only for user paths. It opens its own "rw" handle and closes it
     * through use, leaving any open descriptor on the same file as it is.
     */
    private fun truncateFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val finFilePath = param.optString("filePath")
        // A missing length defaults to 0, which empties the file.
        val length = param.optLong("length")
        if (length < 0) {
            return Pair(false, apiFail(event, "illegal length \"$length\""))
        }

        if (!isUserPath(finFilePath)) {
            return Pair(false, apiFail(event, "permission denied, open $finFilePath"))
        }

        val localPath = getLocalPath(finFilePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $finFilePath"))
        }

        val file = File(localPath)
        val parentFile = file.parentFile
        if (parentFile == null || !parentFile.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        }

        if (!file.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        } else if (file.isDirectory) {
            return Pair(false, apiFail(event, "illegal operation on a directory, open \"$finFilePath\""))
        } else {
            try {
                // setLength shrinks or extends the file to exactly length bytes; for example,
                // length 3 on a 10-byte file keeps only the first 3 bytes.
                RandomAccessFile(file, "rw").use { it.setLength(length) }
            } catch (e: Exception) {
                e.printStackTrace()
                return if (e is IOException && e.message?.contains("No space left on device") == true) {
                    Pair(false, apiFail(event, "the maximum size of the file storage limit is exceeded"))
                } else {
                    Pair(false, apiFail(event, e.message ?: "Unknown error"))
                }
            }
        }

        return Pair(true, apiOk(event))
    }

    /**
     * Decodes data according to encoding, then writes it through the descriptor's handle. Only
     * descriptors opened on user paths may write, even though temp and store paths can be opened.
     */
    private fun writeFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val data = param.optString("data")
        val offset = param.optLong("offset")
        val length = param.optLong("length")
        val encoding = param.optString("encoding")
        val position = param.optLong("position")

        val openFile = fdMap[fd]
        return if (null == openFile) {
            Pair(false, apiFail(event, "bad file descriptor"))
        } else {
            if (offset < 0) {
                return Pair(
                    false,
                    apiFail(event, "The value of \"offset\" is out of range.")
                )
            }
            if (length < 0) {
                return Pair(
                    false,
                    apiFail(event, "The value of \"length\" is out of range.")
                )
            }
            if (position < 0) {
                return Pair(
                    false,
                    apiFail(event, "The value of \"position\" is out of range.")
                )
            }

            val finFilePath = openFile.getFinFilePath()

            if (!isUserPath(finFilePath)) {
                return Pair(false, apiFail(event, "permission denied"))
            }

            val localPath = getLocalPath(finFilePath)

            if (localPath.isEmpty()) {
                Pair(false, apiFail(event, "permission denied"))
            } else {
                val file = File(localPath)
                val parentFile = file.parentFile
                val isParentExist = parentFile != null && parentFile.exists()
                if (!isParentExist) {
                    Pair(false, apiFail(event, "no such file or directory, write $finFilePath"))
                } else if (file.isDirectory) {
                    Pair(false, apiFail(event, "illegal operation on a directory, write \"$finFilePath\""))
                } else {
                    val bytes: ByteArray
                    when (encoding) {
                        "hex" -> {
                            // Hex text is decoded by CertDecoder.decodeHex, and any decoding error
                            // becomes the failure message.
                            bytes = try { CertDecoder.decodeHex(data) } catch (e: Exception) { return Pair(false, apiFail(event, e.message ?: "Unknown error")) }
                        }
                        "binary" -> {
                            // "binary" data arrives base64-encoded, and it is the only encoding
                            // where offset and length select a slice.
                            val byteArray = try { Base64.decode(data, Base64.NO_WRAP) } catch (e: Exception) { return Pair(false, apiFail(event, e.message ?: "Unknown error")) }
                            // offset must point inside the decoded data: with 10 bytes, offset 10
                            // fails, while offset 9 leaves one byte.
                            if (byteArray.size <= offset) {
                                return Pair(false, apiFail(event, "the value of \"offset\" is out of range"))
                            }
                            if (length > 0) {
                                // With 10 bytes, offset 2 and length 5, the slice is bytes 2 to 6;
                                // length 9 would need 11 bytes and fails. A length of 0 takes
                                // everything from offset onward.
                                if (byteArray.size - offset < length) {
                                    return Pair(false, apiFail(event, "the value of \"length\" is out of range"))
                                }
                                bytes = byteArray.drop(offset.toInt()).take(length.toInt()).toByteArray()
                            } else {
                                bytes = byteArray.drop(offset.toInt()).toByteArray()
                            }
                        }
                        "base64" -> {
                            bytes = try { Base64.decode(data, Base64.NO_WRAP) } catch (e: Exception) { return Pair(false, apiFail(event, e.message ?: "Unknown error")) }
                        }
                        else -> {

                            // Any other encoding is treated as text and encoded with the matching
                            // charset; unknown names fail.
                            val charset = toCharset(encoding)
                            if (null == charset) {
                                return Pair(false, apiFail(event, "invalid coding $encoding"))
                            } else {
                                bytes = data.toByteArray(charset)
                            }
                        }
                    }


                    // Decoding happens before this check, so a bad payload is reported even for a
                    // read-only descriptor.
                    if (openFile.getFlag() == "r") {
                        Pair(
                            false,
                            apiFail(event, "operation not permitted, write")
                        )
                    } else {
                        try {

                            val randomFile = openFile.getFile()
                            // Append flags always seek to the current file length and ignore
                            // position, so every write lands at the end.
                            if (openFile.getFlag().startsWith("a")) {
                                randomFile?.seek(file.length())
                            } else {
                                // Other flags write at position when it is given, and otherwise at
                                // the pointer left by the previous read or write.
                                if (param.has("position")) {
                                    randomFile?.seek(position)
                                }
                            }
                            randomFile?.write(bytes)

                            val json = apiOk(event)
                            // Reports the decoded byte count; for example, hex "0a0b0c" gives 3.
                            json.putOpt("bytesWritten", bytes.size)

                            Pair(true, json)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(false, apiFail(event))
                        }

                    }
                }
            }
        }
    }

    /**
     * Works like truncateFile, but the path comes from the descriptor, which is checked before
     * length. Truncation uses a fresh "rw" handle rather than the descriptor's own.
     */
    private fun ftruncateFd(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val length = param.optLong("length")

        val openFile = fdMap[fd]
        if (null == openFile) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        }

        if (length < 0) {
            return Pair(
                false,
                apiFail(event, "illegal length \"$length\"")
            )
        }

        val finFilePath = openFile.getFinFilePath()
        if (!isUserPath(finFilePath)) {
            return Pair(false, apiFail(event, "permission denied, open $finFilePath"))
        }

        val localPath = getLocalPath(finFilePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $finFilePath"))
        }
        val file = File(localPath)
        val parentFile = file.parentFile
        if (parentFile == null || !parentFile.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        }

        if (!file.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        } else if (file.isDirectory) {
            return Pair(false, apiFail(event, "illegal operation on a directory, open \"$finFilePath\""))
        } else {
            try {
                RandomAccessFile(file, "rw").use { it.setLength(length) }
            } catch (e: Exception) {
                e.printStackTrace()
                return if (e is IOException && e.message?.contains("No space left on device") == true) {
                    Pair(false, apiFail(event, "the maximum size of the file storage limit is exceeded"))
                } else {
                    Pair(false, apiFail(event, e.message ?: "Unknown error"))
                }
            }
        }

        return Pair(true, apiOk(event))
    }

    // Stats of files inside the applet package; mode 16676 is a read-only directory, 33060 a read-only regular file
    private fun getPackageStats(event: String, filePath: String, recursive: Boolean): JSONObject? {
        // Flattens a package file tree into path and stats entries, all stamped with the same time
        // l. A node with "files" is a directory; any other node carries "size". For example,
        // {"files":{"img":{"files":{"a.png":{"size":12}}}}} gives "/", "/img" and "/img/a.png"
        // with size 12.
        fun buildStatsArray(jsonObject: JSONObject, l: Long): JSONArray {
            fun appendEntries(prefix: String, entry: JSONObject, result: JSONArray) {
                if (entry.has("files")) {
                    result.put(
                        JSONObject().put("path", prefix).put(
                            "stats",
                            JSONObject().put("mode", 16676).put("size", 0).put("lastAccessedTime", l)
                                .put("lastModifiedTime", l).put("isFile", false).put("isDirectory", true)
                        )
                    )
                    val files = entry.getJSONObject("files")
                    files.keys().forEach { file ->
                        appendEntries("$prefix/$file", files.getJSONObject(file), result)
                    }
                    // Directory nodes return here after queuing their children, so they never
                    // reach the file branch below.
                    return
                }

                result.put(
                    JSONObject().put("path", prefix).put(
                        "stats",
                        JSONObject().put("mode", 33060).put("size", entry.getInt("size"))
                            .put("lastAccessedTime", l)
                            .put("lastModifiedTime", l).put("isFile", true).put("isDirectory", false)
                    )
                )
            }

            val arr = JSONArray().put(
                JSONObject()
                    .put("path", "/")
                    .put("stats", JSONObject().put("mode", 16676).put("size", 0).put("lastAccessedTime", l)
                        .put("lastModifiedTime", l).put("isFile", false).put("isDirectory", true))
            )
            val files = jsonObject.getJSONObject("files")
            files.keys().forEach { dir ->
                appendEntries("/$dir", files.getJSONObject(dir), arr)
            }
            return arr
        }

        try {
            // If a step cannot resolve the path, or any parse or lookup throws, the method ends
            // with null and statFile falls back to the local file system.
            val temp = PackageUtils.getFileTreeJson(host, filePath)
            val localPath = PackageUtils.getPackageRelativePath(host.activity, filePath, host.appConfig)
            if (localPath != null) {
                val realPath = PackageUtils.getFtPkgPath(host, localPath)
                if (realPath != null) {
                    val file = File(realPath)
                    // lastModified is in milliseconds; dividing by 1000 gives seconds, matching
                    // the whole seconds Os.stat reports in toStatJson.
                    val lastModified = file.lastModified() / 1000
                    val json = apiOk(event)
                    val fileTree = JSONObject(temp)
                    // A tree with "files" is a directory; without it the node is a single file,
                    // and its "size" is reported.
                    val hasFiles = fileTree.has("files")
                    if (hasFiles) {
                        if (recursive) {
                            json.putOpt("stats", buildStatsArray(fileTree, lastModified))
                        } else {
                            val stats = JSONObject()
                            stats.putOpt("mode", 16676)
                            stats.putOpt("size", 0)
                            stats.putOpt("lastAccessedTime", lastModified)
                            stats.putOpt("lastModifiedTime", lastModified)
                            stats.putOpt("isFile", false)
                            stats.putOpt("isDirectory", true)
                            json.putOpt("stats", stats)
                        }
                    } else {
                        val stats = JSONObject()
                        stats.putOpt("mode", 33060)
                        stats.putOpt("size", fileTree.opt("size"))
                        stats.putOpt("lastAccessedTime", lastModified)
                        stats.putOpt("lastModifiedTime", lastModified)
                        stats.putOpt("isFile", true)
                        stats.putOpt("isDirectory", false)
                        json.putOpt("stats", stats)
                    }
                    return json
                }
            }
        } catch (e: Exception) {
        }

        return null
    }


    /**
     * The entry is removed before closing, so the descriptor is gone even if close throws, and
     * closing the same fd again reports a bad descriptor.
     */
    private fun closeFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val openFile = fdMap.remove(fd)
        return if (openFile == null) {
            Pair(false, apiFail(event, "bad file descriptor"))
        } else {
            try {
                // Directory descriptors have no handle, so there is nothing to close for them.
                openFile.getFile()?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Pair(true, apiOk(event))
        }
    }

    /**
     * Stats come from the local path stored at open time, not from a fresh resolution as in read
     * and write.
     */
    private fun fstatFd(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val openFile = fdMap[fd]
        return if (openFile == null) {
            Pair(false, apiFail(event, "bad file descriptor"))
        } else {
            val finFilePath = openFile.getFinFilePath()
            if (!isUserPath(finFilePath) && !isTempPath(finFilePath)
                && !isStorePath(finFilePath)
            ) {
                Pair(false, apiFail(event, "permission denied"))
            } else {
                val json = apiOk(event)
                json.putOpt("stats", toStatJson(openFile.getLocalPath()))
                Pair(true, json)
            }
        }
    }

    /**
     * Returns mode, size and access and modification times straight from stat, with times in whole
     * seconds. If Os.stat throws, the exception is printed and an empty object is returned, which
     * callers pass on as their stats.
     */
    private fun toStatJson(path: String): JSONObject {
        val json = JSONObject()
        try {
            val stat = Os.stat(path)
            json.putOpt("mode", stat.st_mode)
            json.putOpt("size", stat.st_size)
            json.putOpt("lastAccessedTime", stat.st_atime)
            json.putOpt("lastModifiedTime", stat.st_mtime)
            val file = File(path)
            json.putOpt("isFile", file.isFile)
            json.putOpt("isDirectory", file.isDirectory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }
}
