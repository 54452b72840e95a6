/*
 * Declares the navigation operations that a UI layer provides behind one interface. They cover
 * starting app screens and system pages, third-party login and sharing that report back through
 * the social SDK's listener types, and an image download that returns an RxJava Observable of
 * String instead of taking a callback. Most methods return nothing, so any outcome beyond starting
 * a screen reaches the caller only through those listeners or that Observable.
 */
package com.m4399.biule.route;

import android.net.Uri;

import com.m4399.biule.module.emotion.EmotionItemModel;
import com.m4399.biule.module.user.individuation.pendant.Pendant;
import com.m4399.biule.thirdparty.ShareInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Observable;

/**
 * RouterGetter hands out an instance of this interface, so callers depend on these methods rather
 * than on a concrete screen class.
 */
public interface Router {
    /**
     * 启动设置
     */
    void startSettings();

    /**
     * 启动系统应用详情
     */
    void startAppSettingsDetail();

    /**
     * 应用退出
     */
    void exit();

    /**
     * 启动反馈
     */
    void startFeedback();

    /**
     * 启动笑话审核界面
     */
    void startJokeReview();

    /**
     * 启动专栏列表
     */
    void startSeries();

    /**
     * 启动登录方式选择
     */
    void startLoginWay();

    /**
     * 启动第三方登录
     */
    void authLogin(final SHARE_MEDIA shareMedia, final UMAuthListener authListener);

    /**
     * 启动游盒鉴权
     */
    void authLoginGamebox();

    /**
     * 显示上传头像对话框
     *
     * @param path 图片地址
     */
    void showUploadAvatarDialog(String path);

    /**
     * 启动头像详情
     */
    void startAvatar();

    /**
     * 启动我参与的笑话
     */
    void startMyCommentActivity(final int userId);

    /**
     * 启动头像选择
     */
    void startGallery();

    /**
     * 认证登录后启动头像选择
     */
    void startGalleryIfLogin(int requestCode);

    /**
     * 分享链接
     */
    void shareLink(final ShareInfo shareInfo, final UMShareListener callback);

    /**
     * 显示个人收藏指引
     */
    void showViewCollectionGuide();

    /**
     * 下载图片
     */
    Observable<String> downloadImage(String url, String directory);

    /**
     * 分享到QQ
     */
    void shareImageToQq(String path);

    /**
     * 显示表情操作
     */
    void showEmotionAction(EmotionItemModel emotionItemModel);

    /**
     * 分享表情到微信
     */
    void shareImageToWechat(String filePath, boolean timeLine);

    void startSearch();

    void startSearchEmotionPage();

    void startSearchUserPage();

    /**
     * Overload of startGallery that takes a request code, unlike the no-argument form declared
     * earlier.
     */
    void startGallery(int requestCode);

    /**
     * 启动图片裁剪
     */
    void startImageCrop(Uri uri);

    /**
     * 启动笑话贴详情
     */
    void startJokeDetail(int jokeId, int commentId);

    /**
     * 创建新闷骚
     */
    void startJokePost();

    /**
     * 带内容发表
     */
    void startJokePost(String content);

    /**
     * 启动游戏盒好友
     */
    void startGameboxFriends(int friendCount);

    void startEmotionCategory();

    void startEmotionPackDetail(int packId);

    /**
     * 搜索表情
     */
    void startEmotionSearch(String... hotKeywords);

    void startFactionTask();

    /**
     * 选择头像框预览
     */
    void startPendantPreview(Pendant pendant);

    /**
     * 选择头像框
     */
    void startPendant();

    /**
     * 启动个性化设置
     */
    void startCustomization();

    /**
     * 启动助手
     */
    void startAssistant();

    /**
     * 启动用户楼中楼评论
     */
    void startMyComment(int userId, final String nickname);

    /**
     * 启动私聊
     */
    void startPrivateChat(int userId, String nickname);

    /**
     * 开始签到
     */
    void startSignIn();

    /**
     * 启动新粉丝消息
     */
    void startNewFanMessage();

    /**
     * 启动收藏的笑话
     */
    void startCollectionJokePage();

    /**
     * 启动会话
     */
    void startConversation();

    /**
     * 启动个人主页
     */
    void startUserHome();

    /**
     * 启动他人详情
     */
    void startUserHome(int userId);

    /**
     * 启动主页
     */
    void startMain();

    /**
     * 签名修改
     */
    void startSignatureEdit();

    /**
     * 昵称修改
     */
    void startNicknameEdit();

    /**
     * 启动粉丝列表
     */
    void startFan(final String nickname);

    /**
     * 启动开心闷骚
     */
    void startFunnyJoke();

    void startFunnyMessage();

    /**
     * 启动笑话标签详情
     */
    void startJokeTagDetail(int tagId);

    /**
     * 启动关注页面
     */
    void startFollow();

    /**
     * Url启动
     */
    void startUrl(String url);
}
