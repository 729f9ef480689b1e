/*
 * Base for cells whose pictures sit in ImageView fields named "image" plus a number. The
 * constructor binds views with ButterKnife, then reflects over the concrete subclass's declared
 * ImageView fields and files each non-null one in a sparse array keyed by that number; setCellMode
 * then loads the item at each index into the image with that key and sends clicks to the callback.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.utils.ReflectionUtil;
import com.snail.DoSimCard.v2.template.cell.CellDataModel;
import com.snail.DoSimCard.v2.template.cell.CellModel;
import com.snail.DoSimCard.v2.template.view.DefaultHomeCellView;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseImageCellView<T extends CellModel> extends DefaultHomeCellView<T> {
    
    private static final String TAG = "BaseImageCellView";

    private static final String IMAGE_VIEW_PREFIX = "image";

    private static final int IMAGE_VIEW_PREFIX_SUBSTRING_LENGTH = IMAGE_VIEW_PREFIX.length();

    /**
     * Keyed by the digits after "image" in the field name, so image1 is stored under key 1.
     */
    SparseArray<ImageView> cellImageContainers = new SparseArray<>();

    public BaseImageCellView(Context context, int layoutID) {
        super(context, layoutID);
        // Binding must come before injectImageViews, which reads field values and skips any that
        // are still null.
        ButterKnife.bind(this);
        injectImageViews();
    }

    /**
     * 保存所有ImageView Field
     */
    protected void injectImageViews() {
        Class<? extends BaseImageCellView> clazz = this.getClass();
        // getDeclaredFields on the runtime class sees only fields declared by the concrete
        // subclass, not inherited ones.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.getType() == ImageView.class) {
                ImageView imageView = (ImageView) ReflectionUtil.getFieldValue(
                        this, field);
                if (imageView != null) {
                    String name = field.getName();
                    // Every ImageView field must be named "image" followed by digits; image0
                    // yields "0" and key 0, while any other name makes Integer.valueOf throw.
                    String index = name.substring(IMAGE_VIEW_PREFIX_SUBSTRING_LENGTH);
                    cellImageContainers.append(Integer.valueOf(index), imageView);
                }
            }
        }
    }

    @Override
    public void setCellMode(@NonNull T cellModel) {
        super.setCellMode(cellModel);
        List<CellDataModel> cellsData = cellModel.items();
        int dataSize = cellsData.size();
        // Runs to the smaller of the image count and the item count, e.g. 2 images and 3 items
        // fill images 0 and 1 only; i is used as a key, so image fields are expected to be
        // numbered from 0 without gaps.
        for (int i = 0; i < cellImageContainers.size() && i < dataSize; i++) {
            ImageView imageView = cellImageContainers.get(i);
            CellDataModel data = cellsData.get(i);
            ImageLoader.load(cellsData.get(i).imageUrl, imageView);
            // The listener captures this index's item, so each image reports its own data when
            // clicked.
            imageView.setOnClickListener(v -> {
                callback.onClick(data);
            });
        }
    }
}
