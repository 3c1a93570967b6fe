/*
 * Connects the host activity's NFC hardware to script-side events. While discovery is on,
 * foreground dispatch sends tag intents to the host activity. onNewIntent then resets state, reads
 * any NDEF message, sends an onNFCDiscovered event and records the tag as lastTag. invoke maps
 * event names to handlers. The tech operations need the discovered tag and a TagOperations wrapper
 * built by resolveTech. Their results pass through createResultCallback, whose writer functions
 * add the typed result to the JSON reply. The expected order is startNFCDiscovery, a tag being
 * discovered, NFCConnect with a tech name, one or more operations, then NFCClose.
 */
package com.syvonix.lib.applet.api.nfc

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.util.Base64
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.nfc.convert.getTechNames
import com.syvonix.lib.applet.api.nfc.convert.hasNdefTech
import com.syvonix.lib.applet.api.nfc.convert.toRecordsJson
import com.syvonix.lib.applet.api.nfc.convert.toTagJson
import com.syvonix.lib.applet.api.nfc2.BaseTagWrapper
import com.syvonix.lib.applet.api.nfc2.IsoDepWrapper
import com.syvonix.lib.applet.api.nfc2.MifareClassicWrapper
import com.syvonix.lib.applet.api.nfc2.MifareUltralightWrapper
import com.syvonix.lib.applet.api.nfc2.NdefWrapper
import com.syvonix.lib.applet.api.nfc2.NfcAWrapper
import com.syvonix.lib.applet.api.nfc2.NfcBWrapper
import com.syvonix.lib.applet.api.nfc2.NfcFWrapper
import com.syvonix.lib.applet.api.nfc2.NfcVTech
import com.syvonix.lib.applet.api.nfc.tech.TagOperations
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ActionMatcher
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * The host supplies the activity used as context and as the dispatch target, and the bridge used
 * to send discovery events.
 */
