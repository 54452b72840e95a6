/*
 * Drives the joke-post screen. loadContent restores any saved draft, and after that every change
 * to text, photo or tags rewrites the whole draft through JokePostDraftRecord. A photo goes from
 * the gallery to ImageConfirmActivity to result code 3, which stores the confirmed file path. Tags
 * come from the suggestion list, the search screen's result code 8 or a TagSelectedEvent, and all
 * of them pass through addTag. submitPost checks text, photo and tag limits, then posts a
 * JokePostRequest to the main bus; cancelling either asks whether to keep the draft or clears the
 * table.
 */
package com.m4399.biule.module.joke.post;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.database.SqlExecutor;
import com.m4399.biule.database.SqlResultSubscriber;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.base.image.confirm.ImageConfirmActivity;
import com.m4399.biule.module.joke.tag.TagDeleteEvent;
import com.m4399.biule.module.joke.tag.search.SearchActivity;
import com.m4399.biule.module.joke.tag.search.TagHistoryRecord;
import com.m4399.biule.module.joke.tag.search.TagModel;
import com.m4399.biule.module.joke.tag.search.TagSaveFragment;
import com.m4399.biule.module.joke.tag.search.TagSelectedEvent;
import com.m4399.biule.route.GalleryResultHandler;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;
import com.m4399.biule.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class JokePostPresenter extends ContentPresenter<JokePostViewInterface, JokePostDraft> {
    /**
     * Checked when a suggestion is tapped and again on submit; tags added from search or events
     * are not capped when they are added, so submit can still see more than two.
     */
    public static final int MAX_SELECTED_TAGS = 2;

    /**
     * Starts empty rather than null so that text.length() calls work before any draft is loaded.
     */
    private String text = "";
    private String photoPath;

    private List<TagModel> selectedTags = new ArrayList<>();
    private List<TagModel> historyTags = new ArrayList<>();

    /**
     * uri of photo in gallery.
     */
    private Uri photoUri;

    /**
     * picked photo Uri which is not yet cropped.
     */
    private Uri pickedPhotoUri;

    /**
     * Tag name taken from the launch extras; handleResult uses it once to open the tag-creation
     * fragment and then clears it.
     */
    private String pendingTagName;

    @Override
    public void onCreate(Bundle bundle, Bundle savedInstanceState) {
        pendingTagName = bundle.getString("com.m4399.biule.extra.JOKE_TAG_NAME");
    }

    @Override
    public void attachView(JokePostViewInterface view, boolean firstAttach) {
        super.attachView(view, firstAttach);

        final PreferenceHelper pref = PreferenceHelper.getInstance();
        // The stored count of screen entries picks a one-time hint: 0 shows the first-post
        // fragment and stores 1, and 1 shows the tag tooltip and stores 2. From 2 on, the method
        // returns before writing, so the count stops growing.
        int enterTimes = pref.getInt("joke.post.enter", 0);
        switch (enterTimes) {
            case 0:
                showFragment(new FirstPostFragment(), "fragment_joke_post_first");
                break;
            case 1:
                getView().showAddTagTooltip();
                break;
            default:
                return;
        }
        pref.putInt("joke.post.enter", ++enterTimes);
    }

    @Override
    protected void loadContent() {
        SqlExecutor.query(new JokePostDraftCache()).subscribe(new SqlResultSubscriber<JokePostDraftCache>() {
            @Override
            public void onSuccess(JokePostDraftCache cache) {
                final JokePostDraft draft = cache.getDraft();
                // A blank draft disables posting; otherwise the text, tags and photo fields are
                // restored. Both branches then load history tags and handle the result.
                if (draft.isBlank()) {
                    getView().setPostClickable(false);
                    loadHistoryTags();
                    JokePostPresenter.this.handleResult(draft);
                } else {
                    text = draft.getText();
                    selectedTags = draft.getTags();

                    String photoUriString = draft.getPhotoUri();
                    photoPath = draft.getPhotoPath();

                    if (!TextUtils.isEmpty(photoUriString)) {
                        photoUri = Uri.parse(photoUriString);
                        // Post clickability is recomputed here only when a photo uri was saved.
                        updatePostClickable(text.length());
                    }
                    loadHistoryTags();
                    JokePostPresenter.this.handleResult(draft);
                }
            }
        });
    }

    @Override
    public void handleResult(JokePostDraft result) {
        super.handleResult(result);

        // Runs after every draft result, but pendingTagName is cleared after its first use, so the
        // fragment opens only once.
        if (!TextUtils.isEmpty(StringUtils.trim(pendingTagName))) {
            // 直接打开创建话题功能
            showFragment(TagSaveFragment.newInstance(pendingTagName), "fragment_joke_tag_save");
            pendingTagName = null;
        }
    }

    @Override
    protected void onActivityResultOk(int requestCode, Intent data) {
        switch (requestCode) {
            // 从相册选取图片
            case 1:
                // Case 1 has no break. A gallery result stores the picked uri, which is kept
                // unchanged if data is null, and falls through to case 2, which opens the confirm
                // screen for pickedPhotoUri.
                if (data != null) {
                    pickedPhotoUri = GalleryResultHandler.getImageUri(data);
                }

            case 2:
                ImageConfirmActivity.open(this, pickedPhotoUri);
                break;

            // 图片确认完成
            case 3: {
                // The picked uri becomes photoUri only after confirmation, so until then the
                // earlier photo state stays in place.
                photoPath = data.getStringExtra("com.m4399.biule.extra.FILEPATH");
                photoUri = pickedPhotoUri;

                updatePostClickable(text.length());
                saveDraft();
                getView().showPhoto(photoPath);
                break;
            }

            // 选择话题
            case 8: {
                handleTagIntent(data);
                break;
            }
            default:
                break;
        }
    }

    private void handleTagIntent(Intent data) {
        // A missing id extra gives tag id 0.
        int tagId = data.getIntExtra("com.m4399.biule.extra.JOKE_TAG_ID", 0);
        String tagName = data.getStringExtra("com.m4399.biule.extra.JOKE_TAG_NAME");

        TagModel model = new TagModel();
        model.setTagId(tagId);
        model.setTagName(tagName);

        addTag(model);
    }

    private void addTag(TagModel model) {
        // A duplicate tag id is dropped silently, with no draft save and no list refresh.
        for (TagModel tag : selectedTags) {
            if (tag.getTagId() == model.getTagId()) {
                return;
            }
        }

        selectedTags.add(model);
        saveDraft();
        getView().showTagList(selectedTags);
    }

    private void saveDraft() {
        // 把中间数据保存到数据库
        final String uriString = photoUri == null ? "" : photoUri.toString();
        SqlExecutor.query(new JokePostDraftRecord(text, uriString, photoPath, selectedTags))
                .subscribe(new SqlResultSubscriber<JokePostDraftRecord>() {
                    @Override
                    public void onSuccess(JokePostDraftRecord record) {
                    }
                });
    }

    /**
     * 查看大图
     */
    public void previewPhoto() {
        if (!TextUtils.isEmpty(photoPath)) {
            getView().previewPhoto(photoPath);
        }
    }


    public void openGallery() {
        // Only one photo is allowed: isPhotoSlotEmpty shows a toast and returns false while
        // photoUri is set.
        if (!isPhotoSlotEmpty()) {
            return;
        }

        UmengAnalytics.onEvent("action_joke_post_gallery");
        getRouter().startGallery();
    }

    private boolean isPhotoSlotEmpty() {
        if (photoUri == null) {
            return true;
        } else {
            getView().showShortToast(R.string.joke_photo_only_one_tip);
            return false;
        }
    }

    public void removePhoto() {
        // All three photo fields are cleared, so a later gallery pick starts from nothing.
        photoPath = null;
        photoUri = null;
        pickedPhotoUri = null;
        saveDraft();
        updatePostClickable(text.length());
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change saves the draft and refreshes the post button.
        text = s.toString();
        int length = s.length();
        saveDraft();
        updatePostClickable(length);
    }

    public void updatePostClickable(int length) {
        // Uses the raw length, so whitespace-only text enables posting; submitPost trims the text
        // and may then report empty content.
        boolean hasText = length > 0;
        getView().setPostClickable(hasText || !TextUtils.isEmpty(photoPath));
    }

    public void submitPost() {
        // Checks run in this order: empty trimmed text with no photo, then text over 233
        // characters, then more than two tags. For example, 234 characters with one tag reaches
        // onTextTooLong, while empty text with a photo and three tags reaches onTagCountOver.
        final String content = StringUtils.trim(text);
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(photoPath)) {
            getView().onTextAndPhotoEmpty();
        } else if (TextUtils.isEmpty(content) || content.length() <= 233) {
            if (selectedTags == null || selectedTags.size() <= MAX_SELECTED_TAGS) {
                // The screen is dismissed and the submitted event sent before the request is
                // posted; this presenter does not wait for the upload.
                getView().dismiss();
                getView().showShortToast(R.string.joke_posting);
                Buses.postToSecondaryBus(new JokePostSubmittedEvent());
                UmengAnalytics.onEvent("action_joke_post");
                final JokePostRequest request = new JokePostRequest(content, photoPath, selectedTags);
                request.setPhotoUri(photoUri);
                Buses.postToMainBus(request);
            } else {
                getView().onTagCountOver();
            }
        } else {
            getView().onTextTooLong();
        }
    }


    public void onCancel() {
        UmengAnalytics.onEvent("action_joke_post_cancel");

        // With nothing entered, the table is cleared right away so no stale draft loads next time.
        if (hasUnsavedContent()) {
            // 有未保存的内容时询问是否保存草稿
            getView().showSaveDraftConfirmDialog(R.string.confirm_draft_save);
        } else {
            // 清空数据库
            Biule.getInstance().cleanJokePostTable();
            getView().goBack();
        }
    }

    public void onDraftDialogResult(boolean which) {
        UmengAnalytics.onEvent(which ? "action_joke_post_draft_yes" : "action_joke_post_draft_no");

        // Keeping the draft leaves the table untouched so the next loadContent restores it;
        // declining clears it. Both paths leave the screen.
        if (which) {
            Buses.postStickyToSecondaryBus(new DraftConfirmEvent(false));
            getView().goBack();
        } else {
            // 清空数据库
            Biule.getInstance().cleanJokePostTable();
            getView().goBack();
        }
    }

    public boolean hasUnsavedContent() {
        // Counts untrimmed text, the gallery uri and any selected tag, so a single space or one
        // tag is enough to bring up the save prompt.
        return !TextUtils.isEmpty(text) || photoUri != null || (!CollectionUtils.isEmpty(selectedTags));
    }

    private void loadHistoryTags() {
        // 从数据库中读取历史话题
        SqlExecutor.query(new TagSuggestionCache()).subscribe(new SqlResultSubscriber<TagSuggestionCache>() {
            @Override
            public void onSuccess(TagSuggestionCache cache) {
                // After a successful query, history tags are replaced only when at least one tag
                // came back, and the list is trimmed again to eight. onHistoryTagClicked indexes
                // into this list by position.
                if (cache.isSuccess()) {
                    List<TagModel> listData = new ArrayList<>();
                    for (TagModel tagModel : cache.getTags()) {
                        listData.add(tagModel);
                    }

                    if (!CollectionUtils.isEmpty(listData)) {
                        historyTags.clear();
                        if (listData.size() > JokePostConfig.MAX_TAG_SUGGESTIONS) {
                            historyTags.addAll(listData.subList(0, JokePostConfig.MAX_TAG_SUGGESTIONS));
                        } else {
                            historyTags.addAll(listData);
                        }

                        getView().addHistoryTag(historyTags);
                    }
                }
            }
        });
    }

    public void onHistoryTagClicked(int position) {
        // At two selected tags a toast blocks the tap. Otherwise the tag is added, which does
        // nothing if it is already selected, and a TagHistoryRecord query still runs for it.
        if (selectedTags.size() >= MAX_SELECTED_TAGS) {
            Biule.showShortToast(R.string.joke_tag_only_two_tip);
        } else {
            TagModel tagModel = historyTags.get(position);
            addTag(tagModel);

            UmengAnalytics.onEventParameter("action_joke_post_tag", "name", tagModel.getTagName());

            SqlExecutor.query(new TagHistoryRecord(tagModel)).subscribe(new SqlResultSubscriber<TagHistoryRecord>() {
            });
        }
    }

    public void onMoreTagsClicked(boolean hasTags) {
        UmengAnalytics.onEvent(hasTags ? "action_joke_post_more_tag" : "action_joke_tag_add");
        // Request code 8 matches the tag case in onActivityResultOk.
        SearchActivity.start(8, this);
    }

    public void onEvent(TagDeleteEvent event) {
        final int position = event.getPosition();
        // Removes the tag at that position in selectedTags and saves the draft; the view's tag
        // list is not redrawn here.
        selectedTags.remove(position);
        saveDraft();
    }

    public void onEvent(TagSelectedEvent event) {
        addTag(event.getTag());
    }

    public void onEmotionClicked() {
        UmengAnalytics.onEvent("action_joke_post_emotion");

        getView().toggleEmotionKeyboard();
    }

    public void onContributeVideoClicked() {
        UmengAnalytics.onEvent("action_joke_post_contribute_video");
        getView().startContributeVideo();
    }
}
