package com.mpaas.ocr.model.idcard.api;

/**
 * @Desc : 占位文件
 */
public final class IdCardPlaceholder {
}
