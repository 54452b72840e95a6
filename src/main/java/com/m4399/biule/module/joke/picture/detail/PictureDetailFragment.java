/*
 * Full-screen viewer for one picture joke: a ViewPager of picture pages with top and bottom
 * overlays for back, share, title, intro, page counter, comments and save. The presenter pushes
 * data through the bind methods, and page changes go back to it through updatePicturePage. The
 * hosting activity forwards every touch event into dispatchTouchEvent, where a GestureDetector
 * turns confirmed single taps into toggling both overlays, unless dispatch is off or the current
 * page declines. The isOnClick flag, set in onClick and cleared by the next confirmed tap, keeps a
 * button press from also toggling the overlays.
 */
package com.m4399.biule.module.joke.picture.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.image.viewer.ImageSaveFragment;
import com.m4399.biule.module.joke.comment.edit.CommentEditFragment;
import com.m4399.biule.module.joke.picture.BasePictureModel;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.module.joke.picture.detail.page.PictureDetailPagerFragment;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.DensityUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.OnBlockListener;

import java.util.List;


public class PictureDetailFragment extends ContentFragment<PictureDetailContract.View, PictureDetailPresenter, PictureModel>
        implements View.OnClickListener, PictureDetailContract.View {

    private int mJokeId;
    /**
     * Set by onClick and consumed by the next confirmed single tap.
     */
    private boolean isOnClick = false;
    /**
     * Whether the overlays are shown, as set by tap toggling; it is passed to the presenter on
     * page changes.
     */
    private boolean isShow = true;

    private RelativeLayout mTopContainer;
    private ImageView mBack;
    private TextView mShare;

    private ViewPager mViewPager;
    private PictureDetailAdapter mAdapter;
    /**
     * Index of the selected page, used to find the page fragment asked in isDispatchTouch.
     */
    private int mCurrentPosiont = 0;

    private RelativeLayout mBottomContainer;
    private TextView mTitle;
    private LinearLayout mIntroContainer;
    private TextView mComment;
    private TextView mCommentCount;
    private ImageView mCommentCountIv;
    private ImageView mSave;
    private TextView mPicturePage;

    private GestureDetector mGestureDetector;
    /**
     * Off until the presenter turns it on through updateDispatchTouch, so taps are ignored until
     * then.
     */
    private boolean isDispatchTouch;


    public PictureDetailFragment() {
        initName("page.joke.picture.detail");
        initRequireNavigationIcon(false);
        initLayoutId(R.layout.app_fragment_picture_detail);
        setRefreshing(false);
    }

    public static PictureDetailFragment newInstance(int jokeId) {
        PictureDetailFragment pictureDetailFragment = new PictureDetailFragment();
        // Stores the id as an argument under the same key onInit reads.
        pictureDetailFragment.setArgument("com.m4399.biule.extra.JOKE_ID",jokeId);
        return pictureDetailFragment;
    }

    @Override
    public void onInit(Bundle savedInstanceState, Bundle bundle) {
        // Reads the joke id from the first bundle under the key newInstance used; it feeds the
        // comment editor.
        mJokeId = savedInstanceState.getInt("com.m4399.biule.extra.JOKE_ID");


        // Only confirmed single taps act; the other overrides just return the base results.
        mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // a tap that already hit a clickable view does not toggle the overlays
                if(isOnClick) {
                    // The tap belonged to a button press, so the flag is reset and the overlays
                    // stay as they are.
                    isOnClick = false;
                } else if(mBottomContainer.getVisibility() == android.view.View.VISIBLE) {
                        hideContent();
                        isShow = false;
                } else {
                    isShow = true;
                    showContent();
                }
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mTopContainer = findView(R.id.top_container);
        mBack = findView(R.id.back);
        mShare = findView(R.id.share);

        mViewPager = findView(R.id.pager);

        mBottomContainer = findView(R.id.bottom_container);
        mTitle = findView(R.id.title);
        mPicturePage = findView(R.id.count);
        mComment = findView(R.id.comment);
        mCommentCount = findView(R.id.comment_count);
        mCommentCountIv = findView(R.id.comment_count_iv);
        mSave = findView(R.id.save);
        mIntroContainer = findView(R.id.content_container);

        // Keeps the current position in step and lets the presenter refresh page-dependent views
        // such as the counter.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosiont = position;
                getPresenter().updatePicturePage(position,isShow);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // All the listed views, including the bottom container, route taps to onClick so they set
        // isOnClick.
        mBack.setOnClickListener(wrap(this));
        mShare.setOnClickListener(wrap(this));

        mCommentCount.setOnClickListener(this);
        mComment.setOnClickListener(wrap(this));
        mCommentCountIv.setOnClickListener(wrap(this));
        mSave.setOnClickListener(wrap(this));
        mBottomContainer.setOnClickListener(wrap(this));

        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onClick(android.view.View v) {
        // Set first for every click, so the single tap confirmed after this press skips the
        // overlay toggle.
        isOnClick = true;
        switch (v.getId()) {
            case R.id.back:
                Activity activity = getActivity();
                // Finishes only when the activity exists and is not already finishing.
                if(activity != null && !activity.isFinishing()){
                    activity.finish();
                }
                break;
            case R.id.share:
                getPresenter().onShareClick();
                break;
            case R.id.comment:

                // Logged-in users get the comment editor for this joke; others are sent to the
                // login door with an empty block listener. The analytics event is logged in both
                // cases.
                if (UserManager.getInstance().isLogined()) {
                    CommentEditFragment.show(mJokeId);
                } else {
                    Doorbell.create(SchemeRouter.LOGIN_DOOR)
                            .ring(new OnBlockListener(){
                                @Override
                                public void onBlock(){
                                }
                            });
                }
                UmengAnalytics.onEvent("action_atlas_detail_cbox");
                break;
            case R.id.comment_count:
                getPresenter().onCommentClick();
                break;
            case R.id.comment_count_iv:
                getPresenter().onCommentClick();
                break;
            case R.id.save:
                getPresenter().onSaveClick();
                break;
        }
    }

    @Override
    public void bindPicture(List<BasePictureModel> pictures) {
        // A null list leaves the current adapter and pages in place.
        if(pictures != null){
            mAdapter = new PictureDetailAdapter(getChildFragmentManager(),pictures);
            mViewPager.setAdapter(mAdapter);
        }
    }

    @Override
    public void bindPicturePage(int currentPosition, int pictureCount) {
        // The presenter decides the numbers; they are inserted into the counter template as given.
        String format = Biule.getStringResource(R.string.picture_count_template,currentPosition,pictureCount);
        mPicturePage.setText(format);
    }

    @Override
    public void bindTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void bindIntro(String intro) {
        // Each call clears the container and builds a fresh white 15sp text view with 1.3 line
        // spacing.
        if(mIntroContainer != null){
            mIntroContainer.removeAllViews();
            Context context = getContext();
            if(context != null){
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setTextSize(15f);
                textView.setLineSpacing(0f,1.3f);
                // The literal strings "null" and "undefined", like an empty intro, end with the
                // text view never added, so the container stays empty.
                if("null".equals(intro) || "undefined".equals(intro)){
                    textView.setText(null);
                }else if(!TextUtils.isEmpty(intro)){
                    textView.setText(intro);

                    // long intros scroll inside a fixed-height box
                    if(intro.length() > 100){
                        ScrollView scrollView = new ScrollView(context);
                        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams
                                (LinearLayout.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(context,60f));
                        scrollView.setLayoutParams(scrollParams);
                        scrollView.addView(textView);
                        mIntroContainer.addView(scrollView);
                    }else{
                        mIntroContainer.addView(textView);
                    }

                }
            }
        }
    }

    @Override
    public void bindCommentCount(String commentCount) {
        mCommentCount.setText(commentCount);
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        // Gesture handling runs only while isDispatchTouch allows it; otherwise the event is
        // dropped here.
        if(isDispatchTouch()){
            mGestureDetector.onTouchEvent(ev);
        }
    }

    @Override
    public void showSaveFragment(String url) {
        show(ImageSaveFragment.newInstance(url), "fragment_image_save");
    }

    @Override
    public void showContent() {
        mBottomContainer.setVisibility(android.view.View.VISIBLE);
        mTopContainer.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showTopContent() {
        mTopContainer.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideContent() {
        mBottomContainer.setVisibility(android.view.View.GONE);
        mTopContainer.setVisibility(android.view.View.GONE);
    }

    @Override
    public void initCurrentPosition(){
        // Resets only the stored index; the pager's own selected page is not changed.
        mCurrentPosiont = 0;
    }

    @Override
    public void updateDispatchTouch(boolean isDispatch) {
        isDispatchTouch = isDispatch;
    }

    /**
     * Returns false when dispatch is off or the pager is missing. With no adapter yet it returns
     * true; otherwise the fragment at the current position decides. instantiateItem returns the
     * page already made for that position or creates it.
     */
    private boolean isDispatchTouch(){
        if(isDispatchTouch && mViewPager != null){
            if(mAdapter != null){
                PictureDetailPagerFragment fragment = (PictureDetailPagerFragment)mAdapter.instantiateItem
                        (mViewPager,mCurrentPosiont);
                if(fragment != null){
                    return fragment.isDispatchTouchEvent();
                }
            }
            return true;
        }
        return false;
    }

}
