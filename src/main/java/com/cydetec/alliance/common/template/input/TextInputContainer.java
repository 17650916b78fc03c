package com.cydetec.alliance.common.template.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.template.TemplateInputItemVo;
import com.cydetec.alliance.common.util.ToastUtilWrapper;

/**
 * A one-line text item. For the integer and float types the keyboard is numeric and limit.min and
 * limit.max bound the value (when max is above min); a float keeps at most limit.digit decimals
 * when digit is positive. For other types a positive limit.max caps the length. The value is the
 * trimmed field text.
 */
public class TextInputContainer extends BaseInputContainer {
    private TextView mTvName;

    private TextView mTvOptional;

    private EditText mEtInput;

    private TextView mTvUnit;

    public TextInputContainer(Context context, TemplateInputItemVo item, ViewGroup parent) {
        super(context, item, parent);
    }

    @Override
    protected ViewGroup createRootView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.view_input_text_item, parent, false);

        mTvName = rootView.findViewById(R.id.tv_name);
        mTvOptional = rootView.findViewById(R.id.tv_require);
        mEtInput = rootView.findViewById(R.id.et_input);
        mTvUnit = rootView.findViewById(R.id.tv_unit);

        return rootView;
    }

    @Override
    protected void fillView(TemplateInputItemVo item) {
        mTvName.setText(item.name);
        mTvUnit.setText(item.unit);
        mTvOptional.setVisibility(item.limit.required ? View.GONE : View.VISIBLE);
        mEtInput.setHint(mContext.getString(R.string.please_enter, item.name));
        // The value is set before the filters, which check typing only.
        mEtInput.setText(item.value);

        if (isNumber()) {
            int inputType = InputType.TYPE_CLASS_NUMBER;
            if (item.limit.min < 0) {
                inputType |= InputType.TYPE_NUMBER_FLAG_SIGNED;
            }
            if (TextUtils.equals(item.type, TemplateInputItemVo.TYPE_FLOAT)) {
                inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
                if (item.limit.digit > 0) {
                    mEtInput.setFilters(new InputFilter[]{new DigitFilter(item.limit.digit)});
                }
            }
            mEtInput.setInputType(inputType);
        } else if ((int) item.limit.max > 0) {
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) item.limit.max)});
        }
    }

    private boolean isNumber() {
        return TextUtils.equals(mPaperItem.type, TemplateInputItemVo.TYPE_INT)
                || TextUtils.equals(mPaperItem.type, TemplateInputItemVo.TYPE_FLOAT);
    }

    @Override
    public boolean validate() {
        String text = getText();
        if (text.isEmpty()) {
            if (mPaperItem.limit.required) {
                ToastUtilWrapper.toast(mContext.getString(R.string.please_fill_in) + mPaperItem.name);
                return false;
            }
            return true;
        }
        if (isNumber() && mPaperItem.limit.max > mPaperItem.limit.min) {
            double value;
            try {
                value = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                // A lone "-" or "." is not a number inside the limits either.
                value = Double.NaN;
            }
            if (!(value >= mPaperItem.limit.min && value <= mPaperItem.limit.max)) {
                // The message takes whole numbers: the nearest ones inside the limits.
                ToastUtilWrapper.toast(mContext.getString(R.string.please_enter_value_between,
                        (long) Math.ceil(mPaperItem.limit.min), (long) Math.floor(mPaperItem.limit.max)));
                return false;
            }
        }
        return true;
    }

    private String getText() {
        return mEtInput.getText().toString().trim();
    }

    @Override
    public Pair<String, String> getValue() {
        return new Pair<>(mPaperItem.key, getText());
    }

    @Override
    public void setEditable(boolean editable) {
        mEtInput.setEnabled(editable);
    }

    @Override
    public String getDisplayValue() {
        return getText();
    }

    /**
     * Refuses an edit that would leave more than the given number of decimals.
     */
    private static class DigitFilter implements InputFilter {
        private final int mDigit;

        DigitFilter(int digit) {
            mDigit = digit;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int dot = result.indexOf('.');
            if (dot >= 0 && result.length() - dot - 1 > mDigit) {
                return dest.subSequence(dstart, dend);
            }
            return null;
        }
    }
}
