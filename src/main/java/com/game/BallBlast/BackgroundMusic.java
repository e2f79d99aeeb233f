package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.gamers.lldr2.mi.StringFog;

public class BackgroundMusic {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static BackgroundMusic backgroundMusic = null;
    private MediaPlayer mBackgroundMediaPlayer;
    private Context mContext;
    private boolean mIsPaused = true;
    private float mLeftVolume;
    private float mRightVolume;
    private String mCurrentPath;
    private boolean mHasBGM = true;

    private BackgroundMusic(Context context) {
        mContext = context;
        initData();
    }

    private MediaPlayer createMediaplayerFromAssets(String path) {
        MediaPlayer mediaPlayer = null;
        try {
            boolean assetsFileExist = false;
            for (String name : mContext.getAssets().list("")) {
                if (name.equals(path)) {
                    assetsFileExist = true;

                    break;
                }
            }

            if (!assetsFileExist) {
                return null;
            }

            try (AssetFileDescriptor fileDescriptor = mContext.getAssets().openFd(path)) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
            }
            mediaPlayer.prepare();
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);

        } catch (Exception e) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            e.getMessage();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    public static BackgroundMusic getInstance(Context context) {
        if (null == backgroundMusic) {
            backgroundMusic = new BackgroundMusic(context);
        }
        return backgroundMusic;
    }

    private void initData() {
        mRightVolume = 0.5f;
        mLeftVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{}, new byte[]{});

        mHasBGM = true;
    }

    private static boolean isViewVisible(View view) {
        return view.getParent() != null;
    }

    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }

        initData();
    }

    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            return  (mLeftVolume + mRightVolume ) / 2;
        }
        return 0;
    }

    public boolean isBackgroundMusicPlaying() {
        if (mBackgroundMediaPlayer == null) {
            return false;
        }
        return mBackgroundMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void pauseBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void play() {
        playBackgroundMusic(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public void playBackgroundMusic(String path, boolean loop) {
        if (path == null) {
            path = mCurrentPath;
        }

        if (mCurrentPath == null || mBackgroundMediaPlayer == null) {
            mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
            mCurrentPath = path;

        } else {
            if (!mCurrentPath.equals(path)) {
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
                mCurrentPath = path;
            }
        }

        if (mBackgroundMediaPlayer == null) {

            mHasBGM = false;
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {

            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(loop);
            try{
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            }catch(Exception e){
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void resumeBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.stop();
            try{
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            }catch(Exception e){
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void setBackgroundVolume(float volume) {
        mRightVolume = volume;
        mLeftVolume = volume;

        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            try {
                // prepared again, so that resumeBackgroundMusic can start it
                mBackgroundMediaPlayer.prepare();
            } catch (Exception e) {
                e.getMessage();
            }
            mIsPaused = true;
        }
    }

}
