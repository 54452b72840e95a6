/*
 * Display calls StarPresenter makes on StarFragment: the user header, the total line and the
 * correct figure.
 */
package com.m4399.biule.module.joke.review.star;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.user.UserInfo;

public interface StarViewInterface extends ContentViewInterface<StarInfo> {
        void showUserInfo(UserInfo userInfo);
        void showTotal(int number,String correct);
        void showCorrect(String correct);
}
