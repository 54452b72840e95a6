package com.m4399.download;

import com.m4399.framework.utils.DistinctArrayList;

/**
 * Keeps a second list holding only tasks with visibility 1. VisibleCount and getVisibleItems
 * report that subset, while the list itself holds every task.
 */
public class VisibleArrayList<T extends DownloadTask> extends DistinctArrayList<DownloadTask> {

    private static final long serialVersionUID = 1;
    private DistinctArrayList<DownloadTask> mList = new DistinctArrayList<DownloadTask>();

    @Override
    public DownloadTask remove(int index) {
        DownloadTask task = super.remove(index);
        // A task that is not in the visible list needs no removal from it.
        if (task != null && task.getVisibility() == 1) {
            mList.remove(task);
        }
        return task;
    }

    @Override
    public boolean remove(Object object) {
        mList.remove(object);
        return super.remove(object);
    }

    @Override
    public boolean add(DownloadTask task) {
        // Visibility is read only when the task is added. A later change to it does not move the
        // task into or out of the visible list.
        if (task.getVisibility() == 1) {
            mList.add(task);
        }
        return super.add(task);
    }


    @Override
    public boolean contains(Object object) {
        return super.contains(object);
    }

    public int VisibleCount() {
        return mList.size();
    }

    public DistinctArrayList<? extends DownloadTask> getVisibleItems() {
        return mList;
    }
}
