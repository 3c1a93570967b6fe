/*
 * Empty interface; implementing it only makes a class usable as this type.
 */
package com.selrovel.core.callback;

public interface EnglishPageInterface {
}
