/*
 * Main screen showing the newest jokes as a stack of swipeable cards. Pages loaded by the
 * presenter are appended to the card adapter. Swiping the top card left votes it funny and swiping
 * right votes it not funny, both through the presenter. When the stack runs out, the presenter
 * loads more, which refills it through onContentLoaded. While a card is dragged, the good and bad
 * labels fade in with the drag distance, and the toolbar opens the sidebar and shows a badged icon
 * when notifications are waiting.
 */
package com.m4399.biule.module.app.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.app.main.sidebar.SidebarEvent;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.widget.SwipeCardView;

import java.util.List;

public class NewestJokeFragment extends ContentFragment<NewestJokeViewInterface, NewestJokePresenter,
    List<JokeModel>> implements NewestJokeViewInterface, View.OnClickListener {
  @Override
  public String getName() {
    return "page.joke.newest";
  }

  private SwipeCardView mSwipe;
  private TextView mBadJoke;
  private TextView mGoodJoke;
  private ImageView mHot;
  private ImageView mBiu;

  private NewestJokeAdapter mCardAdapter;

  private SwipeCardView.OnSwipeListener mSwipeListener = new SwipeCardView.OnSwipeListener() {
    @Override
    public void onLeftOut() {
      // Ignores an out event when no cards are left; item 0 is taken as the top card.
      if (mCardAdapter.getCount() == 0) {
        return;
      }

      JokeModel joke = mCardAdapter.getItem(0);
      int jokeId = joke.getJokeId();
      // A left swipe counts as funny.
      UmengAnalytics.onEvent("action_joke_good_swipe");
      getPresenter().funnyJoke(jokeId, true);
    }

    @Override
    public void onRightOut() {
      if (mCardAdapter.getCount() == 0) {
        return;
      }

      JokeModel jokeModel = mCardAdapter.getItem(0);
      int jokeId = jokeModel.getJokeId();
      // A right swipe counts as not funny.
      UmengAnalytics.onEvent("action_joke_bad_swipe");
      getPresenter().funnyJoke(jokeId, false);
    }

    @Override
    public void onSwipe(float distanceX) {
      float goodAlpha = 0.0f;
      float badAlpha = 0.0f;
      // The drag direction picks one label: e.g. -0.4 gives good 0.4 and bad 0, 0.7 gives bad 0.7
      // and good 0, and at 0 both are hidden.
      if (distanceX < 0.0f) {
        goodAlpha = -distanceX;
      }
      if (distanceX > 0.0f) {
        badAlpha = distanceX;
      }
      mGoodJoke.setAlpha(goodAlpha);
      mBadJoke.setAlpha(badAlpha);
    }

    @Override
    public void onEmpty() {
      // Asks for more cards once the stack is empty; the result arrives in onContentLoaded.
      getPresenter().load();
    }
  };

  @Override
  public void onFindView() {
    mSwipe = (SwipeCardView) findView(R.id.swipe);

    mBadJoke = (TextView) findView(R.id.bad_joke);
    mGoodJoke = (TextView) findView(R.id.good_joke);
    mHot = (ImageView) findView(R.id.hot_joke);
    mBiu = (ImageView) findView(R.id.biu);
  }

  @Override
  public void onInitView(Bundle savedState) {
    mSwipe.setOnSwipeOutListener(mSwipeListener);

    mHot.setOnClickListener(wrap(this));
    mBiu.setOnClickListener(wrap(this));

    mCardAdapter = new NewestJokeAdapter(getActivity(), R.layout.m4399_item_joke_card);
    mSwipe.setAdapter(mCardAdapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.m4399_fragment_joke_newest;
  }

  @Override
  public int getNavigationIcon() {
    return R.drawable.m4399_icon_menu;
  }

  @Override
  public void onNavigationClick() {
    UmengAnalytics.onEvent("action_main_menu");
    BusManager.getMainBus().post(SidebarEvent.SHOW);
  }

  @Override
  public void onContentLoaded(List<JokeModel> content) {
    // Appends rather than replaces, so cards already in the stack stay.
    mCardAdapter.addAll(content);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The adapter exists only after onInitView, so start and stop are skipped if the view has not
    // been set up yet.
    if (mCardAdapter != null) {
      mCardAdapter.onStart();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (mCardAdapter != null) {
      mCardAdapter.onStop();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.hot_joke:
        getPresenter().openHotJoke();
        break;
      case R.id.biu:
        getPresenter().openPostJoke();
        break;
      default:
    }
  }

  @Override
  public void onShowNotificationCount(int count) {
    // Zero shows the plain menu icon; any other count, including a negative one, shows the badged
    // icon.
    if (count == 0) {
      setNavigationIcon(R.drawable.m4399_icon_menu);
    } else {
      setNavigationIcon(R.drawable.m4399_icon_menu_badged);
    }
  }

}
