/*
 * Renders a QR code for a share URL built from the app id in a promotion detail model. The model
 * can arrive through onDataChanged before or after the view is created. baseUrl caches the URL so
 * that whichever of onDataChanged and onViewCreated runs with both the URL and the ImageView
 * present draws the code. createQRImage encodes the URL with ZXing into a black-and-white bitmap
 * shown in the ImageView. onDestroyView stops ShareSDK and recycles the shown bitmap.
 */
package com.snail.DoSimCard.ui.fragment.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.ShareWrapper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.GameTuiguangDetailModel;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.Logger;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class GameSpreadFragment extends BaseFragment {

    private ImageView sweepIV;
    private Context mContext;
    /**
     * Size in pixels of the encoded matrix and the bitmap; QR_WIDTH is also the row stride of the
     * pixel array.
     */
    private int QR_WIDTH = 200, QR_HEIGHT = 200;

    private GameTuiguangDetailModel detailModelOne;
    private String nAppId;
    /**
     * Kept when the view is destroyed, so a recreated view redraws from it in onViewCreated.
     */
    private String baseUrl = null;
    /**
     * Holds the bitmap only while it is built; it is cleared once the ImageView has it.
     */
    private Bitmap bitmap = null;
    private Map<String, String> map = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(DoSimCardApp.getContext());
        View view = layoutInflater.inflate(R.layout.game_detail_spread, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sweepIV = (ImageView) view.findViewById(R.id.photo);
        // Covers the case where data arrived before the view existed.
        if (baseUrl != null) {
            createQRImage(baseUrl);
        }
    }

    private void getShareUrl() {
        // Requires onDataChanged to have stored a model with a non-null value.
        nAppId = detailModelOne.getValue().getnAppId();
        baseUrl = ShareWrapper.getShareUrl(nAppId);
        Logger.e(baseUrl);
    }


    public void createQRImage(String url) {
        try {
            // A null or empty URL draws nothing and leaves the current image in place.
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Sets the quiet-zone border to 2 modules.
            hints.put(EncodeHintType.MARGIN, 2); // 默认是4 白色边框
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // Fills row-major at index y*QR_WIDTH + x: module (3,1) lands at 1*200+3 = 203. Set
            // bits become opaque black and clear bits opaque white.
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            if (sweepIV != null) {
                sweepIV.setImageBitmap(bitmap);
            }
            // The ImageView now owns the bitmap; clearing the field keeps the catch block from
            // recycling the displayed image.
            bitmap = null;
            bitMatrix.clear();
        } catch (WriterException e) {
            e.printStackTrace();
            // On an encoding failure, the displayed QR bitmap is detached and recycled, so the
            // view shows nothing. The cast relies on the drawable having come from setImageBitmap.
            if (sweepIV != null && sweepIV.getDrawable() != null) {
                Bitmap bitmap1 = ((BitmapDrawable) sweepIV.getDrawable()).getBitmap();
                sweepIV.destroyDrawingCache();
                sweepIV.setImageDrawable(null);
                if (bitmap1 != null) {
                    bitmap1.recycle();
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    /**
     * Stores the model and computes the URL. The QR code is drawn now if the view exists,
     * otherwise in onViewCreated.
     */
    public void onDataChanged(GameTuiguangDetailModel model) {
        this.detailModelOne = model;
        getShareUrl();
        if (sweepIV != null) {
            createQRImage(baseUrl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ShareSDK.stopSDK();
        // The bitmap is detached from the view before it is recycled, so the view never draws a
        // recycled bitmap.
        if (sweepIV != null && sweepIV.getDrawable() != null) {
            Bitmap bitmap1 = ((BitmapDrawable) sweepIV.getDrawable()).getBitmap();
            sweepIV.destroyDrawingCache();
            sweepIV.setImageDrawable(null);
            if (bitmap1 != null) {
                bitmap1.recycle();
            }
        }
        // With sweepIV null, a later onDataChanged only computes the URL, and drawing waits for
        // the next onViewCreated.
        sweepIV = null;
        nAppId = null;
    }
}
