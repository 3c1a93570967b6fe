/*
 * Routes applet file-system calls by name to two lazily built handlers. Path-based operations such
 * as readFile, writeFile, copyFile, mkdir and unzip go to fileModuleHandler. The open, close,
 * stat, fstat, read, write and truncate families go to fileDescriptorHandler. Names ending in Sync
 * come through the two-argument invoke and return the handler's string directly; the others come
 * through the callback invoke and answer through ICallback. File-picker results arrive later
 * through onActivityResult and go back to the same fileModuleHandler instance that handled
 * chooseFile.
 */
package com.syvonix.lib.applet.api.file

import android.content.Intent

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONException
import org.json.JSONObject

class FileApi(host: Host) : SyncApi(host.activity) {

    /**
     * Each name here is matched by exactly one of the two invoke overloads, so adding a name needs
     * a branch in the matching one.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "saveFile", "removeSavedFile", "getFileInfo", "getSavedFileList",
            "getSavedFileInfo",
            "openDocument", "chooseFile",
            "fileToBase64",
            "writeFileSync", "writeFile", "readFileSync", "readFile",
            "access", "accessSync", "appendFile", "appendFileSync",
            "mkdir", "mkdirSync", "rmdir", "rmdirSync", "rename", "renameSync",
            "copyFile", "copyFileSync",
            "readdir", "readdirSync",
            "readZipEntry",
            "saveFileSync", "saveFileToDisk",
            "unlink", "unlinkSync", "unzip",
            "open", "openSync", "close", "closeSync", "stat", "statSync", "fstat", "fstatSync",
            "truncate", "truncateSync", "ftruncate", "ftruncateSync",
            "write", "writeSync", "read", "readSync"
        )
    }

    /**
     * Built on the first file call with the activity context and host. Being lazy, it stays one
     * instance per FileApi, so the handler that starts chooseFile also receives its activity
     * result.
     */
    private val fileModuleHandler by lazy {
        FileModuleHandler(context, host)
    }
    private val fileDescriptorHandler by lazy { FileDescriptorHandler(host) }

    /**
     * A JSONException from a handler is not caught here and propagates to the caller of the sync
     * invoke.
     */
    @Throws(JSONException::class)
    override fun invoke(event: String, param: JSONObject): String {
        FLog.d("FileModule", "invoke(sync) event=$event param=$param")
        // An unrecognised sync name returns an empty string rather than a JSON reply.
        return when (event) {
            "saveFileSync" -> fileModuleHandler.saveFile(event, param)
            "writeFileSync" -> fileModuleHandler.writeFile(event, param)
            "accessSync" -> fileModuleHandler.access(event, param)
            "statSync" -> fileDescriptorHandler.stat(event, param)
            "fstatSync" -> fileDescriptorHandler.fstat(event, param)
            "readSync" -> fileDescriptorHandler.read(event, param)
            "readFileSync" -> fileModuleHandler.readFile(event, param)
            "copyFileSync" -> fileModuleHandler.copyFile(event, param)
            "writeSync" -> fileDescriptorHandler.write(event, param)
            "appendFileSync" -> fileModuleHandler.appendFile(event, param)
            "readdirSync" -> fileModuleHandler.readdir(event, param)
            "ftruncateSync" -> fileDescriptorHandler.ftruncate(event, param)
            "closeSync" -> fileDescriptorHandler.close(event, param)
            "unlinkSync" -> fileModuleHandler.unlink(event, param)
            "truncateSync" -> fileDescriptorHandler.truncate(event, param)
            "rmdirSync" -> fileModuleHandler.rmdir(event, param)
            "openSync" -> fileDescriptorHandler.open(event, param)
            "renameSync" -> fileModuleHandler.rename(event, param)
            "mkdirSync" -> fileModuleHandler.mkdir(event, param)
            else -> ""
        }
    }

    override fun invoke(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        FLog.d("FileModule", "invoke(async) event=$event param=$param")
        // Each async name is handled by exactly one branch. getSavedFileInfo and getSavedFileList
        // use handler overloads that take no event name. saveFileToDisk is answered by
        // unsupported, and any other name fails through onFail.
        when (event) {
            "saveFile" -> fileModuleHandler.saveFile(event, param, callback)
            "removeSavedFile" -> fileModuleHandler.removeSavedFile(event, param, callback)
            "getFileInfo" -> fileModuleHandler.getFileInfo(event, param, callback)
            "getSavedFileList" -> fileModuleHandler.getSavedFileList(callback)
            "getSavedFileInfo" -> fileModuleHandler.getFileInfo(param, callback)
            "openDocument" -> fileModuleHandler.openDocument(param, callback)

            "writeFile" -> fileModuleHandler.writeFile(event, param, callback)
            "readFile" -> fileModuleHandler.readFile(event, param, callback)
            "access" -> fileModuleHandler.access(event, param, callback)
            "appendFile" -> fileModuleHandler.appendFile(event, param, callback)
            "readdir" -> fileModuleHandler.readdir(event, param, callback)
            "mkdir" -> fileModuleHandler.mkdir(event, param, callback)
            "copyFile" -> fileModuleHandler.copyFile(event, param, callback)
            "fileToBase64" -> fileModuleHandler.fileToBase64(param, callback)
            "chooseFile" -> fileModuleHandler.chooseFile(event, param, callback)
            "rmdir" -> fileModuleHandler.rmdir(event, param, callback)
            "rename" -> fileModuleHandler.rename(event, param, callback)
            "saveFileToDisk" -> fileModuleHandler.unsupported(event, param, callback)
            "unlink" -> fileModuleHandler.unlink(event, param, callback)
            "readZipEntry" -> fileModuleHandler.readZipEntry(event, param, callback)
            "unzip" -> fileModuleHandler.unzip(event, param, callback)

            "open" -> fileDescriptorHandler.open(event, param, callback)
            "stat" -> fileDescriptorHandler.stat(event, param, callback)
            "fstat" -> fileDescriptorHandler.fstat(event, param, callback)
            "truncate" -> fileDescriptorHandler.truncate(event, param, callback)
            "ftruncate" -> fileDescriptorHandler.ftruncate(event, param, callback)
            "write" -> fileDescriptorHandler.write(event, param, callback)
            "close" -> fileDescriptorHandler.close(event, param, callback)
            "read" -> fileDescriptorHandler.read(event, param, callback)

            else -> callback.onFail()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        // Forwards every activity result unfiltered, whatever its request code, together with the
        // callback that will answer it.
        fileModuleHandler.handleChooseResult(requestCode, resultCode, data, callback)
    }

}
