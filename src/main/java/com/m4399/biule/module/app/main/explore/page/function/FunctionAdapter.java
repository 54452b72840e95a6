/*
 * Shows a grid of function entries in two sections, the user's own items and the remaining others,
 * each with a header row before it. It works on two caller-owned lists and edits them in place. An
 * adapter position maps to a list index by subtracting the header rows, so every position
 * calculation depends on the current size of the my list. An edit flag is toggled from the my
 * header button or by long-pressing a my item. In edit mode, taps move items between the sections
 * and my items can be dragged to reorder. Otherwise, taps hand the item's target URL to a
 * listener.
 */
package com.m4399.biule.module.app.main.explore.page.function;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.app.main.explore.page.entry.FunctionItem;
import com.m4399.biule.module.base.recycler.helper.OnDragVHListener;
import com.m4399.biule.module.base.recycler.helper.OnItemMoveListener;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.ImageLoader;

import java.util.List;

/**
 * 功能adapter
 */
public class FunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    // 我的item 前的header数
    private static final int COUNT_PRE_MY_HEADER = 1;

    // 其他item 前的header数
    private static final int COUNT_PRE_OTHER_HEADER = 2;

    // 编辑模式下其他item 的tag
    public static final String ALLOW_TAG = "allow";

    // 非编辑模式下其他item 的tag
    public static final String DISALLOW_TAG = "disallow";

    /**
     * Row types returned by getItemViewType. The fragment's span lookup also reads TYPE_MY and
     * TYPE_OTHER, giving item rows one grid cell and header rows the full width.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 0;

    public static final int TYPE_MY = 1;

    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;

    public static final int TYPE_OTHER = 3;

    /**
     * Used to start drags on my items; the fragment creates it and attaches it to the same
     * RecyclerView.
     */
    private ItemTouchHelper mItemTouchHelper;

    private OnNavigationClickListener mNavigationClickListener;

    private OnMyItemClickListener mMyItemClickListener;

    private OnOtherItemClickListener mOtherItemClickListener;

    private LayoutInflater mInflater;

    /**
     * Both lists are held by reference and items are moved between them in place, so the caller
     * sees every add, remove and reorder made here.
     */
    private List<FunctionItem> mMyItems;

    private List<FunctionItem> mOtherItems;

    /**
     * True while editing. Bind and click code read it, and only startEditMode and cancelEditMode
     * change it, each followed by a full rebind.
     */
    private boolean mEditMode;

    /**
     * Milliseconds a pointer must stay down in edit mode before a move event starts a drag.
     */
    private static final long SPACE_TIME = 100;

    /**
     * Time of the last ACTION_DOWN on a my item in edit mode; reset to 0 on up or cancel.
     */
    private long startTime;

    /**
     * Both lists must be non-null, since the item count and every type lookup read their sizes.
     */
    public FunctionAdapter(Context context, ItemTouchHelper helper, List<FunctionItem> my,
                           List<FunctionItem> other) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        mMyItems = my;
        mOtherItems = other;
    }

    /**
     * Rows run: my header, my items, other header, other items. With 3 my items and 5 others,
     * position 0 is the my header, 1 to 3 are my items, 4 (COUNT_PRE_OTHER_HEADER - 1 + 3) is the
     * other header, and 5 to 9 are other items.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == COUNT_PRE_OTHER_HEADER - 1 + mMyItems.size()) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < COUNT_PRE_OTHER_HEADER - 1 + mMyItems.size()) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }
    }

    public void setOnNavClickListener(OnNavigationClickListener onNavClickListener) {
        mNavigationClickListener = onNavClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        mMyItemClickListener = listener;

    }

    public void setOnOtherItemClickListener(OnOtherItemClickListener listener) {
        mOtherItemClickListener = listener;

    }

    /**
     * Builds one holder per row type and wires its listeners once. The listeners read the holder's
     * adapter position when the event fires, not the position it was last bound at.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MY: {
                View view = mInflater
                        .inflate(R.layout.app_item_function_my, parent, false);
                final MyViewHolder myHolder = new MyViewHolder(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Converts to a my-list index: a holder at adapter position 2 gives index
                        // 1. The range check guards the analytics lookup when the holder is no
                        // longer inside the my section.
                        int position = myHolder.getAdapterPosition() - COUNT_PRE_MY_HEADER;
                        if (position < mMyItems.size() && position >= 0) {
                            UmengAnalytics.onEventParameter("action_explore_functions_function",
                                    "name",
                                    mMyItems.get(position).getTitle());
                        }
                        // In edit mode a tap moves the item to the front of the other section
                        // instead of opening it.
                        if (mEditMode) {
                            moveMyToOther(myHolder);
                        } else {
                            // Because COUNT_PRE_MY_HEADER is 1, this index works out to position
                            // itself.
                            mMyItemClickListener.onItemClick(v, position, mMyItems.get(position - COUNT_PRE_MY_HEADER + 1)
                                    .getTargetUrl());
                        }
                    }
                });
                // A long press enters edit mode if needed and starts dragging this item in the
                // same gesture.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!mEditMode) {
                            RecyclerView recyclerView = ((RecyclerView) parent);

                            startEditMode(recyclerView);

                            // Sets the header button to the finish text right away, but only when
                            // the first attached child is the row at adapter position 0, that is,
                            // when the header is on screen.
                            View view = recyclerView.getChildAt(0);

                            if (view == recyclerView.getLayoutManager().findViewByPosition(0)) {
                                TextView textView = (TextView) view.findViewById(R.id.tv_btn_edit);
                                textView.setText(R.string.finish);
                            }
                        }
                        mItemTouchHelper.startDrag(myHolder);
                        return true;
                    }
                });
                // In edit mode, a move that arrives more than SPACE_TIME after the down starts a
                // drag without waiting for a long press. Returning false leaves click and
                // long-click handling to the view.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (mEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    startTime = 0;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if ((System.currentTimeMillis() - startTime) > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(myHolder);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }

                });
                holder = myHolder;
            }
            break;
            case TYPE_MY_CHANNEL_HEADER: {
                View view = mInflater.inflate(R.layout.app_item_function_my_header,
                        parent,
                        false);
                final MyHeaderViewHolder headerHolder = new MyHeaderViewHolder(view);
                // The edit button toggles edit mode and flips its own label; onBindViewHolder sets
                // the same labels when the header is rebound.
                headerHolder.mEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UmengAnalytics.onEvent("action_explore_functions_manage");
                        if (!mEditMode) {
                            startEditMode((RecyclerView) parent);
                            headerHolder.mEdit.setText(R.string.finish);
                        } else {
                            cancelEditMode((RecyclerView) parent);
                            headerHolder.mEdit.setText(R.string.management);
                        }

                    }
                });
                headerHolder.mToolbar.setNavigationIcon(R.drawable.app_icon_back);
                headerHolder.mToolbar.setTitle("全部服务");
                // The back icon hands the current my list to the navigation listener.
                headerHolder.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mNavigationClickListener.onNavigationClick(mMyItems);
                    }
                });
                holder = headerHolder;
            }
            break;
            case TYPE_OTHER: {
                View view = mInflater
                        .inflate(R.layout.app_item_function_other, parent, false);
                OtherViewHolder otherViewHolder = new OtherViewHolder(view);
                view.setOnClickListener(newOtherClickListener(parent, otherViewHolder));
                holder = otherViewHolder;
            }
            break;
            case TYPE_OTHER_CHANNEL_HEADER: {
                View view = mInflater
                        .inflate(R.layout.app_item_function_other_header, parent,
                                false);
                // The other header gets no listeners; on bind, only the visibility of its add
                // label changes.
                holder = new OtherHeadViewHolder(view);
            }
            break;
        }
        return holder;
    }

    /**
     * Builds the tap handler for an other row. Its other-list index is the adapter position minus
     * the my-list size and both earlier headers: with 3 my items, position 5 gives index 0. The
     * view tag, set on bind from the edit flag, picks the action: DISALLOW_TAG opens the item's
     * target URL, while ALLOW_TAG or no tag moves the item into the my section.
     */
    private View.OnClickListener newOtherClickListener(final ViewGroup parent, final OtherViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - mMyItems.size()
                        - COUNT_PRE_OTHER_HEADER;
                String tag = (String) v.getTag();
                if (position < mOtherItems.size() && position >= 0) {
                    UmengAnalytics.onEventParameter("action_explore_functions_function",
                            "name",
                            mOtherItems.get(position).getTitle());
                }
                if (tag != null && DISALLOW_TAG.equals(tag)) {
                    mOtherItemClickListener.onItemClick(v, position,
                            mOtherItems.get(position).getTargetUrl());
                } else {
                    moveOtherToMy(holder);
                }
            }
        };
    }

    /**
     * Binds by holder class. Item rows reset their tag label first because holders are reused, so
     * a label left over from an earlier item would otherwise stay visible.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            FunctionItem functionItem = mMyItems.get(position - COUNT_PRE_MY_HEADER);
            myHolder.mTitle.setText(functionItem.getTitle());
            ImageLoader.load(Biule.getContext(), myHolder.mImage,
                    functionItem.getImageUrl());
            myHolder.mTag.setVisibility(View.INVISIBLE);
            myHolder.mTag.setText("");
            // In edit mode, my rows show the remove icon and hide the tag; outside edit mode the
            // tag appears only when the item has one.
            if (mEditMode) {
                myHolder.mRemoveImage.setVisibility(View.VISIBLE);
                myHolder.mTag.setVisibility(View.INVISIBLE);
            } else {
                myHolder.mRemoveImage.setVisibility(View.INVISIBLE);
                if (functionItem.hasTag()) {
                    myHolder.mTag.setVisibility(View.VISIBLE);
                    myHolder.mTag.setText(functionItem.getTag());
                }
            }
        } else if (holder instanceof OtherViewHolder) {
            OtherViewHolder otherHolder = (OtherViewHolder) holder;
            FunctionItem functionItem = mOtherItems.get(position - COUNT_PRE_OTHER_HEADER
                    - mMyItems.size());
            otherHolder.mTitle.setText(functionItem.getTitle());
            ImageLoader.load(Biule.getContext(), otherHolder.mImage,
                    functionItem.getImageUrl());
            otherHolder.mTag.setVisibility(View.INVISIBLE);
            otherHolder.mTag.setText("");
            if (mEditMode) {
                otherHolder.mTag.setVisibility(View.INVISIBLE);
                // This view tag is what the other row's click handler reads to choose between
                // moving and opening.
                otherHolder.itemView.setTag(ALLOW_TAG);
            } else {
                if (functionItem.hasTag()) {
                    otherHolder.mTag.setText(functionItem.getTag());
                    otherHolder.mTag.setVisibility(View.VISIBLE);
                }
                otherHolder.itemView.setTag(DISALLOW_TAG);
            }
        } else if (holder instanceof MyHeaderViewHolder) {
            // In edit mode the my header shows the finish label and the tip; otherwise it shows
            // the management label and hides the tip.
            MyHeaderViewHolder headerHolder = (MyHeaderViewHolder) holder;
            if (mEditMode) {
                headerHolder.mEdit.setText(R.string.finish);
                headerHolder.mTip.setVisibility(View.VISIBLE);
            } else {
                headerHolder.mEdit.setText(R.string.management);
                headerHolder.mTip.setVisibility(View.GONE);
            }
        } else if (holder instanceof OtherHeadViewHolder) {
            // The other header's add label is visible only in edit mode.
            if (mEditMode) {
                ((OtherHeadViewHolder) holder).mAdd.setVisibility(View.VISIBLE);
            } else {
                ((OtherHeadViewHolder) holder).mAdd.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Item rows plus two headers, since COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER - 1 is 2. For
     * example, 3 my and 5 other items give 10 rows.
     */
    @Override
    public int getItemCount() {
        return COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER - 1 + mMyItems.size()
                + mOtherItems.size();
    }

    /**
     * For item rows, clears ImageLoader work on the icon and drops its drawable before the holder
     * is reused, so a recycled cell does not show the previous item's image.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof OtherViewHolder) {
            ImageLoader.clear(((OtherViewHolder) holder).mImage);
            ((OtherViewHolder) holder).mImage.setImageDrawable(null);
        } else if (holder instanceof MyViewHolder) {
            ImageLoader.clear(((MyViewHolder) holder).mImage);
            ((MyViewHolder) holder).mImage.setImageDrawable(null);

        }
    }

    /**
     * Removes the tapped my item and inserts it at the head of the other list. The target position
     * is computed after the removal. With 3 my items, moving the one at position 2 leaves 2 my
     * items, the other header at 3 and the new first other item at 4, which equals mMyItems.size()
     * + COUNT_PRE_OTHER_HEADER. A position outside the my range, such as NO_POSITION minus the
     * header, is ignored.
     */
    private void moveMyToOther(MyViewHolder holder) {
        int position = holder.getAdapterPosition() - COUNT_PRE_MY_HEADER;
        if (position > mMyItems.size() - 1 || position < 0) {
            return;
        }
        FunctionItem taskItem = mMyItems.get(position);
        mMyItems.remove(position);
        mOtherItems.add(0, taskItem);
        notifyItemMoved(holder.getAdapterPosition(), mMyItems.size()
                + COUNT_PRE_OTHER_HEADER);
    }

    /**
     * Appends the tapped other item to the end of the my list and moves its row to the last my
     * slot. After the add, size - 1 + COUNT_PRE_MY_HEADER equals the new my-list size, for example
     * 4 when 3 my items grow to 4.
     */
    private void moveOtherToMy(OtherViewHolder holder) {
        int position = processItemRemoveAdd(holder);
        if (position != -1) {
            notifyItemMoved(position, mMyItems.size() - 1
                    + COUNT_PRE_MY_HEADER);
        }
    }

    /**
     * Computes the index from the my-list size before the add, which matches the holder's current
     * position. Returns that unchanged adapter position as the source of the move, or -1 if the
     * holder lies outside the other section.
     */
    private int processItemRemoveAdd(OtherViewHolder holder) {
        int position = holder.getAdapterPosition() - mMyItems.size() - COUNT_PRE_OTHER_HEADER;
        if (position > mOtherItems.size() - 1 || position < 0) {
            return -1;
        }
        FunctionItem taskItem = mOtherItems.get(position);
        mOtherItems.remove(position);
        mMyItems.add(taskItem);
        return holder.getAdapterPosition();
    }

    /**
     * Reorders the my list during a drag by subtracting the header from both adapter positions.
     * Both positions must lie in the my range, 1 to mMyItems.size(); otherwise the indexes fall
     * outside the list. Moving from 1 to 3 takes out index 0 and reinserts it at index 2.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        FunctionItem item = mMyItems.get(fromPosition - COUNT_PRE_MY_HEADER);
        mMyItems.remove(fromPosition - COUNT_PRE_MY_HEADER);
        mMyItems.add(toPosition - COUNT_PRE_MY_HEADER, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Rebinds every row, since visibility, labels and other-row view tags all depend on the flag.
     */
    private void startEditMode(RecyclerView parent) {
        mEditMode = true;
        notifyDataSetChanged();
    }

    private void cancelEditMode(RecyclerView parent) {
        mEditMode = false;
        notifyDataSetChanged();
    }

    /**
     * Holder for other rows: title, icon, and a tag label shown only outside edit mode.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private ImageView mImage;

        private TextView mTag;

        public OtherViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mTag = (TextView) itemView.findViewById(R.id.tag);
        }
    }

    /**
     * Holder for my rows, which adds the remove icon shown in edit mode. Its drag callbacks are
     * empty, so selecting or finishing a drag changes nothing here.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {

        private TextView mTitle;
        private ImageView mImage;
        private ImageView mRemoveImage;
        private TextView mTag;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mRemoveImage = (ImageView) itemView.findViewById(R.id.img_edit);
            mTag = (TextView) itemView.findViewById(R.id.tag);
        }

        @Override
        public void onItemFinish() {
        }

        @Override
        public void onItemSelected() {
        }

    }

    /**
     * Holder for the my header: a toolbar with back navigation, the edit toggle, and a tip shown
     * in edit mode.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        private Toolbar mToolbar;
        private TextView mEdit;
        private TextView mTip;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            mToolbar = (Toolbar) itemView.findViewById(R.id.toolbar);
            mEdit = (TextView) itemView.findViewById(R.id.tv_btn_edit);
            mTip = (TextView) itemView.findViewById(R.id.tip);
        }

    }

    /**
     * Holder for the other header, whose add label is visible only in edit mode.
     */
    class OtherHeadViewHolder extends RecyclerView.ViewHolder {
        private TextView mAdd;

        public OtherHeadViewHolder(View itemView) {
            super(itemView);
            mAdd = (TextView) itemView.findViewById(R.id.add);
        }

    }

    /**
     * The navigation listener receives the my list. Both item listeners receive the tapped view,
     * the computed list index and the target URL.
     */
    interface OnNavigationClickListener {
        void onNavigationClick(List<FunctionItem> list);
    }

    interface OnMyItemClickListener {
        void onItemClick(View view, int position, String targetUrl);
    }

    interface OnOtherItemClickListener {
        void onItemClick(View view, int position, String targetUrl);
    }

}
