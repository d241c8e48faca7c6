/*
 * Drives the screens that come before the editor: StickmanTypes, where a figure type is picked;
 * BackgroundOptions, a list of story banners; Background_Item, a list of local and downloaded
 * backgrounds; and StoryDetail. Each test starts StickmanTypes through AppDriver and clicks
 * through the screens. It then either follows the next started activity or reads the started
 * Intent's class and extras, checking that the chosen figure type and the chosen story or position
 * travel along to the editor.
 */
package com.prinonix.maker.cartoonmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avatarmaker.cartoonmaker.R;
import com.prinonix.maker.cartoonmaker.BGItemData.Background_Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooserTest {
    /**
     * Editor classes indexed by figure type minus one, so type 1 opens BlankStickman and type 4
     * opens HeadFillStickman.
     */
    private static final Class<?>[] EDITORS = {BlankStickman.class, SideEyesStickman.class,
            FrontEyesStickman.class, HeadFillStickman.class};

    /**
     * The last test calls this without using the result, so starting StickmanTypes matters there
     * for what it sets up.
     */
    private StickmanTypes types() throws ClassNotFoundException {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), StickmanTypes.class));
    }

    /** The colour of a picture, away from the word on the placeholder art. */
    private static int cornerPixel(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(2, 2);
    }

    /**
     * A picture counts as loaded once the view holds a bitmap that was not made from loader1, the
     * drawable shown while loading; await polls this check.
     */
    private static boolean loaded(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.loader1;
    }

    /**
     * Creates and binds a holder straight from the adapter instead of scrolling the list, and lays
     * the item out at a fixed 300 by 240 px so it has a size without the list laying it out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        holder.itemView.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(240, android.view.View.MeasureSpec.EXACTLY));
        holder.itemView.layout(0, 0, 300, 240);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void eachFigureTypeOpensTheStoriesWithItsTypeAndTheBackgroundsAreListed() throws Exception {
        StickmanTypes types = types();
        int[] views = {R.id.type_blank, R.id.type_side_eyes, R.id.type_front_eyes, R.id.type_head_fill};
        for (int i = 0; i < views.length; i++) {
            types.findViewById(views[i]).performClick();
            BackgroundOptions options = AppDriver.follow(types);
            // The buttons are listed in type order, so the i-th one opens BackgroundOptions with
            // type i + 1.
            assertEquals(i + 1, options.stickmanType);
        }
        String[] urls = types.getResources().getStringArray(R.array.background_urls);
        // Three local backgrounds come before one entry per URL. With two URLs the list would hold
        // five, index 2 would be the last local one, and index 3 would hold urls[0].
        assertEquals(3 + urls.length, StickmanTypes.backgroundItems.size());
        assertTrue(StickmanTypes.backgroundItems.get(2).isLocal());
        assertEquals(R.drawable.background_3, StickmanTypes.backgroundItems.get(2).getCategory());
        assertFalse(StickmanTypes.backgroundItems.get(3).isLocal());
        assertEquals(urls[0], StickmanTypes.backgroundItems.get(3).getUrl());
    }

    @Test
    public void bannerZeroOpensTheBackgroundsAndTheOthersTheirStory() throws Exception {
        StickmanTypes types = types();
        types.findViewById(R.id.type_front_eyes).performClick();
        BackgroundOptions options = AppDriver.follow(types);
        assertNull("the interstitial stand-in loads no ad", options.interstitialAd);
        ListView banners = options.findViewById(R.id.background_list);
        for (int story = 0; story < 6; story++) {
            // Builds each banner row from the adapter and clicks its icon; each click records one
            // started Intent, which is read and consumed on the next line.
            banners.getAdapter().getView(story, null, banners).findViewById(R.id.icon).performClick();
            Intent next = shadowOf(options).getNextStartedActivity();
            // Banner 0 leads to the background list and every other banner goes straight to its
            // story; both carry the banner index and type 3, taken from the front-eyes button.
            assertEquals(story == 0 ? Background_Item.class.getName() : StoryDetail.class.getName(), next.getComponent().getClassName());
            assertEquals(story, next.getIntExtra("story_index", -1));
            assertEquals(3, next.getIntExtra("stickman_type", -1));
        }
        assertFalse(BackgroundOptions.backgroundAdShown);
    }

    @Test
    public void backgroundsShowLocalAndDownloadedPicturesAndATapOpensTheStory() throws Exception {
        StickmanTypes types = types();
        types.findViewById(R.id.type_side_eyes).performClick();
        BackgroundOptions options = AppDriver.follow(types);
        ListView banners = options.findViewById(R.id.background_list);
        banners.getAdapter().getView(0, null, banners).findViewById(R.id.icon).performClick();
        Background_Item backgrounds = AppDriver.follow(options);
        RecyclerView list = backgrounds.findViewById(R.id.rv_item);
        try (PictureServer server = PictureServer.start(backgrounds)) {
            // Row 4 is the second downloaded entry (4 minus 3 local ones), which is why its corner
            // must match PictureServer.COLORS[1].
            RecyclerView.ViewHolder remote = row(list, 4);
            ImageView remoteImage = remote.itemView.findViewById(R.id.iv_backItem);
            assertEquals("the placeholder shows while loading", R.drawable.loader1, shadowOf(remoteImage.getDrawable()).getCreatedFromResId());
            AppDriver.await(() -> loaded(remoteImage));
            assertEquals(PictureServer.COLORS[1], cornerPixel(remoteImage.getDrawable()));

            // Row 1 is a local background; it still loads asynchronously, so the test waits for it
            // the same way.
            RecyclerView.ViewHolder local = row(list, 1);
            ImageView localImage = local.itemView.findViewById(R.id.iv_backItem);
            AppDriver.await(() -> loaded(localImage));
            assertEquals(0xFFF4D03F, cornerPixel(localImage.getDrawable()));

            remoteImage.performClick();
            Intent story = shadowOf(backgrounds).getNextStartedActivity();
            assertEquals(StoryDetail.class.getName(), story.getComponent().getClassName());
            // The tap passes the row's adapter position and the type chosen on the first screen, 2
            // for side eyes.
            assertEquals(4, story.getIntExtra("Position", -1));
            assertEquals(2, story.getIntExtra("stickman_type", -1));
        }
    }

    @Test
    public void aStoryShowsItselfAndATouchOpensTheEditorOfTheChosenType() throws Exception {
        types();
        for (int type = 1; type <= 4; type++) {
            // The story index runs from 2 to 5 alongside types 1 to 4, so each editor is checked
            // with a different story.
            int story = type + 1;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryDetail.class)
                    .putExtra("story_index", story).putExtra("stickman_type", type).putExtra("Position", 2);
            StoryDetail detail = AppDriver.start(intent);
            assertEquals(detail.storyTitles[story], ((TextView) detail.findViewById(R.id.title_id)).getText().toString());
            assertEquals(detail.storyDescriptions[story], ((TextView) detail.findViewById(R.id.story_id)).getText().toString());
            assertEquals(BackgroundOptions.bannerImages[story],
                    shadowOf(((ImageView) detail.findViewById(R.id.image_banner)).getDrawable()).getCreatedFromResId());

            // The editor is opened by a down-and-up touch on the parent layout; the story index
            // reaches the editor as gif_index, and Position is passed on unchanged.
            AppDriver.tap(detail.findViewById(R.id.LL_sotydetail_parent));
            Activity editor = AppDriver.follow(detail);
            assertEquals(EDITORS[type - 1], editor.getClass());
            assertEquals(story, editor.getIntent().getIntExtra("gif_index", -1));
            assertEquals(2, editor.getIntent().getIntExtra("Position", -1));
        }
    }
}
