/*
 * Supplies the fixed settings of the bank card OCR model to LocalModelParams: version string,
 * asset archive name, directory names, a base-constructor argument of 0 and one expected label.
 * getInitOptions builds one OCR.Options on its first call and caches it in mInitOption, so every
 * later call returns that same object.
 */
package com.mpaas.ocr.model.bankcard.api;

import com.ant.phone.xmedia.algorithm.OCR;
import com.mpaas.ocradapter.api.model.LocalModelParams;

/**
 * @Desc : 银行卡 OCR 配置参数
 */
public class OCRBankCardModelParams extends LocalModelParams<OCR.Options> {

    @Override
    public String getModelVersion() {
        return "10.1.80.1";
    }

    @Override
    public String getModelDirName() {
        return "model_bank";
    }

    public OCRBankCardModelParams() {
        super(0);
        mExpectLabelCount = 1;
    }

    @Override
    public String getAssetModelFileName() {
        return "model_bank.zip";
    }

    @Override
    public String getModelDestDir() {
        return "model_bank";
    }

    @Override
    public OCR.Options getInitOptions() {
        // When mInitOption is already set, it is returned as is, and the values below are not
        // applied again.
        if (mInitOption == null) {
            OCR.Options options = new OCR.Options();
            // Both config strings are left empty for this model, and ROI and result image output
            // are both switched on.
            options.algoConfig = "";
            options.xnnConfig = "";
            options.roiImageOutput = 1;
            options.resultImageOutput = 1;
            mInitOption = options;
        }
        return (OCR.Options) mInitOption;
    }
}
