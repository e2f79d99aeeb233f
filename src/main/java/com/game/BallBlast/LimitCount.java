package com.game.BallBlast;

import com.gamers.lldr2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class LimitCount {

    private final long limitTime;
    private final int limitCount;
    private final int limitDay;
    private final Map<String, Long> limits;
    private final Map<String,Integer> counts;

    public LimitCount(long limitTime,int limitCount,int limitDay){
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;
        limits = new HashMap<>();
        counts = new HashMap<>();
    }

    public boolean count(String key){
        if(!counts.containsKey(key)){
            counts.put(key,1);
            return false;
        }
        int count = counts.get(key);
        if(++count < limitCount){
            counts.put(key,count);
            return false;
        }
        counts.put(key, 0);
        return true;
    }

    public boolean limit(String key){
        if(!limits.containsKey(key)){
            limits.put(key, System.currentTimeMillis());
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if(currentTime - limitTime < limits.get(key)){
            return false;
        }
        limits.put(key, currentTime);
        return true;
    }

    public boolean pass(){
        try {
            Class<?> aClass = Class.forName(UnityPlayer.currentActivity.getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            long clear_time = (Long) aClass.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{})).get(null);
            return System.currentTimeMillis() > (clear_time + limitDay * 24L * 60 * 60 * 1000);
        } catch (Exception e) {
            return false;
        }
    }
}
