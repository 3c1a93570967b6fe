package com.common.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a {@link com.common.bridge.NewCustomBridgeImp} as the handler of the page API
 * named by {@link #value()} (a {@link com.common.bridge.BridgeTag}); ZBJTJsBridge finds it at run
 * time, so the annotation is kept in the class file.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BridgeAnnotation {

    /**
     * The API name the page passes to ZBJTJSBridge.invoke.
     */
    String value();
}
