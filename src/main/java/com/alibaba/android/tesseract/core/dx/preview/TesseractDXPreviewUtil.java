/*
 * Live preview hook: once the preview engine's router is initialised, it registers the array
 * splitting and string resource parsers under their parser ids so templates calling them evaluate
 * in preview.
 */
package com.alibaba.android.tesseract.core.dx.preview;

import androidx.annotation.Keep;

import com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_secondary_spliting;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserLocalLanguage;
import com.taobao.android.dinamicx.DinamicXEngineRouter;
import com.taobao.android.preview.DXTemplatePreviewActivity;

/**
 * @description :  为了实时预览，注册预览引擎所需的解析器
 */
@Keep
public class TesseractDXPreviewUtil implements DXTemplatePreviewActivity.DXPreviewInterface  {

    @Override
    public void previewEngineDidInitialized(DinamicXEngineRouter router) {
        // Only these two of this package's parsers are registered for preview.
        router.m(DXDataParserArray_secondary_spliting.DX_PARSER_ARRAY_SECONDARY_SPLITING, new DXDataParserArray_secondary_spliting());//array_secondary_spliting
        router.m(DXDataParserLocalLanguage.DX_PARSER_LOCALLANGUAGE, new DXDataParserLocalLanguage());
    }
}
