package com.m4399.biule.module.base.recycler;

/**
 * 下拉刷新, 上拉加载更多的Presenter
 */
public interface RefreshMorePresenter {
}
