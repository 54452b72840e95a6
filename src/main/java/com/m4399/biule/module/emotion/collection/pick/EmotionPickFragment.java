/*
 * Shows the emotion picker as a full-width window 70% of the display tall, with a four-column
 * emotion grid under a header holding a title, a subtitle, an icon and two tabs, pack and newest.
 * Tab clicks go to EmotionPickPresenter, which calls the setters here to switch titles, icon and
 * tab selection before reloading the list. newInstance stores whether the picker runs in a chat,
 * and the presenter uses that for analytics and the subtitle.
 */
package com.m4399.biule.module.emotion.collection.pick;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.GridItemDecoration;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.emotion.EmotionItemType;

public class EmotionPickFragment extends RecyclerFragment<EmotionPickContract.View, EmotionPickPresenter>
        implements View.OnClickListener, EmotionPickContract.View {
    private TextView mTitle;
    private TextView mSubtitle;
    private ImageView mIcon;
    private TextView mPack;
    private TextView mNewest;
    private View mIconIndicator;
    private View mNewestIndicator;
    private View mPackIndicator;

    public EmotionPickFragment() {
        initName(EmotionPickPresenter.PAGE_ID);
        initLayoutId(R.layout.app_fragment_emotion_collection_pick);
        initSpanCount(4);
        initGravity(Gravity.BOTTOM);
        initMode(4);
        setEmptyTip(R.string.emotion_collection_pick_empty_tip);
        setEmptyActionText(R.string.goto_collect_emotion);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mTitle = findView(R.id.title);
        mSubtitle = findView(R.id.subtitle);
        mIcon = findView(R.id.icon);
        mIconIndicator = findView(R.id.icon_indicator);
        mPack = findView(R.id.pack);
        mPackIndicator = findView(R.id.pack_indicator);
        mNewest = findView(R.id.newest);
        mNewestIndicator = findView(R.id.newest_indicator);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        addItemDecoration(new GridItemDecoration(getSpanCount()));

        // Both tabs share onClick, which branches on the view id, and each listener goes through
        // wrap(this).
        mPack.setOnClickListener(wrap(this));
        mNewest.setOnClickListener(wrap(this));
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new EmotionItemType(R.id.emotion, 35));
    }

    @Override
    public void onInitWindow(Window window) {
        WindowManager windowManager = window.getWindowManager();
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        final double windowHeightRatio = 0.7;
        // Width fills the screen and height is 70% of the display height; for example, a
        // 1920-pixel-tall display gives a 1344-pixel window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (size.y * windowHeightRatio));
        // A transparent window background leaves the area outside the layout's own content
        // uncovered.
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void setTitle(int mainTextId, int subtitleId) {
        mTitle.setText(mainTextId);
        mSubtitle.setText(subtitleId);
    }

    @Override
    public void setTitle(String string, int subtitleRes) {
        mTitle.setText(string);
        mSubtitle.setText(subtitleRes);
    }

    @Override
    public void setIconVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the icon's space in the header, so the layout does not
        // shift when the icon hides.
        mIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mIconIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setIcon(String icon) {
        // The URL is loaded as a bitmap with disk and memory caching both off, so each call
        // fetches the image again, and the placeholder colour shows meanwhile.
        Glide.with(getContext())
                .load(icon)
                .asBitmap()
                .placeholder(R.color.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mIcon);
    }

    @Override
    public void setIcon(int icon) {
        // Shows a drawable resource; the presenter uses this for the heart icon when it switches
        // to the pack or newest tab.
        mIcon.setImageResource(icon);
    }

    @Override
    public void setPackSelected(boolean selected) {
        // A selected tab is made unclickable, so tapping the current tab never reaches the
        // presenter or triggers another refresh.
        mPack.setClickable(!selected);
        mPack.setSelected(selected);
        mPackIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setNewestSelected(boolean selected) {
        mNewest.setClickable(!selected);
        mNewest.setSelected(selected);
        mNewestIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.pack:
                getPresenter().onPackClick();
                break;
            case R.id.newest:
                getPresenter().onNewestClick();
                break;
        }
    }

    public static EmotionPickFragment newInstance(boolean isChatScene) {
        EmotionPickFragment fragment = new EmotionPickFragment();
        // The presenter reads this flag with a default of false when it is absent.
        fragment.setArgument("com.m4399.biule.extra.EMOTION_COLLECTION_PICK_SCENE", isChatScene);
        return fragment;
    }
}
