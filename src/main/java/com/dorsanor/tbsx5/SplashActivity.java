/*
 * Splash screen on the QuickSdk splash base with a white background; once the splash stops it
 * opens BrowserActivity and closes itself.
 */
package com.dorsanor.tbsx5;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, BrowserActivity.class));
        // Finishing here removes the splash from the back stack, so pressing back in the browser
        // does not return to it.
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
