package com.m4399.biule.module.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.search.SearchConstants;
import com.m4399.biule.module.app.search.result.SearchRecommendRequest;
import com.m4399.biule.module.app.search.result.SearchTagRequest;
import com.m4399.biule.module.app.search.result.SearchUserRequest;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.home.follow.FollowUserModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rows that the search and subscription lists get from each search answer: the model the list's delegates take. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void eachSearchAnswerParsesIntoTheModelItsListShows() throws Exception {
        // the subscription tab's recommendations (type 2) and tag results: joke tags with their subscription state
        SearchRecommendRequest tags = SearchRecommendRequest.create(2);
        tags.onResultReceived(AppDriver.serverResult("list/getSearchRecommend?type=tag"));
        List<AdapterItem> items = tags.getItems();
        assertEquals(6, items.size());
        for (AdapterItem item : items) {
            assertEquals(TagModel.class, item.getClass());
        }
        assertEquals("冷笑话", ((TagModel) items.get(0)).getTagName());

        SearchTagRequest found = new SearchTagRequest(1, "萌");
        found.onResultReceived(AppDriver.serverResult("list/searchTag?tag=%E8%90%8C"));
        assertEquals(TagModel.class, found.getItems().get(found.getItems().size() - 1).getClass());
        assertEquals("萌宠", ((TagModel) found.getItems().get(found.getItems().size() - 1)).getTagName());

        // no user found: the answer's recommendations are users to follow, kept apart from the results
        SearchUserRequest users = new SearchUserRequest(1, "nobody");
        users.onResultReceived(AppDriver.serverResult("list/searchUser?username=nobody"));
        assertTrue(users.isEmptyFirstPage());
        assertEquals(4, users.getRecommends().size());
        assertEquals("段子手小王", ((FollowUserModel) users.getRecommends().get(0)).getUsername());

        // the user tab's recommendations
        SearchRecommendRequest people = SearchRecommendRequest.create(SearchConstants.TAB_USER);
        people.onResultReceived(AppDriver.serverResult("list/getSearchRecommend?type=user"));
        assertEquals(FollowUserModel.class, people.getItems().get(0).getClass());
    }
}
