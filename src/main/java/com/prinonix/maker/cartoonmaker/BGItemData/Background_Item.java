/*
 * Shows the shared StickmanTypes.backgroundItems list in a single-column grid and opens
 * StoryDetail when a background is tapped. The screen implements BackgroundClickListener so the
 * adapter's cast succeeds. Both click paths send the same three extras: story_index, stickman_type
 * and Position. The story index and stickman type come from the launching intent and are stored in
 * onCreate, before any tap can arrive.
 */
package com.prinonix.maker.cartoonmaker.BGItemData;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinonix.maker.cartoonmaker.StickmanTypes;
import com.prinonix.maker.cartoonmaker.StoryDetail;
import com.avatarmaker.cartoonmaker.R;

public class Background_Item extends AppCompatActivity implements BackgroundClickListener {

    RecyclerView recyclerView;
    BackgroundItemAdapter adapter;
    int stickmanType=0;
    int storyIndex=0;
    @Override
    public void onSpecialItemClick(int index, int type) {

        // The category argument is not forwarded, so StoryDetail receives the same extras as for a
        // URL item and only the list index tells them apart.
        Intent i= new Intent(Background_Item.this,StoryDetail.class);
        i.putExtra("story_index",storyIndex);
        i.putExtra("stickman_type",stickmanType);
        i.putExtra("Position",index);

        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_background_item);

        recyclerView =(RecyclerView) findViewById(R.id.rv_item);

            // The arguments are span count 1, orientation 1 (vertical) and not reversed, which
            // gives one vertical column.
            GridLayoutManager sglm =
                    new GridLayoutManager(this, 1, 1,false);
            recyclerView.setLayoutManager(sglm);

        // With a null or empty list no adapter is attached, and the grid stays blank.
        if(StickmanTypes.backgroundItems!=null && StickmanTypes.backgroundItems.size()>0) {
            adapter = new BackgroundItemAdapter(Background_Item.this, StickmanTypes.backgroundItems);
            recyclerView.setAdapter(adapter);
        }


        Intent intent= getIntent();
        // getExtras returns null when the intent carries no extras, so this screen expects to be
        // launched with at least stickman_type in its extras.
        Bundle bu=intent.getExtras();
        int num=bu.getInt("stickman_type");
        stickmanType=num;

        storyIndex=intent.getIntExtra("story_index",0);




    }

    @Override
    public void onItemClick(int pos) {
        Intent i= new Intent(Background_Item.this,StoryDetail.class);
        i.putExtra("story_index",storyIndex);
        i.putExtra("stickman_type",stickmanType);
        i.putExtra("Position",pos);

        startActivity(i);
    }
}
