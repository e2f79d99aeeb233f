// Stand-in for the ad SDK's activity base class.
package com.android.mi;

import android.app.Activity;

public class MiActivity extends Activity {
}
