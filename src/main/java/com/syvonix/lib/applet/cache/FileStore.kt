/*
 * Stores each entity as one encrypted JSON file below the app's files directory: root, then
 * getPath(), then an optional suffix folder, then the id. Writes run serialize, encrypt and
 * writeText, and reads go through readFile, which decrypts and then deserializes. Subclasses
 * supply idOf, getPath and deserialize, and may supply getSuffix. Most operations are synchronized
 * on the store instance.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.CryptoUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.google.gson.Gson
import java.io.File
import java.io.IOException

/**
 * 基于文件的存储
 */
abstract class FileStore<T>(private val context: Context) {

    /**
     * One Gson taken from gSon, used by serialize and by the subclasses' deserialize.
     */
    val gson: Gson = gSon

    /** Root folder of all stores under the app's files directory. */
    val root: String by lazy { "/finclip" }

    abstract fun idOf(entity: T): String

    abstract fun getPath(): String

    open fun getSuffix(entity: T): String? {
        return null
    }

    open fun serialize(entity: T): String {
        return gson.toJson(entity)
    }

    abstract fun deserialize(content: String): T?

    @Synchronized
    fun encrypt(content: String): String {
        return CryptoUtils.getCryptoManager().encodeContentBySM(content)
    }

    @Synchronized
    fun decrypt(content: String): String {
        // Makes the text handed to decodeContentBySM always start with the marker prefix, so
        // content read with or without it reaches the decoder in the same form.
        return CryptoUtils.getCryptoManager().decodeContentBySM(
            if (!content.startsWith("__&SM&__")) "__&SM&__$content" else content
        )
    }

    @Synchronized
    open fun save(entity: T) {
        // Errors while creating, encrypting or writing are only logged, so the caller gets no
        // signal that nothing was saved.
        try {
            val file = getFile(idOf(entity), getSuffix(entity))
            file.ensureFile()
            val json = serialize(entity)
            file.writeText(encrypt(json))
        } catch (e: Exception) {
            FLog.e("FileStore", "save file error", e)
        }
    }

    @Synchronized
    open fun load2(id: String, suffix: String?): T? {
        val file = getFile(id, suffix)
        return file.readFile()
    }

    @Synchronized
    open fun get(id: String): T? {
        // An empty id would name the store folder itself, so null is returned without touching
        // disk.
        if (id.isEmpty()) {
            return null
        }
        val file = getFile(id, null)
        return file.readFile()
    }

    @Synchronized
    open fun listAll(): List<T>? {
        val dir = File(context.filesDir, root + getPath())
        // Returns null, not an empty list, when the store folder does not exist yet.
        if (!dir.isDirectory) {
            return null
        }

        val list = ArrayList<T>()

        // Recurses into subfolders, so entities saved under a suffix folder are listed with the
        // unsuffixed ones; files that decode to null are skipped, and one that throws while
        // decrypting or parsing ends the whole listing.
        fun drillDown(dir: File) {
            dir.listFiles()?.forEach {
                if (it.isDirectory) {
                    drillDown(it)
                } else {
                    it.readFile()?.also { entity -> list.add(entity) }
                }
            }
        }

        drillDown(dir)
        return list
    }

    @Synchronized
    open fun clearAll() {
        val file = File(context.filesDir, root + getPath())
        if (!file.isDirectory) {
            return
        }
        FileUtils2.delete(file.absolutePath)
    }

    @Synchronized
    open fun remove(id: String) {
        val folder = File(context.filesDir, root + getPath())
        if (!folder.isDirectory) {
            return
        }

        // Deletes every file named id in the store folder and all its subfolders, so the id goes
        // under every suffix.
        val deleter = NamedFileDeleter(id)
        deleter.deleteNamed(folder)
    }

    private class NamedFileDeleter(private val name: String) {
        fun deleteNamed(dir: File) {
            dir.listFiles()?.forEach { subFile ->
                if (subFile.isDirectory) {
                    deleteNamed(subFile)
                } else {
                    if (subFile.name == name) {
                        subFile.delete()
                    }
                }
            }
        }
    }

    fun getFile(id: String, suffix: String? = null): File {
        val path = buildPath(id, suffix)
        return File(context.filesDir, root + "/" + path)
    }

    @Throws(IOException::class)
    fun File.ensureFile() {
        val parent = parentFile
        // Creates missing parent folders first, because createNewFile fails when the parent is
        // absent.
        if (parent == null || !parent.exists()) {
            parent?.mkdirs()
        }
        if (!exists()) {
            createNewFile()
        }
    }

    private fun File.readFile(): T? {
        // Missing files and folders yield null; decrypt or parse errors reach the caller.
        return if (exists() && !isDirectory) {
            deserialize(decrypt(readText()))
        } else {
            null
        }
    }

    private fun buildPath(id: String, suffix: String?): String {
        // Id abc with suffix s gives getPath()/s/abc; without a suffix the result is
        // getPath()/abc.
        return if (suffix.isNullOrEmpty()) {
            getPath() + "/" + id
        } else {
            getPath() + "/" + suffix + "/" + id
        }
    }
}
