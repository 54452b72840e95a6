/*
 * View contract for the recommendation list. It adds follow-all start and failure callbacks, which
 * FirstRecommendFragment uses to disable and re-enable its button.
 */
package com.m4399.biule.module.user.circle.recommend;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface FirstRecommendViewInterface extends RecyclerViewInterface {
    void onFollowAllFailure();

    void onFollowAllStart();

}
