package com.mpaas.ocr.model.idcardframe.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-ocr-model-idcardframe")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.mpaas.ocr.model.idcardframe.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FULL_VERSION_NAME = "1.0.0.210927150846";
  public static final String PRODUCT = "com-mpaas-ocr-model-idcardframe";
}
