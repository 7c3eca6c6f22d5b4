// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is fetched or shown.
package com.google.android.gms.ads.doubleclick;

/**
 * No methods or View base here, unlike the SDK's banner class.
 */
public class PublisherAdView {
}
