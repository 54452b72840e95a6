package com.m4399.biule.module.joke;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.comment.edit.ReplyFunctionLayout;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;

import java.io.IOException;

/** Steps of the comment jobs: a joke's detail opened from its tab, a comment's row, the stand-in's comments. */
public final class CommentSteps {

    private CommentSteps() {
    }

    /** From the main screen: the jokes tab, its text page, the joke with the id tapped; its detail. */
    public static JokeDetailActivity openJoke(MainActivity main, int jokeId) throws IOException {
        AppDriver.tap(main, "笑话");
        AppDriver.tap(main, "段子");
        String text = AppDriver.serverResult("joke/getJoke?joke_id=" + jokeId).getAsJsonObject("joke").get("joke_char").getAsString();
        JokeUi.waitForPageText(main, "问：企鹅为什么");
        JokeUi.scrollTo(JokeUi.shownPage(main), text);
        AppDriver.tap(JokeUi.shownPage(main), text);
        return AppDriver.waitForStart(main, JokeDetailActivity.class);
    }

    /** The comment box's text field (the comment rows' replies carry the same view id). */
    public static EditText box(Activity screen) {
        return (EditText) screen.findViewById(R.id.fragment_bottom).findViewById(R.id.content);
    }

    /** The comment box's "+" tapped: its panel (pictures, emotions), once shown. */
    public static View openPanel(Activity screen) {
        final View root = screen.getWindow().getDecorView();
        screen.findViewById(R.id.add_parent).performClick();
        AppDriver.waitUntil("the comment box's panel", () -> JokeUi.find(root, ReplyFunctionLayout.class) != null);
        return JokeUi.find(root, ReplyFunctionLayout.class);
    }

    /** The row of the screen's comment list that shows the text, scrolled to. */
    public static View row(View screen, String text) {
        JokeUi.scrollTo(screen, text);
        RecyclerView list = JokeUi.find(screen, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The joke's comments on the stand-in, newest first (up to 50). */
    public static Iterable<JsonElement> comments(int jokeId) {
        try {
            return AppDriver.serverResult("list/getcomments?joke_id=" + jokeId + "&page=1&num=50").getAsJsonArray("list");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The joke's comment on the stand-in with the text, or null. */
    public static JsonObject comment(int jokeId, String text) {
        for (JsonElement e : comments(jokeId)) {
            if (text.equals(e.getAsJsonObject().get("comment_content").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
