/*
 * Maps bracketed emoji text to drawable resources and turns matching runs in a Spannable into
 * image spans. A static initializer registers the four group arrays into EMOJI_MAP. A further set
 * of emojis goes only into EXTRA_EMOJI_MAP, so those are recognised in text but belong to no
 * group. getIconRes checks EMOJI_MAP first and falls back to EXTRA_EMOJI_MAP, and applyEmojiSpans
 * resolves each bracket pair it finds through getIconRes. Both maps are static and shared by every
 * caller, so anything added through register or registerEmoji affects every later lookup.
 */
package com.m4399.biule.module.base.emotion;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.util.SimpleArrayMap;
import android.text.Spannable;

import com.m4399.biule.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符表情管理类
 */
public class EmojiManager {
    /**
     * Token delimiters; applyEmojiSpans puts a backslash before each when building its regex, so a
     * replacement must be a single character whose backslash escape still means that literal
     * character.
     */
    public static final String OPEN_BRACKET = "[";
    public static final String CLOSE_BRACKET = "]";

    /**
     * Sentinel from getIconRes for unknown text; Android never assigns 0 as a resource id, so it
     * cannot collide with a real icon.
     */
    public static final int NO_ICON = 0;

    /**
     * Primary table from an emoji's value to the emoji, filled from ALL_EMOJI_GROUPS in the static
     * block; it must stay declared above that block because static initializers run in source
     * order and the block would otherwise see null.
     */
    public static final SimpleArrayMap<String, Emoji> EMOJI_MAP = new SimpleArrayMap<>();
    /**
     * Fallback table, consulted only when EMOJI_MAP has no entry; within this class only the
     * static block adds to it, through registerExtra.
     */
    public static final SimpleArrayMap<String, Emoji> EXTRA_EMOJI_MAP = new SimpleArrayMap<>();

    // 暴走表情
    public static final Emoji[] BAIZOU_EMOJIS = {
            Emoji.from("doge", R.drawable.app_icon_baozou_doge),
            Emoji.from("233", R.drawable.app_icon_emoji_233),
            Emoji.from("555", R.drawable.app_icon_emoji_555),
            Emoji.from("666", R.drawable.app_icon_emoji_666),
            Emoji.from("biu", R.drawable.app_icon_emoji_biu),
            Emoji.from("被打", R.drawable.app_icon_baozou_beaten),
            Emoji.from("鄙视", R.drawable.app_icon_baozou_contempt),
            Emoji.from("苍蝇", R.drawable.app_icon_emoji_fly),
            Emoji.from("冲啊", R.drawable.app_icon_baozou_rush),
            Emoji.from("打脸", R.drawable.app_icon_baozou_face_hit),
            Emoji.from("打你", R.drawable.app_icon_baozou_hit_you),
            Emoji.from("尔康", R.drawable.app_icon_baozou_erkang),
            Emoji.from("好棒", R.drawable.app_icon_baozou_great),
            Emoji.from("好酷", R.drawable.app_icon_baozou_so_cool),
            Emoji.from("吼吼", R.drawable.app_icon_baozou_roar),
            Emoji.from("惊讶", R.drawable.app_icon_baozou_surprised),
            Emoji.from("静静看", R.drawable.app_icon_baozou_seeing_quietly),
            Emoji.from("满分", R.drawable.app_icon_emoji_full_mark),
            Emoji.from("蒙逼", R.drawable.app_icon_baozou_blind),
            Emoji.from("乐", R.drawable.app_icon_emoji_le),
            Emoji.from("牛逼", R.drawable.app_icon_emoji_niubility),
            Emoji.from("哇", R.drawable.app_icon_baozou_wow),
            Emoji.from("斜眼看", R.drawable.app_icon_emoji_askance),
            Emoji.from("药", R.drawable.app_icon_emoji_medicine),
            Emoji.from("晕死", R.drawable.app_icon_emoji_dizzy_die),
            Emoji.from("找屎", R.drawable.app_icon_emoji_shit),
            Emoji.from("装逼", R.drawable.app_icon_emoji_drunbility),
            Emoji.from("退格", R.drawable.app_icon_emoji_backspace),
    };

