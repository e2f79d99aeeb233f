// Stand-in for the game scripts' receiver of ad results (engine side): keeps and logs what it is given.
package com.math.test;

import android.util.Log;

public final class Helper {
    public static volatile Integer adCallbackValue;

    public static void setADCallback(int value) {
        adCallbackValue = value;
        Log.i("Helper", "setADCallback(" + value + ")");
    }
}
