/*
 * Adapts the detection engine to the common algorithm interface, following the same pattern as the
 * classify adapter. init creates a Detect engine from the first model path, falling back to a
 * default engine config, and each run maps detections to label and accuracy entries. Bitmaps are
 * copied into an ARGB pixel array before detection, and the perspective-aware Bitmap overload
 * reduces to the plain bitmap path.
 */
package com.mpaas.ocrbase.xnn.algorithm;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.Detect;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.ARGBFrame;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-ocr-ocrbase")
public class DetectAlgorithm implements IAlgorithm<Detect.Options> {
    Detect mDetect;

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap) {
        List<XnnResult.LabelInfo> result = null;
        if (mDetect != null) {
            int[] pixels;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Allocates width*height ints per call. For example, a 640x480 bitmap needs 307,200
            // ints.
            pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            // Detection runs on the full image, with no perspective points and rotation 0.
            List<Detect.Result> detectResult = mDetect.run(new ARGBFrame(pixels, width, height), null, 0);
            // Returns null, not an empty list, when the engine reports nothing.
            if (detectResult != null && !detectResult.isEmpty()) {
                result = new ArrayList<>();
                for (Detect.Result re : detectResult) {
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
    public boolean init(List<String> modelPaths, Detect.Options options) {
        boolean ret = false;
        if (modelPaths != null && !modelPaths.isEmpty()) {
            if (options == null) {
                // options为空时使用默认配置
                options = new Detect.Options();
                options.xnnConfig = "common:xnnnextgen=1|xNNSec:enginenames=xInt8$";
            }
            mDetect = new Detect();
            // Only modelPaths.get(0) is loaded. Returns false without creating an engine when the
            // list is null or empty.
            ret = mDetect.init("mpaas", "detect", modelPaths.get(0), options);
        }
        return ret;
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate) {
        // The extra arguments are ignored, so the result is the same as a plain bitmap run.
        return run(bitmap);
    }

    @Override
    public List<XnnResult.LabelInfo> run(AFrame frame, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate) {
        List<XnnResult.LabelInfo> result = null;
        if (mDetect != null) {
            // The points and rotation reach the engine; enableNPURotate is not passed on.
            List<Detect.Result> detectResult = mDetect.run(frame, perspectivePoints, outEnhanceRotation);
            if (detectResult != null && !detectResult.isEmpty()) {
                result = new ArrayList<>();
                for (Detect.Result re : detectResult) {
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
        if (mDetect != null) {
            mDetect.release();
            // Clearing the reference makes both run paths return null until init runs again.
            mDetect = null;
        }
    }
}
