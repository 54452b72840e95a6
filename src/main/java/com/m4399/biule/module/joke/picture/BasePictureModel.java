/*
 * Marker type that lets picture pages be held and passed around as Serializable items.
 */
package com.m4399.biule.module.joke.picture;

import java.io.Serializable;


public interface BasePictureModel extends Serializable {

}
