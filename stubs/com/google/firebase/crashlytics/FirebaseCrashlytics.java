// Stand-in for Firebase Crashlytics (firebase-crashlytics is not served here). It reports nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {
  }

  public static FirebaseCrashlytics getInstance() {
    // This is returned even with no FirebaseApp set up, where Crashlytics throws.
    return INSTANCE;
  }
}
