/*
 * Requests one page of "user_faction/myCodes" and splits the single "list" array into two lists.
 * Entries with user_id 0 become CodeInfo codes, and the rest become FollowItem followed users. It
 * then sets the empty, empty-first-page and has-next flags that the list code reads. initialPage
 * records this request's page once any followed user is parsed.
 */
package com.m4399.biule.module.faction.code;

import com.google.gson.JsonObject;
import com.m4399.biule.module.faction.code.acquire.follow.FollowItem;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCodesRequest extends ListRequest {

    private List<CodeInfo> codes;
    private List<FollowItem> followList;
    private int initialPage;
    private boolean firstLoad = true;

    public MyCodesRequest(int page) {
        super(page);
        codes = new ArrayList<>();
        followList = new ArrayList<>();
        setPath("user_faction/myCodes");
    }

    @Override
    public void onResultReceived(JsonObject object) {
        // Both passes read the same "list" array, and each mapper returns null for the entries the
        // other pass takes.
        codes = parseListFrom(object, "list", new ItemMapper() {
            @Override
            public Object map(JsonObject object) {
                return parseCode(object);
            }
        });

        followList = parseListFrom(object, "list", new ItemMapper() {
            @Override
            public Object map(JsonObject object) {
                return parseFollow(object);
            }
        });
        // The page counts as empty only when both lists are empty. For example, a page with three
        // codes and no followed users is not empty.
        final boolean noData = codes.isEmpty() && followList.isEmpty();
        setEmptyFirstPage(noData && isFirstPage());
        setEmpty(noData);
        // Only a "more" value of exactly 1 marks a next page; a missing key gives 0, which means
        // no more pages.
        setHasNext(JsonUtils.getInt(object, "more", 0) == 1);
    }

    public CodeInfo parseCode(JsonObject object) {
        final int userId = JsonUtils.getInt(object, "user_id");
        // Only user_id 0 becomes a code; any other id returns null here and is left to
        // parseFollow.
        if (userId == 0) {
            return CodeInfo.fromJson(object);
        } else {
            return null;
        }
    }

    public FollowItem parseFollow(JsonObject object) {
        final int userId = JsonUtils.getInt(object, "user_id");
        if (userId != 0) {
            //被关注用户列表
            if (firstLoad) {
                initialPage = getPage();
                firstLoad = false;
            }
            return FollowItem.fromJson(object);
        } else {
            return null;
        }
    }

    public List<FollowItem> getFollowList() {
        return followList;
    }

    public List<CodeInfo> getCodes() {
        return codes;
    }

    public int getInitialPage() {
        return initialPage;
    }
}
