// Stand-in for Google Mobile Ads' AdLoadCallback: the result of an ad load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
  public void onAdLoaded(AdT ad) {
  }

  public void onAdFailedToLoad(LoadAdError loadAdError) {
  }

  /** Used by the stand-in ad formats, which never load an ad. */
  public static void failNoFill(AdLoadCallback<?> callback) {
    callback.onAdFailedToLoad(LoadAdError.noFill());
  }
}