    // 默认表情
    public static final Emoji[] DEFAULT_EMOJIS = {
            Emoji.from("大笑", R.drawable.app_icon_emoji_1f603),
            Emoji.from("可爱", R.drawable.app_icon_emoji_1f60a),
            Emoji.from("憨笑", R.drawable.app_icon_emoji_263a),
            Emoji.from("色", R.drawable.app_icon_emoji_1f60d),
            Emoji.from("亲亲", R.drawable.app_icon_emoji_1f618),
            Emoji.from("笑哭", R.drawable.app_icon_emoji_1f602),
            Emoji.from("惊恐", R.drawable.app_icon_emoji_1f631),
            Emoji.from("流泪", R.drawable.app_icon_emoji_1f62d),
            Emoji.from("亲", R.drawable.app_icon_emoji_1f61a),
            Emoji.from("呆", R.drawable.app_icon_emoji_1f633),
            Emoji.from("白眼", R.drawable.app_icon_emoji_1f644),
            Emoji.from("眨眼", R.drawable.app_icon_emoji_1f609),
            Emoji.from("哀伤", R.drawable.app_icon_emoji_1f614),
            Emoji.from("呲牙", R.drawable.app_icon_emoji_1f601),
            Emoji.from("吐舌", R.drawable.app_icon_emoji_1f61d),
            Emoji.from("撇嘴", R.drawable.app_icon_emoji_1f612),
            Emoji.from("奸笑", R.drawable.app_icon_emoji_1f60f),
            Emoji.from("汗", R.drawable.app_icon_emoji_1f613),
            Emoji.from("痛苦", R.drawable.app_icon_emoji_1f616),
            Emoji.from("惶恐", R.drawable.app_icon_emoji_1f630),
            Emoji.from("生病", R.drawable.app_icon_emoji_1f628),
            Emoji.from("口罩", R.drawable.app_icon_emoji_1f637),
            Emoji.from("晕", R.drawable.app_icon_emoji_1f632),
            Emoji.from("开心", R.drawable.app_icon_emoji_1f604),
            Emoji.from("鬼脸", R.drawable.app_icon_emoji_1f61c),
            Emoji.from("皱眉", R.drawable.app_icon_emoji_1f61e),
            Emoji.from("流感", R.drawable.app_icon_emoji_1f622),
            Emoji.from("退格", R.drawable.app_icon_emoji_backspace),
    };

    // 逗娃表情
    public static final Emoji[] DOUWA_EMOJIS = {
            Emoji.from("D666", R.drawable.app_icon_douwa_666),
            Emoji.from("D哭", R.drawable.app_icon_douwa_cry),
            Emoji.from("D赞", R.drawable.app_icon_douwa_favor),
            Emoji.from("D色", R.drawable.app_icon_douwa_heart_eyes),
            Emoji.from("D怒", R.drawable.app_icon_douwa_rage),
            Emoji.from("D无语", R.drawable.app_icon_douwa_speechless),
            Emoji.from("挨打", R.drawable.app_icon_emoji_suffer_beating),
            Emoji.from("翻白眼", R.drawable.app_icon_emoji_supercilious_look),
            Emoji.from("鼻孔", R.drawable.app_icon_emoji_nostril),
            Emoji.from("斗鸡眼", R.drawable.app_icon_emoji_cross_eye),
            Emoji.from("搞怪", R.drawable.app_icon_emoji_quirky),
            Emoji.from("喷水", R.drawable.app_icon_emoji_spray_water),
            Emoji.from("斜眼", R.drawable.app_icon_emoji_tropia),
            Emoji.from("WiFi", R.drawable.app_icon_emoji_wifi),
            Emoji.from("报警", R.drawable.app_icon_emoji_call_110),
            Emoji.from("壁咚", R.drawable.app_icon_emoji_bidong),
            Emoji.from("打坐", R.drawable.app_icon_emoji_meditation),
            Emoji.from("嘚瑟", R.drawable.app_icon_emoji_show_off),
            Emoji.from("害怕", R.drawable.app_icon_emoji_fear),
            Emoji.from("好冷", R.drawable.app_icon_emoji_very_cold),
            Emoji.from("沙发", R.drawable.app_icon_emoji_sofa),
            Emoji.from("歪头", R.drawable.app_icon_emoji_wryneck),
            Emoji.from("学习", R.drawable.app_icon_emoji_study),
            Emoji.from("发抖", R.drawable.app_icon_emoji_tremble),
            Emoji.from("喝水", R.drawable.app_icon_emoji_drink_water),
            Emoji.from("葫芦娃", R.drawable.app_icon_emoji_calabash_boy),
            Emoji.from("送花", R.drawable.app_icon_emoji_flower_delivery),
            Emoji.from("退格", R.drawable.app_icon_emoji_backspace),
    };

