package com.m4399.biule.module.faction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.hall.distribution.DistributionActivity;
import com.m4399.biule.module.faction.hall.planet.PlanetActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The hall of the user's faction, the distribution of the factions and a planet's ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FactionHallJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void memberSeesTheHallTheFactionsByPowerAndThePlanetsRanking() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        HallActivity hall = Factions.join(main, 1, "创造者");

        // a first entry's welcome; the hall shows the user's faction and contribution
        AppDriver.tap(Factions.dialog(hall, "fragment_faction_hall"), "确定");
        final TextView firstBubble = (TextView) hall.findViewById(R.id.bubble);
        AppDriver.waitUntil("the character's first word", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return "点我".equals(firstBubble.getText().toString());
            }
        });
        AppDriver.waitForText(hall, "创造者大厅");
        AppDriver.waitForText(hall, "创造者星球");
        AppDriver.waitForText(hall, "本星球累计：0 经验，我的贡献：0");

        // the factions by power: faction 1 (its members, and 10 for the code this user took) first
        JsonObject first = AppDriver.serverResult("user_faction/getFactions").getAsJsonArray("factions")
                .get(0).getAsJsonObject();
        assertEquals(1, first.get("faction_id").getAsInt());
        assertEquals(430, first.get("total").getAsInt());
        assertEquals(3, first.get("users").getAsInt());
        AppDriver.tap(hall, "派系分布");
        DistributionActivity distribution = AppDriver.waitForStart(hall, DistributionActivity.class);
        AppDriver.waitForText(distribution, "派系分布");
        // the planets stand for the factions once they have loaded: the user's own shows its character
        final ImageView goldCharacter = (ImageView) distribution.findViewById(R.id.gold_character);
        AppDriver.waitUntil("the factions placed", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return goldCharacter.getDrawable() != null;
            }
        });

        // the gold planet: this user's faction, its own row first, then this week's ranking
        Factions.tapView(distribution, R.id.gold);
        PlanetActivity planet = AppDriver.waitForStart(distribution, PlanetActivity.class);
        AppDriver.waitForText(planet, "3 位居民");
        List<String> shown = AppDriver.waitForText(planet, "没有更多了");
        assertEquals(UserManager.getInstance().getUsername(), shown.get(shown.indexOf("3 位居民") + 2));
        assertEquals(Arrays.asList("吃瓜群众", "80", "1", "段子手小王", "50", "2"),
                shown.subList(shown.indexOf("吃瓜群众"), shown.indexOf("吃瓜群众") + 6));

        // the copper planet: another faction, ranked without the user's row
        Factions.tapView(distribution, R.id.copper);
        PlanetActivity other = AppDriver.waitForStart(distribution, PlanetActivity.class);
        shown = AppDriver.waitForText(other, "没有更多了");
        assertTrue(shown.contains("探索者星球"));
        assertEquals(Arrays.asList("冷面笑匠", "60", "1", "没有更多了"), shown.subList(shown.indexOf("冷面笑匠"), shown.size()));
        // the silver planet: the third faction, with its own species and skill
        Factions.tapView(distribution, R.id.silver);
        shown = AppDriver.waitForText(AppDriver.waitForStart(distribution, PlanetActivity.class), "没有更多了");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("审判者星球", "星球物种：律裁族", "星球技能：公正裁决")));

        // back in the hall later, its character tells the tips the first visit kept
        Factions.tapView(main, R.id.faction_pair);
        HallActivity again = AppDriver.waitForStart(main, HallActivity.class);
        final View character = again.findViewById(R.id.character);
        final TextView shownBubble = (TextView) again.findViewById(R.id.bubble);
        AppDriver.waitUntil("the kept tips told on entry", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return shownBubble.getVisibility() == View.VISIBLE && shownBubble.length() > 0;
            }
        });
        AppDriver.waitUntil("the character free", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return character.isClickable();
            }
        });
        Factions.tapView(again, R.id.character);
        JsonArray tips = AppDriver.serverResult("user_faction/getTips?time=0").getAsJsonArray("tips");
        String bubble = shownBubble.getText().toString();
        boolean told = false;
        for (int i = 0; i < tips.size(); i++) {
            told |= bubble.equals(tips.get(i).getAsJsonObject().get("tip").getAsString());
        }
        assertTrue(bubble, told);
    }
}
