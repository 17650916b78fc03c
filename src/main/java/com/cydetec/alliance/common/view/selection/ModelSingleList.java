/*
 * Converts a ConfigVo option tree into single-choice data. It then reads the chosen option back as
 * a key/value pair, using the index selected in a ListPopWindowFactory.
 */
package com.cydetec.alliance.common.view.selection;

import android.text.TextUtils;

import com.cydetec.alliance.common.model.MapInfoVo;
import com.cydetec.alliance.common.model.login.ConfigVo;

public class ModelSingleList {

    private final ListPopWindowFactory mFactory;
    private final SingleChoiceData mData;

    /**
     * Returns null for a missing node or one without children. Titles and values copy the children
     * in order. The initial selection is 0 only when defaultValue equals the first child's value;
     * otherwise it stays INDEX_INVALID.
     */
    public static SingleChoiceData parseSingleChoiceData( ConfigVo data) {
        if (data == null || data.children == null || data.children.size() == 0) {
            return null;
        }
        SingleChoiceData result = new SingleChoiceData();
        result.key = data.key;
        result.mTitleshowAsFirst = data.name;
        if (TextUtils.equals(data.defaultValue, data.children.get(0).value)) {
            result.mInitSelected = 0;
            result.mTitleshowAsFirst = data.name;
        }
        result.titles = new String[data.children.size()];
        result.values = new String[data.children.size()];
        for (int i = 0; i < data.children.size(); i++) {
            ConfigVo vo = data.children.get(i);
            result.titles[i] = vo.name;
            result.values[i] = vo.value;
        }
        return result;
    }

    public ModelSingleList(ListPopWindowFactory factory, SingleChoiceData data) {
        mFactory = factory;
        mData = data;
    }

    //null if no info
    public MapInfoVo<String,String> getSelectInfo() {
        // Returns null when nothing is selected or the chosen option's value is empty. The
        // factory's index is used directly on mData.values, so the factory's items must line up
        // with these values.
        if (mFactory.getSelectPosition() < 0) {
            return null;
        }
        String val = mData.values[mFactory.getSelectPosition()];
        if (TextUtils.isEmpty(val)) {
            return null;
        }
        MapInfoVo<String,String> data = new MapInfoVo<>();
        data.key = mData.key;
        data.val = val;
        return data;
    }


    public static class SingleChoiceData {
        public String key;
        public String mTitleshowAsFirst;
        public int mInitSelected = ListPopWindowFactory.INDEX_INVALID;
        public String[] titles;
        public String[] values;
    }

}
