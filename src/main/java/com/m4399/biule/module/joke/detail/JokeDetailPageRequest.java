/*
 * Loads a joke's detail page from joke/getjokepage and, before the comment list handling of
 * CommentListRequest runs, fills the list with the joke's own rows: the joke, or a type 6 header
 * and content sections, then a declare row, tags, an optional highlighted comment and a comment
 * count subhead. It also keeps the egg info, video flag, tag count, comment count and joke type
 * for callers. setCategory must be called before the response arrives.
 */
package com.m4399.biule.module.joke.detail;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.base.recycler.subhead.SubheadItem;
import com.m4399.biule.module.joke.category.VideoJoke;
import com.m4399.biule.module.joke.comment.CommentData;
import com.m4399.biule.module.joke.comment.CommentListRequest;
import com.m4399.biule.module.joke.detail.declare.DeclareModel;
import com.m4399.biule.module.joke.detail.egg.EggInfo;
import com.m4399.biule.module.joke.hahaxiaobao.detail.HhxbDetailContentItem;
import com.m4399.biule.module.joke.hahaxiaobao.detail.HhxbDetailHeaderItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.util.JsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：detail 页面接口请求类
 */
public class JokeDetailPageRequest extends CommentListRequest {

    private int jokeType;

    private EggInfo egg;

    private boolean videoJoke;
    /**
     * Both default to -1, meaning none; the constructor sets commentId and setCategory sets
     * category.
     */
    private int commentId = -1;
    private int category = -1;

    private int commentCount;

    private List<TagModel> tags;
    private List<HhxbDetailContentItem> jokeContents;
    private List<HhxbDetailContentItem> talkContents;
    private List<HhxbDetailContentItem> interactiveContents;

    public JokeDetailPageRequest(int jokeId, int commentId) {
        super(jokeId);
        setPath("joke/getjokepage");
        this.commentId = commentId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // comment_id is added to the base list parameters only when a comment id is set.
        if (hasCommentId()) params.put("comment_id", String.valueOf(commentId));
    }


    // true when a specific comment id was requested
    public boolean hasCommentId() {
        // Only the -1 sentinel means none, so a comment id of 0 is still sent as comment_id.
        return commentId != -1;
    }

    @Override
    public void onResultReceived(JsonObject rawData) {
        JsonObject jokeObj = JsonUtils.getJsonObject(rawData, "joke");
        JsonObject commentObj = JsonUtils.getJsonObject(rawData, "comment");

        JokeModel model = JokeModel.from(jokeObj, category);

        egg = EggInfo.fromJoke(jokeObj, getServerTime() / 1000);

        // instanceof is false for null, so a null model leaves videoJoke false.
        videoJoke = model instanceof VideoJoke;
        // If the model is null, no items are added, the count and jokeType stay unchanged, and
        // super.onResultReceived is never called.
        if (model != null) {
            // Type 6 rows go in this order: header, joke contents, then for talks and for
            // interactions a divider and an iconed column header when that list has entries,
            // followed by its items. Two talks and no interactions give header, contents, divider,
            // talk column, two talks.
            if (model.getType() == 6) {
                addItem(HhxbDetailHeaderItem.fromJson(jokeObj));

                for (HhxbDetailContentItem item : model.getJokecontentList()) {
                    addItem(item);
                }
                List<HhxbDetailContentItem> talks = model.getTalkcontentList();
                if (talks != null && !talks.isEmpty()) {
                    addItem(DividerItem.create());
                    ColumnItem talkColumn = new ColumnItem(R.string.hhxb_detail_talk);
                    talkColumn.setIconRes(R.drawable.app_icon_friendss);
                    addItem(talkColumn);
                }
                for (HhxbDetailContentItem item : talks) {
                    addItem(item);
                }
                List<HhxbDetailContentItem> interactions = model.getInteractivecontentList();
                if (interactions != null && !interactions.isEmpty()) {
                    addItem(DividerItem.create());
                    ColumnItem interactiveColumn = new ColumnItem(R.string.hhxb_detail_interactive);
                    interactiveColumn.setIconRes(R.drawable.app_icon_interaction);
                    addItem(interactiveColumn);
                }
                for (HhxbDetailContentItem item : interactions) {
                    addItem(item);
                }
            } else {
                addItem(model);
            }
            // The declare row is added for normal jokes and for type 6; for type 6 its tag
            // container is hidden, since no tag rows are added.
            if (model.isNormal() || model.getType() == 6) {
                DeclareModel declareModel = DeclareModel.fromJson(jokeObj);
                if (model.getType() == 6) {
                    declareModel.setTagContainerVisible(false);
                }
                addItem(declareModel);
            }
            if (model.getType() != 6){
                // Tags are kept so getTagCount can report them; for type 6 the field stays null
                // and the count is 0.
                tags = model.getTagList();
                for(int index = 0; index < tags.size(); index ++) {
                    addItem((AdapterItem) model.getTagList().get(index));
                }
            }
            setTime(JsonUtils.getLong(rawData, "time"));
            // The highlighted comment appears, under its own subhead, only when an id was
            // requested and the server returned a non-empty comment object.
            if (hasCommentId() && !JsonUtils.isEmpty(commentObj)) {
                addItem(new SubheadItem(R.string.current_comment));
                addItem(CommentData.parseWithHot(commentObj, getServerTime(), true));
            }

            commentCount = model.getCommentCount();
            addItem(new SubheadItem(R.string.comment_count_template, commentCount));


            // The jokeType field holds the joke's type value.
            setJokeType(model.getType());

            // The base handling runs last, so any rows it adds come after the comment count
            // subhead.
            super.onResultReceived(rawData);
        }
    }

    public boolean isVideoJoke() {
        return videoJoke;
    }

    public int getJokeCommentCount() {
        return commentCount;
    }

    @Override
    protected int getEmptyTipRes() {
        return R.string.comment_empty_tip;
    }

    public int getTagCount() {
        // Returns 0 before any response and for type 6 jokes.
        return tags != null ? tags.size() : 0;
    }

    public EggInfo getEgg() {
        return egg;
    }

    public int getJokeType() {
        return jokeType;
    }

    public void setJokeType(int jokeType) {
        this.jokeType = jokeType;
    }

    /**
     * True when the joke is a hhxb (type 6), which uses the hhxb header and content rows.
     */
    public boolean isHhxb() {
        return jokeType == 6;
    }

    /**
     * Must be called before onResultReceived, which passes the category to JokeModel.from.
     */
    public void setCategory(int category) {
        this.category = category;
    }
}
