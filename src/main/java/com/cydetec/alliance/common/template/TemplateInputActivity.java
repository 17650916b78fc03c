/*
 * Renders a form described by a TemplateInputVo from the launching intent. Each non-separator item
 * becomes an input built by InputContainerFactory, and the title, submit button, description and
 * corner button come from the same object. On submit the factory hands back key to (value,
 * display) pairs. For the contract type they are posted through TemplateApi and the screen closes
 * with RESULT_OK on success. For any other type they are written into the item list and returned
 * in the result intent. Editable forms ask for confirmation before leaving.
 */
package com.cydetec.alliance.common.template;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.plugin.PluginBaseActivity;
import com.cydetec.alliance.common.dialog.DialogUtils;
import com.cydetec.alliance.common.template.input.BaseInputContainer;
import com.cydetec.alliance.common.template.input.InputContainerFactory;
import com.cydetec.alliance.common.util.GsonUtils;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.alliance.common.view.MyProgressBar;
import com.cydetec.alliance.common.view.titlebar.LinkTitleBar;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class TemplateInputActivity extends PluginBaseActivity implements View.OnClickListener {
    /**
     * Type value that makes submit post to the server instead of returning the values to the
     * caller.
     */
    public static final String TYPE_CONTRACT = "contract";
    public static final String KEY_TEMPLATE_DATA = "template_data";
    public static final String KEY_RESULT_PARAMS = "result_params";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_TYPE = "type";

    /**
     * Result set after the corner button's confirmation; no data intent accompanies it.
     */
    public static final int RESULT_RIGHT_CLICK = 2;

    TextView mSubmit;
    LinkTitleBar mLinkTitleBar;
    /**
     * Mutated on a non-contract submit: values and display texts are written back into its items
     * before the list is returned.
     */
    public TemplateInputVo mTemplateInputVo;
    LinearLayout mContainer;
    private InputContainerFactory mContainerFactory;
    private String mType;
    /**
     * Extra form fields sent with the contract post; null when launched through the overload
     * without params.
     */
    private Map<String, String> mParams;

    public static void startActivityForResult(Activity context, TemplateInputVo templateVo, String type, int resultCode, HashMap<String, String> params) {
        Intent intent = new Intent(context, TemplateInputActivity.class);
        intent.putExtra(KEY_TEMPLATE_DATA, templateVo);
        intent.putExtra(KEY_PARAMS, params);
        intent.putExtra(KEY_TYPE, type);
        // The argument named resultCode is used as the request code, which the caller sees in
        // onActivityResult.
        context.startActivityForResult(intent, resultCode);
    }

    /**
     * Without params, mParams is null on the receiving side; a contract is then posted without extra fields.
     */
    public static void startActivityForResult(Activity context, TemplateInputVo templateVo, String type, int resultCode) {
        Intent intent = new Intent(context, TemplateInputActivity.class);
        intent.putExtra(KEY_TEMPLATE_DATA, templateVo);
        intent.putExtra(KEY_TYPE, type);
        context.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_input_layout);
        initView();
        // Without a template a message is shown, submit is hidden and the rest of setup is
        // skipped. The factory then stays null, and the hidden button keeps onClick from reaching
        // it.
        mTemplateInputVo = (TemplateInputVo) getIntent().getSerializableExtra(KEY_TEMPLATE_DATA);
        if (mTemplateInputVo == null) {
            ToastUtilWrapper.toast(R.string.bad_data_info);
            mSubmit.setVisibility(View.GONE);
            return;
        }
        mType = getIntent().getStringExtra(KEY_TYPE);
        mParams = (HashMap<String, String>) getIntent().getSerializableExtra(KEY_PARAMS);
        mLinkTitleBar.setTitleText(mTemplateInputVo.name);
        // Only editable forms route the title bar's left click to the exit confirmation.
        if (mTemplateInputVo.canUpdate) {
            mLinkTitleBar.setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
                    showExitComfirmDialog();
                }
            });
        }
        // Submit shows only when the button has non-empty text; otherwise it is hidden even though
        // initView attached a listener.
        if (mTemplateInputVo.submitButton != null && !TextUtils.isEmpty(mTemplateInputVo.submitButton.text)) {
            mSubmit.setText(mTemplateInputVo.submitButton.text);
            mSubmit.setOnClickListener(this);
        } else {
            mSubmit.setVisibility(View.GONE);
        }

        // The same factory instance creates every input and later gathers their values, so it must
        // outlive setup.
        mContainerFactory = new InputContainerFactory(this, mType);
        // Expects list to be non-null here, since iterating a null list throws.
        for (TemplateInputItemVo item : mTemplateInputVo.list) {
            // Separator items get an inflated separator layout, no input container and no divider.
            if (TextUtils.equals(item.input, TemplateInputItemVo.INPUT_SEPARATOR)) {
                getLayoutInflater().inflate(R.layout.template_uploader_separator, mContainer);
                continue;
            }

            BaseInputContainer inputContainer = mContainerFactory.createInput(this, item, mContainer);
            // Items the factory cannot build return null and are skipped without a divider.
            if (inputContainer != null) {
                inputContainer.setEditable(mTemplateInputVo.canUpdate);
                mContainer.addView(inputContainer.getRootView());
                // Each input is followed by a 0.5dp divider indented 20dp from the left.
                ImageView divider = new ImageView(this);
                divider.setBackgroundColor(getResources().getColor(R.color.main_divider));
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        UIUtils.dip2px(this, 0.5f));
                layoutParams.leftMargin = UIUtils.dip2px(this, 20);
                divider.setLayoutParams(layoutParams);
                mContainer.addView(divider);
            }
        }
        //描述和帮助
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(mTemplateInputVo.description)) {
            ssb.append(mTemplateInputVo.description);
        }
        // Help text is shown inline only when there is no help URI. Description and help text are
        // joined with no separator, so "A" and "B" display as "AB".
        if (!TextUtils.isEmpty(mTemplateInputVo.helpText) && TextUtils.isEmpty(mTemplateInputVo.helpUri)) {
            ssb.append(mTemplateInputVo.helpText);
        }
        if (ssb.length() > 0) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.description_textview, mContainer, false);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ssb);
            mContainer.addView(textView);
        }
        //右上角的按钮
        if (mTemplateInputVo.cornerButton != null) {
            mLinkTitleBar.setRightView(0, mTemplateInputVo.cornerButton.text);
            mLinkTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
                    String title;
                    // Corner type "1" picks the delete prompt; any other type picks the
                    // owner-identify prompt.
                    if (TextUtils.equals(mTemplateInputVo.cornerButton.type, "1")) {
                        title = getString(R.string.delete_comfirm);
                    } else {
                        title = getString(R.string.delete_owner_identify_comfirm);
                    }
                    DialogUtils.showChoiceDialog(TemplateInputActivity.this,
                            title,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (1 == AnalyticsEventsBridge.onDialogButtonClick(dialog, which)) return;
                                    // Confirming closes the screen with RESULT_RIGHT_CLICK and no
                                    // data; declining leaves the form open.
                                    setResult(RESULT_RIGHT_CLICK);
                                    finish();
                                }
                            });
                }
            });
        }
    }

    private void initView() {
        mLinkTitleBar = findViewById(R.id.title_bar);
        mSubmit = findViewById(R.id.submit);
        mContainer = findViewById(R.id.container);
        // Set for every template; onCreate later hides the button when the template has no submit
        // text.
        mSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
        if (v.getId() == R.id.submit) {
            // Values arrive through a callback; a null map is treated as no values.
            mContainerFactory.getUploadData(new InputContainerFactory.OnDataPreparedListener() {
                @Override
                public void onDataPrepared(Map<String, Pair<String, String>> data) {
                    Map<String, String> resultsParams = new HashMap<>();
                    if (data != null) {
                        for (String key : data.keySet()) {
                            // Only the first element of each pair is kept. A key mapped to ("3",
                            // "Three") becomes "3" in resultsParams.
                            resultsParams.put(key, data.get(key).first);
                        }
                    }
                    // mType must be non-null here, because a switch on a null String throws.
                    switch (mType) {
                        case TYPE_CONTRACT: {//合同上传逻辑处理
                            final MyProgressBar loadingDialog = new MyProgressBar(TemplateInputActivity.this);
                            loadingDialog.show();
                            TemplateApi appApi = ServiceGenerator.createService(TemplateApi.class);
                            // resultsParams goes out as one JSON string in formData, and mParams,
                            // or an empty map, as extra form fields.
                            appApi.uploadMainContract(GsonUtils.getInstance().toJson(resultsParams), mParams != null ? mParams : new HashMap<String, String>()).enqueue(new LinkCallbackAdapter<Result>(TemplateInputActivity.this) {
                                @Override
                                public void onResponse(Result result, Response<?> response, Throwable e) {
                                    // The loading dialog is dismissed on every response. Only when
                                    // dataCorrect holds is the result's error text shown and the
                                    // screen closed with RESULT_OK. Otherwise the user stays on
                                    // the form.
                                    super.onResponse(result, response, e);
                                    loadingDialog.dismiss();
                                    if (dataCorrect) {
                                        ToastUtilWrapper.toast(result.error);
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });

                            break;
                        }
                        default: {
                            // Values are matched to items by key. File inputs keep their stored
                            // value and take only the display text. Every other item takes both,
                            // so key "x" with ("1", "One") sets value "1" and displayValue "One".
                            if (data != null && mTemplateInputVo.list != null) {
                                for (TemplateInputItemVo vo : mTemplateInputVo.list) {
                                    if (data.containsKey(vo.key)) {
                                        Pair<String, String> pair = data.get(vo.key);
                                        if (!TextUtils.equals(vo.input, TemplateInputItemVo.INPUT_FILE)) {
                                            vo.value = pair.first;
                                        }
                                        vo.displayValue = pair.second;
                                    }
                                }
                            }
                            Intent data1 = new Intent();
                            // The caller receives the updated item list under "data" and the flat
                            // key-to-value map under KEY_RESULT_PARAMS.
                            data1.putExtra("data", mTemplateInputVo.list);
                            // The cast holds because resultsParams was created as a HashMap.
                            data1.putExtra(KEY_RESULT_PARAMS, (HashMap<String, String>) resultsParams);
                            setResult(RESULT_OK, data1);
                            finish();
                        }

                        break;
                    }
                }
            });
        }
    }

    private void showExitComfirmDialog() {
        // The screen closes only if the user confirms; dismissing the dialog keeps the form open.
        DialogUtils.showChoiceDialog(TemplateInputActivity.this, getString(R.string.file_upload_back_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (1 == AnalyticsEventsBridge.onDialogButtonClick(dialog, which)) return;
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Editable forms need confirmation to leave. A missing template or a read-only form goes
        // straight back.
        if (mTemplateInputVo != null && mTemplateInputVo.canUpdate) {
            showExitComfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

}
