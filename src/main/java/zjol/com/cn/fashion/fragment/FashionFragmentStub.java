/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package zjol.com.cn.fashion.fragment;

public final class FashionFragmentStub {}
