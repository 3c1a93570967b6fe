/*
 * Wraps the common CV algorithm and filters its output by the expected label count from the model
 * params. A result list is passed on only when that count is zero or less, or when the list size
 * equals it exactly; otherwise the caller gets null. It also exposes the result and region bitmaps
 * the algorithm kept from its latest run.
 */
package com.mpaas.ocrbase.xnn;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.CommonCV;
import com.ant.phone.xmedia.params.AFrame;
import com.mpaas.ocrbase.xnn.algorithm.CommonCVAlgorithm;
import com.mpaas.ocrbase.xnn.algorithm.IAlgorithm;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-ocr-ocrbase")
public class CommonCVXnnHandler extends IXnnHandler<CommonCV.Options> {

    public CommonCVXnnHandler(int modelType) {
        super(modelType);
    }

    /**
     * mAlgorithm is non-null only after a successful model check in init, which also sets
     * mModelParams, so the count lookup below has its params.
     */
    @Override
    public List<XnnResult.LabelInfo> run(AFrame frame, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate){
        List<XnnResult.LabelInfo> result = null;
        if(mAlgorithm != null) {
            result = super.run(frame, perspectivePoints, outEnhanceRotation, enableNPURotate);
            // Example: with an expected count of 1, a list of 2 labels or a null result is
            // rejected, while a list of exactly 1 passes. With an expected count of 0, anything
            // passes, including null.
            boolean isResultValid = mModelParams.getExpectLabelCount() <= 0 || (result != null && result.size() == mModelParams.getExpectLabelCount());
            // Logged before filtering, so rejected results still appear in the trace.
            LoggerFactory.getTraceLogger().debug("mpaas_ocr", "CommonCVXnnHandler.run result:" + JSON.toJSONString(result));
            if (!isResultValid) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate) {
        List<XnnResult.LabelInfo> result = null;
        if(mAlgorithm != null) {
            result = super.run(bitmap, perspectivePoints, outEnhanceRotation, enableNPURotate);
            boolean isResultValid = mModelParams.getExpectLabelCount() <= 0 || (result != null && result.size() == mModelParams.getExpectLabelCount());
            LoggerFactory.getTraceLogger().debug("mpaas_ocr", "CommonCVXnnHandler.run result:" + JSON.toJSONString(result));
            if (!isResultValid) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public Bitmap getResultBitmap() {
        // Relies on the algorithm built in init being a CommonCVAlgorithm. Returns null before
        // init or after release.
        return mAlgorithm != null ? ((CommonCVAlgorithm) mAlgorithm).getResultBitmap() : null;
    }

    @Override
    public Bitmap getRoiBitmap() {
        return mAlgorithm != null ? ((CommonCVAlgorithm) mAlgorithm).getRoiBitmap() : null;
    }

    @Override
    public void release() {
        // Nulling the algorithm makes later run calls and bitmap getters return null instead of
        // reaching a released engine.
        if (mAlgorithm != null) {
            mAlgorithm.release();
            mAlgorithm = null;
        }
    }
}
