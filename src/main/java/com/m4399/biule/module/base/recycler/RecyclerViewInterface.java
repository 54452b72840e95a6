package com.m4399.biule.module.base.recycler;

import com.m4399.biule.module.base.content.ContentViewInterface;

import java.util.List;

/**
 * 列表界面接口
 */
@Deprecated
public interface RecyclerViewInterface extends ContentViewInterface<List<AdapterItem>> {

    /**
     * 显示没有更多
     */
    void onRefreshMoreEmpty();

    /**
     * 通知新数据插入到列表
     *
     * @param position  插入位置
     */
    void notifyItemInserted(int position);

    /**
     * 删除指定位置的数据
     *
     * @param position 位置
     */
    void notifyItemRemoved(int position);

    /**
     * 删除指定范围的数据
     *
     * @param positionStart 起始位置
     * @param itemCount     数量
     */
    void notifyItemRangeRemoved(int positionStart, int itemCount);

    /**
     * 在指定位置插入多条数据
     *
     * @param positionStart 起始位置
     * @param itemCount     数量
     */
    void notifyItemRangeInserted(int positionStart, int itemCount);

    /**
     * 通知数据发生变化
     *
     * @param position  位置
     */
    void notifyItemChanged(int position);

    /**
     * 指定范围内的数据发生变化
     *
     * @param positionStart 开始位置
     * @param itemCount     数量
     */
    void notifyItemRangeChanged(int positionStart, int itemCount);

    /**
     * 开始加载更多时的操作
     */
    void onMoreStart();

    /**
     * 加载更多成功后执行
     */
    void onMoreSuccess();

    /**
     * 加载更多，数据为空后执行
     */
    void onMoreEmpty();

    /**
     * 加载更多，数据请求失败后执行
     */
    void onMoreFailure();

    /**
     * 设置是否存在更多
     *
     * @param hasMore 是否存在更多
     */
    void setHasMore(boolean hasMore);

    /**
     * 解绑所有已经显示在屏幕上的ItemView
     */
    void unbindAllItemViews();

    /**
     * 置顶列表
     *
     * @param pos 目标位置
     */
    void scrollToTop(int pos);

    /**
     * 列表平滑滚动到指定项
     *
     * @param lastCount 目标位置
     */
    void scrollToBottomSmooth(int lastCount);

    /**
     * 设置列的数量
     *
     * @param spanCount 列数
     */
    void setSpanCount(int spanCount);

    /**
     * 删除一个列表项的控制器
     *
     * @param pid 项的id
     */
    void removeItemPresenter(final String pid);
}
