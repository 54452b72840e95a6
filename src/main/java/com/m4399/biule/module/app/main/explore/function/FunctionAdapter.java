/*
 * Shows an editable grid in two sections, each led by a header row: position 0 is the My header,
 * then the My items, then the Other header, then the Other items. Outside edit mode, taps call the
 * click listeners; in edit mode, taps move items between the two lists. A long press or the header
 * button turns edit mode on, and in edit mode the ItemTouchHelper lets the user drag My items to
 * reorder them. The two lists are the caller's own objects and are edited in place, so every step
 * from position to index first subtracts the headers before that section.
 */
package com.m4399.biule.module.app.main.explore.function;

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
import com.m4399.biule.a.k;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.app.main.explore.entry.b;
import com.m4399.biule.module.base.recycler.helper.OnDragVHListener;
import com.m4399.biule.module.base.recycler.helper.OnItemMoveListener;
import com.m4399.biule.thirdparty.e;

import java.util.List;

public class FunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnItemMoveListener {
    /**
     * These are the view types. getItemViewType maps positions onto them, and FunctionFragment
     * uses them to give items one span and headers a full row.
     */
    public static final int TYPE_MY = 1;
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Item-view tags on Other items: onBindViewHolder sets ALLOW_TAG in edit mode and DISALLOW_TAG
     * outside it, and the click handler reads the tag to choose between moving the item and
     * opening it.
     */
    public static final String ALLOW_TAG = "allow";
    public static final String DISALLOW_TAG = "disallow";
    /**
     * Header rows that come before each section: one before the My items, and two (both headers)
     * before the Other items and in the total count.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    private static final int COUNT_PRE_OTHER_HEADER = 2;
    /**
     * Milliseconds after ACTION_DOWN, in edit mode, before a move starts a drag.
     */
    private static final long SPACE_TIME = 100;

    private LayoutInflater mInflater;
    private List<b> mMyItems;
    private List<b> mOtherItems;
    /**
     * Edit mode shows the remove marks and the tip and turns taps into moves between the lists; it
     * changes only through startEditMode and cancelEditMode.
     */
    private boolean mEditMode;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Time of the last ACTION_DOWN in edit mode, shared by all My holders; it is reset to 0 on up
     * or cancel.
     */
    private long startTime;

    private OnNavigationClickListener mNavigationClickListener;
    private OnMyItemClickListener mMyItemClickListener;
    private OnOtherItemClickListener mOtherItemClickListener;

