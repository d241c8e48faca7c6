// Stand-in for Google Mobile Ads' LoadAdError: why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
  /** The stand-in serves no ads: every load ends with this error (code 3, no fill). */
  static LoadAdError noFill() {
    return new LoadAdError(3, "No ad to show: ads are not served in this build.", "com.google.android.gms.ads");
  }

  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }
}
