/*
 * A form row that shows a chosen photo beside a sample image and a caption. It counts as valid
 * once a photo path has been set. Tapping the left image asks the Callback to let the user pick a
 * photo. The caller then passes the path back through setUploadPhoto, which loads the image,
 * replaces the caption with watermark text and posts VerifyUploadImageEvent so the form can
 * re-check itself.
 */
package com.snail.DoSimCard.v2.upload.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.v2.upload.event.VerifyUploadImageEvent;

import org.greenrobot.eventbus.EventBus;

public class UploadPhotoView extends ConstraintLayout implements IFormDataValidateView{
    @BindView(R.id.upload_item_left)
    ImageView uploadItemLeft;
    @BindView(R.id.upload_item_right)
    ImageView uploadItemRight;
    @BindView(R.id.upload_item_desc)
    TextView uploadItemDesc;

    /**
     * Optional; while null, taps on the left image do nothing.
     */
    Callback callback;
    /**
     * Null until setUploadPhoto is called; both isValidate and getUploadImagePath read it.
     */
    String imagePath;

    public UploadPhotoView(Context context) {
        this(context, null);
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor, which alone runs init, so inflation and
        // binding happen once; -1 is passed as defStyleAttr.
        this(context, attrs, -1);
    }

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with this view as parent; binding must come after, since it looks up the child
        // ids.
        LayoutInflater.from(getContext()).inflate(R.layout.upload_photo_view, this);
        ButterKnife.bind(this);
    }

    public void setPlaceHolderImage(String imgUrl) {
        // The right image holds the sample, and the left one holds the user's photo.
        ImageLoader.load(imgUrl, uploadItemRight);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPlaceHolderDesc(String desc) {
        // This text stays only until a photo is set, when refreshDesc replaces it.
        uploadItemDesc.setText(desc);
    }

    public void setUploadPhoto(String imagePath) {
        // Stored before the event is posted, so the new path is in place for listeners. A null or
        // empty path is still stored and posted, which leaves the view invalid.
        this.imagePath = imagePath;

        ImageLoader.load(imagePath, uploadItemLeft);
        refreshDesc();
        EventBus.getDefault().post(new VerifyUploadImageEvent());
    }

    private void refreshDesc() {
        Resources resources = getContext().getResources();
        // A non-empty configured string wins; null or empty falls back to the water_mark_text
        // resource.
        String shuiyin = ClientConfigManager.getInstance().getPageShuiyin();
        String desc;
        if (TextUtils.isEmpty(shuiyin)) {
            desc = resources.getString(R.string.water_mark_text);
        }
        else {
            desc = shuiyin;
        }
        // The colour is set on every call, because the caption now shows watermark text instead of
        // the placeholder description.
        uploadItemDesc.setTextColor(resources.getColor(R.color.water_mark_text_color));
        uploadItemDesc.setText(desc);
    }

    @OnClick(R.id.upload_item_left)
    public void onClickChooseUploadPhoto() {
        if (callback != null) {
            callback.onChooseUploadImage();
        }
    }

    @Override
    public boolean isValidate() {
        // True for any non-empty path; nothing checks that the file exists.
        return !TextUtils.isEmpty(imagePath);
    }

    public String getUploadImagePath() {
        return imagePath;
    }

    public interface Callback {
        void onChooseUploadImage();
    }
}
