/*
 * Base LinearLayout for home cells. It builds a shared frame of header title and body, inflates
 * the subclass layout into the body, and then binds annotated fields with ButterKnife. The adapter
 * supplies the model through setCellMode and the click listener through setCallback. Subclasses
 * read the listener from the protected callback field.
 */
package com.snail.DoSimCard.v2.template.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.cell.CellModel;

public abstract class DefaultHomeCellView<T extends CellModel> extends LinearLayout implements CellView<T> {
    private static final String TAG = "DefaultHomeCellView";
    private TextView title;
    private ViewGroup body;
    /**
     * Defaults to false, and while it is false header() leaves the title untouched.
     */
    private boolean showHeader = false;

    @Nullable
    protected TemplatesViewClickListener callback;
    @Nullable
    private T cellModel;

    public DefaultHomeCellView(Context context, @LayoutRes int resource) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.cell_item, this);
        title = (TextView) findViewById(R.id.cell_item_header);
        body = (ViewGroup) findViewById(R.id.cell_item_body);
        // The subclass layout must be inflated into body before ButterKnife.bind, or its annotated
        // views would not be found.
        inflate(context, resource, body);
        ButterKnife.bind(this);
    }

    @Override
    public void setCellMode(@NonNull T cellModel) {
        this.cellModel = cellModel;
        header();
    }

    private void header() {
        if (showHeader) {
            title.setVisibility(VISIBLE);
            // cellModel is non-null here because setCellMode, the only caller, assigns it first.
            title.setText(cellModel.title());
        }
    }

    @Nullable
    @Override
    public T getCellMode() {
        return cellModel;
    }

    @Override
    public void setCallback(@Nullable TemplatesViewClickListener callback) {
        this.callback = callback;
    }
}
