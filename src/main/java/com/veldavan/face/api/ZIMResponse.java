package com.veldavan.face.api;

/**
 * <p>Description : bzSDK中刷脸或OCR接口返回统一格式<p>
 */
public class ZIMResponse extends DTResponse {

}
