/*
 * Lists six banners and, on a click, opens Background_Item for banner 0 or StoryDetail for banners
 * 1–5, passing the story index and the stickman type this screen was opened with. The first time
 * each banner is opened in the process, an interstitial ad is shown, if one has loaded. One
 * interstitial is loaded in onCreate and reloaded after each dismissal. Per-banner static flags
 * record which banners have already triggered an ad. Because they are static, they survive this
 * activity being recreated.
 */
package com.prinonix.maker.cartoonmaker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinonix.maker.cartoonmaker.BGItemData.Background_Item;
import com.avatarmaker.cartoonmaker.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BackgroundOptions extends AppCompatActivity implements BannerAdapter.OnBannerClickListener {
    /**
     * Two six-entry drawable arrays filled in parallel in the static block, one banner image and
     * one animation per position.
     */
    public static int[] bannerImages;
    /**
     * Each flag becomes true when the ad has been shown for its banner, giving at most one ad per
     * banner per process.
     */
    public static boolean backgroundAdShown;
    public static int[] gifImages;
    public static boolean storyFiveAdShown;
    public static boolean storyFourAdShown;
    public static boolean storyOneAdShown;
    public static boolean storyThreeAdShown;
    public static boolean storyTwoAdShown;
    ListView backgroundList;
    /**
     * Null until a load succeeds, and again after a failed load or show; onBannerClick skips the
     * ad while it is null.
     */
    InterstitialAd interstitialAd;
    /**
     * Defaults to 0 until onCreate reads the launching intent.
     */
    int stickmanType = 0;

    static {
        int[] iArr = new int[6];
        bannerImages = iArr;
        iArr[0] = R.drawable.i_am_creative_banner;
        iArr[1] = R.drawable.save_girl_banner;
        iArr[2] = R.drawable.workout_banner;
        iArr[3] = R.drawable.street_romeo_banner;
        iArr[4] = R.drawable.walktomoon_banner;
        iArr[5] = R.drawable.dancing_banner;
        int[] iArr2 = new int[6];
        gifImages = iArr2;
        iArr2[0] = R.drawable.whiteimage;
        iArr2[1] = R.drawable.savegirl_gif;
        iArr2[2] = R.drawable.gym_gif;
        iArr2[3] = R.drawable.romeo_gif;
        iArr2[4] = R.drawable.walktomoon_gif;
        iArr2[5] = R.drawable.dancing_gif;
        backgroundAdShown = false;
        storyOneAdShown = false;
        storyTwoAdShown = false;
        storyThreeAdShown = false;
        storyFourAdShown = false;
        storyFiveAdShown = false;
    }

    /**
     * Example: the first click on banner 2 with an ad loaded starts StoryDetail with story_index
     * 2, shows the ad and sets storyTwoAdShown. Later clicks only start the activity. Indices
     * outside 0–5 do nothing.
     */
    @Override
    public void onBannerClick(int index) {
        if (index == 0) {
            Intent intent = new Intent(this, Background_Item.class);
            intent.putExtra("story_index", index);
            intent.putExtra("stickman_type", this.stickmanType);
            // Navigation starts before the ad check, so the target opens whether or not an ad
            // exists.
            startActivity(intent);
            // The flag is set only when an ad is actually shown, so a banner clicked before the ad
            // loads can still show one on a later click.
            if (!backgroundAdShown && this.interstitialAd != null) {
                this.interstitialAd.show(this);
                backgroundAdShown = true;
            }
        } else if (index == 1) {
            Intent intent2 = new Intent(this, StoryDetail.class);
            intent2.putExtra("story_index", index);
            intent2.putExtra("stickman_type", this.stickmanType);
            startActivity(intent2);
            if (!storyOneAdShown && this.interstitialAd != null) {
                this.interstitialAd.show(this);
                storyOneAdShown = true;
            }
        } else if (index == 2) {
            Intent intent3 = new Intent(this, StoryDetail.class);
            intent3.putExtra("story_index", index);
            intent3.putExtra("stickman_type", this.stickmanType);
            startActivity(intent3);
            if (!storyTwoAdShown && this.interstitialAd != null) {
                this.interstitialAd.show(this);
                storyTwoAdShown = true;
            }
        } else if (index == 3) {
            Intent intent4 = new Intent(this, StoryDetail.class);
            intent4.putExtra("story_index", index);
            intent4.putExtra("stickman_type", this.stickmanType);
            startActivity(intent4);
            if (!storyThreeAdShown && this.interstitialAd != null) {
                this.interstitialAd.show(this);
                storyThreeAdShown = true;
            }
        } else if (index == 4) {
            Intent intent5 = new Intent(this, StoryDetail.class);
            intent5.putExtra("story_index", index);
            intent5.putExtra("stickman_type", this.stickmanType);
            startActivity(intent5);
            if (!storyFourAdShown && this.interstitialAd != null) {
                this.interstitialAd.show(this);
                storyFourAdShown = true;
            }
        } else if (index == 5) {
            Intent intent6 = new Intent(this, StoryDetail.class);
            intent6.putExtra("story_index", index);
            intent6.putExtra("stickman_type", this.stickmanType);
            startActivity(intent6);
            if (!storyFiveAdShown && this.interstitialAd != null) {
                this.interstitialAd.show(this);
                storyFiveAdShown = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.backgroundoptions);
        // The completion callback is empty and the ad load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadInterstitialAd();
        this.backgroundList = (ListView) findViewById(R.id.background_list);
        this.backgroundList.setAdapter(new BannerAdapter(this));
        // Callers must supply an int "type" extra; an intent with no extras makes getExtras() null
        // here.
        this.stickmanType = getIntent().getExtras().getInt("type");
    }

    /**
     * Fills interstitialAd asynchronously. Because dismissal calls this again, a fresh ad can be
     * ready for the next banner opened for the first time.
     */
    public void loadInterstitialAd() {
        InterstitialAd.load(this, getResources().getString(R.string.inter_ads), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                BackgroundOptions.this.interstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                BackgroundOptions.this.interstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        BackgroundOptions.this.loadInterstitialAd();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Cleared so later clicks do not try to show the ad that failed.
                        BackgroundOptions.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }
}
