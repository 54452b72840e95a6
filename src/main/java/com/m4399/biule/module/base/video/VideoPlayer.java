/*
 * Wraps a MediaPlayer that draws into a TextureView, with an overlay of play, pause, retry, seek
 * bar, timing text, a full-screen toggle and a replay/share panel. Loading needs a source, a
 * usable texture surface and the player created in onFinishInflate, and prepare() checks all of
 * them, so whichever of setDataSource or onSurfaceTextureAvailable comes last starts the load.
 * MediaPlayer callbacks then drive the overlay state. A Handler loop refreshes progress every half
 * second while playing, and a static map keeps each source's last position so a new player for the
 * same URI resumes there. Host code hears about events through VideoPlayerCallback.
 */
package com.m4399.biule.module.base.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFrameLayout;
import com.m4399.biule.app.Biule;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 播放器控件
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class VideoPlayer
        extends BaseFrameLayout
        implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        TextureView.SurfaceTextureListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    // 定量更新播放位置视频的频率 (millis)
    private static final int UPDATE_INTERVAL = 500;
    // 保存播放的位置便于重新进入视频是继续播放
    private static final SparseIntArray mPositionMap = new SparseIntArray();
    // Listener for playback events; it may stay null, because getCallback() supplies a fallback
    // and callers therefore need no null check.
    private VideoPlayerCallback mCallback;
    private Context mContext;
    // True while in landscape full screen; it changes how taps toggle the control bar and stops
    // onVideoSizeChanged from refitting the video.
    private boolean mFullScreenState = false;
    // Key into mPositionMap, taken from the hash code of the current source URI.
    private int mVideoId;
    // 视频播放完成
    private boolean mPlayComplete = false;
    private ImageView mFullScreen;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    // Inflates the overlay layout into this view and loads the two icons the play button switches
    // between.
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mFullScreenState = false;
        View.inflate(context, R.layout.app_view_video_player, this);
        mPlayDrawable = ContextCompat.getDrawable(context, R.drawable.app_icon_play_white_24dp);
        mPauseDrawable = ContextCompat.getDrawable(context, R.drawable.app_icon_pause_white_24dp);
    }

    private MediaPlayer mPlayer;
    private Handler mPlayingHandler;

    private TextureView mTexture;

    private ImageView mStatus;
    private TextView mTip;

    private TextView mCurrentPosition;
    private TextView mDuration;
    private Drawable mPlayDrawable;
    private Drawable mPauseDrawable;
    private ImageView mPlay;
    private View mPreparing;
    private SeekBar mSeekBar;

    // Set in onPrepared and cleared by reset and release; prepare() does nothing while it is true,
    // so reset() must come first before loading a new source.
    private boolean mPrepared;
    private Surface mSurface;
    private Uri mSource;
    // When false, the first prepare() shows the mobile-network tip instead of loading;
    // showNonWifiStatus then sets it true so the next tap really prepares.
    private boolean mCanPrepare;

    private boolean mSurfaceAvailable;
    // Last texture size, kept for onVideoSizeChanged, which only receives the video size.
    private int mTextureWidth;
    private int mTextureHeight;
    // Duration read once in onPrepared; the progress loop and the seek bar convert between it and
    // a 0–100 percentage.
    private int mDurationMillis;

    private LinearLayout mPlayBarControl;
    private LinearLayout mCompleteContainer;
    private LinearLayout mReplayContainer;
    private LinearLayout mShareContainer;

    @Override
    public void onFindView() {
        mTexture = (TextureView) findView(R.id.texture);
        mStatus = (ImageView) findView(R.id.pause);
        mTip = (TextView) findView(R.id.tip);
        mPlay = (ImageView) findView(R.id.play);
        mPreparing = findView(R.id.progress);
        mSeekBar = (SeekBar) findView(R.id.seekbar);
        mCurrentPosition = (TextView) findView(R.id.position);
        mDuration = (TextView) findView(R.id.duration);
        mFullScreen = (ImageView) findView(R.id.full_screen);
        mPlayBarControl = (LinearLayout) findView(R.id.control);
        mCompleteContainer = (LinearLayout) findView(R.id.complete_container);
        mReplayContainer = (LinearLayout) findView(R.id.replay_container);
        mShareContainer = (LinearLayout) findView(R.id.share_container);
    }

    // The whole view, the play button, the status icon, the full-screen button and both end panels
    // all go to onClick, which tells them apart by identity or id.
    @Override
    public void onInitView() {
        setOnClickListener(this);
        mTexture.setSurfaceTextureListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mPlay.setOnClickListener(this);
        mStatus.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        mPlay.setImageDrawable(mPlayDrawable);
        mReplayContainer.setOnClickListener(this);
        mShareContainer.setOnClickListener(this);
    }

    public void setCallback(VideoPlayerCallback callback) {
        mCallback = callback;
    }

    // Creates a VideoPlayerCallbackAdapter on first use when no callback was set, and keeps it for
    // later calls.
    public VideoPlayerCallback getCallback() {
        if (mCallback == null) {
            mCallback = new VideoPlayerCallbackAdapter();
        }

        return mCallback;
    }

    public void setDataSource(String uri, boolean canPrepare) {
        setDataSource(Uri.parse(uri), canPrepare);
    }

    // The URI's hash code becomes the resume key, so players given equal URIs share one saved
    // position. If the player already exists, the old source is dropped and preparation is
    // retried; prepare() still waits when the surface is not ready.
    public void setDataSource(Uri source, boolean canPrepare) {
        mSource = source;
        mVideoId = source.hashCode();
        mCanPrepare = canPrepare;
        if (mPlayer != null) {
            reset();
            prepare();
        }
    }

    public void showCompleteContainer() {
        mCompleteContainer.setVisibility(VISIBLE);
    }

    public void hidePlayBarControl() {
        mPlayBarControl.setVisibility(GONE);
    }

    public void prepare() {
        // All four conditions must hold; otherwise the call does nothing and loading happens later
        // from onSurfaceTextureAvailable, setDataSource or a tap.
        if (mSurfaceAvailable && mSource != null && mPlayer != null && !mPrepared) {
            if (!mCanPrepare) {
                showNonWifiStatus();
            } else {
                try {
                    mPlayComplete = false;
                    getCallback().onVideoPreparing();
                    showPreparingStatus();
                    setControllerEnabled(false);
                    mPlayer.setSurface(mSurface);
                    // The reset returns the player to the idle state, the only state in which
                    // MediaPlayer accepts a new data source.
                    mPlayer.reset();
                    setDataSource();
                    // Returns at once; onPrepared or onError follows, and the controls stay
                    // disabled until then.
                    mPlayer.prepareAsync();
                } catch (IOException e) {
                    // A load failure goes through the normal error path, so the retry icon
                    // appears.
                    onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            }
        }
    }

    // Resets the player and shows the mobile-network tip on the pause icon. It then allows the
    // next prepare(), so tapping that icon starts loading.
    public void showNonWifiStatus() {
        reset();
        showPauseStatus(Biule.getStringResource(R.string.watching_video_mobile_network_tip));
        mCanPrepare = true;
    }

    private void setDataSource() throws IOException {
        // Web URLs are passed as strings; any other scheme, such as content or file, is resolved
        // through the context.
        if ("http".equals(mSource.getScheme()) || "https".equals(mSource.getScheme())) {
            Timber.d("Loading web URI: %s", mSource.toString());
            mPlayer.setDataSource(mSource.toString());
        } else {
            Timber.d("Loading local URI: %s", mSource.toString());
            mPlayer.setDataSource(getContext(), mSource);
        }
    }

    private void setControllerEnabled(boolean enabled) {
        // mSeekBar is nulled on detach, so this check keeps later calls away from the detached
        // views.
        if (mSeekBar != null) {
            mSeekBar.setEnabled(enabled);
            mPlay.setEnabled(enabled);
        }
    }

    private void showPauseStatus(String tip) {
        hidePreparingStatus();
        // The status icon's id decides how onClick treats it: R.id.pause means play/pause and
        // R.id.error means retry.
        mStatus.setId(R.id.pause);
        mStatus.setVisibility(VISIBLE);
        mStatus.setImageResource(R.drawable.app_selector_icon_play);
        mTip.setText(tip);
        mTip.setVisibility(VISIBLE);
    }

    public void hidePauseStatus() {
        // Restores the pause id so a later tap is not taken as a retry.
        mStatus.setId(R.id.pause);
        mStatus.setVisibility(GONE);
        mStatus.setImageDrawable(null);
        mTip.setText("");
        mTip.setVisibility(GONE);
    }

    public void showErrorStatus(String tip) {
        hidePreparingStatus();
        // Switching the id to R.id.error makes the next tap on this icon reset and re-prepare the
        // source.
        mStatus.setId(R.id.error);
        mStatus.setVisibility(VISIBLE);
        mStatus.setImageResource(R.drawable.app_icon_replay_white_48dp);
        mTip.setText(tip);
        mTip.setVisibility(VISIBLE);
    }

    public void showPreparingStatus() {
        hidePauseStatus();
        // Taps on the view and on the play button are ignored while the spinner shows.
        setClickable(false);
        mPlay.setEnabled(false);
        mPreparing.setVisibility(VISIBLE);
    }

    private void hidePreparingStatus() {
        setClickable(true);
        mPlay.setEnabled(true);
        mPreparing.setVisibility(INVISIBLE);
    }

    public boolean isPrepared() {
        return mPlayer != null && mPrepared;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    // Returns -1 when no player exists, which callers can tell apart from position 0.
    public int getCurrentPosition() {
        return (mPlayer == null) ? -1 : mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return (mPlayer == null) ? -1 : mPlayer.getDuration();
    }

    public void start() {
        if (mPlayer != null) {
            mPlayer.start();

            if (mPlayingHandler == null) {
                mPlayingHandler = new Handler();
            }
            // Posting starts the progress loop at once; mPlayingCallback then re-posts itself
            // every UPDATE_INTERVAL.
            mPlayingHandler.post(mPlayingCallback);
            mPlay.setImageDrawable(mPauseDrawable);
            hidePauseStatus();
            hidePreparingStatus();
        }
    }

    public void seekTo(@IntRange(from = 0, to = Integer.MAX_VALUE) int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    public void setVolume(@FloatRange(from = 0, to = 1) float left,
                          @FloatRange(from = 0, to = 1) float right) {
        // Calling this before onPrepared or after release throws instead of being ignored.
        if (mPlayer == null || !mPrepared) {
            throw new IllegalStateException(
                    "You cannot use setVolume(float, float) until the player is prepared.");
        }
        mPlayer.setVolume(left, right);
    }

    public void pause() {
        if (mPlayer != null && isPlaying()) {
            mPlayer.pause();
            // Stopping the loop freezes the seek bar and the saved resume position at the paused
            // point.
            removePlayingMessage();
            mPlay.setImageDrawable(mPlayDrawable);
            showPauseStatus(Biule.getStringResource(R.string.paused));
        }
    }

    public void stop() {
        if (mPlayer != null) {
            try {
                // Any failure from stop is swallowed, so the loop is still stopped and the icon
                // reset.
                mPlayer.stop();
            } catch (Throwable ignored) {
            }
            removePlayingMessage();
            mPlay.setImageDrawable(mPlayDrawable);
        }
    }

    public void reset() {
        if (mPlayer != null) {
            // Clearing the flag lets prepare() run again.
            mPrepared = false;
            mPlayer.reset();
        }
    }

    public void release() {
        mPrepared = false;
        removePlayingMessage();

        // After this, mPlayer and mPlayingHandler are null, so the public methods that check
        // mPlayer do nothing.
        mPlayingHandler = null;
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (Throwable ignored) {
            }
            mPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture texture, final int width, final int height) {
        Timber.d("Surface texture available: %dx%d", width, height);
        mTextureWidth = width;
        mTextureHeight = height;
        mSurfaceAvailable = true;
        mSurface = new Surface(texture);
        // Fits the video to the texture now, using whatever video size the player currently
        // reports.
        onSurfaceTextureSizeChanged(texture, width, height);
        // If the player is already prepared, as when the texture is recreated, only the new
        // surface is attached; otherwise this may be the event prepare() was waiting for.
        if (mPrepared) {
            mPlayer.setSurface(mSurface);
        } else {
            prepare();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, final int width, final int height) {
        Timber.d("Surface texture changed: %dx%d", width, height);
        if (mPlayer != null) {
            adjustAspectRatio(width, height, mPlayer.getVideoWidth(), mPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Timber.d("Surface texture destroyed");
        mSurfaceAvailable = false;
        if (mPlayer != null) {
            // The player is detached before the surface is released so it never renders into a
            // released surface.
            mPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = null;
        // Returning true lets TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        Timber.d("onPrepared()");

        getCallback().onVideoPrepared();

        // Set before start(), because the progress loop stops at once when mPrepared is false.
        mPrepared = true;
        hidePreparingStatus();

        mDurationMillis = player.getDuration();
        updateCurrentPositionAndDurationText(0);
        mSeekBar.setProgress(0);

        setControllerEnabled(true);

        // Playback starts first and then seeks to any position saved for this URI, so reopening a
        // video resumes where it was; a missing entry or 0 plays from the start.
        start();

        int position = mPositionMap.get(mVideoId, 0);
        if (position > 0) {
            seekTo(position);
        }

        getCallback().onPlaybackStart();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        Timber.d("Buffering: %d%%", percent);
        if (mSeekBar != null) {
            // percent covers the whole media, which matches the seek bar's percent scale.
            mSeekBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Timber.d("onCompletion()");
        // The flag keeps taps on the view from bringing back the control bar over the finished
        // panel.
        mPlayComplete = true;
        mPlay.setImageDrawable(mPlayDrawable);
        removePlayingMessage();
        // Dropping the saved position makes the next opening start from zero.
        mPositionMap.delete(mVideoId);
        mSeekBar.setProgress(mSeekBar.getMax());

        mPlayBarControl.setVisibility(GONE);
        mCompleteContainer.setVisibility(VISIBLE);
        getCallback().onPlaybackEnd();
    }

    private void removePlayingMessage() {
        if (mPlayingHandler != null) {
            mPlayingHandler.removeCallbacks(mPlayingCallback);
        }
    }

    private final Runnable mPlayingCallback = new Runnable() {
        @Override
        public void run() {
            // The loop ends without re-posting once the player is released or unprepared, or the
            // views are gone.
            if (mPlayingHandler != null && mPrepared && mSeekBar != null && mPlayer != null) {
                int position = mPlayer.getCurrentPosition();
                // Saved on every tick, so the resume position lags the real one by at most about
                // one interval.
                mPositionMap.put(mVideoId, position);
                // Clamped so the text and the bar never go beyond the duration.
                int validPosition = position < mDurationMillis ? position
                        : mDurationMillis;
                updateCurrentPositionAndDurationText(validPosition);
                // Converted to 0–100: 30000 ms of 120000 ms gives 30000 * 100 / 120000 = 25. A
                // zero duration is replaced by 1 to avoid dividing by zero.
                int percentage = validPosition * 100 / (mDurationMillis == 0 ? 1
                        : mDurationMillis);
                mSeekBar.setProgress(percentage);

                getCallback().onVideoPlaying(validPosition, mDurationMillis);

                postPlayingMessage(UPDATE_INTERVAL);
            }
        }
    };

    private void postPlayingMessage(int delay) {
        if (mPlayingHandler != null) {
            mPlayingHandler.postDelayed(mPlayingCallback, delay);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        Timber.d("Video size changed: %dx%d", width, height);
        if (!mFullScreenState) {
            // Skipped in full screen, so the view is not refitted there.
            adjustAspectRatio(mTextureWidth, mTextureHeight, width, height);
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // Errors whose what code is -38 leave the display as it is. Every error returns true, so
        // MediaPlayer does not also call onCompletion.
        if (what != -38) {
            mPlay.setImageDrawable(mPlayDrawable);
            removePlayingMessage();
            setControllerEnabled(false);
            // The template receives both codes, and the status icon becomes the retry button.
            showErrorStatus(
                    Biule.getStringResource(R.string.video_player_error_template, what, extra));
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the screen on while this view is shown.
        setKeepScreenOn(true);
        mPlayingHandler = new Handler();
        // The player exists from here on; before this, prepare(), start() and the other
        // null-checking methods do nothing.
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onClick(View v) {
        // A tap on the view itself toggles the bar in full screen. Outside full screen it notifies
        // the callback and shows the bar, which hides itself after three seconds. After completion
        // the bar stays hidden.
        if (v == this) {
            if (!mFullScreenState) {
                getCallback().onVideoClick();
            }
            if (mPlayBarControl.getVisibility() == View.VISIBLE && mFullScreenState) {
                mPlayBarControl.setVisibility(View.GONE);
                removeCallbacksHidePlayBar();
              } else {
                // plays complete, nothing to do
                if (mPlayComplete) {
                    return;
                }
                mPlayBarControl.setVisibility(View.VISIBLE);
                postDelayedHidePlayBar();
            }
            return;
        }

        // The play button, the pause icon and the error icon share one branch; the status icon
        // reaches it through whichever id it currently holds.
        switch (v.getId()) {
            case R.id.play:
                // fall-through
            case R.id.pause:
                // fall-through
            case R.id.error:
                if (v.getId() == R.id.error) {
                    // Without a source there is nothing to retry, so the host is told with
                    // noSource set to true.
                    if (mSource == null) {
                        getCallback().onPlaybackError(true);
                        return;
                    }
                    reset();
                    prepare();
                } else {
                    mPlayComplete = false;
                    // Toggle logic: load if not prepared, otherwise pause or resume, showing the
                    // bar again if completion had hidden it.
                    if (!isPrepared()) {
                        prepare();
                    } else if (isPlaying()) {
                        pause();
                    } else {
                        if (mPlayBarControl.getVisibility() == View.GONE) {
                            mPlayBarControl.setVisibility(View.VISIBLE);
                        }
                        start();
                    }
                }
                break;
            case R.id.full_screen:
                // Leaving full screen cancels the pending auto-hide and forces the bar visible;
                // entering full screen schedules the hide.
                if (mFullScreenState){
                    mFullScreenState = false;
                    mFullScreen.setImageResource(R.drawable.app_icon_video_full_screen);
                    exitFullScreen();
                    removeCallbacksHidePlayBar();

                    if (mPlayBarControl.getVisibility() == View.GONE) {
                        mPlayBarControl.setVisibility(View.VISIBLE);
                    }
                } else {
                    mFullScreen.setImageResource(R.drawable.app_icon_video_small_screen);
                    mFullScreenState = true;
                    enterFullScreen();
                    postDelayedHidePlayBar();
                }
                break;
            case R.id.replay_container:
                // Rewinds before restarting. After completion the player is still prepared and not
                // playing, so this reaches the start() branch.
                seekTo(0);
                mCompleteContainer.setVisibility(View.GONE);
                UmengAnalytics.onEvent("action_video_endtoreplay");
                mPlayComplete = false;
                if (!isPrepared()) {
                    prepare();
                } else if (isPlaying()) {
                    pause();
                } else {
                    if (mPlayBarControl.getVisibility() == View.GONE) {
                        mPlayBarControl.setVisibility(View.VISIBLE);
                    }
                    start();
                }
                break;
            case R.id.share_container:
                getCallback().onShareVideo();
                // Hides the bar after handing sharing to the host.
                mPlayBarControl.setVisibility(View.GONE);
                UmengAnalytics.onEvent("action_video_endtoshare");
                break;

            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags set the target: progress 40 on a 120000 ms video gives 48000 ms. The
        // seek happens when the finger lifts.
        if (fromUser) {
            mNewPosition = mDurationMillis * progress / 100;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The loop is stopped so it cannot move the thumb during the drag. The player is paused
        // directly, not through pause(), so no pause overlay appears.
        removePlayingMessage();
        mNewPosition = getCurrentPosition();
        mWasPlaying = isPlaying();
        if (mWasPlaying) {
            // mWasPlaying is only true when mPlayer exists, so this line never runs with a null
            // player.
            mPlayer.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the dragged target, or to the position at touch start if the thumb did not
        // move, then restarts the loop with no delay.
        seekTo(mNewPosition);
        updateCurrentPositionAndDurationText(mNewPosition);
        if (mWasPlaying) {
            mPlayer.start();
        }
        postPlayingMessage(0);
    }

    // State carried from onStartTrackingTouch to onStopTrackingTouch.
    private boolean mWasPlaying;
    private int mNewPosition;

    /**
     * 当控件detach时释放资源.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing here ends playback when the view leaves the window; the progress loop and the
        // text updates check the fields nulled below and skip their work.
        release();
        mSeekBar = null;
        mCurrentPosition = null;
        mDuration = null;
        mPlay = null;
        removePlayingMessage();
        mPlayingHandler = null;
    }

    private void updateCurrentPositionAndDurationText(int position) {
        if (mCurrentPosition != null && mDuration != null) {
            mCurrentPosition.setText(getDurationString(position, false));
            // The right-hand label shows remaining time with a minus sign: 30000 ms into 125000 ms
            // shows 00:30 and -01:35.
            mDuration.setText(getDurationString(mDurationMillis - position, true));
        }
    }

    // Letterboxes the video by scaling and centring the texture transform. Example: a 1080x1920
    // view and a 1280x720 video give a ratio of 0.5625; 1920 > 607, so the size is 1080x607 and
    // the offset is (0, 656).
    private void adjustAspectRatio(int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        double aspectRatio = (double) videoHeight / videoWidth;

        int newWidth, newHeight;
        if (viewHeight > (int)(viewWidth * aspectRatio)) {
            // limited by narrow width; restrict height
            newWidth = viewWidth;
            newHeight = (int)(newWidth * aspectRatio);
        } else {
            // limited by short height; restrict width
            newHeight = viewHeight;
            newWidth = (int)(newHeight / aspectRatio);
        }
        int xOff = (viewWidth - newWidth) / 2;
        int yOff = (viewHeight - newHeight) / 2;

        Matrix txform = new Matrix();
        mTexture.getTransform(txform);
        txform.setScale((float)newWidth / viewWidth, (float)newHeight / viewHeight);
        txform.postTranslate(xOff, yOff);
        mTexture.setTransform(txform);
    }

    // Formats as mm:ss with no hour field, so 125000 ms gives 02:05 and 3725000 ms gives 62:05;
    // negative only adds a leading minus.
    public static String getDurationString(long durationMs, boolean negative) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs)
                - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.getDefault(), "%s%02d:%02d", negative ? "-" : "", minutes, seconds);
    }

    // return true to mark the info as handled
    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        // Buffering stalls reuse the preparing spinner, which also blocks taps until buffering
        // ends.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                showPreparingStatus();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                hidePreparingStatus();
                break;
        }
        return true;
    }

    private void enterFullScreen() {
        FullScreenHelper.hideSystemUi(mContext);
        FullScreenHelper.getActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void exitFullScreen() {
        FullScreenHelper.showSystemUi(mContext);
        FullScreenHelper.getActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    // Posted on this view's own queue, unlike the progress loop, which runs on mPlayingHandler.
    private final Runnable mPlayBarControlRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayBarControl != null) {
                mPlayBarControl.setVisibility(View.GONE);
            }
        }
    };

    // Hides the control bar after three seconds unless removeCallbacksHidePlayBar runs first.
    private void postDelayedHidePlayBar() {
        postDelayed(mPlayBarControlRunnable, 3000);
    }

    private void removeCallbacksHidePlayBar() {
        removeCallbacks(mPlayBarControlRunnable);
    }
}
