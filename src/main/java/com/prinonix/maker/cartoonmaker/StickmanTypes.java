package com.prinonix.maker.cartoonmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.avatarmaker.cartoonmaker.R;
import com.prinonix.maker.cartoonmaker.BGItemData.BackgroundItem;

import java.util.ArrayList;

/**
 * Chooser of the figure type: 1 BlankStickman, 2 SideEyesStickman, 3 FrontEyesStickman,
 * 4 HeadFillStickman. The choice goes to BackgroundOptions as the "type" extra.
 */
public class StickmanTypes extends AppCompatActivity implements View.OnClickListener {

    /**
     * Background pictures, read by Background_Item and the editors by position: 0 to 2 are bundled
     * drawables (the resource id is the category), later ones are remote pictures (the URL is the
     * title) listed in the background_urls setting.
     */
    public static ArrayList<BackgroundItem> backgroundItems;

    /**
     * Their order fixes positions 0 to 2 in backgroundItems.
     */
    static final int[] localBackgrounds = {R.drawable.background_1, R.drawable.background_2,
            R.drawable.background_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.stickmantypes);

        // Rebuilt on every onCreate, replacing the previous list. Positions are stable: the local
        // pictures first, then the URLs in array order.
        backgroundItems = new ArrayList<>();
        for (int resId : localBackgrounds) {
            // The resource id fills both arguments.
            BackgroundItem item = new BackgroundItem(resId, resId);
            item.setLocal(true);
            backgroundItems.add(item);
        }
        String[] urls = getResources().getStringArray(R.array.background_urls);
        for (int i = 0; i < urls.length; i++) {
            // Remote ids continue after the local ones, so the first URL gets 3. The URL fills
            // both the title and the address.
            backgroundItems.add(new BackgroundItem(localBackgrounds.length + i, urls[i], urls[i]));
        }

        findViewById(R.id.type_blank).setOnClickListener(this);
        findViewById(R.id.type_side_eyes).setOnClickListener(this);
        findViewById(R.id.type_front_eyes).setOnClickListener(this);
        findViewById(R.id.type_head_fill).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int type;
        switch (v.getId()) {
            case R.id.type_blank:
                type = 1;
                break;
            case R.id.type_side_eyes:
                type = 2;
                break;
            case R.id.type_front_eyes:
                type = 3;
                break;
            // Covers type_head_fill and any other view that is clicked.
            default:
                type = 4;
                break;
        }
        Intent intent = new Intent(this, BackgroundOptions.class);
        // Always an int from 1 to 4.
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
