/*
 * Supplies settings for one identity card OCR model to LocalModelParams. It uses the same version,
 * archive model_id.zip, directory name and destination directory OCRIdCard as
 * OCRIdCardRenXiangModelParams, but passes 2 to the base constructor and expects 3 labels.
 * getInitOptions builds one OCR.Options lazily and caches it in mInitOption, with ROI output on
 * and result image output off.
 */
package com.mpaas.ocr.model.idcard.api;

import com.ant.phone.xmedia.algorithm.OCR;
import com.mpaas.ocradapter.api.model.LocalModelParams;

public class OCRIdCardGuoHuiModelParams extends LocalModelParams<OCR.Options> {

    @Override
    public String getModelVersion() {
        return "10.1.80.5";
    }

    @Override
    public String getModelDirName() {
        return "model_id";
    }

    public OCRIdCardGuoHuiModelParams() {
        super(2);
        mExpectLabelCount = 3;
    }

    @Override
    public String getAssetModelFileName() {
        return "model_id.zip";
    }


    @Override
    public String getModelDestDir() {
        return "OCRIdCard";
    }

    @Override
    public OCR.Options getInitOptions() {
        if (mInitOption == null) {
            OCR.Options options = new OCR.Options();
            // This JSON differs from the RenXiang variant's only in Dct_MinN (1 vs 5), Dct_MaxN (4
            // vs 10) and Dct_Conf (0.1 vs 0.05).
            options.algoConfig = "{\n\t\"OCR_Type\": 1,\n\t\"Dct_MinN\": 1,\n\t\"Dct_MaxN\": 4,\n\t\"Dct_Conf\": 0.1,\n\t\"Dct_MaxWHR\": 40,\n\t\"TopK_Num\": 0,\n\t\"TopK_Type\": 3\n}";
            options.xnnConfig = "";
            options.roiImageOutput = 1;
            options.resultImageOutput = 0;
            mInitOption = options;
        }
        return (OCR.Options) mInitOption;
    }
}
