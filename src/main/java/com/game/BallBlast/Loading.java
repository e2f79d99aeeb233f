package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamers.lldr2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

public class Loading {
    private static final Object LOCKER = new Object();
    @SuppressLint("StaticFieldLeak")
    private static Loading instance;
    private boolean isLoading = false;
    private UnityPlayer mUnityPlayer;
    private FrameLayout loadingView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView(true);
        }
    };

    public Loading() {
        // Walk up the activity's class hierarchy and read its UnityPlayer field by reflection
        Class<?> clazz = UnityPlayer.currentActivity.getClass();
        try {
            while (clazz != null && !clazz.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                clazz = clazz.getSuperclass();
            }
            Field field = clazz.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            mUnityPlayer = (UnityPlayer) field.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException ignored) {
        }
    }

    private void createLoadingView() {
        mUnityPlayer.pause();
        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));
        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        int progressDrawableId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (progressDrawableId > 0) {
            progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(progressDrawableId));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
        loadingView.addView(progressBar);
        TextView loadingText = new TextView(UnityPlayer.currentActivity);
        if (UnityPlayer.currentActivity.getResources().getConfiguration().getLocales().get(0).getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            loadingText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            loadingText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        loadingText.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        loadingText.setTextSize(18);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textParams.setMargins(0, 80, 0, 0);
        loadingText.setLayoutParams(textParams);
        loadingView.addView(loadingText);
        loadingView.setClickable(true);
        decorView().addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private ViewGroup decorView() {
        return ((ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView());
    }

    public static Loading getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    private synchronized void hideLoadingView(boolean resume) {
        if (null == loadingView) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (null != mUnityPlayer) {
            if (resume) {
                mUnityPlayer.resume();
            }
            decorView().removeView(loadingView);
        }
        loadingView = null;
    }

    public void hide(boolean resume) {
        isLoading = false;
        if (Objects.isNull(loadingView)) {
            return;
        }
        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(resume);
            }
        });
    }

    public void hide() {
        hide(true);
    }

    public interface LoadingCallback {
        void onLoading(Loading loading);
    }

    public String i18n(String original) {
        Resources resources = UnityPlayer.currentActivity.getResources();
        int id = resources.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}) + original.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        return id > 0 ? resources.getString(id) : original;
    }

    public boolean observe() {
        final ViewGroup _rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (_rootView == null) {
            return false;
        }
        _rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());
                _rootView.setOnHierarchyChangeListener(null);
                hide(true);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());
            }
        });
        return true;
    }

    public Loading show() {
        if (null == mUnityPlayer) {
            return this;
        }
        if (Objects.isNull(loadingView)) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createLoadingView();
                }
            });
        } else {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
            return this;
        }
        return timeout(5000);
    }

    public Loading timeout(int milliseconds) {
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, milliseconds);
        return this;
    }

    public void show(LoadingCallback callback) {
        if (isLoading) {
            return;
        }
        synchronized (LOCKER) {
            if (isLoading) {
                return;
            }
            isLoading = true;
            show();
            callback.onLoading(this);
        }
    }
}
