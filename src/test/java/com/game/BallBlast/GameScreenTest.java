/*
 * Robolectric tests of GameActivity after the consent start: where the Unity player sits in the
 * view tree, the splash timers, lifecycle and input forwarding, background music, the Loading
 * overlay, the draggable ProbNotice and LimitCount. The main Looper is driven with idle or
 * idleFor, so posted and delayed work runs at known virtual times. Where an asset, resource or
 * class is looked up under a name that is not present, the tests check that the code carries on
 * without it.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * Advances the main Looper's virtual clock by ms and runs every task due by then, so delays
     * are tested without real waiting.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startShowsThePlayerAndEndsTheSplashFallback() {
        GameActivity game = ProgramStart.agreeAndStart();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The player view is the content's first child, and the player's static current activity
        // is this screen.
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertSame(game, UnityPlayer.currentActivity);
        // no splash image is found by its hidden name: UnitySplashSDK shows nothing
        assertNull(UnitySplashSDK.getInstance().bgView);
        assertNull(UnitySplashSDK.getInstance().progressBar);
        // Counts hide events and still calls onSplashHide, so the game sees the splash end as it
        // would without this listener.
        AtomicInteger hidden = new AtomicInteger();
        SplashScreen.getInstance().setSplashListener(() -> {
            hidden.incrementAndGet();
            game.onSplashHide();
        });
        assertEquals(0, hidden.get());
        // The fallback hides the splash only after 3000 ms of virtual time, and exactly once.
        idleFor(3000);
        assertEquals(1, hidden.get());
        // the music named by a hidden string is not among the assets: no music, no crash
        assertFalse(BackgroundMusic.getInstance(game).isBackgroundMusicPlaying());
    }

    /**
     * Pins the delay to the millisecond: nothing at 2999 ms, one callback at 3000 ms.
     */
    @Test
    public void splashSdkCallsBackAfterThreeSeconds() {
        GameActivity game = ProgramStart.agreeAndStart();
        AtomicInteger created = new AtomicInteger();
        UnitySplashSDK.getInstance().onCreate(game, created::incrementAndGet);
        idleFor(2999);
        assertEquals(0, created.get());
        idleFor(1);
        assertEquals(1, created.get());
    }

    @Test
    public void lifecycleAndInputReachThePlayer() {
        GameActivity game = ProgramStart.agreeAndStart();
        UnityPlayer player = game.mUnityPlayer;
        // Pause and stop each pause the player, and resume and start each unpause it, checked in
        // that order.
        assertFalse(player.paused);
        game.onPause();
        assertTrue(player.paused);
        game.onResume();
        assertFalse(player.paused);
        game.onStop();
        assertTrue(player.paused);
        game.onStart();
        assertFalse(player.paused);

        // After onLowMemory and a RUNNING_LOW trim the count is 1, and a RUNNING_CRITICAL trim
        // makes it 2, so only one of the first two calls is counted.
        game.onLowMemory();
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(1, player.lowMemoryCount);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(2, player.lowMemoryCount);

        game.onWindowFocusChanged(true);
        assertTrue(player.hasWindowFocus);
        // Only checks that a configuration change goes through without throwing.
        game.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));

        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        // ACTION_MULTIPLE with a repeat count of 2 goes through dispatchKeyEvent, the path
        // multiple-key events take.
        KeyEvent multiple = new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2);
        assertTrue(game.dispatchKeyEvent(multiple));
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(game.onTouchEvent(touch));
        assertTrue(player.injectedEvents.contains(volume));
        assertTrue(player.injectedEvents.contains(multiple));
        assertTrue(player.injectedEvents.contains(touch));
        // the back key is the activity's, not the player's
        game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Still three: the volume key, the multiple event and the touch.
        assertEquals(3, player.injectedEvents.size());

        game.onDestroy();
        // onDestroy reaches the player.
        assertTrue(player.destroyed);
    }

    @Test
    public void musicWithoutItsAssetStaysSilent() {
        GameActivity game = ProgramStart.agreeAndStart();
        BackgroundMusic music = BackgroundMusic.getInstance(game);
        // Every call on a missing asset must be harmless, and the volume reads back 0 rather than
        // the 0.8 that was set.
        music.playBackgroundMusic("missing.ogg", true);
        music.setBackgroundVolume(0.8f);
        music.pauseBackgroundMusic();
        music.resumeBackgroundMusic();
        music.rewindBackgroundMusic();
        music.stopBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        assertEquals(0f, music.getBackgroundVolume(), 0f);
    }

    @Test
    public void musicResumesAfterStop() {
        GameActivity game = ProgramStart.agreeAndStart();
        // the media a device would decode; start() on a stopped player errors as on a device
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        BackgroundMusic music = BackgroundMusic.getInstance(game);
        music.playBackgroundMusic("music.ogg", true);
        assertTrue(music.isBackgroundMusicPlaying());
        music.stopBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        // After stop, a MediaPlayer must be prepared again before start, so resume only plays if
        // it does that.
        music.resumeBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        music.end();
    }

    @Test
    public void loadingRunsItsCallbackOnceUntilHidden() {
        GameActivity game = ProgramStart.agreeAndStart();
        Loading loading = Loading.getInstance();
        AtomicInteger calls = new AtomicInteger();
        // Counts how many times show runs the callback.
        Loading.LoadingCallback callback = l -> calls.incrementAndGet();
        loading.show(callback);
        // A second show while the overlay is shown is ignored, so the count stays 1; after hide
        // the next show runs the callback again.
        loading.show(callback);
        assertEquals(1, calls.get());
        loading.hide();
        loading.show(callback);
        assertEquals(2, calls.get());
        // a view added to the window ends the loading that observe() watches
        assertTrue(loading.observe());
        ((ViewGroup) game.getWindow().getDecorView()).addView(new View(game));
        // Once the window has gained a view, show runs the callback again without a hide in
        // between, so the count is 3.
        loading.show(callback);
        assertEquals(3, calls.get());
        loading.hide();
        // no string resource under the hidden name: the text stays as it is
        assertEquals("Watch Ad", loading.i18n("Watch Ad"));
    }

    @Test
    public void noticeShowsTogglesDragsAndHides() {
        GameActivity game = ProgramStart.agreeAndStart();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        int before = decor.getChildCount();
        ProbNotice notice = new ProbNotice(game);
        notice.show("odds");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, decor.getChildCount());
        // The notice's container is the decor's newest child, and the icon and the text box are
        // found inside it.
        ViewGroup container = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        ImageView icon = find(container, ImageView.class);
        ScrollView box = find(container, ScrollView.class);

        long t = SystemClock.uptimeMillis();
        // Touch events at one point leave the box visible; performClick then hides it once 300 ms
        // of virtual time have passed.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, box.getVisibility());
        icon.performClick();
        idleFor(300);
        assertEquals(View.GONE, box.getVisibility());

        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A move of 100 px right and 50 px down drags the icon, giving it a positive top margin,
        // and the up event that ends the drag does not toggle the box.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 110, 60, 0));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
        int topAfterDrag = params.topMargin;
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 110, 60, 0));
        assertTrue(topAfterDrag > 0);
        assertEquals(View.GONE, box.getVisibility());

        // hide removes the container after idling, bringing the decor back to its starting child
        // count.
        notice.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void noticeShownTwiceIsAddedOnceAndHidesBeforeShow() {
        GameActivity game = ProgramStart.agreeAndStart();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        int before = decor.getChildCount();
        // Hiding a notice that was never shown must not throw or remove anything.
        new ProbNotice(game).hide();
        ProbNotice notice = new ProbNotice(game);
        notice.show("odds");
        // Showing twice still adds only one container.
        notice.show("odds");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, decor.getChildCount());
    }

    @Test
    public void limitCountCountsLimitsAndPasses() {
        ProgramStart.agreeAndStart();
        // With these arguments, count answers true on the third call for the same key, keys are
        // counted apart ("other" starts fresh), and limit answers false twice.
        LimitCount limit = new LimitCount(60_000L, 3, 1);
        assertFalse(limit.count("ad"));
        assertFalse(limit.count("ad"));
        assertTrue(limit.count("ad"));
        assertFalse(limit.count("other"));
        assertFalse(limit.limit("ad"));
        assertFalse(limit.limit("ad"));
        // With these arguments, limit lets the first call through and answers true on the second
        // for the same key.
        LimitCount noWait = new LimitCount(-1L, 1, 1);
        assertFalse(noWait.limit("x"));
        assertTrue(noWait.limit("x"));
        // the clear-time class is named by a hidden string and not found
        assertFalse(limit.pass());
    }

    /**
     * Searches depth first in child order, root included, and returns the first view of the type,
     * or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
