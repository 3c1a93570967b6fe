/*
 * Starts third-party identity verification by opening the select-type login page. Each entry point
 * stores the callback and a verify API in GlobalHolder. It then builds or passes through a JSON
 * parameter object and asks the registered ILoginService to start the URL from
 * SelectTypeActivity.getSelectTypeUrl. The built object lists the supported verification types
 * together with the identity id, user name and public key.
 */
package com.alibaba.gov.android.login

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.login.ILoginService
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback
import com.alibaba.gov.android.api.login.IThirdPartVerifyService
import com.alibaba.gov.android.api.login.IVerifyAPI
import com.alibaba.gov.android.login.page.selectType.SelectTypeActivity
import com.alibaba.gov.android.login.util.GlobalHolder
import com.alibaba.gov.android.servicebus.manager.ServiceManager

class ZWThirdPartVerifyServiceImpl: IThirdPartVerifyService {

    override fun verify(context: Context?, idCard: String?, userName: String?, api: IVerifyAPI?, callback: IThirdPartVerifyCallback?) {
        // Delegates with a null publicKey.
        verify(context, idCard, userName, null, api, callback)
    }

    override fun verify(
        context: Context,
        jsonParam: JSONObject?,
        callback: IThirdPartVerifyCallback?
    ) {
        // This overload ignores any caller-provided API and installs a DefaultVerifyAPI. jsonParam
        // goes to the URL builder unchanged, so the caller must supply supportTypes and the other
        // fields itself.
        GlobalHolder.sThirdPartVerifyCallback = callback
        GlobalHolder.sVerifyAPI = DefaultVerifyAPI()

        // The non-null cast needs ILoginService to be registered, which ZWLoginModule.loadModule
        // does.
        val loginService = ServiceManager.getInstance()
            .getService(ILoginService::class.java.name) as ILoginService
        loginService.start(SelectTypeActivity.getSelectTypeUrl(jsonParam))
    }

    override fun verify(
        context: Context?,
        idCard: String?, userName: String?,
        publicKey: String?,
        api: IVerifyAPI?,
        callback: IThirdPartVerifyCallback?
    ) {
        GlobalHolder.sThirdPartVerifyCallback = callback
        // api must not be null: the api!! below throws, after the callback and API have already
        // been stored.
        GlobalHolder.sVerifyAPI = api

        val jsonObject = JSONObject()
        val jsonArray = JSONArray()

        // faceLogin is always offered and always comes first in the list.
        val map1 = JSONObject()
        map1["verifyType"] = "faceLogin"
        jsonArray.add(map1)

        // Account login is not offered when the verifier is the legal-entity API
        when(api!!.javaClass.simpleName){
            "LegalVerifyApi" -> {
            }
            else -> {
                // The match is on the simple class name only, so any class named LegalVerifyApi,
                // in any package, drops accountLogin.
                val map2 = JSONObject()
                map2["verifyType"] = "accountLogin"
                jsonArray.add(map2)
            }
        }

        // For a non-legal API the object becomes
        // {"supportTypes":[{"verifyType":"faceLogin"},{"verifyType":"accountLogin"}],"identityId":idCard,"userName":userName,"publicKey":publicKey}.
        jsonObject.put("supportTypes", jsonArray)
        jsonObject.put("identityId", idCard)
        jsonObject.put("userName", userName)
        jsonObject.put("publicKey", publicKey)
        val loginService = ServiceManager.getInstance()
            .getService(ILoginService::class.java.name) as ILoginService
        loginService.start(SelectTypeActivity.getSelectTypeUrl(jsonObject))
    }

}
