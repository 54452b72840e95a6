/*
 * Binds one round row: it finds its child views, sends delete, good, bad, invite and fighter taps
 * to the presenter, and carries out the presenter's display calls. Vote buttons pick their icon
 * from the vote state, and each vote plays a bubble animation with a random word from a string
 * array. Deleting takes two steps: the presenter asks for a confirm dialog, and the confirm tap
 * hands the row's adapter position back to the presenter.
 */
package com.m4399.biule.module.fight.detail.round;

import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.text.BubbleTextView;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.time.TimeRange;
import com.m4399.biule.util.TimeFormatter;
import com.m4399.biule.module.fight.Fighter;
import com.m4399.biule.module.fight.FighterView;
import com.m4399.biule.module.fight.delete.FightDeleteFragment;

import java.util.Random;

public class RoundViewHolder extends PresenterViewHolder<RoundItemContract.View, RoundItemContract.Presenter, Round>
        implements android.view.View.OnClickListener, FighterView.OnFighterClickListener, RoundItemContract.View {
    private ImageView mSeal;
    private ImageView mGood;
    private ImageView mBad;
    private TextView mCapacity;
    private ImageView mDelete;
    private TextView mTime;
    private FighterView mFighter;
    private TextView mInvite;

    public RoundViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mFighter = (FighterView) findView(R.id.fighter);
        mDelete = (ImageView) findView(R.id.delete);
        mTime = (TextView) findView(R.id.time);
        mCapacity = (TextView) findView(R.id.capacity);
        mGood = (ImageView) findView(R.id.good);
        mBad = (ImageView) findView(R.id.bad);
        mInvite = (TextView) findView(R.id.invite);
        mSeal = (ImageView) findView(R.id.seal);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // One shared click listener serves all four buttons, and onClick tells them apart by view
        // id.
        setOnClickListener(mDelete, this);
        setOnClickListener(mGood, this);
        setOnClickListener(mBad, this);
        setOnClickListener(mInvite, this);

        mFighter.setOnFighterClickListener(this);
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();
        // Releases the fighter view's resources when the row is recycled, before it is rebound to
        // another round.
        mFighter.recycle();
    }

    @Override
    public void setInviteVisible(boolean visible) {
        // GONE removes the invite button from the layout. The delete button and the seal below use
        // INVISIBLE instead, so they keep their space and the row does not shift.
        mInvite.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void setSponsorBadgeVisible(boolean visible) {
        mFighter.setSponsorBadgeVisible(visible);
    }

    @Override
    public void showFighter(Fighter fighter) {
        mFighter.showFighter(fighter);
    }

    @Override
    public void setDeleteVisible(boolean visible) {
        mDelete.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }

    @Override
    public void setOccupantSealVisible(boolean visible) {
        mSeal.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }

    @Override
    public void showTime(TimeRange time) {
        mTime.setText(TimeFormatter.formatRelativeTo(time.getStart(), time.getEnd()));
    }

    @Override
    public void setFightingCapacity(int capacity) {
        // Example: a capacity of 1234 gives the string "1234" with length 4, so the colour span
        // covers characters 0 to 3 of the formatted template.
        String capacityString = capacity + "";
        int length = capacityString.length();
        int color = Biule.getColorResource(R.color.font_black);
        ForegroundColorSpan span = new ForegroundColorSpan(color);

        String template = Biule.getStringResource(R.string.n_fighting_capacity_template, capacityString);
        SpannableString spannable = new SpannableString(template);
        // the number leads the template text
        spannable.setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mCapacity.setText(spannable);
    }

    @Override
    public void setBad(boolean clickable, boolean disliked) {
        mBad.setClickable(clickable);

        int drawableId;
        // A disliked vote always shows the solid icon, even when the button cannot be tapped.
        // Otherwise a tappable button gets the state selector, and an untappable one gets the grey
        // outline.
        if (disliked) {
            drawableId = R.drawable.app_icon_bad_solid_primary_32dp;
        } else if (clickable) {
            drawableId = R.drawable.app_selector_icon_bad_32dp;
        } else {
            drawableId = R.drawable.app_icon_bad_outline_grey_32dp;
        }
        mBad.setImageResource(drawableId);
    }

    @Override
    public void setGood(boolean clickable, boolean liked) {
        mGood.setClickable(clickable);

        int drawableId;
        // Same order as setBad: the liked state wins, then clickable, then the grey outline.
        if (liked) {
            drawableId = R.drawable.app_icon_good_solid_yellow_32dp;
        } else if (clickable) {
            drawableId = R.drawable.app_selector_icon_good_32dp;
        } else {
            drawableId = R.drawable.app_icon_good_outline_grey_32dp;
        }
        mGood.setImageResource(drawableId);
    }

    @Override
    public void showGoodAnimator() {
        BubbleTextView.with(mGood)
                .text(getRandomSynonyms(true))
                .textColor(R.color.secondary_yellow)
                .bubble();
    }

    @Override
    public void showBadAnimator() {
        BubbleTextView.with(mBad)
                .text(getRandomSynonyms(false))
                .textColor(R.color.primary)
                .direction(BubbleTextView.Direction.BELOW)
                .bubble();
    }

    /**
     * A single static generator is shared by every row, so word choice needs no new Random per
     * animation.
     */
    private static Random sSynonymsRandom = new Random();

    private String getRandomSynonyms(boolean upvote) {
        String[] synonyms;
        if (upvote) {
            synonyms = Biule.getStringArray(R.array.upvote_synonyms);
        } else {
            synonyms = Biule.getStringArray(R.array.downvote_synonyms);
        }
        // nextInt requires a positive bound, so an empty synonyms array would throw here.
        return synonyms[sSynonymsRandom.nextInt(synonyms.length)];
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.delete:
                getPresenter().onDeleteClick();
                break;
            case R.id.good:
                getPresenter().onGoodClick();
                break;
            case R.id.bad:
                getPresenter().onBadClick();
                break;
            case R.id.invite:
                getPresenter().onInviteClick();
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    @Override
    public void showDeleteConfirm() {
        Biule.showDeleteConfirmDialog(getContext(), R.string.photo_fight_delete_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The adapter position is read when the user confirms, not when the dialog opens,
                // so it reflects the row's place at that moment.
                getPresenter().onDeleteConfirmClick(getAdapterPosition());
            }
        });
    }

    @Override
    public void delete(int position) {
        // Opens the delete screen with the position given by the presenter and this row's current
        // adapter position, under a fixed tag.
        new ImageViewer(FightDeleteFragment.newInstance(position, getAdapterPosition()),
                "fragment_fight_delete").show();
    }

    @Override
    public void onFighterClick(FighterView view) {
        getPresenter().onFighterClick();
    }

    @Override
    public void onFighterPhotoClick(FighterView view) {
        getPresenter().onFighterPhotoClick();
    }

    @Override
    public void showBigPhoto(String urlOfSource, int position) {
        // Only forwards to ImageViewer. The source and index come from the presenter's call.
        ImageViewer.showImageByName(urlOfSource, position);
    }
}
