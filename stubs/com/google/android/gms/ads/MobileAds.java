// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served here). It loads no SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
  public static void initialize(Context context) {
  }

  /** Reports at once that initialisation is complete, with no ad adapters. */
  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    InitializationStatus status = Collections::emptyMap;
    // This runs before initialize returns, whereas the SDK calls the listener back later.
    listener.onInitializationComplete(status);
  }
}
