/*
 * Robolectric tests of the consent-to-game path and the reward ad. Each test goes through
 * ProgramStart, which clicks a button on StartActivity's dialog and, on agreement, builds
 * GameActivity from the intent that was started. Helper.adCallbackValue records the last reward
 * result, and a test can swap the static date check, so the @After method puts both back for the
 * next test.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.math.test.Helper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Holds the real date check while a test replaces it; null means there is nothing to restore.
     */
    private StartActivity.OnlineStartTimeCallback dateCheck;

    @After
    public void restoreDateCheck() {
        if (dateCheck != null) {
            StartActivity.onlineStartTimeCallback = dateCheck;
        }
        Helper.adCallbackValue = null;
    }

    @Test
    public void agreeBringsUpTheGameScreen() {
        // Agreeing starts GameActivity and finishes the launcher.
        Intent next = ProgramStart.consent(AlertDialog.BUTTON_POSITIVE);
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ProgramStart.launcher.isFinishing());
    }

    @Test
    public void disagreeLeavesNoGameScreen() {
        // Disagreeing starts nothing, and the launcher still finishes.
        assertNull(ProgramStart.consent(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(ProgramStart.launcher.isFinishing());
    }

    /**
     * The second call comes while the first is still loading and is dropped: after idling there is
     * one Helper log line and the value 1. A third call, made after the first one finished, adds a
     * second log line.
     */
    @Test
    public void rewardAdGivesOneAndIgnoresASecondCallWhileLoading() {
        GameActivity game = ProgramStart.agreeAndStart();
        game.ShowRewardAd();
        game.ShowRewardAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), Helper.adCallbackValue);
        assertEquals(1, ShadowLog.getLogsForTag("Helper").size());
        game.ShowRewardAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("Helper").size());
    }

    @Test
    public void rewardAdFailsWhenTheDateCheckAnswersFalse() {
        GameActivity game = ProgramStart.agreeAndStart();
        dateCheck = StartActivity.onlineStartTimeCallback;
        // When the date check answers false, the reward ad reports 0 instead of 1.
        StartActivity.onlineStartTimeCallback = () -> false;
        game.ShowRewardAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(0), Helper.adCallbackValue);
    }

    @Test
    public void backKeyClosesTheGame() {
        GameActivity game = ProgramStart.agreeAndStart();
        // An up event of the back key leaves the game open; only the down event finishes it.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void privacyFloatShowsOnTheGameScreen() {
        GameActivity game = ProgramStart.agreeAndStart();
        assertNotNull(PrivacyManager.getInstance().floatButton);
        // The privacy float button is attached directly to the game screen's content view.
        assertSame(game.findViewById(android.R.id.content), PrivacyManager.getInstance().floatButton.getParent());
    }
}
