/*
 * Provides string checks and file-path helpers built around File.separator, plus recursive
 * deletion, size totals, cache directory paths and whole-file text reading and writing. Path
 * splitting works on the string alone: getParentPath and getFileName cut at the last separator.
 * createParentDirs relies on getParentPath and isEmpty before it touches the disk. deletePath and
 * getFileExtension use isBlank, so whitespace-only paths count as empty. Both reading methods
 * return null when the path is not a regular file, and writeFile reports an IOException by
 * returning false.
 */
package com.nornezo.util

import android.content.Context
import android.os.Environment
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.Objects

object FileUtils {
    /**
     * Checks if a String is whitespace, empty ("") or null.
     * Whitespace means any character up to ' '.
     *
     * <pre>
     * isBlank(null)      = true
     * isBlank("")        = true
     * isBlank(" ")       = true
     * isBlank("bob")     = false
     * isBlank("  bob  ") = false
     * </pre>
     * @param s  the String to check, may be null
     * @return `true` if the String is null, empty or whitespace
     */
    fun isBlank(s: String?): Boolean {
        var strLen: Int = 0
        if (s == null || s.length.also { strLen = it } == 0) {
            return true
        }
        var st = 0
        var end = strLen - 1
        var sawNonSpace = false
        // The first phase advances st past characters at or below ' '; after the first other
        // character, the loop trims from the end instead. For "   ", st passes end and the slice
        // is empty, so the result is true; for "  bob " the slice is "bob", so the result is
        // false.
        while (st <= end) {
            val current = if (sawNonSpace) end else st
            val isSpace = s[current] <= ' '
            if (!sawNonSpace) {
                if (!isSpace) {
                    sawNonSpace = true
                } else {
                    ++st
                }
                continue
            }
            if (!isSpace) {
                break
            }
            --end
        }
        return s.subSequence(st, end + 1).toString().isEmpty()
    }


    /**
     * 判断字符串是否为空
     * @return 为空则返回true，反正返回false
     */
    fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * f must be a directory that can be listed, because listFiles returns null otherwise and the
     * loop fails. The result of each delete is not checked.
     */
    fun deleteDirectory(f: File) {
        for (file in f.listFiles()) {
            if (file.isDirectory) {
                deleteDirectory(file)
            } else {
                file.delete()
            }
        }
        f.delete()
    }

    /**
     * @return 是否删除成功（如果path指向不存在路径，则也为true）
     */
    fun deletePath(path: String): Boolean {
        // Blank and missing paths count as already deleted and return true.
        if (isBlank(path)) {
            return true
        }

        val directory = File(path)
        if (directory.exists()) {
            if (directory.isFile) {
                return directory.delete()
            } else if (directory.isDirectory) {
                var isAllDeleteSuccess = true
                // Throws NullPointerException if the directory cannot be listed.
                val arr = Objects.requireNonNull(directory.listFiles())
                // Results for the children are ignored. The return value comes only from deleting
                // the directory itself, which fails if any child remains.
                for (f in arr) {
                    if (f.isFile) {
                        f.delete()
                    } else if (f.isDirectory) {
                        deletePath(f.absolutePath)
                    }
                }
                val deleteSuccess = directory.delete()
                isAllDeleteSuccess = isAllDeleteSuccess and deleteSuccess
                return isAllDeleteSuccess
            }
            // An existing path that is neither a regular file nor a directory returns false.
            return false
        }

        return true
    }

    /**
     * Sums file lengths recursively; directory entries themselves add nothing, and f must be
     * listable, as in deleteDirectory.
     */
    fun getDirectorySize(f: File): Long {
        var size: Long = 0
        val files = f.listFiles()
        for (file in files) {
            size += if (file.isDirectory) {
                getDirectorySize(file)
            } else {
                file.length()
            }
        }
        return size
    }

    /**
     * 获得扩展存储Cache目录,末尾含/
     */
    fun getExternalCacheDirPath(c: Context): String? {
        // externalCacheDir is null when shared storage is unavailable, and then this method
        // returns null.
        val externalCacheDir = c.externalCacheDir
        if (externalCacheDir != null) {
            // The mkdirs result is ignored, so the path comes back with its trailing separator
            // even if creation failed.
            externalCacheDir.mkdirs()
            return externalCacheDir.absolutePath + File.separator
        }
        return null
    }

