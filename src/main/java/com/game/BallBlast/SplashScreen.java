package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamers.lldr2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    private static final Object LOCKER = new Object();
    private static SplashScreen instance;
    private SplashListener splashListener;

    // Tracks the Unity player's view attach state; falls back to a fixed 3 second splash
    public static SplashScreen attach(final Activity game) {
        try {
            Class<?> clazz = game.getClass().getSuperclass();
            Field field = clazz.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            UnityPlayer unity = (UnityPlayer) field.get(game);
            Field field1 = unity.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field1.setAccessible(true);
            View view = (View) field1.get(unity);
            if (view == null) throw new IllegalAccessException();
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            onShow();
            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3000L);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    private static void onHide() {
        SplashScreen screen = getInstance();
        SplashListener listener = screen.splashListener;
        if (null != listener) {
            listener.onSplashHide();
        }
    }

    private static void onShow() {
        SplashScreen screen = getInstance();
        SplashListener listener = screen.splashListener;
        if (null != listener) {
            listener.onSplashShow();
        }
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public interface SplashListener {
        void onSplashHide();

        default void onSplashShow() {
        }
    }
}
