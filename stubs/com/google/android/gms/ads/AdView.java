// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is fetched or shown.
// A banner is a plain placeholder box that the layout gives its text and colour; it starts hidden
// and shows once loadAd is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is ignored here, unlike the SDK, which reports load and click events to it.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
        setVisibility(VISIBLE);
    }
}
