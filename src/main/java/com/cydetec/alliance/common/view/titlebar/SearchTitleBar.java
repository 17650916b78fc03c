/*
 * Turns the title bar into a search bar by inflating a search field and a cancel button into the
 * item_container of the inherited layout. A text watcher switches the field's right icon between
 * none, a clear icon and a scan icon, and records the choice in mDrawableState. A tap on that icon
 * either clears the text or asks the capture listener to start scanning. Focus shows the cancel
 * button, and a tap on cancel drops focus, hides the keyboard and empties the field. A search, go
 * or done key hides the keyboard and passes the text to the search listener.
 */
package com.cydetec.alliance.common.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class SearchTitleBar extends LinkTitleBar implements RightDrawableEditText.OnRightDrawableClickListener, TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * Records which right icon is showing: none, clear or scan. The icon tap handler branches on
     * this value, and the watcher uses it to skip setting an icon that is already in place.
     */
    final static int DRAWABLE_STATE_EMPTY = 0;
    final static int DRAWABLE_STATE_DELETE = 1;
    final static int DRAWABLE_STATE_QRcode = 2;
    /**
     * Fixed by the show_QRcode attribute; it decides whether an empty field shows the scan icon or
     * no icon.
     */
    private final boolean mShowQRcode;

    private RightDrawableEditText mSearchEditText;
    private TextView mCancelView;
    private int mDrawableState = DRAWABLE_STATE_EMPTY;
    private LinkTitleBarCapture mLinkTitleBarListener;


    /**
     * 启动二维码扫描
     */
    public interface LinkTitleBarCapture {
        void startActivityForResult();
    }

    // 点搜索的回调点
    private OnEditorSearchListener mSearchListener;


    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, with show_QRcode on, typing "a" shows the clear icon, and deleting back
            // to empty brings the scan icon back. With it off, an empty field has no icon.
            if (s.length() == 0) {   // 空
                if (mShowQRcode) {
                    if (mDrawableState != DRAWABLE_STATE_QRcode) {
                        mSearchEditText.setRightDrawable(R.drawable.icon_saomiao);
                        mDrawableState = DRAWABLE_STATE_QRcode;
                    }
                } else {//显示透明
                    if (mDrawableState != DRAWABLE_STATE_EMPTY) {
                        mSearchEditText.setRightDrawable(0);
                        mDrawableState = DRAWABLE_STATE_EMPTY;
                    }
                }
            } else {  // 非空
                if (mDrawableState != DRAWABLE_STATE_DELETE) {
                    mSearchEditText.setRightDrawable(R.drawable.icon_clear);
                    mDrawableState = DRAWABLE_STATE_DELETE;
                }
            }
        }
    };

    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mCancelView.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the cancel button's space, so the field does
                // not resize when focus changes.
                mCancelView.setVisibility(INVISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (AnalyticsEventsBridge.onViewClick(v,this)==1){
            return;
        }
        //退出输入框并清空内容
        if (R.id.cancel == v.getId()) {
            // Clearing focus also fires the focus listener, which hides this button. Emptying the
            // text then runs the watcher, which resets the icon.
            mSearchEditText.clearFocus();
            hideSoftKeyBoard(getContext(), mSearchEditText);
            mSearchEditText.setText("");
        }

    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        // The parent constructor has already inflated title_bar and bound its views, so
        // item_container can be found here.
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchTitleBar);

        mShowQRcode = typedArray.getBoolean(R.styleable.SearchTitleBar_show_QRcode, false);
        int hint = typedArray.getResourceId(R.styleable.SearchTitleBar_search_hint, 0);

        typedArray.recycle();

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.item_container);

        // The search field is inflated before the cancel view, which fixes their order in the
        // container.
        inflate(context, R.layout.title_bar_search_edittext, viewGroup);
        inflate(context, R.layout.title_bar_search_cancel_textview, viewGroup);

        mCancelView = (TextView) findViewById(R.id.cancel);
        mSearchEditText = (RightDrawableEditText) findViewById(R.id.search_edittext);

        mSearchEditText.setVisibility(VISIBLE);
        mSearchEditText.addTextChangedListener(mTextWatcher);
        mSearchEditText.setRightDrawableClickListener(this);
        mSearchEditText.setOnFocusChangeListener(mFocusChangeListener);

        // Set directly because no text change fires while the field starts empty.
        if (mShowQRcode) {
            mDrawableState = DRAWABLE_STATE_QRcode;
            mSearchEditText.setRightDrawable(R.drawable.icon_saomiao);
        }

        if (hint != 0) {
            mSearchEditText.setHint(hint);
        }

        mCancelView.setOnClickListener(this);
        mSearchEditText.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(Drawable drawable) {
        if (mDrawableState == DRAWABLE_STATE_DELETE) {
            // Emptying the text makes the watcher replace the clear icon with the scan icon or
            // with no icon.
            mSearchEditText.setText("");
        } else if (mDrawableState == DRAWABLE_STATE_QRcode) {
            if (mLinkTitleBarListener != null) {
                mLinkTitleBarListener.startActivityForResult();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // All three keys count as a search. Returning true consumes them, while other actions
        // return false and keep their default handling. The text is passed untrimmed and may be
        // empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_DONE) {
            hideSoftKeyBoard(getContext(), mSearchEditText);
            if (mSearchListener != null) {
                mSearchListener.onSearch(v.getText().toString());
            }
            return true;
        }
        return false;
    }

    private void hideSoftKeyBoard(Context context, View view) {
        // 隐藏输入法
        InputMethodManager mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the given view's window token, but only when the input method
        // manager reports it is active.
        if (mInputManager != null && mInputManager.isActive()) {
            mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setOnEditorSearchListener(OnEditorSearchListener searchListener) {
        mSearchListener = searchListener;
    }

    public String getEditText() {
        return mSearchEditText.getText().toString();
    }

    public void setCaptureListener(LinkTitleBarCapture linkTitleBarListener) {
        mLinkTitleBarListener = linkTitleBarListener;
    }

    public interface OnEditorSearchListener {
        public void onSearch(String text);
    }

}
