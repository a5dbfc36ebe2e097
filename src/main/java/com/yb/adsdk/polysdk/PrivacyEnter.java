/*
 * Adds a privacy-policy button in the top-end corner of the activity's content, but only when
 * RemoteConfig.NEED_PERMANENT_PRIVACY is set. A click opens the URL held in the sdk.privacy.url
 * manifest meta-data. The button is hidden after a delay if the config gives one.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.yb.adsdk.R;
import com.yb.adsdk.polyutils.MetaValueUtils;

/**
 * The permanent privacy entry: a button over the game that opens the app's privacy policy.
 */
@Keep
public class PrivacyEnter {
    public static void init(Activity activity) {
        if (!RemoteConfig.NEED_PERMANENT_PRIVACY) {
            return;
        }
        Button button = new Button(activity);
        button.setText(R.string.privacy_policy);
        // The meta-data is looked up on each click, not when the button is added.
        button.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(MetaValueUtils.getMetaValue(activity, "sdk.privacy.url")))));
        activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The delay is in milliseconds; zero or a negative value leaves the button visible for
        // good.
        if (RemoteConfig.DESTORY_PERMANENT_PRIVACY_TIME > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> button.setVisibility(View.GONE),
                    RemoteConfig.DESTORY_PERMANENT_PRIVACY_TIME);
        }
    }
}
