/*
 * Base for search screens. It inflates view_search_activity, sets the search box hint from setHint
 * and calls goToSearch on any editor action. On each edit it shows the clear button only when the
 * trimmed text is not empty and passes the trimmed text to afterTextChanged. Cancel finishes the
 * activity, and clear empties the box, which runs the watcher again.
 */
package com.cydetec.alliance.common.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.plugin.PluginBaseActivity;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

/**
 * 搜索页面的基类
 */

public abstract class BaseSearchActivity extends PluginBaseActivity implements View.OnClickListener {
    private EditText mSearchText;
    private ImageView mClearBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_search_activity);
        mSearchText = (EditText) findViewById(R.id.et_search_key);
        // setHint is called during this onCreate, so a subclass must be able to answer before its
        // own onCreate code runs.
        mSearchText.setHint(setHint());
        mClearBtn = (ImageView) findViewById(R.id.iv_clear);
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any editor action and any key event. Returning false lets the default
                // handling go on as well.
                goToSearch();
                return false;
            }
        });
        mSearchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty: "  " trims to "" and hides the clear
                // button.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mClearBtn.setVisibility(View.VISIBLE);
                } else {
                    mClearBtn.setVisibility(View.GONE);
                }
                // Subclasses always get the trimmed text. For example, " abc " arrives as "abc".
                BaseSearchActivity.this.afterTextChanged(s.toString().trim());
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mClearBtn.setOnClickListener(this);

    }

    protected abstract String setHint();

    protected abstract void afterTextChanged(String toString);

    protected abstract void goToSearch();

    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
            return;
        }
        if (v.getId() == R.id.tv_cancel) {//cancel
            finish();
        } else if (v.getId() == R.id.iv_clear) {//clear text
            // Clearing runs the watcher, so the clear button hides and afterTextChanged gets "".
            mSearchText.getText().clear();
        }
    }

    protected EditText getSearchText() {
        return mSearchText;
    }

    protected void setSearchText(String text) {
        // Setting text programmatically also runs the watcher and its afterTextChanged callback.
        mSearchText.setText(text);
    }
}
