/*
 * Supplies the OCR init options for model type 3 and expects exactly one label per result. On the
 * first request it builds options with a fixed engine config string, then loads as the algorithm
 * config the content of the model file whose name contains "5_". If several files match, the last
 * one wins. The options are cached for later calls.
 */
package com.mpaas.ocradapter.api.model;

import com.ant.phone.xmedia.algorithm.OCR;
import com.mpaas.ocradapter.biz.utils.FileUtils;

import java.io.File;
import java.util.List;

public class CommonOCRModelParams extends ModelParam<OCR.Options> {

    public CommonOCRModelParams() {
        super(3);
        mExpectLabelCount = 1;
    }

    /**
     * 设置 xnnConfig，并把文件名含 "5_" 的模型文件内容设为 algoConfig
     */
    @Override
    public OCR.Options getInitOptions() {
        // Built once and cached, so the model paths must be set before the first call. Changing
        // the paths later does not rebuild the options.
        if (mInitOption == null) {
            OCR.Options options = new OCR.Options();
            options.xnnConfig = "common:xnnnextgen=1|xNNSec:enginenames=xInt8$";
            List<String> modelPaths = getModelPaths();
            for (String model : modelPaths) {
                // The extracted name keeps its leading separator: "/data/m/5_cfg.txt" gives
                // "/5_cfg.txt", so the "5_" test matches on the file name only and not on
                // directory names.
                String filename = model.substring(model.lastIndexOf(File.separator));
                if (filename.contains("5_")) {
                    options.algoConfig = FileUtils.getFileContent(model);
                }
            }
            mInitOption = options;
        }
        return mInitOption;
    }
}
