/*
 * Shows one animated GIF full screen, from one of three sources chosen by the intent a newInstance
 * factory builds: an asset file name, a drawable resource id, or a file already saved on disk.
 * onCreate flags the application as showing a picture, wires the close button, then calls
 * initDatas. initDatas picks the source from the extras, decodes it into a GifDrawable, shows it
 * and records a preference flag keyed by that source. When extras are present but nothing decodes,
 * the activity finishes at once. onDestroy recycles the drawable and clears the showing flag.
 */
package com.snail.DoSimCard.ui.activity.images;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.PreferencesUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifDisplayActivity extends AppCompatActivity {

    private GifImageView mImageView_Gif;
    private ImageView mImageView_Close;
    /**
     * Set by initDatas only when decoding succeeds; null means there is nothing to show and
     * nothing to recycle in onDestroy.
     */
    private GifDrawable mGifDrawable;

    /**
     * Asset variant: is_online is absent and gif_resId defaults to -1, so initDatas falls through
     * to the asset branch and reads this name through getAssets.
     */
    public static Intent newInstance(Context mContext, String gifFileName) {
        Intent mIntent = new Intent(mContext, GifDisplayActivity.class);
        mIntent.putExtra("gif_asset", gifFileName);
        return mIntent;
    }

    /**
     * Resource variant: initDatas uses the id only when it is above zero. An id of 0 or less falls
     * through to the asset branch, finds no asset name and finishes.
     */
    public static Intent newInstance(Context mContext, int gifResId) {
        Intent mIntent = new Intent(mContext, GifDisplayActivity.class);
        mIntent.putExtra("gif_resId", gifResId);
        return mIntent;
    }

    /**
     * Downloaded-file variant: is_online routes initDatas to the path branch. The file must be
     * non-null because its absolute path is read here.
     */
    public static Intent newInstance(Context mContext, String gif_url, File file) {
        Intent mIntent = new Intent(mContext, GifDisplayActivity.class);
        mIntent.putExtra("is_online", true);
        mIntent.putExtra("gif_path", file.getAbsolutePath());
        mIntent.putExtra("gif_url", gif_url);
        return mIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DoSimCardApp) DoSimCardApp.getContext()).setShowingPic(true);
        setContentView(R.layout.activity_gif);
        mImageView_Gif = (GifImageView) findViewById(R.id.iv_gif);
        mImageView_Close = (ImageView) findViewById(R.id.iv_close);
        mImageView_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after the views are looked up because it sets the decoded drawable on
        // mImageView_Gif.
        initDatas();
    }

    public void initDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Key under which a true flag is stored once the GIF is shown: the file path, "resId_"
            // plus the id (for example resId_42), or "asset_" plus the asset name.
            String mkey;
            if (bundle.getBoolean("is_online")) {
                String gif_path = bundle.getString("gif_path");
                mkey = gif_path;
                if (!TextUtils.isEmpty(gif_path)) {
                    File file = new File(gif_path);
                    // The path must name an existing regular file longer than 100 bytes. A missing
                    // or shorter file leaves mGifDrawable null, so the activity finishes below.
                    if (file.isFile() && file.exists() && file.length() > 100) {
                        try {
                            mGifDrawable = new GifDrawable(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // The default of -1 marks the id as absent, so intents from the asset factory take
                // the else branch.
                int resId = bundle.getInt("gif_resId", -1);
                if (resId > 0) {
                    mkey = "resId_" + resId;
                    try {
                        mGifDrawable = new GifDrawable(getResources(), resId);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    String mGifDrawable_assets_filename = bundle.getString("gif_asset");
                    mkey = "asset_" + mGifDrawable_assets_filename;
                    if (!TextUtils.isEmpty(mGifDrawable_assets_filename)) {
                        try {
                            mGifDrawable = new GifDrawable(getAssets(),
                                    mGifDrawable_assets_filename);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Decode failures are only printed, so a null drawable here covers every failure path
            // and ends the activity.
            if (mGifDrawable != null) {
                mImageView_Gif.setImageDrawable(mGifDrawable);
                // 动图只播放一次
                mGifDrawable.setLoopCount(1);
                // Flags this GIF as shown in the static preference file, under the key built for
                // its source.
                PreferencesUtils.putBoolean(this,
                        PreferencesUtils.PREFERENCE_NAME_STATIC, mkey, true);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because decoding may have failed. recycle releases the decoder's native frame
        // memory.
        if (mGifDrawable != null) {
            mGifDrawable.recycle();
        }
        ((DoSimCardApp) DoSimCardApp.getContext()).setShowingPic(false);
    }
}
