package com.m4399.biule.util;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

  /**
   * Static helpers only. Every method accepts a null list or collection.
   */
  private CollectionUtils() {
  }

  /**
   * Tests if the specified {@code Collection} is empty or null.
   *
   * @param collection collection to test
   * @param <T>        the type of collection
   * @return whether the collection is empty
   */
  public static <T> boolean isEmpty(Collection<T> collection) {
    return collection == null || collection.isEmpty();
  }

  /**
   * Tests if the specified {@code Collection} is not empty or null.
   *
   * @param collection collection to test
   * @param <T>        the type of collection
   * @return whether the collection is not empty
   */
  public static <T> boolean isNotEmpty(Collection<T> collection) {
    return !isEmpty(collection);
  }

  /**
   * Gets the size.
   *
   * @param collection collection to get size from
   * @param <T>        the type of the collection of objects
   * @return the collection size
   */
  public static <T> int size(Collection<T> collection) {
    return collection == null ? 0 : collection.size();
  }

  /**
   * Gets the last index of collection, {@code -1} if null or empty.
   * <p/>
   * {@code lastIndex = size - 1}.
   *
   * @param collection collection to get last index from
   * @return last index of the collection, {@code -1} if null or empty
   */
  public static <T> int lastIndex(Collection<T> collection) {
    // Gives -1 for null or empty, so a check like `index <= lastIndex` fails without a separate
    // null test.
    return size(collection) - 1;
  }

  /**
   * Get the total size of multiple collection.
   *
   * @param collections Collections to sum size up
   * @return the sum of collections' size
   */
  public static int totalSize(Collection<?>... collections) {
    // Null entries count as 0. The varargs array itself is iterated directly.
    int sum = 0;
    for (Collection<?> collection : collections) {
      sum += size(collection);
    }
    return sum;
  }

  /**
   * Gets the first element.
   *
   * @param list list to get first element from
   * @param <T>  the type of list
   * @return first element
   */
  public static <T> T first(List<T> list) {
    return isEmpty(list) ? null : list.get(0);
  }

  /**
   * Gets the last element.
   *
   * @param list list to get last element from, may be {@code null}
   * @param <T>  the type of list
   * @return last element
   */
  public static <T> T last(List<T> list) {
    return isEmpty(list) ? null : list.get(list.size() - 1);
  }

  /**
   * Removes the last element.
   *
   * @param list list to remove last element from
   * @param <T>  the type of list
   * @return removed element or {@code null}
   */
  public static <T> T removeLast(List<T> list) {
    // Returns null for a null or empty list as well as for a null last element.
    T removedElement = null;
    if (list != null) {
      int index = list.size() - 1;
      if (index >= 0 && index < list.size()) {
        removedElement = list.remove(index);
      }
    }
    return removedElement;
  }

  /**
   * Unchecked cast with no runtime check. A wrong element type surfaces as a ClassCastException
   * only when an element is read.
   */
  public static <T> List<T> cast(List<? super T> list) {
    //noinspection unchecked
    return (List<T>) list;
  }

  public static <T> T get(List<T> list, int index) {
    // Out-of-range indexes and null lists give null instead of throwing.
    if (list == null || index < 0 || index >= list.size()) {
      return null;
    }

    return list.get(index);
  }

  public static <T> void add(List<T> list, T element) {
    if (list != null) {
      list.add(element);
    }
  }

  public static <T> void insert(List<T> list, int index, T element) {
    // index == size is rejected, so this never appends. Out-of-range indexes are ignored silently.
    if (list != null && index >= 0 && index < list.size()) {
      list.add(index, element);
    }
  }

  public static <T> void addAll(List<T> list, List<T> newList) {
    if (list != null && newList != null) {
      list.addAll(newList);
    }
  }

  public static <T> void set(List<T> list, int index, T element) {
    // Out-of-range indexes are ignored silently, as in removeAt.
    if (list != null && index >= 0 && index < list.size()) {
      list.set(index, element);
    }
  }

  public static <T> void removeAt(List<T> list, int index) {
    if (list != null && index >= 0 && index < list.size()) {
      list.remove(index);
    }
  }
}
