/*
 * An empty final class that declares no fields, constructors or methods, so it holds no state.
 */
package com.selrovel.zjxw.detail.widget;

public final class ConstructorAccessMarker {
}