    // 其它表情
    public static final Emoji[] MISC_EMOJIS = {
            Emoji.from("what", R.drawable.app_icon_emoji_what),
            Emoji.from("狗带", R.drawable.app_icon_emoji_go_die),
            Emoji.from("嘿哈", R.drawable.app_icon_emoji_hey_ha),
            Emoji.from("互粉", R.drawable.app_icon_emoji_follow_each),
            Emoji.from("机智", R.drawable.app_icon_emoji_clever),
            Emoji.from("坏笑", R.drawable.app_icon_emoji_sinister_smile),
            Emoji.from("蜡烛", R.drawable.app_icon_emoji_candle),
            Emoji.from("围观", R.drawable.app_icon_emoji_circusee),
            Emoji.from("捂脸", R.drawable.app_icon_emoji_facepalm),
            Emoji.from("捂眼睛", R.drawable.app_icon_emoji_eyepalm),
            Emoji.from("怒", R.drawable.app_icon_emoji_1f621),
            Emoji.from("爱心", R.drawable.app_icon_emoji_2764),
            Emoji.from("心碎", R.drawable.app_icon_emoji_1f494),
            Emoji.from("星星", R.drawable.app_icon_emoji_1f31f),
            Emoji.from("生气", R.drawable.app_icon_emoji_1f4a2),
            Emoji.from("便便", R.drawable.app_icon_emoji_1f4a9),
            Emoji.from("强", R.drawable.app_icon_emoji_1f44d_1f3fb),
            Emoji.from("弱", R.drawable.app_icon_emoji_1f44e_1f3fb),
            Emoji.from("拜", R.drawable.app_icon_emoji_1f64f_1f3fb),
            Emoji.from("跳舞", R.drawable.app_icon_emoji_1f46f),
            Emoji.from("幽灵", R.drawable.app_icon_emoji_1f47b),
            Emoji.from("钻石", R.drawable.app_icon_emoji_1f48e),
            Emoji.from("礼物", R.drawable.app_icon_emoji_1f381),
            Emoji.from("蛋糕", R.drawable.app_icon_emoji_1f382),
            Emoji.from("喝彩", R.drawable.app_icon_emoji_1f389),
            Emoji.from("18", R.drawable.app_icon_emoji_1f51e),
            Emoji.from("100", R.drawable.app_icon_emoji_1f4af),
            Emoji.from("退格", R.drawable.app_icon_emoji_backspace),
    };

    /**
     * Groups are registered in this order. Each group ends with an Emoji.from("退格", ...) entry,
     * and SimpleArrayMap.put replaces the value of an equal key, so where those values are equal
     * the map keeps the one from the last group.
     */
    public static final Emoji[][] ALL_EMOJI_GROUPS = {
            BAIZOU_EMOJIS,
            DEFAULT_EMOJIS,
            DOUWA_EMOJIS,
            MISC_EMOJIS,
    };

    static {
        // Java runs static initializers in textual order, so every group array and both maps above
        // are already non-null here.
        for (Emoji[] emojis : ALL_EMOJI_GROUPS) {
            register(emojis);
        }
        // These go only to EXTRA_EMOJI_MAP: a token for 发怒 in text still gets its icon through
        // getIconRes, yet no group array lists it.
        registerExtra(Emoji.from("发怒", R.drawable.app_icon_emoji_1f47f));
        registerExtra(Emoji.from("钟情", R.drawable.app_icon_emoji_1f498));
        registerExtra(Emoji.from("牵手", R.drawable.app_icon_emoji_1f46b));
        registerExtra(Emoji.from("禁止", R.drawable.app_icon_emoji_1f645_1f3fb));
        registerExtra(Emoji.from("这边", R.drawable.app_icon_emoji_1f481_1f3fb));
        registerExtra(Emoji.from("爱意", R.drawable.app_icon_emoji_1f48f));
        registerExtra(Emoji.from("示爱", R.drawable.app_icon_emoji_1f491));
        registerExtra(Emoji.from("嘴唇", R.drawable.app_icon_emoji_1f444));
        registerExtra(Emoji.from("狗", R.drawable.app_icon_emoji_1f436));
        registerExtra(Emoji.from("猫", R.drawable.app_icon_emoji_1f431));
        registerExtra(Emoji.from("猪", R.drawable.app_icon_emoji_1f437));
        registerExtra(Emoji.from("兔子", R.drawable.app_icon_emoji_1f430));
        registerExtra(Emoji.from("小鸡", R.drawable.app_icon_emoji_1f424));
        registerExtra(Emoji.from("公鸡", R.drawable.app_icon_emoji_1f414));
        registerExtra(Emoji.from("圣诞", R.drawable.app_icon_emoji_1f385_1f3fb));
        registerExtra(Emoji.from("外星", R.drawable.app_icon_emoji_1f47d));
        registerExtra(Emoji.from("男孩", R.drawable.app_icon_emoji_1f466_1f3fb));
        registerExtra(Emoji.from("女孩", R.drawable.app_icon_emoji_1f467_1f3fb));
        registerExtra(Emoji.from("钱", R.drawable.app_icon_emoji_1f4b0));
        registerExtra(Emoji.from("圈", R.drawable.app_icon_emoji_2b55));
        registerExtra(Emoji.from("叉", R.drawable.app_icon_emoji_274c));
    }