    /**
     * 从源文件路径中得到文件名扩展名
     * @param filePath 带路径的源文件
     * @return 源文件的文件名扩展名，如果没有则为空字符串，不含点（.），如test.jpg则返回jpg,如test这种无后缀则返回""。
     */
    fun getFileExtension(filePath: String): String {
        // Blank input is returned unchanged, so "  " comes back as "  " rather than "".
        if (isBlank(filePath)) {
            return filePath
        }
        val extenPosi = filePath.lastIndexOf(".")
        val filePosi = filePath.lastIndexOf(File.separator)
        if (extenPosi == -1) {
            return ""
        }
        // A dot before the last separator belongs to a directory name, so "a.b/c" gives "" while
        // "dir/test.jpg" gives "jpg". A trailing dot, as in "test.", also gives "".
        return if (filePosi >= extenPosi) {
            ""
        } else filePath.substring(extenPosi + 1)

    }

    /**
     * 由文件路径获取文件名,含后缀,不含路径。如果路径不合法，则返回原字符串。
     * @param filePath 文件路径字符串
     * @return 文件名
     */
    fun getFileName(filePath: String): String {
        if (isEmpty(filePath)) {
            return filePath
        }
        // "a/b/c.txt" gives "c.txt", a name with no separator comes back whole, and "a/b/" gives
        // "".
        val index = filePath.lastIndexOf(File.separator)
        if (index == -1) {
            return filePath
        }
        return filePath.substring(index + 1)
    }

    /**
     * 获取上级路径，末尾不含/
     * @param filePath 文件路径字符串
     * @return 上级路径
     */
    fun getParentPath(filePath: String): String {
        if (isEmpty(filePath)) {
            return filePath
        }
        // "a/b/c.txt" gives "a/b" and "c.txt" gives "". "/c" also gives "", because the separator
        // sits at index 0.
        val index = filePath.lastIndexOf(File.separator)
        if (index == -1) {
            return ""
        }
        return filePath.substring(0, index)
    }

    /**
     * 获得私有Cache目录,末尾含/
     */
    fun getCacheDirPath(c: Context): String {
        val cache = c.cacheDir
        cache.mkdirs()
        return cache.absolutePath + File.separator
    }

    /**
     * 获得扩展存储根目录,末尾含/
     */
    fun getExternalStorageRoot(): String {
        return Environment.getExternalStorageDirectory().absolutePath + File.separator
    }

    /**
     * app外部的文件空间是否可用
     */
    fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * @param filePath 文件路径
     * @return 是否创建成功（如果上级路径本来就存在，则也为true）
     */
    fun createParentDirs(filePath: String): Boolean {
        val parentPath = FileUtils.getParentPath(filePath)

        // An empty parent, as for "c.txt" or "/c", returns false without creating anything.
        if (FileUtils.isEmpty(parentPath)) {
            return false
        }
        val file = File(parentPath)
        if (file.exists() && file.isDirectory) {
            return true
        }
        return file.mkdirs()
    }

    fun readFileToStringBuilder(filePath: String): StringBuilder? {
        val file = File(filePath)
        val sb = StringBuilder("")
        if (file.isFile) {
            try {
                BufferedReader(FileReader(file)).use { reader ->
                    var line = reader.readLine()
                    while (line != null) {
                        // Lines are rejoined with "\r\n" whatever terminators the file used.
                        if (sb.toString() != "") {
                            sb.append("\r\n")
                        }
                        sb.append(line)
                        line = reader.readLine()
                    }
                }
                // An IOException discards the partial content and falls through to return null.
                return sb
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return null
    }

    fun readLines(filePath: String): List<String>? {
        val file = File(filePath)
        val lines = ArrayList<String>()
        if (file.isFile) {
            try {
                BufferedReader(FileReader(file)).use { reader ->
                    var line = reader.readLine()
                    while (line != null) {
                        lines.add(line)
                        line = reader.readLine()
                    }
                }
            } catch (e: IOException) {
                // Unlike readFileToStringBuilder, this method throws read errors wrapped in
                // RuntimeException instead of returning null.
                throw RuntimeException("IOException occurred. ", e)
            }

            return lines
        }
        return null
    }


    /**
     * @param append 是否向文件末尾追加内容。false则将覆盖文件
     * @return 是否写入成功
     */
    fun writeFile(filePath: String?, content: String?, append: Boolean): Boolean {
        var fileWriter: FileWriter? = null
        try {
            fileWriter = FileWriter(filePath, append)
            fileWriter!!.write(content)
            fileWriter.close()
            // Returns true only if opening, writing and closing all succeed; an IOException from
            // any of them leads to false.
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return false
    }
}
