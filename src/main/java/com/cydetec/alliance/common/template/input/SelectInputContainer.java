/*
 * A template dropdown input that shows a picker and reports its choice as key to selected value.
 * Options come from the item's static list or, when select.uri is set, from a request whose query
 * holds the values of the parent selects named in select.keys. Async selects register on the event
 * bus. A SelectChangeEvent from a parent with a new value clears this selection and the cached
 * options, then re-posts an empty change under this item's key so dependents further down reset
 * too. Every choice, and a preset value in fillView, is posted the same way.
 */
package com.cydetec.alliance.common.template.input;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ke.eventbus.PluginEventBusIPC;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.dialog.InputDialog;
import com.cydetec.alliance.common.dialog.ListPickerDialogBuilder;
import com.cydetec.alliance.common.template.TemplateApi;
import com.cydetec.alliance.common.template.TemplateInputItemVo;
import com.cydetec.alliance.common.util.RentChannelPluginEventBusUtil;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.alliance.common.view.MyProgressBar;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SelectInputContainer extends BaseInputContainer implements View.OnClickListener {

    private String eventBusName = PluginEventBusIPC.class.getName();

    private TextView mTvName;

    private TextView mTvOptional;

    private TextView mTvSelect;

    private TextView mTvUnit;

    /**
     * Supplied by the factory and read only in the constructor to seed parent values.
     */
    private OnSelectInitListener mInitListener;

    /**
     * Maps parent key to (name, value) as last known; asyncSelect sends the values as its query
     * and refuses to load while any key lacks one.
     */
    private Map<String, Pair<String, String>> mQueryMap = new HashMap<>();

    /**
     * Submitted value of the current choice; null or empty counts as unselected in validate.
     */
    private String mSelectId;

    public SelectInputContainer(Context context, TemplateInputItemVo item, ViewGroup parent, OnSelectInitListener initListener) {
        super(context, item, parent);
        mInitListener = initListener;
        // Only async selects seed parent values and subscribe; parents not yet created come back
        // null and are simply absent from the map.
        if (isAsyncSelect()) {
            if (mPaperItem.select.keys != null && mPaperItem.select.keys.size() > 0) {
                mQueryMap = new HashMap<>(mPaperItem.select.keys.size());
                String parentKey;
                Pair<String, String> pair;
                for (int i = 0; i < mPaperItem.select.keys.size(); i++) {
                    parentKey = mPaperItem.select.keys.get(i);
                    pair = mInitListener.getParentNameValue(parentKey);
                    if (pair != null) {
                        mQueryMap.put(parentKey, pair);
                    }

                }
            }
            RentChannelPluginEventBusUtil.register(this);
        }
    }

    @Override
    protected ViewGroup createRootView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.view_input_select_item, parent, false);

        mTvName = rootView.findViewById(R.id.tv_name);
        mTvOptional = rootView.findViewById(R.id.tv_require);
        mTvSelect = rootView.findViewById(R.id.tv_select);
        mTvUnit = rootView.findViewById(R.id.tv_unit);

        return rootView;
    }

    @Override
    protected void fillView(TemplateInputItemVo item) {
        mTvName.setText(item.name);
        mTvUnit.setText(item.unit);
        // tv_require is the optional marker, so it is hidden for required items.
        if (item.limit.required) {
            mTvOptional.setVisibility(View.GONE);
        } else {
            mTvOptional.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.displayValue)) {
            mTvSelect.setText(item.displayValue);
            mTvSelect.setTextColor(mContext.getResources().getColor(R.color.new_deep_black));
        }
        mTvSelect.setOnClickListener(this);

        // Announcing a preset value lets subscribed dependents record it; a dependent whose stored
        // value already equals it keeps its own choice.
        if (!TextUtils.isEmpty(item.value)) {
            mSelectId = item.value;
            RentChannelPluginEventBusUtil.post(new SelectChangeEvent(mPaperItem.key,item.displayValue, mSelectId));
        }
    }

    @Override
    public boolean validate() {
        // Only a required item fails when unselected; the toast appends the item name to the
        // "please choose" text.
        if (mPaperItem.limit.required && TextUtils.isEmpty(mSelectId)) {
            ToastUtilWrapper.toast(mContext.getString(R.string.please_choose) + mPaperItem.name);
            return false;
        }
        return true;
    }

    @Override
    public Pair<String, String> getValue() {
        // Always non-null, so the factory includes this key even when nothing is chosen, then with
        // a null value.
        return new Pair<>(mPaperItem.key, mSelectId);
    }

    @Override
    public void setEditable(boolean editable) {
        // The down-arrow drawable is shown only while the field reacts to clicks.
        if (editable) {
            mTvSelect.setOnClickListener(this);
            mTvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        } else {
            mTvSelect.setOnClickListener(null);
            mTvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // When the analytics bridge returns 1 the click is not handled further.
        if (1 == AnalyticsEventsBridge.onViewClick(view, this)) {
            return;
        }
        if (view.getId() == R.id.tv_select) {
            // A non-empty list, static or fetched earlier, is reused; a null or empty list
            // triggers a fetch, which happens again after a parent change clears it.
            if (mPaperItem.select.list != null && mPaperItem.select.list.size() > 0) {
                syncSelect();
            } else {
                asyncSelect();
            }
        }
    }

    private void syncSelect() {
        List<String> list = new ArrayList<>();
        TemplateInputItemVo.SelectKeyValue selectKeyValue;
        int initSelected = -1;
        // Finds the first option whose value equals the current choice to preselect it; with no
        // match the picker opens on the first option.
        for (int i = 0; i < mPaperItem.select.list.size(); i++) {
            selectKeyValue = mPaperItem.select.list.get(i);
            list.add(selectKeyValue.name);
            if (initSelected == -1 && TextUtils.equals(selectKeyValue.value, mSelectId)) {
                initSelected = i;
            }
        }
        new ListPickerDialogBuilder(mContext).setData(list).setTitle(mPaperItem.name).setListPickerCallback(new ListPickerDialogBuilder.ListPickerCallback() {
            @Override
            public void onComfirm(String s, int index) {
                final TemplateInputItemVo.SelectKeyValue selectKeyValue = mPaperItem.select.list.get(index);
                // An option with a text child asks for free text, and that text becomes both the
                // submitted value and the displayed text.
                if (null != selectKeyValue.child && TextUtils.equals(selectKeyValue.child.input, "text")) {
                    InputDialog inputDialog = new InputDialog(mContext, new InputDialog.IDialog() {
                        @Override
                        public void inputConfirm(Dialog dialog, String s) {
                            mSelectId = s;
                            mTvSelect.setText(s);
                            mTvSelect.setTextColor(mContext.getResources().getColor(R.color.new_deep_black));
                            RentChannelPluginEventBusUtil.post(new SelectChangeEvent(mPaperItem.key, s, mSelectId));
                            dialog.dismiss();
                        }
                    });
                    inputDialog.setHint(mContext.getString(R.string.please_input_other_reason));
                    inputDialog.setTitle(mPaperItem.name);
                    // Free text is capped at 5 characters unless the child's limit gives a
                    // positive max, which is truncated to int.
                    inputDialog.setMaxLen(5);
                    if (null != selectKeyValue.child.limit && selectKeyValue.child.limit.max > 0) {
                        inputDialog.setMaxLen((int) selectKeyValue.child.limit.max);
                    }
                    inputDialog.show();
                } else {
                    String selectValue = mPaperItem.select.list.get(index).name;
                    // The option's name is shown, while its value is what getValue submits.
                    mSelectId = mPaperItem.select.list.get(index).value;
                    mTvSelect.setText(selectValue);
                    mTvSelect.setTextColor(mContext.getResources().getColor(R.color.new_deep_black));
                    RentChannelPluginEventBusUtil.post(new SelectChangeEvent(mPaperItem.key, selectValue, mSelectId));
                }
            }

            @Override
            public void onCancel() {

            }
        }).setInitSelected(initSelected != -1 ? initSelected : 0).show();
    }

    private void asyncSelect() {
        TemplateApi service = ServiceGenerator.createService(TemplateApi.class);
        String key;
        // Every parent key must have a non-empty value; the toast names the parent when it is
        // known and shows no name when the parent was never registered.
        for (int i = 0; i < mPaperItem.select.keys.size(); i++) {
            key = mPaperItem.select.keys.get(i);
            Pair<String, String> pair = mQueryMap.get(key);
            if (pair == null || TextUtils.isEmpty(pair.second)) {
                ToastUtilWrapper.toast("请先选择" + (pair != null ? pair.first : ""));
                return;
            }
        }
        // Only values are sent, keyed by parent key; the names are kept for the prompts above.
        Map<String, String> query = new HashMap<>(mQueryMap.size());
        for (Map.Entry<String, Pair<String, String>> entry : mQueryMap.entrySet()) {
            query.put(entry.getKey(), entry.getValue().second);
        }
        final MyProgressBar progressBar = new MyProgressBar(mContext);
        progressBar.show();
        Call<Result<TemplateInputItemVo.SelectVo>> call = service.getHousePapersSelect(mPaperItem.select.uri, query);
        call.enqueue(new LinkCallbackAdapter<Result<TemplateInputItemVo.SelectVo>>(mContext) {
            @Override
            public void onResponse(Result<TemplateInputItemVo.SelectVo> result, Response<?> response, Throwable t) {
                // The progress bar is dismissed for every response; options are replaced and the
                // picker opened only when the adapter marks the data correct.
                super.onResponse(result, response, t);
                progressBar.dismiss();
                if (dataCorrect) {
                    mPaperItem.select.list = result.data.list;
                    syncSelect();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectChange(SelectChangeEvent selectChangeEvent) {
        // Static selects ignore parent changes.
        if (!isAsyncSelect()) {
            return;
        }
        // Only events whose id is one of this item's parent keys matter.
        if (mPaperItem.select.keys.contains(selectChangeEvent.id)) {
            Pair<String, String> oldPair = mQueryMap.get(selectChangeEvent.id);
            // Resets when the parent became empty, was unknown, or changed value; a repeated value
            // keeps the choice. E.g. stored "a": an event with "a" keeps it, while "b" or null
            // clears it.
            if (TextUtils.isEmpty(selectChangeEvent.value) || oldPair == null || !selectChangeEvent.value.equals(oldPair.second)) {
                mSelectId = null;
                mTvSelect.setText(mContext.getString(R.string.please_choose));
                mTvSelect.setTextColor(mContext.getResources().getColor(R.color.new_light_black));
                if (mPaperItem.select.list != null) {
                    mPaperItem.select.list.clear();
                }
                // Stores the new parent value so the next fetch queries with it.
                mQueryMap.put(selectChangeEvent.id, new Pair<>(selectChangeEvent.name, selectChangeEvent.value));
                // Posting a null choice under this item's key makes its own dependents reset in
                // turn, cascading from A to B to C.
                RentChannelPluginEventBusUtil.post(new SelectChangeEvent(mPaperItem.key, null, mSelectId));
            }
        }
    }

    private boolean isAsyncSelect() {
        return !TextUtils.isEmpty(mPaperItem.select.uri);
    }

    @Override
    public String getDisplayValue() {
        // Returns the shown text, which after a reset is the "please choose" prompt rather than an
        // empty string.
        return mTvSelect.getText().toString();
    }
}
