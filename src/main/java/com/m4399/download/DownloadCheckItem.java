/*
 * Holds the per-row state of a download list entry: the wrapped model, a chosen storage type and a
 * checkbox state. It also has overridable hooks for availability, visibility, status and drawing.
 * The base versions are permissive defaults that subclasses refine.
 */
package com.m4399.download;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.m4399.framework.manager.storage.StorageInfo;

/**
 * 下载列表中的条目视图中的附加BOX的数据对象，包括存储类型、是否选中等
 */
public class DownloadCheckItem<T extends IDownloadModel> implements IDownloadCheckListener{
	/**对应的下载模型实例*/
	protected T model;
	/**存储类型，-1 表示未选定*/
	private int storageType = -1;
	/**当前的checkbox的选中状态*/
	private int checkedState = 0;
	
	/**
	 * Storage type starts at -1 (none chosen yet) and checked state at 0 until set.
	 */
	public DownloadCheckItem(T model){
		this.model = model;
	}
	
	/**
	 * 获取对应的下载模型实例
	 */
	public T getModel(){
		return this.model;
	}
	
	/**
	 * 设置对应的下载模型实例
	 */
	public void setModel(T model){
		this.model = model;
	}
	
	/**
	 * 获取此下载条目对应的需要占用的空间大小
	 */
	public long getDownloadSize(){
		// A missing model counts as zero bytes, so size totals over many items need no null
		// checks.
		return this.model != null ? this.model.getDownloadSize() : 0;
	}

	/**
	 * Both download listener callbacks do nothing here; subclasses override them to react to start
	 * or cancel.
	 */
	@Override
	public void onStartDownload() {
		
	}
	
	@Override
	public void onCancelDownload() {
		
	}
	
	/**
	 * 记录存储类型
	 */
	public void setStorageType(int storageType){
		this.storageType = storageType;
	}
	
	/**
	 * 获取存储类型
	 */
	public int getStorageType(){
		return this.storageType;
	}
	
	/**
	 * 获取当前的checkbox的选中状态
	 */
	public int getCheckedState(){
		return checkedState;
	}
	
	/**
	 * 设置当前的checkbox的选中状态
	 */
	public void setCheckedState(int checkedState){
		this.checkedState = checkedState;
	}
	
	/**
	 * 是否可下载
	 */
	public boolean isAvailable(Context context){
		// Returns true for any context; this, isVisible and canDisplay are the hooks a subclass
		// narrows.
		return true;
	}
	
	/**
	 * 是否可显示
	 */
	public boolean isVisible(Context context){
		return true;
	}
	
	/**
	 * 获取下载条目对应文件状态，无存储信息时返回-1
	 */
	public int getStatus(Context context, StorageInfo storageInfo){
		return storageInfo != null ? storageInfo.getType() : -1;
	}
	
	/**
	 * 绘制条目内部UI
	 */
	protected void drawItem(Context context, View convertView, Rect selector){
		
	}
	
	/**
	 * 是否可以绘制
	 */
	protected boolean canDisplay(Context context){
		return true;
	}
}
