package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.snail.DoSimCard.host.AppHost;

import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** Steps of the photo-upload and signature screens that the phone's camera and the user's finger take. */
final class Uploads {
    /** The upload screen's settings a page hands over (UiParams): two slots, camera only, an agreement. */
    static final String UI_PARAMS = "{\"title\":\"上传证件照片\",\"allowFromAlbum\":false,\"agreementTitle\":\"《证件上传协议》\","
            + "\"agreementLink\":\"https://portal.example/agreement/upload.html\",\"headerTips\":\"请上传本人身份证正反面照片\","
            + "\"footerTips\":\"照片仅用于实名登记\",\"allowCancelAgree\":true,\"placeholders\":\"[{\\\"sampleImageUrl\\\":"
            + "\\\"https://static.example/home/img/banner-1.png\\\",\\\"indicatorText\\\":\\\"身份证正面\\\"},{\\\"sampleImageUrl\\\":"
            + "\\\"https://static.example/home/img/banner-2.png\\\",\\\"indicatorText\\\":\\\"身份证反面\\\"}]\"}";

    private Uploads() {
    }

    /** The camera the slot opened takes a picture: a JPEG written where the app asked, then RESULT_OK. */
    static void takePhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(180, 200, 220));
        try (OutputStream out = new FileOutputStream(PhoneMedia.file(output))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** A stroke drawn across the view. */
    static void draw(View view) {
        long t = 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 170, 100, 0));
        AppHost.idle();
    }

    static Intent resultOf(Activity activity) {
        return shadowOf(activity).getResultIntent();
    }
}
