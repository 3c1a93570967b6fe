/*
 * An empty final class with no fields, constructors or methods of its own.
 */
package cn.com.jalvimex.biz.core.ui.carousel;

public final class CarouselStubMarker {
}
