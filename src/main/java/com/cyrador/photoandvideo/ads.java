/*
 * Wraps an interstitial ad and banner ads behind one helper. forOnCreate must run first, as it
 * creates the interstitial that requestNewInterstitial and displayInterstitial use. Its listener
 * requests a new ad after each close or failed load. Showing the interstitial and loading the
 * banner are both skipped when a boolean "value" in a private preferences file is false, and both
 * run when it is unset.
 */
package com.cyrador.photoandvideo;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ads {
    Context con;
    InterstitialAd mIntes;

    public ads(Context it) {
        this.con = it;
    }

    public void forOnCreate() {
        this.mIntes = new InterstitialAd(this.con);
        this.mIntes.setAdUnitId(this.con.getString(R.string.intertitial));
        requestNewInterstitial();
        this.mIntes.setAdListener(new AdListener() {
            public void onAdClosed() {
                ads.this.requestNewInterstitial();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                ads.this.requestNewInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // Shows the ad only if the flag allows it and an ad has finished loading; otherwise the
        // call does nothing and the caller carries on.
        if (this.con.getSharedPreferences("HayYaNahe", 0).getBoolean("value", true) && this.mIntes.isLoaded()) {
            this.mIntes.show();
        }
    }

    public void requestNewInterstitial() {
        this.mIntes.loadAd(new AdRequest.Builder().build());
    }

    public void BannerLoader(AdView lv) {
        if (this.con.getSharedPreferences("HayYaNahe", 0).getBoolean("value", true)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // All of these listener callbacks are empty, so the banner reacts to none of these
            // events.
            lv.setAdListener(new AdListener() {
                public void onAdFailedToLoad(int errorCode) {
                }

                public void onAdOpened() {
                }

                public void onAdLeftApplication() {
                }

                public void onAdClosed() {
                }

                public void onAdLoaded() {
                }
            });
            lv.loadAd(adRequest);
        }
    }
}
