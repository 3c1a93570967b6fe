/*
 * Carries the outcome of building views for one business type: the template used, the created view
 * or views, and an error record.
 */
package com.taobao.android.dinamic.view;

import android.view.View;

import com.taobao.android.dinamic.tempate.DinamicTemplate;

import java.util.ArrayList;

public class ViewResult {
    public String bizType;

    public DinamicError error;

    /**
     * 模板
     */
    public DinamicTemplate template;

    /**
     * 生成的view
     */
    public ArrayList<View> views;

    public View view;

    public ViewResult(String biztype) {
        this.bizType = biztype;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    /**
     * Creates the error lazily with the same bizType, so callers can add to it without a null
     * check; isSuccess and isOk then depend on whether it is empty.
     */
    public DinamicError getError() {
        if (error == null) {
            error = new DinamicError(bizType);
        }
        return error;
    }

    public DinamicTemplate getTemplate() {
        return template;
    }

    public View getView() {
        return view;
    }

    public boolean isSuccess() {

        // A missing error and an empty one both count as success; isOk below applies the identical
        // test.
        if (error != null && !error.isEmpty()) {
            return false;
        }

        return true;
    }

    public boolean isOk() {

        if (error != null && !error.isEmpty()) {
            return false;
        }

        return true;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }

    public void setTemplate(DinamicTemplate template) {
        this.template = template;
    }

    public void setView(View view) {
        this.view = view;
    }
}