    /**
     * 使当前Manger可识别传递过来的表情列表中的表情
     * @param emojis 表情列表
     */
    public static void register(Emoji... emojis) {
        // Varargs, so both register(a, b) and register(array) work; an empty call registers
        // nothing, and each emoji is keyed by its getValue() result, with an equal key overwriting
        // the earlier entry.
        for (Emoji emoji : emojis) {
            registerEmoji(emoji.getValue(), emoji);
        }
    }

    /**
     * Public hook for adding or replacing one mapping at runtime; the key is not required to equal
     * emoji.getValue(), so a caller can map other text to an existing emoji.
     */
    public static void registerEmoji(String value, Emoji emoji) {
        EMOJI_MAP.put(value, emoji);
    }

    private static void registerExtra(Emoji emoji) {
        EXTRA_EMOJI_MAP.put(emoji.getValue(), emoji);
    }

    /**
     * 根据字符获取表情图标资源
     *
     * @param value 表情文本描述
     * @return 表情图标
     */
    @DrawableRes
    public static int getIconRes(String value) {
        // EMOJI_MAP wins when both tables hold the same key, so an extra entry can never override
        // a group entry.
        Emoji emoji = EMOJI_MAP.get(value);
        if (emoji == null) {
            emoji = EXTRA_EMOJI_MAP.get(value);
        }
        // Unknown text yields NO_ICON rather than null, which lets callers treat unrecognised
        // tokens as plain text.
        return emoji == null ? NO_ICON : emoji.getIcon();
    }

    /**
     * 为字符中的字符表情文本添加表情span
     *
     * @param text Spannable对象
     * @param size span大小
     */
    public static void applyEmojiSpans(Context context, Spannable text, int size) {
        // Removes only EmojiSpan instances left by an earlier call, so running this again after an
        // edit does not stack duplicate spans on one token; other span types are kept.
        EmojiSpan[] emojiSpans = text.getSpans(0, text.length(), EmojiSpan.class);
        for (EmojiSpan emojiSpan : emojiSpans) {
            text.removeSpan(emojiSpan);
        }

        // Non-greedy match from an opening bracket to the nearest closing bracket on the same
        // line, since '.' stops at line breaks. For "[a][b]" it finds "[a]" and then "[b]". For
        // "[x[b]" the only match is "[x[b]": find() resumes after that match, so the inner "[b]"
        // is never tried on its own.
        Pattern pattern = Pattern.compile("(" + "\\" + OPEN_BRACKET + ".*?" + "\\" + CLOSE_BRACKET + ")");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // group(1) includes both brackets, so the lookup succeeds only when a registered key
            // equals the whole bracketed token.
            int iconId = getIconRes(matcher.group(1));
            if (iconId == NO_ICON) { // If invalid
                continue;
            }

            // The span covers the entire token, brackets included, so the icon is drawn in place
            // of that text while the characters themselves stay in the Spannable.
            int start = matcher.start();
            int end = matcher.end();
            // EXCLUSIVE_EXCLUSIVE keeps characters typed directly before or after the token out of
            // the span, so they render as ordinary text.
            text.setSpan(new EmojiSpan(context, iconId, size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
