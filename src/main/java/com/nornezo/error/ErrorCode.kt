/*
 * Holds four-character error codes as string constants grouped by hundreds, plus helpers that
 * build and parse full codes of the form major.extension. joinCode and joinCodeWithModule add an
 * extension after a dot only when the major code has no dot yet. truncateAtDot strips everything
 * from the first dot, and isSuccess relies on it before comparing against the zero forms.
 */
package com.nornezo.error

import kotlin.jvm.JvmStatic

/**
 * Description：错误码管理
 */
object ErrorCode {

    //分割符
    const val SEPARATOR = "."
    /*
         通用错误码（00XX）
     */
    /**
     * 成功
     */
    const val CODE_0000 = "0000"
    /**
     * 操作超时
     */
    const val CODE_0001 = "0001"
    /**
     * 系统错误
     */
    const val CODE_0002 = "0002"
    /**
     * NoSuchMethodException，反射无法访问
     */
    const val CODE_0003 = "0003"
    /**
     * JSON解析异常
     */
    const val CODE_0004 = "0004"
    /**
     * 空指针
     */
    const val CODE_0005 = "0005"
    /**
     * ClassCastException
     */
    const val CODE_0006 = "0006"

    /**
     * 无网络
     */
    const val CODE_0011 = "0011"
    /**
     * HTTP内部错误
     */
    const val CODE_0012 = "0012"

    const val CODE_0013 = "0013"

    const val CODE_0014 = "0014"

    const val CODE_0015 = "0015"

    const val CODE_0016 = "0016"


    const val CODE_0099 = "0099"

    /**
     * json格式异常
     */
    const val CODE_0101 = "0101"
    /**
     * 数据结构异常
     */
    const val CODE_0102 = "0102"
    /**
     * 返回数据错误
     */
    const val CODE_0103 = "0103"
    /**
     * 数据存储异常
     */
    const val CODE_0104 = "0104"
    /**
     * 数据转换异常
     */
    const val CODE_0105 = "0105"


    /**
     * 回调数据异常
     */
    const val CODE_0199 = "0199"
    /**
     * 数据未加密
     */
    const val CODE_0201 = "0201"
    /**
     * 数据已失效
     */
    const val CODE_0202 = "0202"
    /**
     * 私钥解密失败
     */
    const val CODE_0203 = "0203"
    /**
     * 加密失败
     */
    const val CODE_0204 = "0204"
    /**
     * 公钥解密失败
     */
    const val CODE_0205 = "0205"
    /**
     * 签名解密失败
     */
    const val CODE_0206 = "0206"
    /**
     * 加密数据未产生
     */
    const val CODE_0207 = "0207"
    /**
     * 加签校验失败
     */
    const val CODE_0208 = "0208"

    /**
     * 安全模块异常-其它异常
     */
    const val CODE_0299 = "0299"

    /**
     * ab, 解压缩异常
     */
    const val CODE_0301 = "0301"
    /**
     * 签名异常
     */
    const val CODE_0302 = "0302"
    /**
     * 无效包名
     */
    const val CODE_0303 = "0303"
    /**
     * MD5异常
     */
    const val CODE_0304 = "0304"

    /**
     * 工具模块异常-其它异常
     */
    const val CODE_0399 = "0399"

    /**
     * 未注册全局网络回调监听
     */
    const val CODE_0401 = "0401"

    /**
     * 网络异常-其它异常
     */
    const val CODE_0499 = "0499"

    /**
     * Extends a code at most once: joinCode("0012", "404") gives "0012.404", while
     * joinCode("0012.404", "500") returns "0012.404" unchanged.
     */
    @JvmStatic
    fun joinCode(major: String, extend: String): String {
        return if (!major.contains(SEPARATOR)) {
            major + SEPARATOR + extend
        } else major
    }

    /**
     * Same rule as joinCode, but module and extension are joined with no dot between them, so
     * ("0002", "APP", "01") gives "0002.APP01".
     */
    @JvmStatic
    fun joinCodeWithModule(major: String, module: String, extend: String): String {
        return if (!major.contains(SEPARATOR)) {
            major + SEPARATOR + module + extend
        } else major
    }

    /**
     * A code succeeds when its part before the first dot is "0000" or a shorter all-zero form, so
     * "0000.x" and "0.1" pass, while "00000" or an empty string do not.
     */
    @JvmStatic
    fun isSuccess(fullCode: String): Boolean {
        val code = truncateAtDot(fullCode)
        return (code == CODE_0000 || code == "000" || code == "00" || code == "0")
    }

    // 去除扩展码
    @JvmStatic
    fun truncateAtDot(fullCode: String): String {
        var code = fullCode
        //如果包含扩展码，把扩展码去掉
        if (code.contains(SEPARATOR)) {
            // Keeps only the text before the first dot: "0001.a.b" gives "0001", and ".5" gives an
            // empty string.
            code = code.substring(0, code.indexOf(SEPARATOR, 0))
        }

        return code
    }
}
