/*
 * Builds a three-column filter picker. The first column lists the ConfigVo categories, the second
 * lists the chosen category's children, and an optional third column lists a child's own children.
 * Picks are stored in three SparseArrays keyed by first-column index: a single second-level pick,
 * a single third-level pick, and a per-index map of checkbox picks. setData seeds these maps and
 * builds the columns. Each click handler writes to a map, posts an analytics event and calls
 * refreshTags, which redraws removable tags from the maps. getSelected flattens the maps, so
 * setData must run before any other call.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.dig.DigStatisticsManager;
import com.cydetec.alliance.common.model.login.ConfigVo;
import com.cydetec.alliance.common.view.selection.MultiChoiceItemListAdapter;
import com.cydetec.alliance.common.view.selection.MultiSelectionListAdapter;
import com.cydetec.alliance.common.view.selection.SelfdesignSelectionListAdapter;
import com.cydetec.alliance.common.view.selection.SingleChoiceItemListAdapter;
import com.cydetec.alliance.common.view.selection.SingleSelectionListAdapter;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Owns every selection map, so the adapters only report positions back through their listeners,
 * and all stored state lives in this view.
 */
public class FilterGroupListView extends LinearLayout implements View.OnClickListener {

    /**
     * 基础数据
     */
    private List<ConfigVo> mData;

    /**
     * 左边一级菜单
     */
    private RecyclerView mFirstList;

    /**
     * 左边一级菜单适配器
     */
    private SingleSelectionListAdapter mFirstAdapter;

    /**
     * 第一级菜单文案
     */
    private String mFirstConfigName = "";

    /**
     * 中间二级菜单
     */
    private RecyclerView mSecondList;

    /**
     * 中间二级菜单 单选情况下所要展示的结果
     */
    private SparseArray<FilterItem> mSecondSingleNode = new SparseArray<FilterItem>();

    /**
     * 二级菜单在位置数组中的下标
     */
    private static final int DESIGN_POSITION = 1;
    /**
     * 过滤器类型
     */
    private String mDelType;

    /**
     * 右边三级菜单
     */
    private RecyclerView mThridList;

    /**
     * 三级菜单 单选情况下所要展示的结果
     */
    private SparseArray<FilterItem> mThridSingleNode = new SparseArray<FilterItem>();

    /**
     * 中间 多选情况下所要展示的结果
     */
    private SparseArray<SparseArray<FilterItem>> mMultiNode = new SparseArray<SparseArray<FilterItem>>();

    /**
     * First-column index currently shown, which starts at 0. Every click handler uses it as the
     * key into the three selection maps, so a pick is always filed under the category visible when
     * it was made.
     */
    private int mFirstListIndex;
    /**
     * Holds one tag view per item that refreshTags collects. It is hidden whenever there are no
     * picks.
     */
    private ViewGroup mTagsContainer;
    /**
     * Clear-all button, visible only while at least one tag is shown.
     */
    private View mClearAll;

