/*
 * Carries the flags that BaseAdapter reads to choose the reserved empty row (102) or no-more row
 * (103). newEmpty builds an empty placeholder with an optional id, which defaults to 0.
 */
package com.m4399.biule.app;

public class BaseModel implements Model{
    private boolean mEmpty = false;
    private int mEmptyId;
    private boolean mNoMore;

    public boolean isEmpty() {
        return mEmpty;
    }

    public void setEmpty(boolean empty) {
        mEmpty = empty;
    }

    public void setEmptyId(int emptyId){
        mEmptyId = emptyId;
    }

    public int getEmptyId(){
        return mEmptyId;
    }

    public boolean isNoMore() {
        return mNoMore;
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    public static BaseModel newEmpty(){
        return BaseModel.newEmpty(0);
    }

    /**
     * Only the empty flag is set; noMore stays false, although the adapter checks empty first
     * either way.
     */
    public static BaseModel newEmpty(int emptyId){
        BaseModel model = new BaseModel();
        model.setEmpty(true);
        model.setEmptyId(emptyId);
        return model;
    }
}
