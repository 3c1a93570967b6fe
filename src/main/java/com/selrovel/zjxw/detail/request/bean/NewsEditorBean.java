/*
 * Serializable holder of one public, writable editor string set by the constructor.
 */
package com.selrovel.zjxw.detail.request.bean;

import java.io.Serializable;

public final class NewsEditorBean implements Serializable {

    // 稿件编辑
    public String editor;

    public NewsEditorBean( String editor) {
        this.editor = editor;
    }
}
