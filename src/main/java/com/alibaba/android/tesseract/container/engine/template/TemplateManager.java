/*
 * Turns template JSON into a pre-rendered template once, then renders user data against it in two
 * stages. initTemplate parses the JSON into a Template, requires both hierarchy and blocks, and
 * builds an OriginalTemplateState. renderUserData builds a RenderState from that state and the
 * previous RenderState, then converts it with a ProtocolRenderState. Failures are returned as
 * TempRenderInfo errors with codes 100000 to 100003 rather than thrown; the one exception is a
 * second initTemplate call. resetCurrentTemplate drops the previous RenderState so the next render
 * starts without it.
 */
package com.alibaba.android.tesseract.container.engine.template;

import android.content.Context;

import com.alibaba.android.tesseract.container.engine.model.Template;
import com.alibaba.android.tesseract.container.engine.template.state.OriginalTemplateState;
import com.alibaba.android.tesseract.container.engine.template.state.ProtocolRenderState;
import com.alibaba.android.tesseract.container.engine.template.state.RenderState;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class TemplateManager implements ITemplateManager {

    OriginalTemplateState mOriginalTemplateState;

    RenderState mRenderState;

    ProtocolRenderState mProtocolRenderState;

    boolean isTemplateValid = false;

    boolean initialized = false;

    Context mContext;

    public TemplateManager(Context context) {
        mContext = context;
    }

    private boolean isTemplateValid(Template template) {
        if (template == null) {
            return false;
        }

        if (template.hierarchy != null && template.blocks != null) {
            return true;
        }

        return false;
    }

    private static Template parseTemplate(JSONObject templateInfo) {
        Template template = JSON.toJavaObject(templateInfo, Template.class);
        return template;
    }

    private void preRenderTemplate(Template template) {
        mOriginalTemplateState = new OriginalTemplateState(template);
        mOriginalTemplateState.preRender();
    }


    @Override
    public TempRenderInfo initTemplate(JSONObject templateObj) {
        if (initialized) {
            throw new IllegalStateException("template has been initialized !");
        }
        // Set before parsing, so an invalid or failing template still blocks any later
        // initTemplate on this instance.
        initialized = true;

        Template template = parseTemplate(templateObj);
        isTemplateValid = isTemplateValid(template);

        if (!isTemplateValid) {
            // Code 100000 marks a template that is missing hierarchy or blocks; the message names
            // the template, or reads null when parsing produced no template.
            return TempRenderInfo.createErrorInfo(100000, "name: " + (template != null ? template.name : null));
        }

        try {
            preRenderTemplate(template);
        } catch (Exception e) {
            return TempRenderInfo.createErrorInfo(100001, "exception: " + e.getMessage());
        }
        return TempRenderInfo.createSuccessRenderInfo(null);
    }

    @Override
    public TempRenderInfo renderUserData(JSONObject userData) {
        TempRenderInfo tempRenderInfo=null;
        try {
            // The last RenderState is handed to the new one. It is replaced even when the result
            // reports an error, but not when construction or rendering throws.
            RenderState currState = new RenderState(mContext,mOriginalTemplateState,mRenderState);
            tempRenderInfo = currState.renderUserData(userData);
            mRenderState = currState;
            if(tempRenderInfo!=null&&tempRenderInfo.hasError){
                return tempRenderInfo;
           }

        } catch (Exception e) {
            return TempRenderInfo.createErrorInfo(100002, "exception: " + e.getMessage());
        }

        try {
            // A fresh ProtocolRenderState converts the render state just stored; failures in this
            // stage are reported as code 100003.
            mProtocolRenderState = new ProtocolRenderState();
            return mProtocolRenderState.renderProtocol(mRenderState);
        } catch (Exception e) {
            return TempRenderInfo.createErrorInfo(100003, "exception: " + e.getMessage());
        }
    }

    @Override
    public void resetCurrentTemplate() {
        mRenderState=null;
    }
}
