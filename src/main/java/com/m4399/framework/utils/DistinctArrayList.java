/*
 * List that drops duplicates on add(E): an element equal to one already present is not inserted,
 * and add returns false.
 */
package com.m4399.framework.utils;

import java.util.ArrayList;

public class DistinctArrayList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(E object) {
		if(!this.contains(object)) {
			return super.add(object);
		}
		return false;
	}
}