class NfcModule(private val host: Host) : BaseApi(host.activity) {
    /**
     * Resolved on first use; getDefaultAdapter yields null on devices without NFC, which every
     * caller here treats as "not supported".
     */
    private val nfcAdapter: NfcAdapter? by lazy {
        NfcAdapter.getDefaultAdapter(context)
    }
    /**
     * Targets the host activity's own class with SINGLE_TOP, so a discovered tag is delivered to
     * the running instance's onNewIntent instead of starting a new activity.
     */
    private val intent: Intent by lazy {
        Intent(context, host.activity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    /**
     * FLAG_MUTABLE lets the system fill the tag extras into this intent when it dispatches a
     * discovered tag.
     */
    private val pendingIntent: PendingIntent by lazy {
        PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_MUTABLE
        )
    }
    /**
     * Tracks whether the script asked for discovery. Foreground dispatch may only be active while
     * the activity is resumed, so onPause and onResume use this flag to drop and restore it.
     */
    private var discovering: Boolean = false

    /**
     * Set only after a discovered tag has been reported, and cleared on every new tag intent, so
     * operations never run against a previous tag.
     */
    private var lastTag: Tag? = null

    // 当前标签的技术连接，支持如下流程：
    //   开始发现->发现标签(记录标签)->记录连接
    //   连接->操作(发送指令)->关闭连接
    // 未连接上时，必须返回失败。
    private var techConnection: TagOperations? = null

    /**
     * Null filters and tech lists mean every tag is dispatched to this activity. With no adapter,
     * this does nothing.
     */
    private fun enableForegroundDispatch() {
        nfcAdapter?.enableForegroundDispatch(host.activity, pendingIntent, null, null)
    }

    private fun disableForegroundDispatch() {
        nfcAdapter?.disableForegroundDispatch(host.activity)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents without an action, or with an action that is not a tag-discovery one, leave the
        // current tag and connection untouched.
        intent ?: return
        val action = intent.action ?: return
        if (ActionMatcher.matches(
                action,
                NfcAdapter.ACTION_TAG_DISCOVERED,
                NfcAdapter.ACTION_TECH_DISCOVERED,
                NfcAdapter.ACTION_NDEF_DISCOVERED,
            )
        ) {
            // 每次都重置状态
            lastTag = null
            // The old wrapper is dropped here. Until handleTagIntent stores the new tag, any
            // operation fails with TAG_NOT_DISCOVERED.
            techConnection = null
            handleTagIntent(intent)
        }
    }

    /**
     * Disables dispatch only when discovery is on, so a pause without discovery makes no adapter
     * call.
     */
    override fun onPause() {
        super.onPause()
        if (discovering) {
            disableForegroundDispatch()
        }
    }

    /**
     * Restores the dispatch that onPause removed, keeping discovery active across the activity
     * going to the background.
     */
    override fun onResume() {
        super.onResume()
        if (discovering) {
            enableForegroundDispatch()
        }
    }

    /**
     * Synchronized on the module, so two tag intents cannot interleave their reads and updates of
     * lastTag.
     */
    @Synchronized
    private fun handleTagIntent(intent: Intent) {
        // If the intent carries no tag extra, no event is sent and lastTag stays null from the
        // reset in onNewIntent.
        intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)?.let { tag ->
            val scanJson = tag.toTagJson()
            if (tag.hasNdefTech()) {
                // Ndef.get may yield null even when the tech is listed; in that case the event is
                // sent without "messages".
                Ndef.get(tag)?.apply {
                    // connect() sits inside the try. If it throws, the failure is logged and the
                    // event is still sent.
                    try {
                        connect()
                        // An empty NDEF tag has no message. When one exists, "messages" is an
                        // array holding one entry built from its records.
                        ndefMessage?.let { message ->
                            scanJson.put("messages", JSONArray().put(message.toRecordsJson()))
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        FLog.w("NfcModule", null, e)
                    } finally {
                        // The NDEF link is always released, so a later NFCConnect can open the tag
                        // with any tech.
                        close()
                    }
                }
            }
            host.sendToServiceJSBridge("onNFCDiscovered", scanJson.toString(), 0)
            lastTag = tag
        }
    }

    /**
     * The registered names are the event strings handled in invoke, plus the same eight tech
     * strings that resolveTech accepts.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "ISO-DEP",
            "MIFARE Classic",
            "MIFARE Ultralight",
            "NDEF",
            "NFC-A",
            "NFC-B",
            "NFC-F",
            "NFC-V",
            "isSupportNFC",
            "startNFCDiscovery",
            "stopNFCDiscovery",
            "NFCConnect",
            "NFCClose",
            "NFCGetHistoricalBytes",
            "NFCGetAtqa",
            "NFCGetMaxTransceiveLength",
            "NFCGetSak",
            "isNFCTechConnected",
            "NFCSetTimeout",
            "NFCTransceive",
            "writeNdefMessage",
        )
    }

    /**
     * Any exception thrown in a branch, such as malformed Base64 input, is reported as
     * UNKNOWN_ERROR. An event with no matching branch gets no callback at all.
     */
    override fun invoke(event: String, params: JSONObject, callback: ICallback) {
        try {
            when (event) {
                "isSupportNFC" -> checkSupport(callback)
                "startNFCDiscovery" -> startDiscovery(callback)
                "stopNFCDiscovery" -> stopDiscovery(callback)
                "NFCConnect" -> {
                    // optString returns an empty string for a missing key, so this check covers
                    // both an absent and a blank tech.
                    val tech = params.optString("tech")
                    if (tech.isNullOrEmpty()) {
                        callback.onFail()
                        return
                    }
                    // Only the same tech that is still connected is refused. A different tech, or
                    // the same tech after a disconnect, goes on to build a fresh wrapper.
                    if (tech == techConnection?.getTechName() && techConnection?.isConnected() == true) {
                        callback.onFail(NfcError.TECH_ALREADY_CONNECTED.toJson(context, event))
                        return
                    }
                    val con = resolveTech(event, tech, callback)
                    if (con == null) {
                        return
                    } else {
                        // The previous live connection is closed with no script callback, so its
                        // result is not reported, and then the new wrapper replaces it.
                        techConnection?.takeIf { it.isConnected() }?.close(createResultCallback<Unit>(event, null))
                        techConnection = con
                    }
                    connect(callback)
                }

                "NFCClose" -> close(callback)
                "isNFCTechConnected" -> isTechConnected(callback)
                "NFCSetTimeout" -> {
                    val tech = params.optString("tech")
                    if (tech.isNullOrEmpty()) {
                        callback.onFail(NfcError.INVALID_TECH.toJson(context, event))
                        return
                    } else if (tech != techConnection?.getTechName()) {
                        // A wrapper for another tech replaces the current one. If it cannot be
                        // resolved, resolveTech has already answered the callback.
                        techConnection = resolveTech(event, tech, callback) ?: return
                    }
                    // optInt gives 0 when "timeout" is missing.
                    setTimeout(params.optInt("timeout"), callback)
                }

                "NFCGetMaxTransceiveLength" -> {
                    val tech = params.optString("tech")
                    if (tech.isNullOrEmpty()) {
                        callback.onFail(NfcError.INVALID_TECH.toJson(context, event))
                        return
                    } else if (tech != techConnection?.getTechName()) {
                        techConnection = resolveTech(event, tech, callback) ?: return
                    }
                    getMaxTransceiveLength(callback)
                }

                "NFCTransceive" -> {
                    val tech = params.optString("tech")
                    if (tech.isNullOrEmpty()) {
                        callback.onFail(NfcError.INVALID_TECH.toJson(context, event))
                        return
                    } else if (tech != techConnection?.getTechName()) {
                        techConnection = resolveTech(event, tech, callback) ?: return
                    }
                    // The payload is Base64 without line wrapping. A decode failure throws and
                    // ends in the UNKNOWN_ERROR catch.
                    val dataBase64 = params.optString("data")
                    if (dataBase64.isNullOrEmpty()) {
                        callback.onFail(NfcError.INVALID_PARAMETER.toJson(context, event))
                        return
                    }
                    val data = Base64.decode(dataBase64, Base64.NO_WRAP)
                    transceive(data, callback)
                }

                "NFCGetHistoricalBytes" -> getHistoricalBytes(callback)
                "NFCGetAtqa" -> getAtqa(callback)
                "NFCGetSak" -> getSak(callback)
                "writeNdefMessage" -> {
                    // optJSONArray gives null when a key is missing or is not an array.
                    val uris = params.optJSONArray("uris")
                    val texts = params.optJSONArray("texts")
                    val records = params.optJSONArray("records")
                    if (uris == null && texts == null && records == null) {
                        callback.onFail(NfcError.INVALID_PARAMETER.toJson(context, event))
                        return
                    }
                    // The first non-empty array wins, in the order uris, texts, records, and the
                    // rest are ignored. For example, uris=[] and texts=["hi"] writes one text
                    // record; if all given arrays are empty, the call fails with
                    // PARSE_NDEF_MSG_FAILED.
                    val finalArray = (arrayOf(uris, texts, records)
                        .firstOrNull { it != null && it.length() > 0 }) ?: run {
                        callback.onFail(NfcError.PARSE_NDEF_MSG_FAILED.toJson(context, event))
                        return
                    }
                    // The branches test the arrays in the same order as above, so the branch taken
                    // matches the array just chosen.
                    val messages: Array<NdefRecord>? = when (finalArray) {
                        uris ->
                            Array(finalArray.length()) {
                                NdefRecord.createUri(
                                    finalArray.optString(
                                        it
                                    )
                                )
                            }

                        texts ->
                            Array(finalArray.length()) {
                                // A null language lets createTextRecord use the default locale's
                                // language.
                                NdefRecord.createTextRecord(
                                    null,
                                    finalArray.optString(it)
                                )
                            }

                        records -> {
                            // Each record's id, type and payload come from Base64 fields, and the
                            // record is always built as TNF_WELL_KNOWN whatever the type bytes
                            // are.
                            Array(finalArray.length()) { i ->
                                val r = finalArray.optJSONObject(i)
                                val id = Base64.decode(r.optString("id"), Base64.NO_WRAP)
                                val type = Base64.decode(r.optString("type"), Base64.NO_WRAP)
                                val data = Base64.decode(r.optString("payload"), Base64.NO_WRAP)
                                NdefRecord(NdefRecord.TNF_WELL_KNOWN, type, id, data)
                            }
                        }

                        else -> null
                    }
                    if (messages == null) {
                        callback.onFail(NfcError.PARSE_NDEF_MSG_FAILED.toJson(context, event))
                        return
                    }
                    writeNdef(messages, callback)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("NfcModule", null, t)
            callback.onFail(NfcError.UNKNOWN_ERROR.toJson(context, event))
        }
    }

    /**
     * Reports only whether an adapter exists, whereas the discovery calls also fail when NFC is
     * switched off.
     */
    private fun checkSupport(callback: ICallback) {
        if (nfcAdapter == null) {
            callback.onFail(apiFail("isSupportNFC"))
        } else {
            callback.onSuccess(apiOk("isSupportNFC"))
        }
    }

    /**
     * Checks run in order: no adapter gives NOT_SUPPORTED, then a disabled adapter gives IS_OFF;
     * the block runs only when both pass.
     */
    private fun withAdapter(event: String, callback: ICallback?, block: (NfcAdapter) -> Unit) {
        val na = nfcAdapter
        if (na == null) {
            callback?.onFail(NfcError.NOT_SUPPORTED.toJson(context, event))
        } else if (!na.isEnabled) {
            callback?.onFail(NfcError.IS_OFF.toJson(context, event))
        } else {
            block(na)
        }
    }

    private fun startDiscovery(callback: ICallback) {
        withAdapter("startNFCDiscovery", callback) {
            // A repeated start is refused without touching dispatch, so discovering and the
            // dispatch state stay in step.
            if (discovering) {
                callback.onFail(NfcError.DISCOVERY_ALREADY_STARTED.toJson(context, "startNFCDiscovery"))
            } else {
                enableForegroundDispatch()
                discovering = true
                callback.onSuccess(NfcError.OK.toJson(context, "startNFCDiscovery"))
            }
        }
    }

    private fun stopDiscovery(callback: ICallback) {
        withAdapter("stopNFCDiscovery", callback) {
            if (!discovering) {
                callback.onFail(NfcError.DISCOVERY_NOT_STARTED.toJson(context, "stopNFCDiscovery"))
            } else {
                disableForegroundDispatch()
                discovering = false
                callback.onSuccess(NfcError.OK.toJson(context, "stopNFCDiscovery"))
            }
        }
    }

    /**
     * With no wrapper this fails with TECH_NOT_CONNECTED rather than answering connected=false;
     * with a wrapper it reports the wrapper's live state.
     */
    private fun isTechConnected(callback: ICallback?) {
        withTechConnection("isNFCTechConnected", callback) {
            callback?.onSuccess(apiOk("isNFCTechConnected").put("connected", it.isConnected()))
        }
    }

    private fun connect(callback: ICallback?) {
        withTechConnection("NFCConnect", callback) { con ->
            con.connect(
                createResultCallback("NFCConnect", callback)
            )
        }
    }

    /**
     * techConnection is cleared only when the close succeeds. After a failed close, the wrapper
     * stays current.
     */
    private fun close(callback: ICallback?) {
        withTechConnection("NFCClose", callback) { con ->
            con.close(
                createResultCallback<Unit>("NFCClose", callback) { _, _ ->
                    techConnection = null
                }
            )
        }
    }

    private fun getHistoricalBytes(callback: ICallback?) {
        withTechConnection("NFCGetHistoricalBytes", callback) { con ->
            con.getHistoricalBytes(
                createResultCallback(
                    "NFCGetHistoricalBytes", callback, HistBytesWriter::putHistBytes
                )
            )
        }
    }

    /**
     * Lets ATQA be read right after discovery without NFCConnect. If NfcAWrapper.create yields
     * nothing, techConnection stays null and the call fails with TECH_NOT_CONNECTED.
     */
    private fun getAtqa(callback: ICallback?) {
        val tag = lastTag
        if (tag != null && techConnection == null) {
            // 尚未连接时，默认以 NFC-A 方式操作已发现的标签
            techConnection = NfcAWrapper.create(tag)
        }
        withTechConnection("NFCGetAtqa", callback) { con ->
            con.getAtqa(
                createResultCallback(
                    "NFCGetAtqa", callback, AtqaWriter::putAtqa
                )
            )
        }
    }

    /**
     * Same default as getAtqa: with a tag but no wrapper, an NFC-A wrapper is created before the
     * SAK is read.
     */
    private fun getSak(callback: ICallback?) {
        val tag = lastTag
        if (tag != null && techConnection == null) {
            // 尚未连接时，默认以 NFC-A 方式操作已发现的标签
            techConnection = NfcAWrapper.create(tag)
        }
        withTechConnection("NFCGetSak", callback) { con ->
            con.getSak(
                createResultCallback("NFCGetSak", callback, SakWriter::putSak)
            )
        }
    }

    private fun getMaxTransceiveLength(callback: ICallback?) {
        withTechConnection("NFCGetMaxTransceiveLength", callback) { con ->
            con.getMaxTransceiveLength(
                createResultCallback(
                    "NFCGetMaxTransceiveLength", callback, LengthWriter::putLength
                )
            )
        }
    }

    private fun transceive(data: ByteArray, callback: ICallback?) {
        withTechConnection("NFCTransceive", callback) { con ->
            con.transceive(
                data, createResultCallback("NFCTransceive", callback, DataWriter::putData)
            )
        }
    }

    private fun setTimeout(timeout: Int, callback: ICallback?) {
        withTechConnection("NFCSetTimeout", callback) { con ->
            con.setTimeout(
                timeout, createResultCallback("NFCSetTimeout", callback)
            )
        }
    }

    private fun writeNdef(messages: Array<NdefRecord>, callback: ICallback?) {
        withTechConnection("writeNdefMessage", callback) { con ->
            con.writeNdef(
                messages, createResultCallback("writeNdefMessage", callback)
            )
        }
    }

    /**
     * Checks run in order: no tag, then a tech the tag does not list, then a name with no wrapper
     * or a failed create. Each failure answers the callback and returns null, so callers simply
     * return. On success, it returns a new wrapper that is not yet connected.
     */
    private fun resolveTech(event: String, tech: String, callback: ICallback?): BaseTagWrapper? {
        val tag = lastTag
        if (tag == null) {
            callback?.onFail(NfcError.TAG_NOT_DISCOVERED.toJson(context, event))
            return null
        }
        val supportedTechs = tag.getTechNames()
        if (!supportedTechs.contains(tech)) {
            callback?.onFail(NfcError.UNAVAILABLE_TECH.toJson(context, event))
            return null
        }
        return when (tech) {
            "ISO-DEP" -> IsoDepWrapper.create(tag)
            "MIFARE Classic" -> MifareClassicWrapper.create(tag)
            "MIFARE Ultralight" -> MifareUltralightWrapper.create(tag)
            "NDEF" -> NdefWrapper.create(tag)
            "NFC-A" -> NfcAWrapper.create(tag)
            "NFC-B" -> NfcBWrapper.create(tag)
            "NFC-F" -> NfcFWrapper.create(tag)
            "NFC-V" -> NfcVTech.create(tag)
            else -> null
        } ?: run {
            callback?.onFail(NfcError.INVALID_TECH.toJson(context, event))
            return null
        }
    }

    /**
     * The tag check comes first, so right after a new tag intent the error is TAG_NOT_DISCOVERED,
     * not TECH_NOT_CONNECTED.
     */
    private fun withTechConnection(
        event: String,
        callback: ICallback?,
        block: (TagOperations) -> Unit
    ) {
        if (lastTag == null) {
            callback?.onFail(NfcError.TAG_NOT_DISCOVERED.toJson(context, event))
            return
        }
        val con = techConnection
        if (con == null) {
            callback?.onFail(NfcError.TECH_NOT_CONNECTED.toJson(context, event))
        } else {
            block(con)
        }
    }

    /**
     * Without a writer, success returns the generic OK JSON; with one, the writer adds its typed
     * field to apiOk(event). Failure sends the numeric errno and the resource message joined to
     * errMsg with ":". For example, errMsg "timeout" gives "<message>:timeout", and a null errMsg
     * appends the text "null".
     */
    private fun <T> createResultCallback(
        event: String, callback: ICallback?,
        writer: ((JSONObject, T) -> Unit)? = null
    ): TagOperations.TagCallback<T> {
        return object : TagOperations.TagCallback<T> {
            override fun onSuccess(result: T) {
                if (writer == null) {
                    callback?.onSuccess(NfcError.OK.toJson(context, event))
                } else {
                    val json = apiOk(event)
                    writer(json, result)
                    callback?.onSuccess(json)
                }
            }

            override fun onFail(errno: NfcError, errMsg: String?) {
                callback?.onFail(
                    apiFail(event).put("errno", errno.code)
                        .put("errMsg", context.getString(errno.messageRes) + ":" + errMsg)
                )
            }
        }
    }

    /**
     * Byte results (data, atqa, histBytes) are Base64-encoded without line breaks, matching the
     * NO_WRAP decoding of request data.
     */
    private object DataWriter {
        fun putData(json: JSONObject, data: ByteArray) {
            json.put("data", Base64.encodeToString(data, Base64.NO_WRAP))
        }
    }

    private object AtqaWriter {
        fun putAtqa(json: JSONObject, atqa: ByteArray) {
            json.put("atqa", Base64.encodeToString(atqa, Base64.NO_WRAP))
        }
    }

    /**
     * SAK is stored as a plain JSON number, not Base64.
     */
    private object SakWriter {
        fun putSak(json: JSONObject, sak: Short) {
            json.put("sak", sak)
        }
    }

    private object LengthWriter {
        fun putLength(json: JSONObject, length: Int) {
            json.put("length", length)
        }
    }

    private object HistBytesWriter {
        fun putHistBytes(json: JSONObject, histBytes: ByteArray) {
            json.put("histBytes", Base64.encodeToString(histBytes, Base64.NO_WRAP))
        }
    }
}
