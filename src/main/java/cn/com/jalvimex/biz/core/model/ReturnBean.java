package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * The envelope of every API answer: {"code": 0, "message": "...", "en_message": "...", "data": {...}}.
 * Code 0 means success; data is parsed to the type the request's callback asks for.
 */
public class ReturnBean<T> implements Serializable {

    private int code;
    private String message;
    private String en_message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getEn_message() {
        return en_message;
    }

    public T getData() {
        return data;
    }
}
