package cn.com.jalvimex.biz.core.network;

/**
 * 被此接口标记的请求不解析返回数据，
 * 直接将返回的完整数据以{@link String}格式回调回来
 */
public interface IgnoreParseResult {
}
