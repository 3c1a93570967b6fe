/*
 * Returns a value when it is one of the given allowed values and otherwise throws
 * IllegalArgumentException naming them.
 */
package com.ss.ttvideoengine.utils;

public class Asserts {
  public static <T> T checkOneOf(T value, T... set) {
    //noinspection ConstantConditions
    if (set == null) {
      throw new NullPointerException();
    }

    // Matches by reference with ==, not equals, so an equal but distinct object is rejected.
    for (T item : set) {
      if (value == item) {
        return value;
      }
    }

    StringBuilder setString = new StringBuilder(91);
    for (T item : set) {
      setString.append(item).append(',');
    }
    setString.replace
        (
            setString.length() - 1, setString.length() - 1, "]"
        );

    throw new IllegalArgumentException(value + " must be one of " + setString);
  }
}
