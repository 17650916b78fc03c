package com.cydetec.alliance.common.view.pickerview.lib;

import android.view.View;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three wheels (options1..3 in the given view). The second wheel's list is picked by the
 * first wheel's row when linked; the third wheel is independent. A wheel with no list is hidden.
 * Labels are shown after each row's text and are not part of the result.
 */
public class WheelOptions {
    /**
     * The screen height in pixels, set by the dialog that shows the wheels.
     */
    public int screenheight;

    private WheelView mWheel1;
    private WheelView mWheel2;
    private WheelView mWheel3;

    private ArrayList<String> mOptions1Items;
    private ArrayList<ArrayList<String>> mOptions2Items;
    private ArrayList<String> mOptions3Items;
    private boolean mLinkage;
    private String mLabel1;
    private String mLabel2;
    private String mLabel3;

    public WheelOptions(View view) {
        mWheel1 = (WheelView) view.findViewById(R.id.options1);
        mWheel2 = (WheelView) view.findViewById(R.id.options2);
        mWheel3 = (WheelView) view.findViewById(R.id.options3);
        mWheel1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // A new first row shows its own second list, from its first row.
                if (mLinkage && mOptions2Items != null) {
                    showSecond(selectedIndex);
                    mWheel2.setSeletion(0);
                }
            }
        });
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<String> options3Items, boolean linkage) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mLinkage = linkage;
        showAll();
    }

    private void showAll() {
        show(mWheel1, mOptions1Items, mLabel1);
        showSecond(mWheel1.getSeletedIndex());
        show(mWheel3, mOptions3Items, mLabel3);
    }

    public void setLabels(String label1, String label2, String label3) {
        mLabel1 = label1;
        mLabel2 = label2;
        mLabel3 = label3;
        showAll();
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        mWheel1.setSeletion(option1);
        showSecond(mWheel1.getSeletedIndex());
        mWheel2.setSeletion(option2);
        mWheel3.setSeletion(option3);
    }

    public void setCyclic(boolean cyclic) {
        mWheel1.setCyclic(cyclic);
        mWheel2.setCyclic(cyclic);
        mWheel3.setCyclic(cyclic);
    }

    /**
     * The selected row of each wheel, first to third; 0 for a hidden wheel.
     */
    public int[] getCurrentItems() {
        return new int[]{mWheel1.getSeletedIndex(), mWheel2.getSeletedIndex(), mWheel3.getSeletedIndex()};
    }

    /**
     * Unlinked, the second wheel keeps the first row's list.
     */
    private void showSecond(int option1) {
        if (mOptions2Items == null || mOptions2Items.isEmpty()) {
            show(mWheel2, null, mLabel2);
            return;
        }
        int group = mLinkage ? Math.min(option1, mOptions2Items.size() - 1) : 0;
        show(mWheel2, mOptions2Items.get(group), mLabel2);
    }

    static void show(WheelView wheel, List<String> items, String label) {
        if (items == null) {
            wheel.setItems(null);
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        if (label == null || label.isEmpty()) {
            wheel.setItems(items);
            return;
        }
        List<String> labelled = new ArrayList<>(items.size());
        for (String item : items) {
            labelled.add(item + label);
        }
        wheel.setItems(labelled);
    }
}
