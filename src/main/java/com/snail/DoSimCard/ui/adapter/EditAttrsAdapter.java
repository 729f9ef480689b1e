/*
 * Each attribute gets a padded single-line EditText built in code, and the field is two-way bound
 * to its AttrModel: binding writes attrValue into the field, and every edit writes the trimmed
 * text back. Each holder registers itself as the field's TextWatcher once, at creation, and tracks
 * which attribute it currently serves, so a recycled field only updates the attribute it is bound
 * to. configEditText runs on each new field after the shared styling, so a subclass can override
 * the input type or filters.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.filtermodel.AttrModel;

import java.util.List;

/**
 * One text field per attribute, showing the hint; what is typed is kept in the attribute's
 * attrValue.
 */
public class EditAttrsAdapter extends BaseAttrsAdapter<EditAttrsAdapter.EditViewHolder> {

    private final String mHint;

    public EditAttrsAdapter(List<AttrModel> attrs, String hint) {
        super(attrs);
        mHint = hint;
    }

    /**
     * Sets up a new field; subclasses narrow the input.
     */
    protected void configEditText(EditText editText) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EditText editText = new EditText(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                parent.getResources().getDisplayMetrics());
        editText.setPadding(padding, padding, padding, padding);
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        editText.setHint(mHint);
        editText.setBackgroundResource(R.color.filter_button_unseleted);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        editText.setLayoutParams(params);
        // Runs after the shared styling, so whatever a subclass sets here overrides the defaults
        // above.
        configEditText(editText);
        return new EditViewHolder(editText);
    }

    @Override
    public void onBindViewHolder(EditViewHolder holder, int position) {
        // mAttrs is the list held by the base adapter; the holder keeps a reference to the model
        // itself, not to its position.
        holder.bind(mAttrs.get(position));
    }

    public class EditViewHolder extends BaseAttrsAdapter.ViewHolder implements TextWatcher {
        final EditText editText;
        private AttrModel mAttr;

        EditViewHolder(EditText itemView) {
            super(itemView);
            editText = itemView;
            editText.addTextChangedListener(this);
        }

        void bind(AttrModel attr) {
            // Unset while the text is replaced, so the old attribute keeps its value.
            mAttr = null;
            editText.setText(attr.attrValue);
            // From here on, every edit to the field is stored in this attribute.
            mAttr = attr;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Null only during bind, when the text comes from the attribute itself and needs no
            // write-back.
            if (mAttr != null) {
                // Stored trimmed: "  abc " in the field is kept as "abc", while the field still
                // shows the spaces.
                mAttr.attrValue = s.toString().trim();
            }
        }
    }
}
