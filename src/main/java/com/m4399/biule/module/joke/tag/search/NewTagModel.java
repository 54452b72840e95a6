/*
 * Plain subclass of the tag cell model that adds no fields or behaviour of its own.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.module.joke.tag.cell.TagCellModel;

public class NewTagModel extends TagCellModel {
}
