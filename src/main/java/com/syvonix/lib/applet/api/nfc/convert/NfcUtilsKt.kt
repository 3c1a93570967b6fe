/*
 * Converts Android NFC objects into JSON for the applet side. An NDEF message becomes an array of
 * records. Each record has its id, type and payload Base64-encoded without line wraps, plus the
 * raw tnf integer. A tag becomes its Base64 id plus a list of tech names, which toJSONObject
 * builds through techNames and NfcTech.nameMap.
 */
package com.syvonix.lib.applet.api.nfc.convert

import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.util.Base64

import com.syvonix.lib.applet.api.nfc2.NfcTech

import org.json.JSONArray
import org.json.JSONObject

fun NdefMessage.toJSONArray(): JSONArray {
    return JSONArray().also { array ->
        records.forEach { ndefRecord ->
            array.put(JSONObject().also { obj ->
                obj.put("id", Base64.encodeToString(ndefRecord.id, Base64.NO_WRAP))
                obj.put("type", Base64.encodeToString(ndefRecord.type, Base64.NO_WRAP))
                obj.put("payload", Base64.encodeToString(ndefRecord.payload, Base64.NO_WRAP))
                // tnf is written as its integer value, not Base64, since it is a number rather
                // than bytes.
                obj.put("tnf", ndefRecord.tnf)
            })
        }
    }
}

fun Tag.hasNdefTech(): Boolean {
    // techList holds fully qualified class names, so the match uses Ndef's full class name.
    return this.techList.contains(Ndef::class.java.name)
}

fun Tag.techNames(): Array<String> {
    return arrayListOf<String>().let { list ->
        this.techList.forEach {
            // Techs missing from NfcTech.nameMap or mapped to an empty name are dropped.
            NfcTech.nameMap[it]?.let { name ->
                if (name.isNotEmpty()) {
                    list.add(name)
                }
            }
        }
        // Names keep techList order, and the array is empty when no tech maps to a name.
        list.toTypedArray()
    }
}

fun Tag.toJSONObject(): JSONObject {
    return JSONArray().also { array ->
        this.techNames().forEach {
            array.put(it)
        }
    }.let { array ->
        JSONObject().also { obj ->
            obj.put("id", Base64.encodeToString(this.id, Base64.NO_WRAP))
            // "techs" may be an empty array when techNames finds nothing.
            obj.put("techs", array)
        }
    }
}
