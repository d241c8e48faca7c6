/*
 * Shows one story's banner, title and description, chosen by the story_index extra. Touching the
 * parent layout opens the stickman screen picked by the stickman_type extra. The story index and
 * the Position extra are passed on to that screen as gif_index and Position. The stickman type is
 * kept in a public static field, so it outlives this instance.
 */
package com.prinonix.maker.cartoonmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.avatarmaker.cartoonmaker.R;

public class StoryDetail extends AppCompatActivity {

    ImageView bannerImage;
    TextView titleView;
    TextView descriptionView;
    LinearLayout parentLayout;
    int storyIndex = 0;
    int selectedPosition = 0;
    /**
     * Static, so the value from the most recent onCreate is shared by every instance; 1 to 4
     * select a screen, and any other value makes openStickmanActivity do nothing.
     */
    public static int stickmanType;

    /**
     * storyTitles and storyDescriptions are indexed together with BackgroundOptions.bannerImages,
     * so they must stay aligned; an index past these six entries throws
     * ArrayIndexOutOfBoundsException in showStory.
     */
    public String[] storyTitles = new String[]{"I Am Creative", "Save The Girl", "Time To Workout",
            "Street Romeo", "Journey To Moon", "Show Time"};

    public String[] storyDescriptions = new String[]{"Dive into the animated figure of your stickman!\n" +
            "He juggle, romp, climb, walk with grace, toddle, fly in the air, Jumps funnily and do " +
            "different dance styles, Draw your very own Stickman in a fun and adventurous story " +
            "where creativity is your greatest weapon!",
            "OMG......fire in the the town. Sweet Girl Needs Your Help !!\n\nYour true stickman " +
                    "hero comes to help that girl bravely with amazing stunts, climb through walls, " +
                    "using stairs or show your own creativity to help the girl and have the fun!\n" +
                    "Make endless stories and share with friends.",
            "Your stickman is gym freak. He do pushups, crunches, chin up bar, uses treadmills, " +
                    "stepper for bodybuilding. Use your incredible creativity in the gym. Make your " +
                    "own stickman workout animation and take it to next level. Enter your own magical " +
                    "stories of your stickman's workout in the gym. share your creativity with the world!",
            "Your street romeo's crush is on her room balcony. Why do you not try to impress her " +
                    "through your romantic techniques like wave hand to say Hii.., show your swag, impress her" +
                    " with your dancing steps, climb through waterpipe to meet her or create your own story of " +
                    "street romeo in your own way and share with friends.we know your creativity has no limit." +
                    "show to all.",
            "Your Stickman is going crazy to meet the moon.\n" +
                    "Take your stickman's animated journey to reach him through jumping, popping, dancing " +
                    "using stairs etc. Do not MISS!! Try your own imagination to reach his goal milestones.",
            "Your stickman is Superstar and Champion. He sings, dance, enjoy on the stage with lots of " +
                    "fun & entertainment. Never miss a chance to sing & dance!! Create your own ultimate " +
                    "entertaining Stickman story who sing and dance on music beat and perform to rock on the floor."};

    /**
     * Maps stickmanType to a screen: 1 BlankStickman, 2 SideEyesStickman, 3 FrontEyesStickman, 4
     * HeadFillStickman; for any other value it returns before building an intent.
     */
    public void openStickmanActivity() {
        Intent animPlay = null;
        if (stickmanType == 1) {
            animPlay = new Intent(this, BlankStickman.class);
        } else if (stickmanType == 2) {
            animPlay = new Intent(this, SideEyesStickman.class);
        } else if (stickmanType == 3) {
            animPlay = new Intent(this, FrontEyesStickman.class);
        } else if (stickmanType == 4) {
            animPlay = new Intent(this, HeadFillStickman.class);
        } else {
            return;
        }
        // storyIndex travels under the key gif_index, and the target screens must read these exact
        // keys.
        animPlay.putExtra("gif_index", storyIndex);
        animPlay.putExtra("Position", selectedPosition);
        startActivity(animPlay);
    }


    /**
     * Reads all three arrays with the same index; the banner image comes from BackgroundOptions
     * rather than from this class.
     */
    public void showStory(int storyIndex) {
        bannerImage.setImageResource(BackgroundOptions.bannerImages[storyIndex]);
        titleView.setText(storyTitles[storyIndex]);
        descriptionView.setText(storyDescriptions[storyIndex]);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.storydetail);

        bannerImage = findViewById(R.id.image_banner);
        titleView = findViewById(R.id.title_id);
        descriptionView = findViewById(R.id.story_id);
        parentLayout = findViewById(R.id.LL_sotydetail_parent);

        Intent i = getIntent();
        // The launching intent must carry extras. A missing key reads as 0, and a stickman_type of
        // 0 means touches open nothing.
        storyIndex = i.getExtras().getInt("story_index");
        stickmanType = i.getExtras().getInt("stickman_type");
        showStory(storyIndex);

        Intent selectionSkinIntent = getIntent();
        if (selectionSkinIntent != null) {
            // A missing Position extra reads as 0.
            selectedPosition = selectionSkinIntent.getExtras().getInt("Position");
        }

        // Returning false leaves the touch unconsumed; openStickmanActivity runs on each touch
        // event delivered here.
        parentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                openStickmanActivity();
                return false;
            }
        });


    }
}