    /**
     * The lists are stored as given, so every move also changes the caller's lists.
     */
    public FunctionAdapter(Context context, ItemTouchHelper helper, List<b> myItems, List<b> otherItems) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        mMyItems = myItems;
        mOtherItems = otherItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 My and 2 Other items: 0 is the My header, 1 to 3 are My, 4 (size + 1) is
        // the Other header, and 5 and 6 are Other.
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyItems.size() + 1) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }
    }

    public void setOnNavClickListener(OnNavigationClickListener l) {
        mNavigationClickListener = l;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener l) {
        mMyItemClickListener = l;
    }

    public void setOnOtherItemClickListener(OnOtherItemClickListener l) {
        mOtherItemClickListener = l;
    }

    /**
     * Listeners are wired once per holder when it is created, so at event time they read the
     * holder's current adapter position rather than one captured at bind time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MY: {
                View view = mInflater.inflate(R.layout.app_item_function_my, parent, false);
                final MyViewHolder myHolder = new MyViewHolder(view);
                holder = myHolder;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = myHolder.getAdapterPosition();

                        // Adapter position minus the My header gives the list index. The bounds
                        // check guards only the e.a call, because getAdapterPosition returns
                        // NO_POSITION (-1) while a layout is pending.
                        int count = position - 1;
                        if (count <= mMyItems.size() - 1 && count >= 0) {
                            e.a("action_explore_functions_function", "name", mMyItems.get(count).n());
                        }

                        // In edit mode a tap moves the item to the Other list; otherwise the
                        // listener gets the list index and the item's d().
                        if (mEditMode) {
                            moveMyToOther(myHolder);
                        } else {
                            mMyItemClickListener.onItemClick(view, position - 1, mMyItems.get(position - 1).d());
                        }
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Outside edit mode, a long press first turns edit mode on; in either mode
                        // it then starts dragging this holder.
                        if (!mEditMode) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            startEditMode(recyclerView);

                            // startEditMode rebinds every row, but the header button text is also
                            // set at once when the first attached child is the view at position 0,
                            // that is, when the header is on screen.
                            View tempView = recyclerView.getChildAt(0);
                            View oldHeader = ((RecyclerView) parent).getLayoutManager().findViewByPosition(0);
                            if (tempView == oldHeader) {
                                TextView textView = (TextView) tempView.findViewById(R.id.tv_btn_edit);
                                textView.setText(R.string.finish);
                            }
                        }

                        mItemTouchHelper.startDrag(myHolder);

                        return true;
                    }
                });
                // In edit mode a plain touch-and-move also starts a drag: ACTION_DOWN records the
                // time, and every move more than SPACE_TIME later calls startDrag, so one gesture
                // can call it several times.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (mEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(myHolder);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    startTime = 0;
                                    break;
                            }
                        }
                        // Returning false leaves the event to the view, so taps and long presses
                        // still fire.
                        return false;
                    }
                });
                break;
            }
            case TYPE_OTHER: {
                View view = mInflater.inflate(R.layout.app_item_function_other, parent, false);
                final OtherViewHolder otherHolder = new OtherViewHolder(view);
                holder = otherHolder;
                view.setOnClickListener(newOtherClickListener(parent, otherHolder));
                break;
            }
            case TYPE_MY_CHANNEL_HEADER: {
                View view = mInflater.inflate(R.layout.app_item_function_my_header, parent, false);
                final MyHeaderViewHolder headerHolder = new MyHeaderViewHolder(view);
                holder = headerHolder;
                headerHolder.mEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        e.a("action_explore_functions_manage");

                        // The header button toggles edit mode and swaps its own label between
                        // finish and management.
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
                // The back icon passes the current My list, in its edited order, to the navigation
                // listener.
                headerHolder.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mNavigationClickListener.onNavigationClick(mMyItems);
                    }
                });
                break;
            }
            case TYPE_OTHER_CHANNEL_HEADER: {
                View view = mInflater.inflate(R.layout.app_item_function_other_header, parent, false);
                // The Other header gets no listeners; only its add label changes, following edit
                // mode in onBindViewHolder.
                holder = new OtherHeadViewHolder(view);
                break;
            }
        }
        return holder;
    }

    /**
     * Builds the Other item click handler. It chooses between moving and opening from the item
     * view's tag, set in onBindViewHolder, and not from mEditMode.
     */
    private View.OnClickListener newOtherClickListener(final ViewGroup parent, final OtherViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();

                // Other index = adapter position minus My size minus both headers; with 3 My
                // items, position 5 gives index 0.
                int count = position - mMyItems.size() - 2;

                String string = (String) view.getTag();
                if (count <= mOtherItems.size() - 1 && count >= 0) {
                    e.a("action_explore_functions_function", "name", mOtherItems.get(count).n());
                }

                // A tag that is null or anything other than DISALLOW_TAG moves the item into My;
                // only DISALLOW_TAG, set outside edit mode, sends it to the listener.
                if (string == null || !DISALLOW_TAG.equals(string)) {
                    moveOtherToMy(holder);
                } else {
                    mOtherItemClickListener.onItemClick(view, count, mOtherItems.get(count).d());
                }
            }
        };
    }

    /**
     * Fills each holder from the lists and mEditMode. Each mode switch calls notifyDataSetChanged,
     * so this is where a change of edit mode shows on screen.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            b item = mMyItems.get(position - 1);
            myHolder.mTitle.setText(item.n());
            k.c(Biule.getContext(), myHolder.mImage, item.m());

            // The tag is cleared first because holders are reused. It is shown again only outside
            // edit mode and only when the item's k() is true, with j() as its text.
            myHolder.mTag.setVisibility(View.INVISIBLE);
            myHolder.mTag.setText("");
            if (mEditMode) {
                // In edit mode, My items show the remove mark instead of the tag.
                myHolder.mRemoveImage.setVisibility(View.VISIBLE);
                myHolder.mTag.setVisibility(View.INVISIBLE);
            } else {
                myHolder.mRemoveImage.setVisibility(View.INVISIBLE);
                if (item.k()) {
                    myHolder.mTag.setVisibility(View.VISIBLE);
                    myHolder.mTag.setText(item.j());
                }
            }
        } else if (holder instanceof OtherViewHolder) {
            OtherViewHolder otherHolder = (OtherViewHolder) holder;
            // Same index rule as the Other click handler: position minus My size minus the two
            // headers.
            b item = mOtherItems.get(position - mMyItems.size() - 2);
            otherHolder.mTitle.setText(item.n());
            k.c(Biule.getContext(), otherHolder.mImage, item.m());

            otherHolder.mTag.setVisibility(View.INVISIBLE);
            otherHolder.mTag.setText("");
            if (mEditMode) {
                otherHolder.mTag.setVisibility(View.INVISIBLE);
                // The tag written here is what the click handler reads to decide between moving
                // and opening.
                otherHolder.itemView.setTag(ALLOW_TAG);
            } else {
                if (item.k()) {
                    otherHolder.mTag.setText(item.j());
                    otherHolder.mTag.setVisibility(View.VISIBLE);
                }
                otherHolder.itemView.setTag(DISALLOW_TAG);
            }
        } else if (holder instanceof MyHeaderViewHolder) {
            // The header label and tip follow edit mode, so a rebind after scrolling keeps them
            // matched to the text the click handler set.
            MyHeaderViewHolder headerHolder = (MyHeaderViewHolder) holder;
            if (mEditMode) {
                headerHolder.mEdit.setText(R.string.finish);
                headerHolder.mTip.setVisibility(View.VISIBLE);
            } else {
                headerHolder.mEdit.setText(R.string.management);
                headerHolder.mTip.setVisibility(View.GONE);
            }
        } else if (holder instanceof OtherHeadViewHolder) {
            // The add label shows only in edit mode; otherwise it is INVISIBLE, so its space is
            // kept.
            if (mEditMode) {
                ((OtherHeadViewHolder) holder).mAdd.setVisibility(View.VISIBLE);
            } else {
                ((OtherHeadViewHolder) holder).mAdd.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both lists plus the two headers; with 3 and 2 items this is 7.
        return mMyItems.size() + mOtherItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    /**
     * Images of recycled My and Other holders go through k.a and are then cleared, so the next
     * bind starts from an empty ImageView.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof OtherViewHolder) {
            k.a(((OtherViewHolder) holder).mImage);
            ((OtherViewHolder) holder).mImage.setImageDrawable(null);
        } else if (holder instanceof MyViewHolder) {
            k.a(((MyViewHolder) holder).mImage);
            ((MyViewHolder) holder).mImage.setImageDrawable(null);
        }
    }

    /**
     * Removes the tapped My item, puts it first in Other and animates the move. The target is the
     * My size after removal plus two headers: with 3 My items, position 2 moves to 4, the first
     * Other slot.
     */
    private void moveMyToOther(MyViewHolder myHolder) {
        int position = myHolder.getAdapterPosition();
        int count = position - 1;
        if (count <= mMyItems.size() - 1 && count >= 0) {
            b item = mMyItems.get(count);
            mMyItems.remove(count);
            mOtherItems.add(0, item);
            notifyItemMoved(position, mMyItems.size() + COUNT_PRE_OTHER_HEADER);
        }
    }

    /**
     * Moves the tapped Other item to the end of My. The target, computed after the add, is the new
     * My size, which is the last My position: with 3 My items, position 5 moves to 4.
     */
    private void moveOtherToMy(OtherViewHolder otherHolder) {
        int count = processItemRemoveAdd(otherHolder);
        if (count != -1) {
            notifyItemMoved(count, mMyItems.size() - 1 + COUNT_PRE_MY_HEADER);
        }
    }

    /**
     * Changes the lists for moveOtherToMy and returns the old adapter position, or -1 when the
     * index is out of range, as it is for NO_POSITION.
     */
    private int processItemRemoveAdd(OtherViewHolder otherHolder) {
        int position = otherHolder.getAdapterPosition();
        int count = position - mMyItems.size() - 2;
        int result = -1;
        if (count <= mOtherItems.size() - 1 && count >= 0) {
            b item = mOtherItems.get(count);
            mOtherItems.remove(count);
            mMyItems.add(item);
            result = position;
        }
        return result;
    }

    /**
     * Reorders items inside My during a drag. Both positions lose the header to become list
     * indices, so both must lie between 1 and the My size; the item is taken out and put back at
     * the target index before the move is notified.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        b item = mMyItems.get(fromPosition - 1);
        mMyItems.remove(fromPosition - 1);
        mMyItems.add(toPosition - 1, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Each mode change rebinds every row with notifyDataSetChanged, so items, headers and Other
     * tags all pick up the new mode.
     */
    private void startEditMode(RecyclerView recyclerView) {
        mEditMode = true;
        notifyDataSetChanged();
    }

    private void cancelEditMode(RecyclerView recyclerView) {
        mEditMode = false;
        notifyDataSetChanged();
    }

    /**
     * Holds a My cell's views, looked up once in the constructor, including the remove mark shown
     * in edit mode.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private ImageView mImage;
        private ImageView mRemoveImage;
        private TextView mTitle;
        private TextView mTag;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mRemoveImage = (ImageView) itemView.findViewById(R.id.img_edit);
            mTag = (TextView) itemView.findViewById(R.id.tag);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemFinish() {
        }
    }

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

    class OtherHeadViewHolder extends RecyclerView.ViewHolder {
        private TextView mAdd;

        public OtherHeadViewHolder(View itemView) {
            super(itemView);
            mAdd = (TextView) itemView.findViewById(R.id.add);
        }
    }

    interface OnNavigationClickListener {
        void onNavigationClick(List<b> list);
    }

    /**
     * Both item listeners receive the clicked view, the item's index within its section and the
     * item's d().
     */
    interface OnMyItemClickListener {
        void onItemClick(View view, int position, String contentUrl);
    }

    interface OnOtherItemClickListener {
        void onItemClick(View view, int position, String contentUrl);
    }
}
