/*
 * Binds one joke to its list item view and handles every tap on it: avatar, tags, votes, comments,
 * the more menu, long press, delete and adding a tag. Most choices hang on two checks: whether the
 * joke is normal (category -6 counts as normal in most of them) and the scene number from
 * getScene, which hides controls, blocks navigation or picks analytics names. Votes update the
 * view first, send an AddFunnyRequest, change the model only on success and rebind from the model
 * on failure. Menus and fragments opened from here report back through the onEvent methods, which
 * route into the same click handlers; attach() runs before each of those is shown.
 */
package com.m4399.biule.module.joke;

import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.action.JokeActionFragment;
import com.m4399.biule.module.joke.addtag.AddTagFragment;
import com.m4399.biule.module.joke.addtag.AddTagRequestEvent;
import com.m4399.biule.module.joke.addtag.AddTagSuccessEvent;
import com.m4399.biule.module.joke.delete.JokeDeleteEvent;
import com.m4399.biule.module.joke.favorite.JokeFavoriteHelper;
import com.m4399.biule.module.joke.more.MoreFragment;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.network.NetworkType;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;
import com.m4399.biule.app.Biule;

public class JokeItemPresenter<V extends JokeItemView, T extends JokeModel>
        extends ItemPresenter<V, T>
        implements JokeItemPresentable<V, T> {

    /**
     * showUserInfo and notInDetail together gate voting, comments, more and tags; e.g. an abnormal
     * joke of category 3 gets showUserInfo false, so all four are hidden in any scene.
     */
    @Override
    public void onBindItem(V view, T joke) {
        // 设置显示用户信息
        boolean showUserInfo = joke.getCategory() == -6 || joke.isNormal();
        // Only scene 22 sets user-info visibility; other scenes leave it as it was.
        if(isMode22()){
            getViewOrProxy().setUserInfoVisible(showUserInfo);
        }


        boolean isFunnyNone = joke.isFunnyNone();
        // 设置我顶 我踩
        boolean notInDetail = getScene() != 16;
        view.bindFunny(joke.isFunny(), "" + joke.getFunnyCount(), showUserInfo && notInDetail, isFunnyNone);
        view.bindUnfunny(joke.isUnfunny(), "" + joke.getUnfunnyCount(), showUserInfo && notInDetail, isFunnyNone);

        // 设置我评论
        view.bindComment(showUserInfo && notInDetail, joke.getCommentCountText());

        view.bindMoreVisible(showUserInfo && notInDetail);

        // 发布者昵称
        view.bindNickname(joke.getUsername());
        view.showFactionIcon(joke.getFaction().hasFaction(), joke.getFaction().getPendantResId());

        // 发布者头像
        view.bindAvatar(joke.getAvatarUrl());

        // 头像挂件和边框
        bindDecorations();

        // 我标签
        view.bindTagList(showUserInfo && notInDetail, joke.getTagList());
        // Unlike the tag list, the add-tag button follows canAddTag alone, not showUserInfo or the
        // scene.
        view.bindAddTagVisible(joke.canAddTag());

        // 认证信息
        VerifiedInfo verify = joke.getVerify();
        boolean verified = verify.isVerified();
        view.bindVerify(verified, verify.getIconResource());
        view.bindVerifyName(verified, verify.getName());

        // 是否精华
        view.bindRecommend(joke.isRecommend());


        // The delete button appears only for the current user's own jokes, and only in scene 26.
        if (UserManager.getInstance().isUser(joke.getUserId())) {
            if (getScene() == 26) {
                getViewOrProxy().showDelete();
            }
        }
        // The returned flag is not used here; only the text and status side effects matter.
        bindTextAndStatus(joke);
        applyNicknameColor(view, verify); // 根据认证信息设置昵称颜色

        view.setAvatarClickListener();  // 头像点击事件

    }

    private boolean isMode15() {
        return getScene() == 15;
    }

    /**
     * Both decorations are hidden first so that an item with an empty URL does not keep headgear
     * or a purfle shown by an earlier bind of the same view.
     */
    private void bindDecorations() {
        getViewOrProxy().hideHeadgear();
        getViewOrProxy().hidePurfle();

        // Decorations stay hidden only in scene 22 for an abnormal joke; e.g. scene 22 with a
        // normal joke, or any other scene, shows each one whose URL is not empty.
        if(getItem().isNormal() || !isMode22()){
            if(!StringUtils.isEmpty(getItem().getHeadgearUrl())){
                getViewOrProxy().showHeadgear(getItem().getHeadgearUrl());
            }
            if(!StringUtils.isEmpty(getItem().getPurfleUrl())){
                getViewOrProxy().showPurfle(getItem().getPurfleUrl());
            }
        }
    }

    private boolean isHomeMode() {
        return getScene() == 17;
    }

    private boolean isMode22(){
        return getScene() == 22;
    }

    /**
     * Returns false only when the joke text was replaced by the abnormal tip. For an abnormal joke
     * outside category -6: its own author outside scene 22 keeps the text and sees the status;
     * everyone else, and scene 22, sees the tip.
     */
    protected boolean bindTextAndStatus(T joke) {
        boolean joke_unnormal = false;
        String text = joke.getText();
        getViewOrProxy().bindJokeText(!TextUtils.isEmpty(text), text);

        // Status is reset on every bind so it shows only for the case chosen below.
        getViewOrProxy().bindStatus(false);
        if (!joke.isNormal() && joke.getCategory() != -6) {
            int userId = joke.getUserId();
            if (UserManager.getInstance().isUser(userId) && !isMode22()) {
                getViewOrProxy().bindStatus(true);
            } else {
                getViewOrProxy().bindJokeText(true, joke.getUnnormalTip());
                joke_unnormal = true;
            }
        }

        return !joke_unnormal;
    }

    /**
     * Logs the analytics events for this scene before opening the poster's home page.
     */
    @Override
    public void onAvatarClick() {
        int userId = getLegacyItem().getUserId();

        trackAvatarClick();

        getViewOrProxy().startHome(userId);
    }

    /**
     * index must be a valid position in the joke's tag list. Tapping the tag the list is already
     * showing does nothing, not even tracking.
     */
    @Override
    public void onTagClick(int index) {
        JokeModel joke = getLegacyItem();
        TagModel currentTag = joke.getCurrentTag();

        int id = joke.getTagList().get(index).getTagId();
        if (currentTag != null && currentTag.getTagId() == id) {
            // 属于同一个标签
            return;
        }

        trackTagClick();

        getViewOrProxy().startTagDetail(id);
    }

    @Override
    public void onFunnyClick() {
        trackFunnyClick(true);

        final JokeModel joke = getLegacyItem();
        // The view is updated ahead of the model: a count of 10 shows "11" at once. The model
        // itself is changed in onSuccessFirst below.
        int funnyCount = joke.getFunnyCount() + 1;

        getViewOrProxy().bindFunny(true, "" + funnyCount, true, false);
        // The unfunny side is shown unselected at its current count, matching the state the
        // success handler leaves behind.
        getViewOrProxy().bindUnfunny(false, "" + joke.getUnfunnyCount(), true, false);

        AddFunnyRequest request = new AddFunnyRequest(joke.getJokeId(), true);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber(true) {
            @Override
            public void onSuccessFirst(BaseApi api) {
                applyFunnyResult((AddFunnyRequest) api);
            }

            // Sets the model to funny and adds one, so its count now equals the number shown at
            // click time.
            public void applyFunnyResult(AddFunnyRequest api) {
                joke.setFunny(1);
                joke.increaseFunnyCount();
            }

            // The model is still unchanged at this point, so rebinding from it puts both counts
            // back; e.g. the shown 11 returns to 10.
            @Override
            public void onFailureMessage(String message) {
                // 回滚
                getViewOrProxy().bindFunny(false, "" + joke.getFunnyCount(), true, true);
                getViewOrProxy().bindUnfunny(false, "" + joke.getUnfunnyCount(), true, true);
            }
        });
    }

    /**
     * Mirrors onFunnyClick: the view shows unfunny with the count plus one, and the model is
     * changed only when the request succeeds.
     */
    @Override
    public void onUnfunnyClick() {
        trackFunnyClick(false);

        final JokeModel joke = getLegacyItem();
        int unfunnyCount = joke.getUnfunnyCount() + 1;

        getViewOrProxy().bindFunny(false, "" + joke.getFunnyCount(), true, false);
        getViewOrProxy().bindUnfunny(true, "" + unfunnyCount, true, false);

        AddFunnyRequest request = new AddFunnyRequest(joke.getJokeId(), false);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber(true) {
            @Override
            public void onSuccessFirst(BaseApi api) {
                applyFunnyResult((AddFunnyRequest) api);
            }

            public void applyFunnyResult(AddFunnyRequest api) {
                // Sets funny to 0 and adds one to the unfunny count, matching what the view
                // already shows.
                joke.setFunny(0);
                joke.increaseUnfunnyCount();
            }

            // Rebinds both sides from the unchanged model, putting the unfunny count back to its
            // value before the click.
            @Override
            public void onFailureMessage(String message) {
                // 回滚
                getViewOrProxy().bindFunny(false, "" + joke.getFunnyCount(), true, true);
                getViewOrProxy().bindUnfunny(false, "" + joke.getUnfunnyCount(), true, true);
            }
        });
    }

    @Override
    public void onPurfleClick() {
        UmengAnalytics.onEvent("action_joke_purfle");
        // Opens a preview of the pendant from the joke's individuation data.
        getRouter().startPendantPreview(getItem().getIndividuation().getPendant());
    }


    /**
     * Does nothing in scene 16; a category -6 joke also passes its category to the comment screen.
     */
    @Override
    public void onCommentClick() {
        if (getScene() != 16) {
            UmengAnalytics.onEvent("action_joke_comment_entry");
            final JokeModel joke = getLegacyItem();
            int jokeId = joke.getJokeId();
            if (joke.getCategory() == -6) {
                getViewOrProxy().startJokeDetailComment(jokeId, joke.getCategory());
            } else {
                getViewOrProxy().startJokeDetailComment(jokeId);
            }

            trackCommentClick();
        }
    }

    @Override
    public void onMoreClick() {
        // attach() runs before the menu opens; choices made in it come back through the onEvent
        // methods.
        attach();

        trackMoreClick();

        MoreFragment.show(getLegacyItem());
    }

    @Override
    public void onEvent(JokeCodeModel event) {
        // Reopens the more menu for this joke.
        onMoreClick();
    }

    @Override
    public void onEvent(JokeFavoriteHelper event) {
        // 添加或者取消收藏
        JokeModel joke = getLegacyItem();
        // The joke's deleted flag goes along with the toggle.
        JokeFavoriteHelper.toggleFavorite(this, joke, joke.isDeleted());
    }

    @Override
    public void onEvent(AddTagRequestEvent event) {
        onAddTagClick();
    }

    @Override
    public void onEvent(NetworkType event) {
        // 如果你看到此处, 请把是否需要刷新逻辑加到这里
    }

    /**
     * Only normal or category -6 jokes react; scene 23 logs an event even though navigation may
     * not follow, and scene 16 never opens the detail.
     */
    @Override
    public void onItemClick() {
        JokeModel joke = getLegacyItem();
        if (joke.isNormal() || joke.getCategory() == -6) {
            if (getScene() == 23) {
                UmengAnalytics.onEvent("action_joke_category_joke");
            }
            if (getScene() != 16) {
                if (joke.getCategory() == -6) {
                    getViewOrProxy().startJokeDetail(joke.getJokeId(), joke.getCategory());
                } else {
                    getViewOrProxy().startJokeDetail(joke.getJokeId());
                }
            }
        }
    }

    @Override
    public void onItemLongClick() {
        UserManager userManager = UserManager.getInstance();
        JokeModel joke = getLegacyItem();
        int userId = joke.getUserId();
        // 是否为本人的笑话
        boolean isMyRecentJoke = false;
        // The id comparison runs only when UserManager is initialized; otherwise the joke is
        // treated as someone else's.
        if (userManager.isInitialized() && userManager.getUserId() == userId) {
            isMyRecentJoke = !isHomeMode();
        }
        boolean deleted = joke.isDeleted();
        boolean collect = joke.isFavorited();

        // Delete is offered only for the user's own joke outside scene 17 that is not deleted
        // forever.
        boolean delete = isMyRecentJoke && !joke.isDeletedForever();

        // No menu opens for a deleted, unfavorited joke without the delete option; e.g. someone
        // else's deleted joke not in favorites gives no response.
        if (delete || !deleted || collect) {
            // 弹出 收藏, 取消收藏, 删除, 菜单
            attach();

            final JokeActionFragment fragment = JokeActionFragment.newInstance(delete, deleted, collect);
            // The action fragment is wrapped in an ImageViewer and posted to the main bus under
            // the tag fragment_joke_action.
            Buses.postToMainBus(new ImageViewer(fragment, "fragment_joke_action"));
        }
    }

    @Override
    public void onEvent(JokeDeleteEvent event) {
        onDeleteClick();
    }

    @Override
    public void onDeleteClick() {
        UmengAnalytics.onEvent("action_joke_delete");

        getViewOrProxy().showDeleteConfirmDialog(R.string.confirm_delete_joke);
    }

    /**
     * position is passed through unchanged so the view can remove the right row.
     */
    @Override
    public void onDeleteConfirmClick(int position) {
        UmengAnalytics.onEvent("action_joke_delete_confirm");

        int id = getLegacyItem().getJokeId();
        getViewOrProxy().deleteJoke(id, position);
    }

    @Override
    public void onStatusClick() {
        // The rules page path is appended to the base URL of the current API environment.
        String url = ApiEnvironment.getEnvConfig().getBaseUrl() + "/external/huodong/jokedelrules";
        getViewOrProxy().startUrl(url);
    }

    /**
     * Without a current tag the user gets a toast, and the add-tag button of this item is hidden
     * until the next bind.
     */
    @Override
    public void onAddTagClick() {
        if (!UserManager.hasCurrentTag()) {
            getViewOrProxy().showShortToast(R.string.you_are_not_tag_admin_yet);
            getViewOrProxy().bindAddTagVisible(false);
            return;
        }

        UmengAnalytics.onEventParameter("action_joke_tag_admin", "feature", "添加标签");

        // The confirm text is built from a string resource with the current tag's name filled in.
        String message = Biule.getStringResource(R.string.joke_add_tag_confirm, UserManager.getCurrentTag().getTagName());
        getViewOrProxy().showAddTagConfirmDialog(message);
    }

    @Override
    public void onAddTagConfirmClick() {
        // Opens AddTagFragment with this joke's id and the current tag's id; the result comes back
        // as AddTagSuccessEvent.
        attach();

        TagCellModel tagCell = UserManager.getCurrentTag();
        AddTagFragment.show(getLegacyItem().getJokeId(), tagCell.getTagId());
    }

    /**
     * Appends the current tag to the model's list locally and rebinds it; visibility here follows
     * isNormal alone, not the scene or category rules used in onBindItem.
     */
    @Override
    public void onEvent(AddTagSuccessEvent event) {
        TagCellModel tagCell = UserManager.getCurrentTag();
        // 添加tag到笑话列表
        TagModel model = tagCell.toTagModel();
        JokeModel item = getLegacyItem();
        item.getTagList().add(model);
        getViewOrProxy().bindTagList(item.isNormal(), item.getTagList());
    }

    /**
     * Starts from the default event name; scenes 23, 19, 20, 21 and 25 swap in their own, and
     * scene 17 logs a user-home event with a feature label instead and returns.
     */
    private void trackMoreClick() {
        String feature = "action_joke_more";
        switch (getScene()) {
            case 23:
                feature = "action_joke_category_more";
                break;
            case 19:
                feature = "action_joke_tag_detail_more";
                break;
            case 20:
                feature = "action_user_circle_more";
                break;
            case 21:
                feature = "action_user_signin_more";
                break;
            case 25:
                feature = "action_joke_series_more";
                break;
            case 17:
                UmengAnalytics.onEventParameter("action_user_home", "feature", "笑话分享");
                return;
        }
        UmengAnalytics.onEvent(feature);
    }

    /**
     * Same scene mapping as trackMoreClick, with comment event names and the label 评论 for scene
     * 17.
     */
    private void trackCommentClick() {
        String feature = "action_joke_comment";
        switch (getScene()) {
            case 23:
                feature = "action_joke_category_comment";
                break;
            case 19:
                feature = "action_joke_tag_detail_comment";
                break;
            case 20:
                feature = "action_user_circle_comment";
                break;
            case 21:
                feature = "action_user_signin_comment";
                break;
            case 25:
                feature = "action_joke_series_comment";
                break;
            case 17:
                UmengAnalytics.onEventParameter("action_user_home", "feature", "评论");
                return;
        }
        UmengAnalytics.onEvent(feature);
    }

    /**
     * Each scene picks the good or bad variant of its event name from isFunny; scene 17 logs 好笑 or
     * 无聊 on the user-home event.
     */
    private void trackFunnyClick(boolean isFunny) {
        String feature = isFunny ? "action_joke_good_click"
                           : "action_joke_bad_click";
        switch (getScene()) {
            case 23:
                feature = isFunny ? "action_joke_category_good"
                                  : "action_joke_category_bad";
                break;
            case 19:
                feature = isFunny ? "action_joke_tag_detail_good"
                                  : "action_joke_tag_detail_bad";
                break;
            case 20:
                feature = isFunny ? "action_user_circle_good"
                                  : "action_user_circle_bad";
                break;
            case 21:
                feature = isFunny ? "action_user_signin_good"
                                  : "action_user_signin_bad";
                break;
            case 25:
                feature = isFunny ? "action_joke_series_good"
                                  : "action_joke_series_bad";
                break;
            case 17:
                UmengAnalytics.onEventParameter("action_user_home", "feature", isFunny ? "好笑" : "无聊");
                return;
        }
        UmengAnalytics.onEvent(feature);
    }

    /**
     * Logs two events: a home-entry event with a label and a per-scene feature event. Only scenes
     * 19 and 16 change the label; e.g. scene 16 keeps action_joke_avatar and labels it 笑话详情-笑话头像,
     * while scene 17 logs its two home events and returns.
     */
    private void trackAvatarClick() {
        String feature = "action_joke_avatar";
        String label = "笑话列表-头像";
        switch (getScene()) {
            case 23:
                feature = "action_joke_category_avatar";
                break;
            case 19:
                feature = "action_joke_tag_detail_avatar";
                label = "标签详情-笑话头像";
                break;
            case 20:
                feature = "action_user_circle_avatar";
                break;
            case 21:
                feature = "action_user_signin_avatar";
                break;
            case 25:
                feature = "action_joke_series_avatar";
                break;
            case 17:
                UmengAnalytics.onEventParameter("action_user_home", "feature", "笑话头像");
                UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "笑话列表-头像");
                return;
            case 16:
                label = "笑话详情-笑话头像";
                break;
        }
        UmengAnalytics.onEventParameter("action_user_home_enter", "feature", label);
        UmengAnalytics.onEvent(feature);
    }

    /**
     * Same scene mapping as the other trackers, with tag event names and the label 笑话标签 for scene
     * 17.
     */
    private void trackTagClick() {
        String feature = "action_joke_tag";
        switch (getScene()) {
            case 23:
                feature = "action_joke_category_tag";
                break;
            case 19:
                feature = "action_joke_tag_detail_tag";
                break;
            case 20:
                feature = "action_user_circle_tag";
                break;
            case 21:
                feature = "action_user_signin_tag";
                break;
            case 25:
                feature = "action_joke_series_tag";
                break;
            case 17:
                UmengAnalytics.onEventParameter("action_user_home", "feature", "笑话标签");
                return;

        }
        UmengAnalytics.onEvent(feature);
    }
}
