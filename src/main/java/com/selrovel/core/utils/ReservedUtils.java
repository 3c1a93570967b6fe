/*
 * Declares a final class with no fields or methods.
 */
package com.selrovel.core.utils;

public final class ReservedUtils {
}
