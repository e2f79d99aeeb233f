/*
 * Prints a walk through the running program instead of asserting: the view tree, the reward
 * result, whether the interstitial placeholder dialog shows and closes, whether a banner is on
 * screen, and whether the back key finishes the game. There are no assertions, so this test fails
 * only if a step throws.
 */
package com.game.BallBlast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.math.test.Helper;
import com.wc.ads.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The README's start: launcher, consent, then the game scripts' part once each, printing what comes back. */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void run() {
        GameActivity game = ProgramStart.agreeAndStart();
        System.out.println("game screen: " + game.getClass().getSimpleName());
        print("views", game.findViewById(android.R.id.content), "  ");

        game.ShowRewardAd();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ShowRewardAd() -> Helper.setADCallback(" + Helper.adCallbackValue + ")");

        game.showInterstitial();
        // The newest dialog of any kind, or null if none has been shown.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        System.out.println("showInterstitial() -> placeholder showing: " + (interstitial != null && interstitial.isShowing()));
        // Dismissing and then idling lets the dismiss handling run before the state is printed.
        if (interstitial != null) {
            interstitial.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  after Close, showing: " + interstitial.isShowing());
        }
        // Reads the app-wide loader singleton, the one the game uses.
        System.out.println("banner on screen: " + (AdLoader.INSTANCE.loader.adView != null));

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("back key -> game closing: " + game.isFinishing());
    }

    /**
     * Prints one line per view, indented two more spaces per level, with quoted text for
     * TextViews, then recurses into the children in order.
     */
    private static void print(String label, View view, String indent) {
        System.out.println(indent + label + ": " + view.getClass().getSimpleName()
                + (view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print("child", group.getChildAt(i), indent + "  ");
            }
        }
    }
}
