package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamers.lldr2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {
    public static UnitySplashSDK mInstance = null;
    public ICreateCallback callback;
    public UnityPlayer mUnityPlayer=null;
    public ImageView bgView=null;
    public ProgressBar progressBar=null;

    private int dpToPx(int dp) {
        final float scale = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
        int px = (int)(dp * scale + 0.5f);
        return px;
    }

    public static UnitySplashSDK getInstance(){
        if(mInstance == null){
            synchronized (UnitySplashSDK.class){
                if(mInstance == null){
                    mInstance = new UnitySplashSDK();
                }
            }
        }
        return mInstance;
    }
    public void SetProgressBar(Activity activity){
        if(bgView==null) {
            return;
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});

        activity.getLocalClassName();

        progressBar = new ProgressBar(UnityPlayer.currentActivity,null,android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(40),dpToPx(40));

        params.gravity = Gravity.CENTER;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int orientation = activity.getResources().getConfiguration().orientation;
        if(orientation==Configuration.ORIENTATION_LANDSCAPE)
        {
            params.bottomMargin  = -dpToPx(120);
        }else {
            params.bottomMargin  = -dpToPx(200);
        }

        progressBar.setLayoutParams(params);
        mUnityPlayer.addView(progressBar);

        mUnityPlayer.bringChildToFront(progressBar);

    }

    ////////////////////////////////////////////////启动页相关 ////////////////////////////////////////////////////////////
    public void onCreate(Activity activity, ICreateCallback callback){
        mUnityPlayer =((UnityPlayerActivity)activity).mUnityPlayer;
        //显示启动页
        onShowSplash();
        SetProgressBar(activity);
        this.callback=callback;
        //设置打开启动页
        Handler handler=new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if(callback!=null){
                        callback.created();
                    }
                }catch (Exception e){

                }
                //关闭启动页
                onHideSplash();
            }
        }, 3000);
    }
    /** 回调通知启动页关闭*/
    public void onHideSplash(){
        try{
            if(bgView ==null){
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //隐藏 启动LOGO
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    bgView =null;

                    if(progressBar!=null){
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar=null;
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**显示启动页*/
    public void onShowSplash(){
        if(bgView !=null){
            return;
        }
        try {
            int resId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),
                    UnityPlayer.currentActivity.getPackageName());//如果有启动图
            if(resId==0){
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});

            bgView =new ImageView(UnityPlayer.currentActivity);

            bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            bgView.setBackgroundResource(resId);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mUnityPlayer.addView(bgView, params);
            mUnityPlayer.bringChildToFront(bgView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public interface ICreateCallback{
        void created();
    }
}
