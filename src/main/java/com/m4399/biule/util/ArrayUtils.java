package com.m4399.biule.util;

/**
 * <pre>
 * Array Utilities
 * Null safe helpers for arrays:
 *   null empty checks
 *   safe null return methods
 *   An exception will not be thrown for a null input.
 * </pre>
 */
public final class ArrayUtils {

  /**
   * Static helpers only; never instantiated.
   */
  private ArrayUtils() {
  }

  /**
   * Tests if the specified {@code Array} is empty or null.
   *
   * @param array the array to test.
   * @return whether the array is empty.
   */
  public static boolean isEmpty(int[] array) {
    return array == null || array.length == 0;
  }

  /**
   * Tests if the specified {@code Array} is empty or null.
   *
   * @param array array to test
   * @return whether the array is empty
   */
  public static <T> boolean isEmpty(T[] array) {
    return array == null || array.length == 0;
  }

  /**
   * Gets the length.
   *
   * @param array  array to get length from
   * @param <T>    the type of the array of objects
   * @return the array length
   */
  public static <T> int length(T[] array) {
    return array == null ? 0 : array.length;
  }

  /**
   * Gets the first element.
   *
   * @param array array to get first element from
   * @param <T>   the type of the array of objects
   * @return first element
   */
  public static <T> T first(T[] array) {
    // Null comes back both for an empty array and for a null first element.
    return isEmpty(array) ? null : array[0];
  }

  /**
   * <p>Checks if the object is in the given array.</p>
   *
   * <p>The method returns {@code false} if a {@code null} array is passed in.</p>
   *
   * @param array         the array to search for the target object, may be {@code null}.
   * @param objectToFind  the object to look for.
   * @return {@code true} if the array contains the object.
   */
  public static boolean contains(Object[] array, Object objectToFind) {
    // A null or empty array never contains anything, not even null.
    if (array == null || array.length == 0) {
      return false;
    }

    // A null target matches only a null element and never calls equals.
    if (objectToFind == null) {
      for (final Object arrayElement : array) {
        if (arrayElement == null) {
          return true;
        }
      }
    } else if (array.getClass().getComponentType().isInstance(objectToFind)) {
      for (final Object arrayElement : array) {
        if (objectToFind.equals(arrayElement)) {
          return true;
        }
      }
    }
    return false;
  }

}
