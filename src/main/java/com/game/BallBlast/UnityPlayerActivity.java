package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.gamers.lldr2.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener, IUnityPlayerLifecycleEvents {

    private Method startMethod;
    private Method stopMethod;
    private long exitTime = 0;

    private boolean doubleClickExit(Activity activity) {
        if ((SystemClock.elapsedRealtime() - exitTime) > 2000) {
            exitTime = SystemClock.elapsedRealtime();
            return false;
        } else {
            return true;
        }
    }

    public void AD_QuitGame() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean flag = doubleClickExit(UnityPlayerActivity.this);
                    if (flag) {
                        finish();
                    } else {
                        Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Throwable ee) {

        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(keyEvent);
        }
        if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() != KeyEvent.ACTION_UP)) {
            //退出
            AD_QuitGame();
            return false;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AD_QuitGame();
    }

    public UnityPlayer mUnityPlayer;

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        if (intent.getAction() != null) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        super.startActivity(intent);
    }

    // Setup activity layout
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})));
        getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), cmdLine);

        this.mUnityPlayer = new UnityPlayer(this, this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();

        SplashScreen.attach(this).setSplashListener(this);
        Method[] methods = UnityPlayer.class.getDeclaredMethods();

        // Look up the player's start/stop methods by name, used in onStart/onStop when present
        for (Method method : methods) {
            if (method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                startMethod = method;
            } else if (method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                stopMethod = method;
            }
            if (startMethod != null && stopMethod != null) {
                break;
            }
        }
    }

    public String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    // Quit Unity
    @Override
    public void onDestroy() {
        BackgroundMusic.getInstance(this).end();
        this.mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    public void onPause() {
        BackgroundMusic.getInstance(this).pauseBackgroundMusic();
        this.mUnityPlayer.pause();
        super.onPause();
    }

    // Resume Unity
    @Override
    public void onResume() {
        BackgroundMusic.getInstance(this).resumeBackgroundMusic();
        this.mUnityPlayer.resume();
        super.onResume();
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    // This ensures the layout will be correct.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        } else {
            return mUnityPlayer.injectEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return mUnityPlayer.injectEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onStart() {
        if (startMethod != null) {
            try {
                startMethod.invoke(mUnityPlayer);
            } catch (Throwable e) {
            }
        } else {
            mUnityPlayer.resume();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (stopMethod != null) {
            try {
                stopMethod.invoke(mUnityPlayer);
            } catch (Throwable e) {

            }
        } else {
            mUnityPlayer.pause();
        }
        super.onStop();
    }


    @Override
    public void onSplashHide() {
        //启动背景音乐
        BackgroundMusic.getInstance(this).play();
    }
}
