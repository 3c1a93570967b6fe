/*
 * Adapts the common CV engine to the common algorithm interface. init creates the engine from the
 * first model path with the given options. Each run converts the engine's results into label
 * entries and keeps the engine's extra data map from that run. The result and region bitmaps are
 * read from that map, so they reflect only the most recent run, and a run with no results clears
 * them.
 */
package com.mpaas.ocrbase.xnn.algorithm;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.CommonCV;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.AlgoResult;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-ocr-ocrbase")
public class CommonCVAlgorithm implements IAlgorithm<CommonCV.Options> {

    private CommonCV mCommonCV;
    /**
     * Shared by all three run overloads and replaced on every run made while the engine exists.
     */
    private Map<String, Object> mExtraData;

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate) {
        List<XnnResult.LabelInfo> result = null;
        if (mCommonCV != null) {
            // All four caller arguments are passed through, with null for the final engine
            // argument.
            CommonCV.Result commonCVResult = mCommonCV.run(bitmap, perspectivePoints, outEnhanceRotation, enableNPURotate, null);
            if (commonCVResult != null && commonCVResult.algoResults != null && commonCVResult.algoResults.length > 0) {
                result = new ArrayList<>();
                for (AlgoResult re : commonCVResult.algoResults) {
                    XnnResult.LabelInfo labelInfo = new XnnResult.LabelInfo();
                    labelInfo.mLabel = re.label;
                    labelInfo.mAccuracy = re.conf;
                    // Only this overload copies the result key; the frame and plain bitmap runs
                    // leave mKey unset.
                    labelInfo.mKey = re.key;
                    result.add(labelInfo);
                }
                mExtraData = commonCVResult.extraData;
            } else {
                // A null or empty result clears the extra data, so the bitmap getters cannot
                // return images from an earlier run.
                mExtraData = null;
            }
        }
        return result;
    }

    @Override
    public boolean init(List<String> modelPaths, CommonCV.Options options) {
        boolean ret = false;
        if (modelPaths != null && !modelPaths.isEmpty()) {
            mCommonCV = new CommonCV();
            // Unlike the classify and detect adapters, no default options are filled in when
            // options is null.
            ret = mCommonCV.init(modelPaths.get(0), options);
        }
        return ret;
    }

    @Override
    public List<XnnResult.LabelInfo> run(AFrame frame, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate) {
        List<XnnResult.LabelInfo> result = null;
        if (mCommonCV != null) {
            CommonCV.Result commonCVResult = mCommonCV.run(frame, perspectivePoints, outEnhanceRotation, enableNPURotate, null);
            if (commonCVResult != null && commonCVResult.algoResults != null && commonCVResult.algoResults.length > 0) {
                result = new ArrayList<>();
                for (AlgoResult re : commonCVResult.algoResults) {
                    XnnResult.LabelInfo labelInfo = new XnnResult.LabelInfo();
                    labelInfo.mLabel = re.label;
                    labelInfo.mAccuracy = re.conf;
                    result.add(labelInfo);
                }
                mExtraData = commonCVResult.extraData;
            } else {
                mExtraData = null;
            }
        }
        return result;
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap) {
        List<XnnResult.LabelInfo> result = null;
        if (mCommonCV != null) {
            // Runs with no perspective points, rotation 0 and NPU rotation off.
            CommonCV.Result commonCVResult = mCommonCV.run(bitmap, null, 0, false, null);
            if (commonCVResult != null && commonCVResult.algoResults != null && commonCVResult.algoResults.length > 0) {
                result = new ArrayList<>();
                for (AlgoResult re : commonCVResult.algoResults) {
                    XnnResult.LabelInfo labelInfo = new XnnResult.LabelInfo();
                    labelInfo.mLabel = re.label;
                    labelInfo.mAccuracy = re.conf;
                    result.add(labelInfo);
                }
                mExtraData = commonCVResult.extraData;
            } else {
                mExtraData = null;
            }

        }
        return result;
    }

    public Bitmap getResultBitmap() {
        // Returns null when no run has produced results or when the map has no "resultImage"
        // entry; the value is cast to Bitmap.
        return mExtraData != null ? (Bitmap) mExtraData.get("resultImage") : null;
    }

    public Bitmap getRoiBitmap() {
        return mExtraData != null ? (Bitmap) mExtraData.get("roiImage") : null;
    }

    @Override
    public void release() {
        if (mCommonCV != null) {
            mCommonCV.release();
            mCommonCV = null;
            // The extra data is cleared together with the engine, so the getters return null after
            // release.
            mExtraData = null;
        }
    }
}
