/*
 * Adapts the classification engine to the common algorithm interface. init creates the engine from
 * the first model path, using a default engine config when no options are given. Each run converts
 * the engine's results into label and accuracy entries. Bitmap input is first copied into an ARGB
 * pixel array, and the perspective-aware Bitmap overload ignores its extra arguments.
 */
package com.mpaas.ocrbase.xnn.algorithm;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.Classify;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.ARGBFrame;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-ocr-ocrbase")
public class ClassifyAlgorithm implements IAlgorithm<Classify.Options> {
    Classify mClassify;

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap) {
        List<XnnResult.LabelInfo> result = null;
        if (mClassify != null) {
            int[] pixels;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, so a 1280x720 bitmap takes 921,600 ints, about 3.7 MB, on every
            // call.
            pixels = new int[width * height];
            // A stride of width gives a packed row-major ARGB array with no padding, which is the
            // layout ARGBFrame receives.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            // No perspective points and rotation 0, so the whole image is classified as is.
            List<Classify.Result> classifyResult = mClassify.run(new ARGBFrame(pixels, width, height), null, 0);
            // A null or empty engine result yields null rather than an empty list.
            if (classifyResult != null && !classifyResult.isEmpty()) {
                result = new ArrayList<>();
                for (Classify.Result re : classifyResult) {
                    XnnResult.LabelInfo labelInfo = new XnnResult.LabelInfo();
                    labelInfo.mLabel = re.label;
                    labelInfo.mAccuracy = re.conf;
                    result.add(labelInfo);
                }
            }
        }
        return result;
    }

    @Override
    public boolean init(List<String> modelPaths, Classify.Options options) {
        boolean ret = false;
        if (modelPaths != null && !modelPaths.isEmpty()) {
            if (options == null) {
                // options为空时使用默认配置
                options = new Classify.Options();
                options.xnnConfig = "common:xnnnextgen=1|xNNSec:enginenames=xInt8$";
            }
            mClassify = new Classify();
            // Only the first path is used as the model file. The return value of the engine's init
            // becomes this method's result.
            ret = mClassify.init("mpaas", "classify", modelPaths.get(0), options);
        }
        return ret;
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate) {
        // The points, rotation and NPU flag are all dropped; the plain bitmap path is used
        // instead.
        return run(bitmap);
    }

    @Override
    public List<XnnResult.LabelInfo> run(AFrame frame, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate) {
        List<XnnResult.LabelInfo> result = null;
        if (mClassify != null) {
            // The points and rotation are passed through, but enableNPURotate is not used by this
            // engine call.
            List<Classify.Result> classifyResult = mClassify.run(frame, perspectivePoints, outEnhanceRotation);
            if (classifyResult != null && !classifyResult.isEmpty()) {
                result = new ArrayList<>();
                for (Classify.Result re : classifyResult) {
                    XnnResult.LabelInfo labelInfo = new XnnResult.LabelInfo();
                    labelInfo.mLabel = re.label;
                    labelInfo.mAccuracy = re.conf;
                    result.add(labelInfo);
                }
            }
        }
        return result;
    }

    @Override
    public void release() {
        if (mClassify != null) {
            mClassify.release();
            // After release, every run returns null until init is called again.
            mClassify = null;
        }
    }
}
