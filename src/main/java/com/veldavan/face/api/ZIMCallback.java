package com.veldavan.face.api;

/**
 * <p>Description : 刷脸或OCR的回调接口<p>
 */
public interface ZIMCallback {

    /**
     * 刷脸或OCR的回调接口
     * @param response
     * @return
     */
    boolean response(ZIMResponse response);
}