    /**
     * Inflates the layout into this view itself, then gives each of the three RecyclerViews a
     * vertical LinearLayoutManager. The clear-all button routes to onClick.
     */
    public FilterGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.filter_group_listview, this);
        mFirstList = (RecyclerView) findViewById(R.id.first_list);
        mFirstList.setLayoutManager(new LinearLayoutManager(context));
        mSecondList = (RecyclerView) findViewById(R.id.second_list);
        mSecondList.setLayoutManager(new LinearLayoutManager(context));
        mThridList = (RecyclerView) findViewById(R.id.thrid_list);
        mThridList.setLayoutManager(new LinearLayoutManager(context));
        mTagsContainer = (ViewGroup) findViewById(R.id.tag_container);
        mClearAll = findViewById(R.id.clear_all);
        mClearAll.setOnClickListener(this);
    }

    /**
     * The maps are not cleared here, so calling setData again merges new initial picks into the
     * existing ones.
     */
    public void setData(final List<ConfigVo> data, ArrayList<FilterItem> init, final String delType) {
        mData = data;
        mDelType = delType;
        //处理初始值
        if (init != null) {
            for (FilterItem item : init) {
                // Routing by mPosition: a multi item at {2,4} goes to mMultiNode[2][4]. A single
                // item at {1,3} (length 2) goes to mSecondSingleNode[1]. A single item at {1,3,0}
                // goes to mThridSingleNode[1].
                if (item.mIsMulti) {
                    SparseArray<FilterItem> sparseArray = mMultiNode.get(item.mPosition[0]);
                    if (sparseArray == null) {
                        sparseArray = new SparseArray<FilterItem>();
                        mMultiNode.put(item.mPosition[0], sparseArray);
                    }
                    sparseArray.put(item.mPosition[1], item);
                } else {
                    if (item.mPosition.length == 2) {
                        mSecondSingleNode.put(item.mPosition[0], item);
                    } else {
                        mThridSingleNode.put(item.mPosition[0], item);
                    }
                }
            }
        } else {
            //如果有默认值，加入默认值
            for (int i = 0; i < data.size(); i++) {
                ConfigVo item = data.get(i);
                // With no initial picks, each category that has children and a non-empty
                // defaultValue gets the first child whose value matches. That child is stored as a
                // second-level pick at {i, j}; categories without a match get nothing.
                if (item.children != null && item.children.size() > 0 && !TextUtils.isEmpty(item.defaultValue)) {
                    int len = item.children.size();
                    for (int j = 0; j < len; j++) {
                        ConfigVo thridVo = item.children.get(j);
                        if (TextUtils.equals(item.defaultValue, thridVo.value)) {
                            FilterItem filterItem = new FilterItem();
                            filterItem.mConfigVo = thridVo;
                            filterItem.mKey = item.key;
                            filterItem.mPosition = new int[]{i, j};
                            mSecondSingleNode.put(i, filterItem);
                            break;
                        }
                    }
                }
            }
        }
        //刷新展示结果
        refreshTags();
        // Each first-column click records the category name as the event prefix for deeper picks.
        // The second column is rebuilt only when the clicked category has children.
        mFirstAdapter = new SingleSelectionListAdapter(mFirstList, R.layout.filter_first_item, getNodeTitles(data), new SingleChoiceItemListAdapter.ListClickListener() {
            @Override
            public void onItemClick(int position) {
                // 更多tab 以更多作为入口
                mFirstConfigName = data.get(position).name;
                postMoreSelectedEvent(delType, mFirstConfigName);
                mFirstListIndex = position;
                List<ConfigVo> children = data.get(position).children;
                if (children != null && children.size() > 0) {
                    setSecondAdapter(children);
                }
            }
        });
        mFirstList.setAdapter(mFirstAdapter);
        // Shows the second column for the current index (0 on the first call) so that column is
        // filled before any first-column click.
        setSecondAdapter(data.get(mFirstListIndex).children);
    }

    /**
     * 中间二级列表
     */
    private void setSecondAdapter(final List<ConfigVo> data) {
        // Chooses the second-column adapter from the children's types. A last child of type
        // "range" or "date" is a custom entry; otherwise the first child's type "checkbox" selects
        // multi-choice, else plain single choice.
        if (TextUtils.equals(data.get(data.size() - 1).type, "range")) {
            //特殊处理，最后一项为可自定义的数值范围
            final ConfigVo range = data.get(data.size() - 1);
            // The bounds come from strings in ext, so a non-numeric min or max throws
            // NumberFormatException here.
            int min = Integer.valueOf(range.ext.min);
            int max = Integer.valueOf(range.ext.max);
            final String unit = range.ext.unit;
            // Titles omit the last (range) child because the adapter draws its own min/max editor.
            // Preset clicks still index the full list, so positions line up with data.
            SelfdesignSelectionListAdapter adapter = new SelfdesignSelectionListAdapter(mSecondList, getNodeTitles(data.subList(0, data.size() - 1)), min, max, unit, new SingleChoiceItemListAdapter.ListClickListener() {
                @Override
                public void onItemClick(int position) {
                    FilterItem node = mSecondSingleNode.get(mFirstListIndex);
                    if (node != null) {
                        // Clicking the row that is already stored returns early, so no duplicate
                        // event or tag refresh happens.
                        if (node.mPosition[DESIGN_POSITION] == position) {
                            return;
                        }
                    }
                    ConfigVo data2 = data.get(position);
                    postMoreSelectedEvent(mDelType, mFirstConfigName + "-" + data2.name);
                    FilterItem filterItem = new FilterItem();
                    filterItem.mKey = mData.get(mFirstListIndex).key;
                    filterItem.mConfigVo = data2;
                    //用来定位的，设置的时候用
                    filterItem.mPosition = new int[]{mFirstListIndex, position};
                    mSecondSingleNode.put(mFirstListIndex, filterItem);
                    //刷新结果
                    refreshTags();
                }
            }, new SelfdesignSelectionListAdapter.OnSelfDesignCompletedListener() {
                @Override
                public void onSelfDesignCompleted(int minValue, int maxValue) {
                    // The custom range reuses the last ConfigVo object from the list and
                    // overwrites its fields. The tag and any later reads of that list entry
                    // therefore show the entered range.
                    FilterItem filterItem = new FilterItem();
                    filterItem.mKey = mData.get(mFirstListIndex).key;
                    filterItem.mConfigVo = data.get(data.size() - 1);
                    // For example, minValue 50 and maxValue 90 give the value "50:90" and the name
                    // "50~90" followed by the unit.
                    filterItem.mConfigVo.value = minValue + ":" + maxValue;
                    filterItem.mConfigVo.name = minValue + "~" + maxValue + unit;
                    //记录数据来源为中间二级列表
                    filterItem.mPosition = new int[]{mFirstListIndex, data.size() - 1};
                    mSecondSingleNode.put(mFirstListIndex, filterItem);
                    postMoreSelectedEvent(mDelType, mFirstConfigName + "-" + filterItem.mConfigVo.name);
                    refreshTags();
                }
            });
            // Restores the stored pick for this category, if any, before attaching the adapter. A
            // range category never has a third column, so that column is hidden.
            FilterItem node = mSecondSingleNode.get(mFirstListIndex);
            if (node != null) {
                adapter.setInitSelected(node.mPosition[DESIGN_POSITION]);
            }
            mSecondList.setAdapter(adapter);
            hideThridList();
        } else if (TextUtils.equals(data.get(data.size() - 1).type, "date")) {
            //最后一项为可自定义的日期范围
            final ConfigVo range = data.get(data.size() - 1);
            // Unlike the numeric range, start and end are passed to the adapter as strings without
            // parsing.
            String start = range.ext.min;
            String end = range.ext.max;
            SelfDateSelectionListAdapter selfdesignListAdapter = new SelfDateSelectionListAdapter(mSecondList, getNodeTitles(data.subList(0, data.size() - 1)), start, end, new SingleChoiceItemListAdapter.ListClickListener() {
                @Override
                public void onItemClick(int position) {
                    FilterItem node = mSecondSingleNode.get(mFirstListIndex);
                    if (node != null) {
                        if (node.mPosition[DESIGN_POSITION] == position) {
                            return;
                        }
                    }
                    FilterItem filterItem = new FilterItem();
                    filterItem.mKey = mData.get(mFirstListIndex).key;
                    filterItem.mConfigVo = data.get(position);
                    //用来定位的，设置的时候用
                    filterItem.mPosition = new int[]{mFirstListIndex, position};
                    mSecondSingleNode.put(mFirstListIndex, filterItem);
                    //刷新结果
                    postMoreSelectedEvent(mDelType, mFirstConfigName + "-" + filterItem.mConfigVo.name);
                    refreshTags();
                }
            }, new SelfDateSelectionListAdapter.OnSelfDesignCompletedListener() {
                @Override
                public void onSelfDesignCompleted(String name, String value) {
                    // The adapter supplies both the display name and the value. Both are written
                    // into the shared last ConfigVo, just as in the range case.
                    FilterItem filterItem = new FilterItem();
                    filterItem.mKey = mData.get(mFirstListIndex).key;
                    filterItem.mConfigVo = data.get(data.size() - 1);
                    filterItem.mConfigVo.value = value;
                    filterItem.mConfigVo.name = name;
                    filterItem.mPosition = new int[]{mFirstListIndex, data.size() - 1};
                    mSecondSingleNode.put(mFirstListIndex, filterItem);
                    postMoreSelectedEvent(mDelType, mFirstConfigName + "-" + filterItem.mConfigVo.name);
                    refreshTags();
                }
            });
            FilterItem node = mSecondSingleNode.get(mFirstListIndex);
            if (node != null) {
                // A stored item whose ConfigVo has type "date" is the custom entry, so its name is
                // passed back to show the entered dates. Any other stored item is a preset row,
                // restored by position only.
                if (TextUtils.equals(node.mConfigVo.type, "date")) {
                    selfdesignListAdapter.setInitSelectedState(node.mConfigVo.name, node.mPosition[DESIGN_POSITION]);
                } else {
                    selfdesignListAdapter.setInitSelected(node.mPosition[DESIGN_POSITION]);
                }
            }
            mSecondList.setAdapter(selfdesignListAdapter);
            hideThridList();
        } else if (TextUtils.equals(data.get(0).type, "checkbox")) {
            MultiSelectionListAdapter adapter = new MultiSelectionListAdapter(mSecondList, getNodeTitles(data), new MultiChoiceItemListAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, boolean isSelected) {
                    // The inner map for this category is created on first use. Its keys are
                    // second-column positions, so toggling a row twice adds and then removes the
                    // same entry.
                    SparseArray<FilterItem> sparseArray = mMultiNode.get(mFirstListIndex);
                    if (sparseArray == null) {
                        sparseArray = new SparseArray<FilterItem>();
                        mMultiNode.put(mFirstListIndex, sparseArray);
                    }
                    if (isSelected) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.mKey = mData.get(mFirstListIndex).key;
                        filterItem.mConfigVo = data.get(position);
                        filterItem.mIsMulti = true;
                        filterItem.mPosition = new int[]{mFirstListIndex, position};
                        sparseArray.put(position, filterItem);
                        postMoreSelectedEvent(mDelType, mFirstConfigName + "-" + filterItem.mConfigVo.name);
                    } else {
                        // Deselecting posts no event, only a tag refresh.
                        sparseArray.remove(position);

                    }
                    refreshTags();

                }
            });
            // Marks every stored checkbox position as selected before the adapter is attached.
            SparseArray<FilterItem> sparseArray = mMultiNode.get(mFirstListIndex);
            if (sparseArray != null) {
                int len = sparseArray.size();
                for (int i = 0; i < len; i++) {
                    adapter.setInitSelectedItem(sparseArray.keyAt(i), true);
                }
            }
            mSecondList.setAdapter(adapter);
            hideThridList();
        } else {
            SingleSelectionListAdapter adapter = new SingleSelectionListAdapter(mSecondList, R.layout.popwindow_list_item, getNodeTitles(data), new SingleChoiceItemListAdapter.ListClickListener() {
                @Override
                public void onItemClick(int position) {
                    FilterItem node = mSecondSingleNode.get(mFirstListIndex);
                    if (node != null) {
                        if (node.mPosition[DESIGN_POSITION] == position) {
                            return;
                        }
                    }

                    // A new second-level pick replaces the old one for this category. Any
                    // third-level pick is dropped because it belonged to the previous parent.
                    FilterItem filterItem = new FilterItem();
                    filterItem.mKey = mData.get(mFirstListIndex).key;
                    filterItem.mConfigVo = data.get(position);
                    //用来定位的，设置的时候用
                    filterItem.mPosition = new int[]{mFirstListIndex, position};
                    mSecondSingleNode.put(mFirstListIndex, filterItem);
                    //重置三级选择
                    mThridSingleNode.remove(mFirstListIndex);
                    postMoreSelectedEvent(mDelType, mFirstConfigName + "-" + filterItem.mConfigVo.name);
                    //如果有下级，设置三级
                    List<ConfigVo> children = filterItem.mConfigVo.children;
                    // The third column appears only when the picked child has children of its own;
                    // otherwise it is hidden.
                    if (children != null && children.size() > 0) {
                        setThridAdapter(filterItem.mConfigVo, position, filterItem.mConfigVo.children);
                    } else {
                        hideThridList();
                    }
                    //刷新结果
                    refreshTags();
                }
            });
            FilterItem node = mSecondSingleNode.get(mFirstListIndex);
            if (node != null) {
                adapter.setInitSelected(node.mPosition[DESIGN_POSITION]);
            }
            mSecondList.setAdapter(adapter);
            // On rebuild, the third column is reopened for a stored second-level pick that has
            // children, so a returning user sees the earlier drill-down.
            if (node != null) {
                int selectPosition = node.mPosition[DESIGN_POSITION];
                List<ConfigVo> children = data.get(selectPosition).children;
                if (children != null && children.size() > 0) {
                    setThridAdapter(data.get(selectPosition), selectPosition, children);
                } else {
                    hideThridList();
                }
            } else {
                hideThridList();
            }
        }
    }

    private void hideThridList() {
        mThridList.setVisibility(GONE);
    }

    /**
     * 处理右边三级列表
     *
     * @param parentConfigVo 父对象
     * @param parentPosition 父对象位置
     * @param data 三级列表数据
     */
    private void setThridAdapter(final ConfigVo parentConfigVo, final int parentPosition, final List<ConfigVo> data) {
        // Builds the third column for one second-level parent. Picks are stored under the current
        // first index with a three-slot position {first, parent, third}.
        mThridList.setVisibility(VISIBLE);
        SingleSelectionListAdapter adapter = new SingleSelectionListAdapter(mThridList, R.layout.popwindow_list_item, getNodeTitles(data), new SingleChoiceItemListAdapter.ListClickListener() {
            @Override
            public void onItemClick(int position) {
                FilterItem item = mThridSingleNode.get(mFirstListIndex);
                if (item != null) {
                    // Slot 2 is the third-column position. Repeating the stored pick returns
                    // without any event or refresh.
                    if (item.mPosition[2] == position) {
                        return;
                    }
                }
                FilterItem filterItem = new FilterItem();
                // The key comes from the second-level parent, not the first-level category. This
                // differs from second-level picks, which use the category key.
                filterItem.mKey = parentConfigVo.key;
                filterItem.mConfigVo = data.get(position);
                //用来定位的，设置的时候用
                filterItem.mPosition = new int[]{mFirstListIndex, parentPosition, position};
                mThridSingleNode.put(mFirstListIndex, filterItem);
                // 二级与三级联动
                if (mSecondSingleNode != null && mSecondSingleNode.get(mFirstListIndex).mConfigVo != null) {
                    String secondName = mSecondSingleNode.get(mFirstListIndex).mConfigVo.name;
                    postMoreSelectedEvent(mDelType, mFirstConfigName + "-" + secondName + "-" + filterItem.mConfigVo.name);
                }
                //刷新结果
                refreshTags();
            }
        });
        FilterItem node = mThridSingleNode.get(mFirstListIndex);
        if (node != null) {
            // A stored third pick is re-highlighted only if it was made under this same parent.
            // Opening a different second-level row shows no selection.
            if (parentPosition == node.mPosition[DESIGN_POSITION]) {
                adapter.setInitSelected(mThridSingleNode.get(mFirstListIndex).mPosition[2]);
            }
        }
        mThridList.setAdapter(adapter);
    }


    /**
     * Returns each ConfigVo's name in list order. These strings are what every adapter displays.
     */
    public String[] getNodeTitles(List<ConfigVo> data) {
        String[] result = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            result[i] = data.get(i).name;
        }
        return result;
    }

    /**
     * 刷新筛选标签
     */
    public void refreshTags() {
        // Rebuilds every tag from the maps. For each category, a single pick wins over checkbox
        // picks, and a third-level pick is shown in place of its second-level parent. A
        // third-level pick is listed only when a second-level pick exists for the same index.
        mTagsContainer.removeAllViews();
        final ArrayList<FilterItem> itemList = new ArrayList<>();
        final int size = mData.size();
        for (int i = 0; i < size; i++) {
            FilterItem item2 = mSecondSingleNode.get(i);
            if (item2 != null) {
                FilterItem item3 = mThridSingleNode.get(i);
                itemList.add(item3 != null ? item3 : item2);
            } else {
                SparseArray<FilterItem> sparseArray = mMultiNode.get(i);
                if (sparseArray != null && sparseArray.size() > 0) {
                    int len = sparseArray.size();
                    for (int j = 0; j < len; j++) {
                        itemList.add(sparseArray.get(sparseArray.keyAt(j)));
                    }
                }
            }
        }
        // With nothing picked, both the tag row and the clear-all button are hidden.
        if (itemList.size() == 0) {
            mClearAll.setVisibility(GONE);
            mTagsContainer.setVisibility(GONE);
        } else {
            mClearAll.setVisibility(VISIBLE);
            mTagsContainer.setVisibility(VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            //移除标记
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the analytics bridge returns 1, the click is not handled any further.
                    if (1 == AnalyticsEventsBridge.onViewClick(view, this)) {
                        return;
                    }

                    mTagsContainer.removeView(view);
                    // Hides the tag row and clear-all once the last tag is removed, without
                    // rebuilding the other tags.
                    if(mTagsContainer.getChildCount()==0) {
                    	mTagsContainer.setVisibility(GONE);
    					mClearAll.setVisibility(GONE);
                    }
                    FilterItem item = itemList.get((Integer) view.getTag());
                    if (item.mIsMulti) {
                        SparseArray<FilterItem> sparseArray = mMultiNode.get(item.mPosition[0]);
                        sparseArray.remove(item.mPosition[1]);
                    } else {
                        // Removing a single-choice tag clears both the second- and third-level
                        // picks for that category.
                        mSecondSingleNode.remove(item.mPosition[0]);
                        mThridSingleNode.remove(item.mPosition[0]);
                    }
                    // The columns are updated only when the removed tag belongs to the category
                    // now on screen, since the second column shows only that category.
                    if (item.mPosition[0] == mFirstListIndex) {
                        resetSecondList(item.mPosition[1]);
                    }
                }
            };
            //展示标记
            for (int i = 0; i < itemList.size(); i++) {
                // Each tag shows the ConfigVo name. For custom ranges and dates, this is the name
                // written by the completion listener.
                TextView tv = (TextView) inflater.inflate(R.layout.item_tag, mTagsContainer, false);
                tv.setText(itemList.get(i).mConfigVo.name);
                tv.setSelected(true);
                tv.setTag(Integer.valueOf(i));
                tv.setOnClickListener(listener);
                mTagsContainer.addView(tv);
            }
        }
    }

    /**
     * 重置中部列表
     *
     * @param position 点击的标签位置
     */
    private void resetSecondList(int position) {
        //隐藏三级列表
        hideThridList();
        //二级列表
        RecyclerView.Adapter adapter = mSecondList.getAdapter();
        // A checkbox adapter unticks just the removed position. Any other adapter has its single
        // selection cleared with -1, and then the whole list is redrawn.
        if (adapter instanceof MultiSelectionListAdapter) {
            ((MultiSelectionListAdapter) adapter).setInitSelectedItem(position, false);
        } else {
            ((SingleChoiceItemListAdapter) adapter).setInitSelected(-1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The same analytics check as the tag listener. A return value of 1 ends handling.
        if (1 == AnalyticsEventsBridge.onViewClick(view, this)) {
            return;
        }

        int id = view.getId();
        // Clear-all empties all three maps, hides the tags, then rebuilds the second column for
        // the current category so no row stays highlighted.
        if (id == R.id.clear_all) {
            mSecondSingleNode.clear();
            mThridSingleNode.clear();
            mMultiNode.clear();
            //刷新标签
            refreshTags();
            //重置二级选中
            setSecondAdapter(mData.get(mFirstListIndex).children);
        }
    }

    /**
     * One stored pick. mPosition is {first, second} or {first, second, third}, and its length
     * tells setData which map a single pick belongs to. mIsMulti marks checkbox picks kept in
     * mMultiNode.
     */
    public static class FilterItem implements Serializable {
        private static final long serialVersionUID = -7666540481397570487L;
        public String mKey;
        public boolean mIsMulti;
        public int[] mPosition;

        public ConfigVo mConfigVo;
    }

    /**
     * Adds all second-level picks, then all third-level picks, then all checkbox picks, each in
     * ascending key order. A category with a third-level pick therefore appears twice, once for
     * each level, unlike in refreshTags.
     */
    public ArrayList<FilterItem> getSelected() {
        ArrayList<FilterItem> result = new ArrayList<FilterItem>();
        int len = mSecondSingleNode.size();
        for (int i = 0; i < len; i++) {
            result.add(mSecondSingleNode.valueAt(i));
        }
        len = mThridSingleNode.size();
        for (int i = 0; i < len; i++) {
            result.add(mThridSingleNode.valueAt(i));
        }
        len = mMultiNode.size();
        for (int i = 0; i < len; i++) {
            SparseArray<FilterItem> sa = mMultiNode.valueAt(i);
            for (int j = 0; j < sa.size(); j++) {
                result.add(sa.valueAt(j));
            }
        }
        return result;
    }

    /**
     * 记录“更多”筛选项选择事件
     * @param bizType 过滤器类型
     * @param actionName 选中项文案
     */
    public void postMoreSelectedEvent(String bizType, String actionName) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("source_type", "app房源列表页筛选条件-{更多}");
        values.put("action_name", actionName);
        try {
            if (Integer.valueOf(bizType) == 1) {
                values.put("biz_type", "buy");
            } else if (Integer.valueOf(bizType) == 2) {
                values.put("biz_type", "rent");
            } else if (Integer.valueOf(bizType) == 3) {
                values.put("biz_type", "buyAndRent");
            }
        } catch (Exception e) {
            e.printStackTrace();
            values.put("biz_type", "");
        }
        DigStatisticsManager.post("11561", "AppClick", values);
    }
}
