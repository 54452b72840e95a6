package com.m4399.biule.module.joke;

import static org.junit.Assert.assertTrue;

import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

/** The recommended tab's pull: it pages backwards for what became recommended meanwhile, and says when there is nothing more. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokeRefreshRuleTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void pullOnRecommendedBringsNewOnesThenSaysNoMore() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        String old = AppDriver.serverResult("joke_tag/getPage?type=-6&page=1").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("joke_char").getAsString();
        JokeUi.waitForPageText(main, old);

        // posted meanwhile and found funny by five readers: recommended now
        String fresh = "新晋推荐：我的闹钟和我有个约定，它响它的，我睡我的。";
        int id = AppDriver.serverResult("joke/addjoke?token=seed-token-2&joke_char=" + URLEncoder.encode(fresh, "UTF-8"))
                .get("joke_id").getAsInt();
        for (int i = 0; i < 5; i++) {
            AppDriver.serverResult("joke/addfunny?arr=" + URLEncoder.encode("[[" + id + ",1,0]]", "UTF-8"));
        }
        JokeUi.pull(JokeUi.shownPage(main));
        List<String> texts = JokeUi.waitForPageText(main, fresh);
        assertTrue(texts.indexOf(fresh) < texts.indexOf(old));

        // nothing new: the next pull brings nothing, and the one after is answered by the app itself
        JokeUi.pull(JokeUi.shownPage(main));
        AppDriver.waitUntil("the empty pull", () -> !JokeUi.find(JokeUi.shownPage(main),
                android.support.v4.widget.SwipeRefreshLayout.class).isRefreshing());
        JokeUi.pull(JokeUi.shownPage(main));
        AppDriver.waitUntil("the app's answer", () -> ShadowToast.showedToast("暂无更多推荐！"));
    }
}
