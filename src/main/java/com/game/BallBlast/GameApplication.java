/*
 * Gives GameSdk the application and an action that starts GameActivity; the new-task flag is
 * required when an activity is started from a non-activity context.
 */
package com.game.BallBlast;

import android.app.Application;
import android.content.Intent;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, () -> startActivity(
                new Intent(this, GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }
}
