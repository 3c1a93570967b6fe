package com.veldavan.face.api;

/**
 * <p>ZIM Facade处理Response辅助类,对应code具体含义<p>
 */
public class ZIMResponseCode extends IDTResponseCode {

}
