/*
 * Builds a response as a map with "code", an optional "message" and "data", and hands it to
 * JsonUtils.toJson. By default, "data" points at an inner map filled by put and putAll.
 */
package com.common.bridge.bean;

import com.selrovel.core.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsResponse {

    private Map<String, Object> result = new HashMap<>();
    private Map<String, Object> data = new HashMap<>();

    public JsResponse(int code){
        result.put("code",code);
        result.put("data",data);
    }

    public JsResponse(int code, String message){
        result.put("code",code);
        result.put("message",message);
        result.put("data",data);
    }

    public JsResponse put(String key,Object value){
        data.put(key,value);
        return this;
    }

    public JsResponse putAll(Map<String,Object> map){
        if(map != null && !map.isEmpty()){
            data.putAll(map);
        }
        return this;
    }

    /**
     * Replaces the "data" entry, so values added earlier or later with put or putAll no longer
     * appear in the output.
     */
    public JsResponse putData(Object object){
        result.put("data",object);
        return this;
    }

    public <T> void putList(List<T> list) {
        result.put("data", list);
    }

    public JsResponse putOrigin(Object object){
        result.put("data",object);
        return this;
    }

    public String toJsonString(){
        return JsonUtils.toJson(result);
    }
}
