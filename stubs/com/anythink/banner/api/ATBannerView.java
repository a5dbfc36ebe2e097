// Stand-in for the TopOn ad SDK's banner view (an ad service, not rebuilt): a fill shows a solid
// placeholder, and onBannerShow fires when a fill is first seen on screen. A load while one is
// pending fails with 2005.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * Nothing here fires onBannerClicked, unlike TopOn, which reports a tap on the ad through it.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private boolean loading;
    private boolean ready;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (loading) {
            ATSDK.post(() -> listener.onBannerFailed(new AdError(AdError.LOAD_IN_PROGRESS, "a load is in progress")), 0);
            return;
        }
        loading = true;
        ATSDK.load(placementId, () -> {
            loading = false;
            ready = true;
            shown = false;
            if (getChildCount() == 0) {
                addView(ATSDK.placeholder(getContext()));
            }
            listener.onBannerLoaded();
            showIfVisible();
        }, error -> {
            loading = false;
            listener.onBannerFailed(error);
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        showIfVisible();
    }

    private void showIfVisible() {
        if (ready && !shown && isShown()) {
            shown = true;
            listener.onBannerShow(new ATAdInfo(placementId));
        }
    }
}
