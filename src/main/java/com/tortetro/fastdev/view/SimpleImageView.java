/*
 * Wraps Fresco's SimpleDraweeView with shortcuts for loading a URL, reusing the current
 * controller, enabling auto-rotation, and setting placeholder and overlay drawables. Every URL
 * passes through UriParse, which replaces a null or empty string with a fixed text before parsing.
 * The overlay setters build a whole new hierarchy, discarding whatever placeholder or overlay was
 * set earlier, so a placeholder should be set after them or through the combined
 * overlay-and-placeholder method. Drawables come from resource IDs resolved through the
 * application context.
 */
package com.tortetro.fastdev.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tortetro.fastdev.FastDevApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * fresco api 包装，封装常用方法
 * 
 */
public class SimpleImageView extends SimpleDraweeView {
	public SimpleImageView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
	}

	public SimpleImageView(Context context) {
		super(context);
	}

	public SimpleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public SimpleImageView(Context context, AttributeSet attrs, int defStyle, int defStyleLevel) {
        super(context, attrs, defStyle, defStyleLevel);
    }

	public SimpleImageView(Context context, boolean useOverScalingControllerOverlay,int useOverScalingDrawableRes) {
		super(context);
		// When the flag is true, the given drawable resource becomes the controller overlay drawn
		// over the image; otherwise the resource ID is ignored.
		if (useOverScalingControllerOverlay) {
			GenericDraweeHierarchy hierarchy = getHierarchy();
			hierarchy.setControllerOverlay(FastDevApplication.getContext().getResources().getDrawable(useOverScalingDrawableRes));
		}
	}

    /**
     * 设置下载的图片
     * @param url
     */
	public void setImageUrl(String url) {
		// Builds a fresh controller for the URI on each call.
		setImageURI(UriParse(url));
	}

    /**
     * 重新设置下载图片, 使用原来的Controller
     * @param url
     */
    public void setImageUrlAndReUse(String url) {
        // Passing the current controller lets Fresco reuse it for the new URI instead of
        // allocating another.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(UriParse(url)).setOldController(getController());
        DraweeController controller = builder.build();
        setController(controller);
    }

	public Uri UriParse(String url)
	{
		// TextUtils.isEmpty is true for null as well as "", so Uri.parse always receives a
		// non-null string.
		String uri = TextUtils.isEmpty(url) ? "default_img_url_null" : url;
        return Uri.parse(uri);
	}

	public void setPlaceHolderImage(int placeHolderResId)
	{
		// Same effect as setPlaceHolderImageRes; it only changes the existing hierarchy.
		setPlaceHolderImageRes(placeHolderResId);
	}

	public void setPlaceHolderImageRes(int placeHolderResId)
	{
		GenericDraweeHierarchy hierarchy = getHierarchy();
		hierarchy.setPlaceholderImage(placeHolderResId);
	}

    public void setImageUrlAutoRotateEnabled(String url, Boolean isAutoRotateEnabled) {
        // Auto-rotation turns the decoded image by its EXIF orientation; the Boolean is unboxed,
        // so it must be non-null.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(UriParse(url))
                .setAutoRotateEnabled(isAutoRotateEnabled)
                .build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setImageRequest(imageRequest);
        DraweeController controller = builder.build();
        setController(controller);
    }

	public void setControllerOverlay(int controllerOverlayDrawableResId)
	{
		setControllerOverlayRes(controllerOverlayDrawableResId);
	}

	public void setControllerOverlayRes(int controllerOverlayDrawableResId)
	{
        // The overlay list holds only this one drawable.
        List<Drawable> mListOverLayRes = new ArrayList<Drawable>();
        mListOverLayRes.add(getResDrawable(controllerOverlayDrawableResId));

		// The new hierarchy (300 ms fade) replaces the current one, so a placeholder set earlier
		// is lost.
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
				.setFadeDuration(300)
				.setOverlays(mListOverLayRes)
				.build();
		setHierarchy(hierarchy);

	}

	public void setControllerOverlayAndPlaceHolder(int controllerOverlayDrawableResId,int placeHolderDrawableResId)
	{
		setControllerOverlayAndPlaceHolderRes(controllerOverlayDrawableResId, placeHolderDrawableResId);
	}

	public void setControllerOverlayAndPlaceHolderRes(int controllerOverlayDrawableResId,int placeHolderDrawableResId)
	{
        List<Drawable> mListOverLayRes = new ArrayList<Drawable>();
        mListOverLayRes.add(getResDrawable(controllerOverlayDrawableResId));

		// FIT_XY stretches the placeholder to fill the view's bounds, ignoring its aspect ratio.
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
				.setFadeDuration(300)
				.setPlaceholderImage(getResDrawable(placeHolderDrawableResId), ScalingUtils.ScaleType.FIT_XY)
				.setOverlays(mListOverLayRes)
				.build();
		setHierarchy(hierarchy);
	}

	private Drawable getResDrawable(int id) {
		// Resolved through the application context's resources rather than this view's own
		// context.
		return FastDevApplication.getContext().getResources().getDrawable(id)  ;
	}
}
