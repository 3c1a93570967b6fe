/*
 * Keeps a whole list of entities in one file as encrypted JSON lines, by giving the single-entity
 * FileStore base a list as its entity type. getAll and loadById decrypt and parse each nonblank
 * line and drop lines that parse rejects. Each edit method except append2 loads the full list,
 * changes it in memory and rewrites the file through saveAll. append2 adds one line without
 * reading the file. All these methods lock the same instance, so an edit's read and rewrite cannot
 * interleave with another locked call on that store.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.modules.log.FLog

abstract class FileStore2<T>(context: Context) : FileStore<List<T>>(context) {
    private val fileName = "data"

    override fun serialize(entity: List<T>): String {
        return serializeAll(entity)
    }

    override fun deserialize(content: String): List<T> {
        // Blank lines, such as the one after a trailing newline, are dropped before parse, and
        // lines that parse maps to null are skipped.
        return content.split("\n").filter { it.isNotEmpty() }.mapNotNull { parse(it) }
    }

    abstract fun parse(content: String): T?

    @Synchronized
    open fun loadById(id: String): List<T>? {
        val file = getFile(id)
        if (!file.exists()) return null

        return file.readLines()
            .filter { it.isNotBlank() }
            .mapNotNull { parse(decrypt(it)) }
    }

    open fun serializeAll(entity: List<T>): String {
        return entity.joinToString("\n") { gson.toJson(it) }
    }

    open fun toJsonLine(entity: T): String {
        return gson.toJson(entity)
    }

    abstract fun getKey(entity: T): String

    override fun idOf(entity: List<T>): String {
        return getFileName(entity)
    }

    open fun getFileName(entity: List<T>): String {
        return fileName
    }

    @Synchronized
    open fun saveAll(entity: List<T>) {
        try {
            val file = getFile(getFileName(entity))
            file.ensureFile()
            // One encrypted JSON entity per line
            file.writeText(entity.joinToString("\n") { encrypt(toJsonLine(it)) } + "\n")
        } catch (e: Exception) {
            FLog.e("FileStore", "save error", e)
        }
    }

    @Synchronized
    open fun append2(entity: T) {
        try {
            val file = getFile(fileName)
            file.ensureFile()
            file.appendText(encrypt(gson.toJson(entity)) + "\n")
        } catch (e: Exception) {
            FLog.e("FileStore", "append error", e)
        }
    }

    @Synchronized
    fun removeById(id: String) {
        val list = (getAll() ?: emptyList()).toMutableList()
        list.removeAll { getKey(it) == id }
        saveAll(list)
    }

    @Synchronized
    fun upsert(entity: T) {
        val list = (getAll() ?: emptyList()).toMutableList()
        // Entries sharing the new entity's key go first, so with keys "a" and "b" stored,
        // upserting a new "a" leaves "b" then the new "a" at the end.
        list.removeAll { getKey(it) == getKey(entity) }
        list.add(entity)
        saveAll(list)
    }

    @Synchronized
    fun removeAll(entity: List<T>) {
        val list = (getAll() ?: emptyList()).toMutableList()
        val keySet = entity.map { getKey(it) }.toSet()
        list.removeAll { keySet.contains(getKey(it)) }
        saveAll(list)
    }

    @Synchronized
    fun removeIf(predicate: (T) -> Boolean) {
        val list = (getAll() ?: emptyList()).toMutableList()
        list.removeAll(predicate)
        saveAll(list)
    }

    @Synchronized
    open fun getAll(): List<T>? {
        return loadById(fileName)
    }

    @Synchronized
    open fun clear() {
        remove(fileName)
    }
}
