/*
 * Handles commands that a WebView page sends as a name plus a JSON string. dispatchCommand routes
 * each one to sendToUT2, applyDebugParams or turnOffDebug and reports whether the name was known.
 * The context given to the constructor is the only shared state: sendToUT2 does nothing when it is
 * null, and setH5InWebView passes it on. Malformed JSON is swallowed, so a bad payload leads to no
 * call or an empty map.
 */
package com.aliyun.atm.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ut.mini.UTPageStatus;
import com.ut.mini.d.h;
import com.ut.mini.d_2;
import com.ut.mini.g;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Handles the analytics commands coming from a WebView (H5) page.
 */
public class ATMHybrid {
    public Context context;

    public ATMHybrid(Context context) {
        this.context = context;
    }

    public final void applyDebugParams(String param){
        if(TextUtils.isEmpty(param)){
            return;
        }

        try{
            JSONObject dataObj = JSON.parseObject(param);
            Set<String> keySet = dataObj.keySet();

            Map<String,String> map = new HashMap<String,String>();

            // An object with no keys makes no call at all.
            if(keySet.size() > 0){
                for(String key:keySet){
                    // String.valueOf turns numbers and nested objects into text, so {"n":1} gives
                    // "1", and a JSON null becomes "null".
                    String value = String.valueOf(dataObj.get(key));
                    map.put(key,value);
                }

                h.a().b(map);
            }
        } catch (JSONException e) {

        }
    }

    public final void turnOffDebug(){
        try{
            h.a().e();
        } catch (JSONException e) {

        }
    }

    public final Map<String, String> parseParams(String params){
        Map<String,String> paramsMap = new HashMap<String,String>();
        try{
            org.json.JSONObject jsonObject = new org.json.JSONObject(params);

            Iterator iterator = jsonObject.keys();

            while(iterator.hasNext()){
                String key = (String)iterator.next();

                // Entries with an empty key or an empty value are dropped, so {"a":"","b":"x"}
                // yields only b.
                if(TextUtils.isEmpty(key)) {
                    continue;
                }

                // getString coerces values that are not strings, so {"n":5} still yields "5".
                String value = jsonObject.getString(key);

                if(TextUtils.isEmpty(value)) {
                    continue;
                }

                paramsMap.put(key,value);
            }


        }catch(org.json.JSONException e){
        }

        // The map is never null; parsing that fails at the start leaves it empty.
        return paramsMap;
    }

    /**
     * Dispatch all the command from WebView(JavaScript).
     * This method will parse the string and deliver the command to related deal-method.
     *
     * @param command command name
     * @param params JSON parameters of the command
     * @return Return true for handled; return false for Unrecognized
     */
    public boolean dispatchCommand(String command, String params) {
        // Only "toUT2" ignores case. The debug names must match exactly, and each UT and plain
        // variant shares one handler.
        if ("toUT2".equalsIgnoreCase(command)) {
            sendToUT2(params);
            return true;
        } else if("turnOnUTRealtimeDebug".equals(command)){
            applyDebugParams(params);
            return  true;
        }else if("turnOffUTRealtimeDebug".equals(command)){
            turnOffDebug();
            return true;
        }else if("turnOnRealtimeDebug".equals(command)){
            applyDebugParams(params);
            return  true;
        }else if("turnOffRealtimeDebug".equals(command)){
            turnOffDebug();
            return true;
        }
        // Any other name, null included, is reported as not handled.
        return false;
    }

    public void setH5InWebView(boolean isH5InWebView) {
        if (isH5InWebView) {
            // The page status passed along with the context is UT_H5_IN_WebView when true and null
            // otherwise.
            d_2.a().a_7().a(context, UTPageStatus.UT_H5_IN_WebView);
        } else {
            d_2.a().a_7().a(context, null);
        }
    }
    public final void sendToUT2(String params) {
        if(context!=null){
            Map<String, String>  map = parseParams(params);
            if(map != null){
                g.a().b(map, context);
            }
        }
    }


}
