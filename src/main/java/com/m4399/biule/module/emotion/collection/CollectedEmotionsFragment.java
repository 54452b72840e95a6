/*
 * Shows the user's collected emotions or collected packs as a grid on a white background. The
 * choice comes from the EMOTION_PACK argument that newInstance sets. The same flag picks three
 * columns for packs or four for single emotions, and picks the empty-list tip.
 * CollectedEmotionsPresenter reads this flag too, so both sides depend on the same argument.
 */
package com.m4399.biule.module.emotion.collection;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentLoadView;
import com.m4399.biule.module.base.recycler.GridItemDecoration;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.emotion.EmotionItemType;

/**
 * 收藏的表情列表
 */
public class CollectedEmotionsFragment extends RecyclerFragment<CollectedEmotionsContract.View, CollectedEmotionsPresenter>
        implements CollectedEmotionsContract.View {
    @Override
    public void onInit(Bundle arguments, Bundle savedInstanceState) {
        super.onInit(arguments, savedInstanceState);

        initName(CollectedEmotionsPresenter.PAGE_ID);

        // Packs use 3 columns and single emotions use 4, the same values
        // CollectedEmotionsPresenter derives as spanCount from this flag.
        final int count = arguments.getBoolean("com.m4399.biule.extra.EMOTION_PACK") ? 3 : 4;
        initSpanCount(count);
        initLayoutId(R.layout.app_fragment_recycler);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        addItemDecoration(new GridItemDecoration(getSpanCount()));
        getView().setBackgroundResource(R.color.white);
    }

    @Override
    protected void onInitContentLoadView(ContentLoadView contentLoadView) {
        // The arguments are read again here because the content-load view is configured through
        // its own hook. The flag selects the pack or the emotion empty tip.
        final int message = getArguments().getBoolean("com.m4399.biule.extra.EMOTION_PACK") ?
                R.string.emotion_pack_collection_empty_tip : R.string.emotion_collection_empty_tip;
        contentLoadView.setEmptyTip(message);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new EmotionItemType(R.id.emotion));
    }

    public static CollectedEmotionsFragment newInstance(boolean isPack) {
        CollectedEmotionsFragment fragment = new CollectedEmotionsFragment();
        // Both onInit and the presenter read this flag to tell pack mode from emotion mode.
        fragment.setArgument("com.m4399.biule.extra.EMOTION_PACK", isPack);
        return fragment;
    }
}
