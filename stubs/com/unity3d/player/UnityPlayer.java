// Stand-in for the engine's player view: a plain solid colour where the game would draw;
// it keeps the lifecycle and input that the activity hands it, as a view does.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Unity's player, which runs and draws the game, this stub paints one colour and only
 * records lifecycle calls and injected input in its fields.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    public final IUnityPlayerLifecycleEvents lifecycleEvents;
    public final List<InputEvent> injectedEvents = new ArrayList<>();
    public boolean paused = true;
    public boolean destroyed;
    public boolean hasWindowFocus;
    public int lowMemoryCount;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(activity);
        currentActivity = activity;
        this.lifecycleEvents = lifecycleEvents;
        setBackgroundColor(Color.rgb(20, 40, 90));
        setFocusable(true);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        paused = true;
        destroyed = true;
        removeAllViews();
    }

    public void lowMemory() {
        lowMemoryCount++;
    }

    public void configurationChanged(Configuration newConfig) {
        dispatchConfigurationChanged(newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        hasWindowFocus = hasFocus;
    }

    public boolean injectEvent(InputEvent event) {
        injectedEvents.add(event);
        return true;
    }
}
