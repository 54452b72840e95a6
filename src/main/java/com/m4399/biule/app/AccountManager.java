/*
 * Holds the one current user for the process. On first use it rebuilds a UserModel from
 * preferences. setUser replaces that user, writes each of its fields back to preferences and by
 * default posts a UserUpdatedEvent. Authorization comes from the user's from value being above
 * zero, and zero means a guest. The changed flag is raised on construction and on every user,
 * avatar or name change, and is cleared only when a caller calls setChanged(false); setAvatar and
 * setUsername change the user in memory only and write nothing to preferences.
 */
package com.m4399.biule.app;

import com.m4399.biule.R;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.module.user.UserUpdatedEvent;

/**
 * 账户管理
 */
public final class AccountManager {
    /**
     * Created lazily by getInstance, which checks the field again inside the class lock so that
     * concurrent first calls build only one instance.
     */
    private static AccountManager mInstance;

    private UserModel mUser;

    private boolean mLoginSuccess;
    private boolean mAuthorized;// 用户是否授权过
    private boolean mChanged;   // 用户昵称、头像是否有改变

    private AccountManager(){
        final PreferenceHelper pref = PreferenceHelper.getInstance();
        String defUsername = Biule.getContext().getResources().getString(R.string.user_username_default);

        // These defaults apply before anything has been stored: user id 0 and from 0 give a guest,
        // and the username falls back to the default string resource.
        int userId = pref.getInt("user_id", 0);
        int from = pref.getInt("user_from", 0);
        String username = pref.getString("user_username", defUsername);
        String userPhoto = pref.getString("user_avatar", "0");
        String token = pref.getString("user_token", "");
        String clientId = pref.getString("client_id", "0");

        mUser = new UserModel(from, userId, username, userPhoto, token);
        // A from value of 0 (nothing stored) makes isGuest() true and isAuthorized() false.
        mAuthorized = from > 0;
        // Starts as true so that the first isChanged() check after launch reports a change.
        mChanged = true;
        mUser.setClientId(clientId);
    }

    public static AccountManager getInstance() {
        if (mInstance == null) {
            synchronized (AccountManager.class) {
                if (mInstance == null) {
                    mInstance = new AccountManager();
                }
            }
        }

        return mInstance;
    }

    public boolean isLoginSuccess() {
        return mLoginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        mLoginSuccess = loginSuccess;
    }

    public UserModel getUser() {
        // For a guest, every call resets the name to the default resource, which overrides any
        // name set through setUsername.
        if (mUser.getFrom() == 0) {
            mUser.setUsername(Biule.getStringResource(R.string.user_username_default));
        }
        return mUser;
    }

    public void setUser(UserModel user){
        setUser(user, true);
    }

    public void setUser(UserModel user, boolean trigger){
        mUser = user;
        mAuthorized = user.getFrom() > 0;
        mChanged = true;

        // 写入缓存
        PreferenceHelper.getInstance().edit()
                .putInt("user_id", user.getUserId())
                .putString("user_username", user.getUsername())
                .putInt("user_from", user.getFrom())
                .putString("user_open_id", user.getOpenId())
                .putString("user_avatar", user.getAvatar())
                .putString("client_id", user.getClientId())
                .putString("user_token", user.getToken()).apply();

        // Passing false updates the user and the stored copy without notifying bus listeners.
        if (trigger) {
            BusManager.postResponse(UserUpdatedEvent.getInstance());
        }
    }

    public int getUserId() {
        return mUser.getUserId();
    }

    public String getToken() {
        return mUser.getToken();
    }

    public String getUsername() {
        return mUser.getUsername();
    }

    public String getUserPhoto(){
        return mUser.getAvatar();
    }

    public AccountManager setAvatar(String avatar) {
        mChanged = true;
        mUser.setAvatar(avatar);
        return this;
    }

    public AccountManager setUsername(String username) {
        mChanged = true;
        mUser.setUsername(username);
        return this;
    }

    public boolean isGuest(){
        return mAuthorized == false;
    }

    public boolean isAuthorized() {
        return mAuthorized;
    }

    public boolean isChanged(){
        return mChanged;
    }

    public void setChanged(boolean changed){
        mChanged = changed;
    }
}
