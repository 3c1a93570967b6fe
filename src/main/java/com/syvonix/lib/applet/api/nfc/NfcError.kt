/*
 * Maps each NFC failure to a numeric errCode and a string resource, and turns it into a JSON
 * result for an API event. OK builds a success object with errCode 0. Every other constant builds
 * a failure whose message is its localized resource text prefixed with a colon, and attaches its
 * own code.
 */
package com.syvonix.lib.applet.api.nfc

import android.content.Context

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk

import org.json.JSONObject

enum class NfcError(val code: Int, val messageRes: Int) {
    /**
     * OK passes 0 as its resource, so it overrides toJson to skip the string lookup.
     */
    OK(0, 0) {
        override fun toJson(context: Context, event: String): JSONObject {
            return apiOk(event).put("errCode", 0)
        }
    },
    NOT_SUPPORTED(13000, R.string.fin_error_nfc_not_supported),
    IS_OFF(13001, R.string.fin_error_nfc_is_off),
    UNKNOWN_ERROR(13010, R.string.fin_error_nfc_unknown),
    USER_NOT_AUTHORIZED(13019, R.string.fin_error_user_not_authorized),
    INVALID_PARAMETER(13011, R.string.fin_error_invalid_parameter),
    PARSE_NDEF_MSG_FAILED(13012, R.string.fin_error_parse_ndef_msg_failed),
    DISCOVERY_ALREADY_STARTED(13021, R.string.fin_error_nfc_discovery_already_started),
    DISCOVERY_NOT_STARTED(13018, R.string.fin_error_nfc_discovery_not_started),
    TECH_ALREADY_CONNECTED(13022, R.string.fin_error_tech_already_connected),
    TECH_NOT_CONNECTED(13023, R.string.fin_error_tech_not_connected),
    TAG_NOT_DISCOVERED(13013, R.string.fin_error_nfc_tag_not_discovered),
    INVALID_TECH(13014, R.string.fin_error_invalid_tech),
    UNAVAILABLE_TECH(13015, R.string.fin_error_unavailable_tech),
    FUNCTION_NOT_SUPPORT(13024, R.string.fin_error_function_not_support),
    SYSTEM_INTERNAL_ERROR(13017, R.string.fin_error_system_internal_error),
    CONNECT_FAIL(13016, R.string.fin_error_connect_fail);

    /**
     * Example: IS_OFF builds apiFail(event, ":" plus the text of fin_error_nfc_is_off), then adds
     * errCode 13001. Codes do not follow declaration order (13019 comes before 13011), so an
     * ordinal never stands in for a code.
     */
    open fun toJson(context: Context, event: String): JSONObject {
        return apiFail(event, ":${context.getString(messageRes)}")
            .put("errCode", code)
    }

}
