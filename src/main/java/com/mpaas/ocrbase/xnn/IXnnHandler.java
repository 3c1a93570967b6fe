/*
 * Base handler that binds a model type to an algorithm engine. The constructor maps the model type
 * to an engine type. init then looks up the model params, optionally replaces their paths, checks
 * that the first path exists, builds the algorithm, initializes it with the paths and options, and
 * returns a status code. The run methods forward to the algorithm and return null before init
 * creates one or after release. The bitmap getters here return null; CommonCVXnnHandler overrides
 * them.
 */
package com.mpaas.ocrbase.xnn;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.params.AFrame;
import com.mpaas.ocradapter.api.model.ModelParam;
import com.mpaas.ocradapter.api.model.ModelParamFactory;
import com.mpaas.ocrbase.xnn.algorithm.AlgorithmFactory;
import com.mpaas.ocrbase.xnn.algorithm.IAlgorithm;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.io.File;
import java.util.List;

/**
 * xnn识别Handler, 因为xnn的返回需要根据接口进行转换
 * 该类作用： xnn接口初始化前确定是否具备模型， 根据模型计算是否期望label数目， 根据label数目判断ocr结果是否有效
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-ocr-ocrbase")
public class IXnnHandler<T> {

    static {
        // Runs once, when the class is first initialized, so the shared C++ runtime is loaded
        // before any engine is created.
        LibraryLoadUtils.loadLibrary("c++_shared", false);
    }


    /**
     * Set only by init and cleared by release. Subclasses in this package read it directly.
     */
    IAlgorithm mAlgorithm;
    ModelParam mModelParams;
    int mModelType;
    int mXnnType;

    public IXnnHandler(int modelType) {
        mModelType = modelType;
        // The engine type is derived once here and later picks the algorithm implementation in
        // init.
        mXnnType = Utils.convertModelTypeToXnnDetectType(mModelType);
    }

    /**
     * 判断传入的模型路径是否合法（只检查第一个路径是否存在）
     */
    private boolean hasValidModels(List<String> modelPaths) {
        boolean ret = true;
        if (modelPaths == null || modelPaths.isEmpty()) {
            ret = false;
        } else {
            // Example: for ["/m/a.bin", "/m/missing.bin"], this passes as long as /m/a.bin exists.
            File file = new File(modelPaths.get(0));
            if (!file.exists()) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 调用底层相关接口
     */
    public List<XnnResult.LabelInfo> run(Bitmap bitmap) {
        List<XnnResult.LabelInfo> result = null;
        if (mAlgorithm != null) {
            result = mAlgorithm.run(bitmap);
        }
        return result;
    }

    public List<XnnResult.LabelInfo> run(AFrame frame, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate) {
        List<XnnResult.LabelInfo> result = null;
        if (mAlgorithm != null) {
            result = mAlgorithm.run(frame, perspectivePoints, outEnhanceRotation, enableNPURotate);
        }
        return result;
    }

    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] perspectivePoints, int outEnhanceRotation, boolean enableNPURotate) {
        List<XnnResult.LabelInfo> result = null;
        if (mAlgorithm != null) {
            result = mAlgorithm.run(bitmap, perspectivePoints, outEnhanceRotation, enableNPURotate);
        }
        return result;
    }

    public Bitmap getResultBitmap() {
        return null;
    }

    public Bitmap getRoiBitmap() {
        return null;
    }

    /**
     * 初始化xnn引擎
     *
     * @param externModelPaths 外部传入的模型路径，可选，如果模型下载在其他路径，传入即可
     * @return 0 成功，5 引擎初始化失败，6 模型不存在，7 不支持的模型类型
     **/
    public int init(Context context, List<String> externModelPaths) {
        int ret;
        // The params are fetched fresh on every init call. When there are none, 7 is returned and
        // mAlgorithm is left untouched.
        mModelParams = ModelParamFactory.getModelParams(mModelType);
        if (mModelParams == null) {
            // 当前暂时不支持该模型
            ret = 7;
            return ret;
        }
        // An empty external list is treated like null, and the paths that came from the params are
        // kept.
        if (externModelPaths != null && !externModelPaths.isEmpty()) {
            mModelParams.setModelPaths(externModelPaths);
        }

        boolean hasValidModel = hasValidModels(mModelParams.getModelPaths(context));
        if (hasValidModel) {
            AlgorithmFactory factory = new AlgorithmFactory();
            // Assigned before its init runs, so mAlgorithm stays set even when init then returns
            // 5.
            mAlgorithm = factory.getAlgorithm(mXnnType);
            // mModelParams is a raw ModelParam, so its options come back untyped and are handed
            // straight to the algorithm's init.
            boolean initSuccess = mAlgorithm.init(mModelParams.getModelPaths(context), mModelParams.getInitOptions());
            if (initSuccess) {
                ret = 0;
            } else {
                ret = 5;
            }
        } else {
            // 模型不存在，无法初始化
            ret = 6;
        }
        return ret;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mAlgorithm != null) {
            mAlgorithm.release();
            mAlgorithm = null;
        }
    }

}
