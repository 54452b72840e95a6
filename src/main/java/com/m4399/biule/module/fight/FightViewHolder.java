/*
 * Binds one fight row, a sponsor and an occupant FighterView, to a presenter. The presenter pushes
 * data in through the View methods. Clicks on the check text, avatars, nicknames and photos are
 * routed back to it by view id. A per-row countdown timer reports ticks, finish and cancel to the
 * presenter. onRecycled releases the photos and cancels the timer, so a reused holder keeps
 * neither the old images nor the old countdown.
 */
package com.m4399.biule.module.fight;

import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.CountDownTimer;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ViewUtils;

public class FightViewHolder extends PresenterViewHolder<FightItemContract.View, FightItemContract.Presenter, c>
        implements View.OnClickListener, FightItemContract.View, FighterView.OnFighterClickListener {
    private FighterView mSponsor;
    private FighterView mOccupant;
    private TextView mCount;
    private TextView mCheck;
    private TextView mRecommend;

    /**
     * Created once in onInitView, then restarted with a new duration for each bound item.
     */
    private CountdownTimer mCountdownTimer;

    public FightViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mSponsor = (FighterView) findView(R.id.fighter);
        mOccupant = (FighterView) findView(R.id.occupant);
        mCount = (TextView) findView(R.id.count);
        mCheck = (TextView) findView(R.id.check);
        mRecommend = (TextView) findView(R.id.recommend);
    }

    @Override
    public void onInitView() {
        // Only the sponsor view gets the badge here; FighterView.showFighter never turns it back
        // on.
        mSponsor.setSponsorBadgeVisible(true);
        mSponsor.setOnFighterClickListener(this);
        mOccupant.setOnFighterClickListener(this);

        setOnClickListener(mCheck, this);

        mCountdownTimer = new CountdownTimer();
    }

    @Override
    public void setPhotoCount(int photoCount) {
        mCount.setText(Biule.getStringResource(R.string.totally_photo_count_template, photoCount));
        ViewUtils.setLeftDrawable(mCount, R.drawable.app_icon_gallery_12dp);
    }

    @Override
    public void showFighter(Fighter sponsor) {
        mSponsor.showFighter(sponsor);
    }

    @Override
    public void showOccupant(Fighter occupant) {
        mOccupant.showFighter(occupant);
    }

    @Override
    public void showEmptyOccupant() {
        mOccupant.showEmptyOccupant();
    }

    @Override
    public void startCountdownTimer(long remainingTime) {
        mCountdownTimer.setMillisInFuture(remainingTime);
        mCountdownTimer.start();
    }

    @Override
    public void startCountdownTimer(long finishTime, long finishTimeElapsedRealtime) {
        // Both values come from SystemClock.elapsedRealtime, so the gap is unaffected by
        // wall-clock changes. For example, finishTime 60000 recorded at realtime 1000 and resumed
        // at 11000 gives elapsed 10000 and a 50000 ms countdown.
        long elapsed = SystemClock.elapsedRealtime() - finishTimeElapsedRealtime;
        mCountdownTimer.setMillisInFuture(finishTime - elapsed);
        mCountdownTimer.start();
    }

    @Override
    public void cancelCountdownTimer() {
        mCountdownTimer.cancel();

        // The presenter may be absent, for example when the holder is recycled before binding; the
        // timer is stopped either way.
        if (getPresenter() != null) {
            // Passes the cancel moment on the same elapsedRealtime clock that the two-argument
            // startCountdownTimer subtracts from.
            getPresenter().onCountdownCancel(SystemClock.elapsedRealtime());
        }
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();

        mSponsor.recycle();
        mOccupant.recycle();

        // Cancelling here stops ticks that would otherwise reach the presenter for an item no
        // longer shown.
        cancelCountdownTimer();
    }

    @Override
    public void showCountdown(String countdownFormatText) {
        // The span covers the first length+1 characters of the formatted string, so a 5-character
        // countdown colors indices 0 through 5.
        int secondsEndIndex = countdownFormatText.length() + 1;
        String countdown = Biule.getStringResource(R.string.photo_fight_countdown_template, countdownFormatText);

        SpannableString secondsStyle = new SpannableString(countdown);
        int secondsColor = Biule.getColorResource(R.color.secondary_red);

        secondsStyle.setSpan(new ForegroundColorSpan(secondsColor), 0, secondsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCount.setText(secondsStyle);
        ViewUtils.setLeftDrawable(mCount, R.drawable.app_icon_clock_12dp);
    }

    @Override
    public void showBigPhoto(String imageUrl, int index) {
        ImageViewer.showImageByName(imageUrl, index);
    }

    @Override
    public void setOccupantAvatarClickable(boolean clickable) {
        mOccupant.setAvatarClickable(clickable);
    }

    @Override
    public void setRecommendVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the recommend label's space, so the row layout does not
        // shift.
        mRecommend.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.check:
                getPresenter().onCheckClick();
                break;
        }
    }

    @Override
    public void onFighterClick(FighterView view) {
        // The two FighterViews share this listener, so their view ids decide between the sponsor
        // and occupant callbacks.
        switch (view.getId()) {
            case R.id.fighter:
                getPresenter().onFighterClick();
                break;
            case R.id.occupant:
                getPresenter().onOccupantClick();
                break;
        }
    }

    @Override
    public void onFighterPhotoClick(FighterView view) {
        // Dispatches by the same ids as onFighterClick, but to the photo callbacks.
        switch (view.getId()) {
            case R.id.fighter:
                getPresenter().onFighterPhotoClick();
                break;
            case R.id.occupant:
                getPresenter().onOccupantPhotoClick();
                break;
        }
    }

    // Ticks once per second and reports progress to the presenter
    private class CountdownTimer extends CountDownTimer {
        public CountdownTimer() {
            // Starts with a zero duration; startCountdownTimer sets the real duration before each
            // start.
            super(0L, 1000L);
        }

        @Override
        public void onFinish() {
            if (getPresenter() != null) {
                // Sends the holder's adapter position so the presenter can tell which row
                // finished.
                getPresenter().onCountdownFinish(getAdapterPosition());
            }
        }

        @Override
        public void onTick(long remainingTime) {
            if (getPresenter() != null) {
                getPresenter().onCountdownTick(remainingTime);
            }
        }
    }
}
