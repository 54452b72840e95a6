/*
 * Runs the faction hall screen. On attach it fills in the title, user, avatar and planet for the
 * faction id, starts the tip flow and asks the server for the user's faction power. Tips come from
 * a request carrying the time of the last saved batch; once it succeeds, the cached tips are read
 * from the database and the character's bubble cycles through them, with the position kept in
 * preferences. The server time in the faction reply drives a once-a-day task flash and a weekly
 * check that can end in a reward alert. The open and click methods log an analytics event and hand
 * navigation to the view.
 */
package com.m4399.biule.module.faction.hall;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.database.SqlExecutor;
import com.m4399.biule.database.SqlResultSubscriber;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.faction.FactionPlaceholder;
import com.m4399.biule.module.faction.hall.reward.LastWeekWinRequest;
import com.m4399.biule.module.faction.hall.reward.WeekRewardQuery;
import com.m4399.biule.module.faction.hall.reward.WeekRewardRecord;
import com.m4399.biule.module.faction.selection.AlertFragment;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class FactionHallPresenter extends BasePagePresenter<HallViewInterface> {
    /**
     * Faction id from the arguments; 2 and 3 select the explorer and judger title and planet, and
     * any other value falls back to creator.
     */
    private int factionId;
    /**
     * True only until the first onResume, so the light dialog opens once per presenter.
     */
    private boolean firstEntry;
    /**
     * Week number from MyFactionRequest; refreshFactionInfo considers the reward alert only for a
     * different week.
     */
    private int addWeek;

    /**
     * Cached tips in stored order, refilled by loadLocalTips and walked through by showNextTip.
     */
    private List<Tip> tips = new ArrayList<>();
    /**
     * Index of the next tip to show, read from preferences so cycling resumes where the last
     * session stopped; it may point past the end of the list, which showTips handles by wrapping.
     */
    private int tipPosition = PreferenceHelper.getInstance().getInt("com.m4399.biule.FACTION_TIP_POSITION", 0);

    public void startDistribution() {
        UmengAnalytics.onEvent("action_faction_hall_distribution");
        getView().startDistribution();
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // Both extras have defaults: a missing id gives 0, which shows the creator look, and a
        // missing flag means no light dialog.
        factionId = arguments.getInt("com.m4399.biule.extra.FACTION_ID", 0);
        firstEntry = arguments.getBoolean("com.m4399.biule.extra.FACTION_FIRST", false);
    }

    @Override
    public void onResume() {
        // Clearing the flag after showing keeps later resumes from opening the dialog again.
        if (firstEntry) {
            getView().showLightDialog(factionId);
            firstEntry = false;
        }
    }

    public void onEvent(FactionPlaceholder event) {
        // Prompts with the do_click text and an empty url.
        getView().showBubble(Biule.getStringResource(R.string.do_click), "");
    }

    @Override
    public void attachView(HallViewInterface view, boolean firstTime) {
        super.attachView(view, firstTime);

        updateToolBarTitle();
        view.showUsername(UserManager.getInstance().getUsername());
        view.showAvatar();
        showPlanetInfo();
        loadTips();

        // The server time in the reply, not the device clock, feeds the daily task flash and the
        // weekly reward check; addWeek is set before loadCurrentFaction so the later comparison in
        // refreshFactionInfo has it.
        ApiManager.requestWithAuth(new MyFactionRequest(), true)
                .subscribe(new ApiSubscriber<MyFactionRequest>() {
                    @Override
                    public void onFinish(MyFactionRequest request) {
                        addWeek = request.getAddWeek();
                        UserManager.getInstance().setFactionTotal(request.getFaction().getTotal());
                        view.showPower("" + request.getFaction().getTotal(), "" + request.getFaction().getWeek());
                        checkTaskFlash(request.getServerTime());
                        loadCurrentFaction(request.getServerTime());
                    }
                });
    }

    /**
     * Maps the faction id to the title key the view receives alongside it.
     */
    private void updateToolBarTitle() {
        String faction = "creator";
        switch (factionId) {
            case 2:
                faction = "explorer";
                break;
            case 3:
                faction = "judger";
                break;
        }
        getView().setToolBarTitle(factionId, faction);
    }

    public void loadTips() {
        // Time of the last saved tips, 0 when none were ever saved, is sent as the request's time.
        long time = PreferenceHelper.getInstance().getLong("com.m4399.biule.FACTION_TIP_TIME", 0l);
        ApiManager.request(new FactionTipsRequest(time)).subscribe(new ApiSubscriber<FactionTipsRequest>() {
            @Override
            public void onFinish(FactionTipsRequest request) {
                // An unchanged time leaves the cache as is; otherwise the new tips replace the
                // table and their time is stored, and saveTips then restarts the position.
                if (time != request.getTime()) {
                    saveTips(request.getTips());
                    PreferenceHelper.getInstance().putLong("com.m4399.biule.FACTION_TIP_TIME", request.getTime());
                }
            }

            @Override
            public void onSuccessFirst(FactionTipsRequest request) {
                // Cached tips are shown once the request has succeeded; tips it brings are saved
                // after this, so they show on a later load.
                loadLocalTips();
            }
        });
    }

    /**
     * Refills the in-memory list from the database and shows the next tip at once.
     */
    public void loadLocalTips() {
        SqlExecutor.query(new TipsQuery()).subscribe(new SqlResultSubscriber<TipsQuery>() {
            @Override
            public void onSuccess(TipsQuery query) {
                // The results replace the list, so tips saved later reach this list only
                // on a later load.
                tips.clear();
                tips.addAll(query.getResults());
                showTips();
            }
        });
    }

    public void saveTips(List<Tip> tips) {
        SqlExecutor.query(new SaveTipsTask(tips)).subscribe(new SqlResultSubscriber<SaveTipsTask>() {
            @Override
            public void onSuccess(SaveTipsTask operation) {
                // The table was replaced, so the old position no longer matches it; restart from
                // the first tip and persist that.
                tipPosition = 0;
                PreferenceHelper.getInstance().putInt("com.m4399.biule.FACTION_TIP_POSITION", tipPosition);
            }
        });
    }

    public void loadCurrentFaction(long time) {
        // Week of the server time; the local record lookup is keyed by this user id and week.
        final int week = TimeFormatter.getWeekOfYear(time);
        int id = UserManager.getInstance().getUserId();
        SqlExecutor.query(new WeekRewardQuery(id, week)).subscribe(new SqlResultSubscriber<WeekRewardQuery>() {

            @Override
            public void onSuccess(WeekRewardQuery operation) {
                // Last week's result is fetched only when no record exists for this user and week;
                // saveRewardWeek writes records with the same id and week pair.
                if (!operation.isFound()) {
                    refreshFactionInfo();
                }
            }
        });
    }

    private void refreshFactionInfo() {
        ApiManager.request(new LastWeekWinRequest())
                .subscribe(new ApiSubscriber<LastWeekWinRequest>() {
                    @Override
                    public void showFailure(LastWeekWinRequest request, String message, boolean shouldToast) {
                        super.showFailure(request, message, shouldToast);
                    }

                    @Override
                    public void onFinish(LastWeekWinRequest request) {
                        // Example: with addWeek 12 and a server week of 13 the week is recorded
                        // and the alert considered; with 12 nothing happens.
                        int week = TimeFormatter.getWeekOfYear(request.getServerTime());
                        if (week != addWeek) {
                            saveRewardWeek(week);
                            showAlertFragment(request);
                        }
                    }
                });
    }

    public void saveRewardWeek(int week) {
        int id = UserManager.getInstance().getUserId();
        SqlExecutor.query(new WeekRewardRecord(id, week)).subscribe(new SqlResultSubscriber<WeekRewardRecord>() {
            @Override
            public void onSuccess(WeekRewardRecord operation) {
                super.onSuccess(operation);
            }
        });
    }

    public void showAlertFragment(LastWeekWinRequest request) {
        // Only members of the winning faction see the alert; it is posted on the main event bus
        // inside an ImageViewer with the fragment_faction_hall tag.
        if (request.getFactionId() == UserManager.getInstance().getFactionId()) {

            int success = 4;
            String contribution = request.getContribution();
            final AlertFragment fragment = AlertFragment.newInstance(success, factionId, contribution);
            Buses.postToMainBus(new ImageViewer(fragment, "fragment_faction_hall"));

        }
    }

    private void checkTaskFlash(long time) {
        // The time is saved before the flash is shown, so a second attach on the same day (as
        // judged by isSameDay) skips the flash.
        long lastTime = PreferenceHelper.getInstance().getLong("com.m4399.biule.FACTION_TASK", 0l);
        if (!TimeFormatter.isSameDay(lastTime, time)) {
            PreferenceHelper.getInstance().putLong("com.m4399.biule.FACTION_TASK", time);
            getView().showTaskFlash();
        }
    }

    public void openPlanet() {
        UmengAnalytics.onEvent("action_faction_hall_planet");
        getView().startPlanet();
    }

    private void showPlanetInfo() {
        // Identifiers are looked up by resource name; the creator set is the default, replaced
        // only for ids 2 and 3.
        int name = Biule.getStringIdentifier("creator_planet_name");
        int icon = Biule.getDrawableIdentifier("app_icon_planet_creator_small");
        int bg = Biule.getDrawableIdentifier("app_img_planet_creator_half");
        int cha = Biule.getDrawableIdentifier("app_img_creator_character_primary");

        switch (factionId) {
            case 2:
                name = Biule.getStringIdentifier("explorer_planet_name");
                icon = Biule.getDrawableIdentifier("app_icon_planet_explorer_small");
                bg = Biule.getDrawableIdentifier("app_img_planet_explorer_half");
                cha = Biule.getDrawableIdentifier("app_img_explorer_character_primary");
                break;

            case 3:
                name = Biule.getStringIdentifier("judger_planet_name");
                icon = Biule.getDrawableIdentifier("app_icon_planet_judger_small");
                bg = Biule.getDrawableIdentifier("app_img_planet_judger_half");
                cha = Biule.getDrawableIdentifier("app_img_judger_character_primary");
                break;
        }

        getView().showPlanet(name, icon, bg, cha);
    }

    public void onAvatarClick() {
        UmengAnalytics.onEvent("action_faction_hall_avatar");
    }

    public void openDistribution() {
        UmengAnalytics.onEvent("action_faction_hall_distribution");
        getView().startDistribution();
    }

    public void openTask() {
        UmengAnalytics.onEvent("action_faction_hall_task");
        getView().startTask();
    }

    public void openCode() {
        UmengAnalytics.onEventParameter("action_faction_code", "page", "派系大厅");
        getView().startCode();
    }

    public void openExplanation() {
        UmengAnalytics.onEvent("action_faction_hall_explanation");
        getView().startExplanation();
    }

    public void onCharacterClick() {
        UmengAnalytics.onEvent("action_faction_hall_character");
        // Each tap moves the bubble on by one tip.
        showTips();
    }

    // Starts again from the first tip once the end of the list is reached
    private void showTips() {
        // Example: with 3 tips and tipPosition 3, the first call fails, the position resets, tip 0
        // shows and tipPosition becomes 1; with no tips both calls fail and nothing shows.
        if (!showNextTip()) {
            tipPosition = 0;
            showNextTip();
        }
    }

    /**
     * Returns false and changes nothing when tipPosition is past the end; otherwise it saves the
     * advanced position and then shows that tip.
     */
    private boolean showNextTip() {
        boolean canShow = false;
        if (tipPosition < tips.size()) {
            canShow = true;
            Tip tip = tips.get(tipPosition);
            ++tipPosition;
            PreferenceHelper.getInstance().putInt("com.m4399.biule.FACTION_TIP_POSITION", tipPosition);
            getView().showBubble(tip.getTip(), tip.getUrl());
        }
        return canShow;
    }
}
