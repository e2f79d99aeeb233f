/*
 * Drives the app's start in Robolectric: builds and sets up StartActivity, clicks the chosen
 * button on the newest alert dialog, runs posted work, and reads the next activity the application
 * was asked to start. agreeAndStart then builds GameActivity from that intent. launcher is static
 * so tests can check the launcher afterwards, and each consent call replaces it.
 */
package com.game.BallBlast;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.android.mi.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the program as Android does: the launcher from the manifest, consent, then the game screen. */
final class ProgramStart {
    static StartActivity launcher;

    static Intent consent(int button) {
        launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started nothing, as after disagreeing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static GameActivity agreeAndStart() {
        Intent next = consent(AlertDialog.BUTTON_POSITIVE);
        return Robolectric.buildActivity(GameActivity.class, next).setup().get();
    }
}
