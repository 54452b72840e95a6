/*
 * Renders the pack detail screen: a header with the pack name, the image count, and collect and
 * download buttons, above a four-column grid of emotions. It implements the contract view, so
 * PackDetailPresenter drives every visible change, and it forwards button clicks back to the
 * presenter by view id. Views are looked up in onFindView before onInitView attaches listeners and
 * the grid decoration.
 */
package com.m4399.biule.module.emotion.pack.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.GridItemDecoration;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.emotion.EmotionItemType;
import com.m4399.biule.util.ViewUtils;

public class PackDetailFragment extends RecyclerFragment<PackDetailContract.View, PackDetailPresenter>
        implements View.OnClickListener, PackDetailContract.View {

    private TextView mName;
    private TextView mCount;
    private TextView mCollect;
    private TextView mDownload;

    public PackDetailFragment() {
        initName("page.emotion.pack.detail");
        initTitleResource(R.string.emotion_pack_detail);
        initLayoutId(R.layout.app_fragment_emotion_pack_detail);
        // Four columns; the presenter's fillBlankItems call also passes 4, so the two must change
        // together.
        initSpanCount(4);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mName = findView(R.id.name);
        mCount = findView(R.id.count);
        mCollect = findView(R.id.favorite);
        mDownload = findView(R.id.download);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Both buttons share this fragment as listener, wrapped by the base class's wrap; onClick
        // tells them apart by id.
        mCollect.setOnClickListener(wrap(this));
        mDownload.setOnClickListener(wrap(this));
        addItemDecoration(new GridItemDecoration(getSpanCount()));
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Registers renderers for the divider and emotion items the presenter builds.
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new EmotionItemType(R.id.emotion));
    }

    @Override
    public void setTitle(String title) {
        // The pack name from the presenter goes into the header name view.
        mName.setText(title);
    }

    @Override
    public void showEmotionCount(int count) {
        // The count is turned into a string with count + "" for the template, so 24 becomes "24".
        mCount.setText(getString(R.string.emotion_count_template, count + ""));
    }

    @Override
    public void setCollectButton(int stringId, int drawableId, int backgroundId) {
        mCollect.setText(stringId);
        ViewUtils.setIcon(mCollect, drawableId);
        mCollect.setBackgroundResource(backgroundId);
    }

    @Override
    public void setDownloadButton(int stringId, int drawableId, int backgroundId) {
        mDownload.setText(stringId);
        ViewUtils.setIcon(mDownload, drawableId);
        mDownload.setBackgroundResource(backgroundId);
    }

    @Override
    public void setDownloadClickable(boolean clickable) {
        // Only toggles clickability; the presenter turns it off once the pack counts as fully
        // downloaded.
        mDownload.setClickable(clickable);
    }

    @Override
    public void showCollectGuide() {
        // Highlights the collect button with a tap target showing the guide text; the presenter
        // decides when to call this.
        TapTarget target = TapTarget.forView(mCollect, Biule.getStringResource(R.string.emotion_pack_collect_guide))
                .outerCircleColor(R.color.primary_dark)
                .transparentTarget(true);
        TapTargetView.showFor(getActivity(), target);
    }

    @Override
    public void onClick(android.view.View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.favorite:
                getPresenter().onCollectClick();
                break;
            case R.id.download:
                getPresenter().onDownloadClick();
                break;
        }
    }

}
