/*
 * Multi-line text input of the template form, showing the item's name, preset value and optional
 * marker. When limit.max is positive it caps length with a filter and keeps an "n/max" counter in
 * step with edits. validate and getValue read the EditText directly. setEditable locks typing by
 * detaching the key listener and keeps it to reattach later.
 */
package com.cydetec.alliance.common.template.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.template.TemplateInputItemVo;
import com.cydetec.alliance.common.util.ToastUtilWrapper;

public class TextAreaInputContainer extends BaseInputContainer {
    private TextView mTvName;

    private TextView mTvOptional;

    private EditText mEtInput;

    private TextView mTvLimit;

    /**
     * Holds the key listener removed by setEditable(false) so editing can be restored.
     */
    private KeyListener mKeyListener;

    public TextAreaInputContainer(Context context, TemplateInputItemVo item, ViewGroup parent) {
        super(context, item, parent);
    }

    @Override
    protected ViewGroup createRootView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.view_input_textarea_item, parent, false);

        mTvName = rootView.findViewById(R.id.tv_name);
        mTvOptional = rootView.findViewById(R.id.tv_require);
        mEtInput = rootView.findViewById(R.id.et_input);
        mTvLimit = rootView.findViewById(R.id.tv_input_limit);

        return rootView;
    }

    @Override
    protected void fillView(TemplateInputItemVo item) {
        mTvName.setText(item.name);
        mEtInput.setText(mPaperItem.value);

        if (item.limit.required) {
            mTvOptional.setVisibility(View.GONE);
        } else {
            mTvOptional.setVisibility(View.VISIBLE);
        }
        // limit.max is truncated to int; zero or negative means no cap and no counter. With max
        // 200 and 12 characters typed, the counter reads "12/200".
        final int maxLimit = (int) item.limit.max;
        if (maxLimit > 0) {
            mEtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mTvLimit.setText(mEtInput.length() + "/" + maxLimit);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLimit)});
            // Set once here as well, so the preset value is counted before any edit.
            mTvLimit.setText(mEtInput.length() + "/" + maxLimit);
            mTvLimit.setVisibility(View.VISIBLE);
        } else {
            mTvLimit.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean validate() {
        // Only an empty field fails; whitespace counts as content.
        if (mPaperItem.limit.required && mEtInput.length()==0) {
            ToastUtilWrapper.toast(mContext.getString(R.string.please_fill_in) + mPaperItem.name);
            return false;
        }
        return true;
    }

    @Override
    public Pair<String, String> getValue() {
        // Always non-null, with an empty string when nothing was typed.
        return new Pair<>(mPaperItem.key, mEtInput.getText().toString());
    }

    @Override
    public void setEditable(boolean editable) {
        if (!editable) {
            // Saved only when present, so disabling twice does not overwrite the stored listener
            // with null.
            if (mEtInput.getKeyListener() != null) {
                mKeyListener = mEtInput.getKeyListener();
            }
            mEtInput.setKeyListener(null);
        } else if (mEtInput.getKeyListener() == null) {
            // Restores only when currently detached; enabling a field that was never disabled
            // leaves it as it is.
            mEtInput.setKeyListener(mKeyListener);
        }
    }

    @Override
    public String getDisplayValue() {
        return mEtInput.getText().toString();
    }
}
