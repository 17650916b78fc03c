/*
 * Shows a dialog of linked scroll wheels filled from a WheelDataWrapper and reports the chosen
 * indices to a listener when confirm is pressed. onCreate inflates the layout, builds a
 * WheelOptions over the picker view, then loads the wrapper's group and child lists with linkage
 * on, empty labels and every wheel at index 0. The public setPicker, setSelectOptions, setLabels
 * and setCyclic overloads all forward to that WheelOptions, which exists only after onCreate has
 * run. Cancel and confirm both dismiss the dialog, but only confirm passes the current indices on.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.pickerview.ScreenInfo;
import com.cydetec.alliance.common.view.pickerview.lib.WheelOptions;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;

public class WheelChooseDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Placeholder lists that initData replaces with the wrapper's own lists.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private WheelOptions wheelOptions;

    private Context mContext;
    private OnOptionsSelectListener optionsSelectListener;
    private WheelDataWrapper wheelDataWrapper;
    private String dialogTitle;

    public WheelChooseDialog(Context context, WheelDataWrapper wheelDataWrapper) {
        super(context, R.style.dialog_at_bottom);
        this.mContext = context;
        this.wheelDataWrapper = wheelDataWrapper;
    }

    /**
     * Same as the two-argument constructor, but also sets dialogTitle; without it the title view
     * is given null.
     */
    public WheelChooseDialog(Context context, WheelDataWrapper wheelDataWrapper, String title) {
        super(context, R.style.dialog_at_bottom);
        this.mContext = context;
        this.wheelDataWrapper = wheelDataWrapper;
        this.dialogTitle = title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_list);
        initWheelView();
    }

    private void initWheelView() {
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(dialogTitle);

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        View optionspicker = findViewById(R.id.optionspicker);
        // The context must be an Activity, or this cast throws ClassCastException.
        ScreenInfo screenInfo = new ScreenInfo((Activity) mContext);
        wheelOptions = new WheelOptions(optionspicker);
        wheelOptions.screenheight = screenInfo.getHeight();

      // Must follow the WheelOptions assignment, because initData calls setPicker on it.
      initData(wheelDataWrapper);
    }

    private void initData(WheelDataWrapper wheelDataWrapper) {
        options1Items = wheelDataWrapper.getGroupList();
        options2Items = wheelDataWrapper.getChildList();
        // No third list is passed, so only the group and child wheels get data.
        setPicker(options1Items, options2Items, true);
        setLabels("", "");
        // Resets the selection to the first item of each wheel every time the dialog is created.
        setSelectOptions(0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // A return value of 1 from the analytics bridge swallows the click, so the listener is not
        // called and the dialog stays open.
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
            return;
        }
        if (v.getId() == R.id.btn_confirm) {
            int[] optionsCurrentItems = wheelOptions.getCurrentItems();
            if (optionsSelectListener != null) {
                optionsSelectListener.onOptionsSelect(optionsCurrentItems);
            }
        }

        // Reached for cancel and confirm alike.
        dismiss();
    }

    /**
     * Single-wheel form: the second and third lists are null and linkage is off.
     */
    public void setPicker(ArrayList<String> options1Items) {
        wheelOptions.setPicker(options1Items, null, null, false);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<String> options1Items,
                          ArrayList<ArrayList<String>> options2Items,
                          ArrayList<String> options3Items,
                          boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items, linkage);
    }

    /**
     * 设置选中的item位置
     *
     * @param option 前两项为选中位置
     */
    public void setSelectOptions(int[] option) {
        // Reads only the first two entries and always resets the third wheel to 0, so {2, 5, 7}
        // selects (2, 5, 0). An array shorter than two throws ArrayIndexOutOfBoundsException.
        setSelectOptions(option[0], option[1]);
    }

    /**
     * 设置选中的item位置
     *
     * @param option1
     */
    public void setSelectOptions(int option1) {
        wheelOptions.setCurrentItems(option1, 0, 0);
    }

    /**
     * 设置选中的item位置
     *
     * @param option1
     * @param option2
     */
    public void setSelectOptions(int option1, int option2) {
        wheelOptions.setCurrentItems(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setLabels(String label1) {
        wheelOptions.setLabels(label1, null, null);
    }

    public void setLabels(String label1, String label2) {
        wheelOptions.setLabels(label1, label2, null);
    }

    public void setLabels(String label1, String label2, String label3) {
        wheelOptions.setLabels(label1, label2, label3);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the dialog has been created before its width is widened.
        DialogUtils.layoutDialogWidthMatchParent(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the item click to analytics only and does not change any selection.
        AnalyticsEventsBridge.onItemClick(parent, view, position, id);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int[] option);
    }
}
