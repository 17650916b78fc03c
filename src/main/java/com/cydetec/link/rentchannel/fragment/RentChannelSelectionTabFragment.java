/*
 * Builds a row of filter tabs for a rent-channel house list and reports the chosen filters to the
 * parent fragment as query parameters. The tab layout comes from a search config that is cached as
 * JSON in PersonalConfigSP; when the cache is empty it is fetched from RentChannelApi and written
 * back. Each top-level config item becomes a one-, two- or three-level popup tab, and the item
 * keyed "more" feeds a separate more-filter page opened for a result. Every selection writes into
 * the shared parameters map and calls refreshList, which merges in the more-filter selections and
 * passes the map to the parent if it implements HouseSelectionConfigListener.
 */
package com.cydetec.link.rentchannel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.base.plugin.fragment.PluginBaseFragment;
import com.cydetec.alliance.common.model.login.ConfigVo;
import com.cydetec.alliance.common.storage.PersonalConfigSP;
import com.cydetec.alliance.common.util.GsonUtils;
import com.cydetec.alliance.common.view.FilterGroupListView;
import com.cydetec.alliance.common.view.selection.ListPopWindowFactory;
import com.cydetec.alliance.common.view.selection.SelectionTabGroup;
import com.cydetec.alliance.common.view.selection.SelfDesignListPopWindowFactory;
import com.cydetec.alliance.common.view.selection.ThreeLevelListPopWindowFactory;
import com.cydetec.alliance.common.view.selection.TwoLevelListPopWindowFactory;
import com.cydetec.common.utils.json.JsonTools;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.link.rentchannel.R;
import com.cydetec.link.rentchannel.api.RentChannelApi;
import com.cydetec.link.rentchannel.bean.HouseSearchConfigVo;
import com.cydetec.link.rentchannel.bus.RentChannelBusUtil;
import com.cydetec.link.rentchannel.listener.HouseSelectionConfigListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * The parent fragment receives initOnCompleted or initOnError once the config is handled, and then
 * onConfigsChange on each filter change, provided it implements HouseSelectionConfigListener;
 * otherwise the tabs still work but nothing is reported.
 */
public class RentChannelSelectionTabFragment extends PluginBaseFragment {
    private SelectionTabGroup selectionTabGroup;
    private RentChannelApi service = ServiceGenerator.createService(RentChannelApi.class);
    private static final String KEY_CHANNEL_TYPE = "channel_type";
    // 更多筛选项的key：more
    private static final String KEY_MORE = "more";
    public static final String KEY_VERTICAL = "vertical";
    private String rentChannelType;
    private String vertical;
    // 更多筛选项的配置
    private HouseSearchConfigVo houseSearchConfig;
    // 获取租赁管家集中式或分散式配置接口
    private HttpCall<Result<HouseSearchConfigVo>> houseSourceSearchConfig;
    // 更多筛选页返回的筛选项
    private ArrayList<FilterGroupListView.FilterItem> mConfigVos;
    // 更多筛选控制器
    private SelectionTabGroup.TabController mMoreController;
    /**
     * Holds only the keys changed since the last report; refreshList clears it after each
     * onConfigsChange, so each report carries just the latest selection.
     */
    private Map<String, String> parameters = new HashMap<>();
    public Map<String, String> mDefaultParams = new HashMap<>();

    private static final int REQUEST_CODE_FILTER_MORE = 0x11;
    private static final int TYPE_CENTRAL = 1;// 集中式
    private static final int TYPE_FLOWING = 2;// 分散式

    /**
     * The type must be one of the two channel names checked in performRequest; any other value
     * leaves the tab group empty and sends no callback to the parent.
     */
    public static Fragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL_TYPE, type);
        Fragment fragment = new RentChannelSelectionTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rentChannelType = getArguments().getString(KEY_CHANNEL_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getPluginLayoutInflater().inflate(R.layout.rentchannel_selection_tab_group_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab group has to be found before performRequest, because a cached config builds its
        // tabs synchronously in that call.
        selectionTabGroup = (SelectionTabGroup) view.findViewById(R.id.rent_channel_layout_search_tab);
        // 获取租赁管家集中式或分散式配置
        performRequest();
    }

    /**
     * The cached path builds the tabs at once with no network call. Only an empty cache triggers
     * fetchConfig, and the TYPE_FLOWING and TYPE_CENTRAL codes each read and write their own cache
     * entry.
     */
    private void performRequest() {
        if (TextUtils.equals(rentChannelType, "分散式")) {
            String rentChannelFlowingConfig = PersonalConfigSP.getInstance().getRentChannelFlowingConfig();
            if (TextUtils.isEmpty(rentChannelFlowingConfig)) {
                fetchConfig(TYPE_FLOWING);
            } else {
                initSelectionTabs(
                        GsonUtils.getInstance().fromJson(rentChannelFlowingConfig, HouseSearchConfigVo.class));
            }
        } else if (TextUtils.equals(rentChannelType, "集中式")) {
            String rentChannelCentralConfig = PersonalConfigSP.getInstance().getRentChannelCentralConfig();
            if (TextUtils.isEmpty(rentChannelCentralConfig)) {
                fetchConfig(TYPE_CENTRAL);
            } else {
                initSelectionTabs(
                        GsonUtils.getInstance().fromJson(rentChannelCentralConfig, HouseSearchConfigVo.class));
            }
        }
    }

    private void fetchConfig(int houseType) {
        houseSourceSearchConfig = service.getApartmentSearchConfig(houseType);
        // The callback gets getActivity() at enqueue time; onDestroyView cancels this call so no
        // late response builds tabs on a destroyed view.
        houseSourceSearchConfig.enqueue(new LinkCallbackAdapter<Result<HouseSearchConfigVo>>(getActivity()) {

            @Override
            public void onResponse(Result<HouseSearchConfigVo> res, Response<?> response, Throwable throwable) {
                super.onResponse(res, response, throwable);
                // A successful response is stored as JSON before the tabs are built, so the next
                // visit to the same channel type takes the cached path in performRequest.
                if (dataCorrect && res.data != null) {
                    // 根据1(集中式),2(分散式),保存到SP中
                    if (houseType == TYPE_CENTRAL) {
                        PersonalConfigSP.getInstance().setRentChannelCentralConfig(GsonUtils.getInstance().toJson(res.data));
                    } else if (houseType == TYPE_FLOWING) {
                        PersonalConfigSP.getInstance().setRentChannelFlowingConfig(GsonUtils.getInstance().toJson(res.data));
                    }
                    initSelectionTabs(res.data);
                } else {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof HouseSelectionConfigListener) {
                        ((HouseSelectionConfigListener) parentFragment).initOnError();
                    }
                }
            }
        });
    }

    private void initSelectionTabs(HouseSearchConfigVo houseSearchConfig) {
        // The parent is told the config is ready before the items are checked, so an empty config
        // still counts as completed; it just produces no tabs and no more-filter tab.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HouseSelectionConfigListener) {
            ((HouseSelectionConfigListener) parentFragment).initOnCompleted();
        }
        List<ConfigVo> items = houseSearchConfig.items;
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0, length = items.size(); i < length; i++) {
            ConfigVo superItem = items.get(i);
            // 处理 更多筛选项
            if (TextUtils.equals(superItem.key, KEY_MORE)) {
                // Only the children of the "more" item are kept, wrapped in a new config that is
                // later serialized for the more-filter page. When no such item exists the field
                // stays null.
                this.houseSearchConfig = new HouseSearchConfigVo();
                this.houseSearchConfig.items = superItem.children;
                continue;
            }
            final List<ConfigVo> subItems = superItem.children;
            if (subItems == null || subItems.size() == 0) {
                continue;
            }
            // 添加顶级项
            String[] superNames = new String[superItem.children.size()];

            String[][] middleNames = new String[superNames.length][];

            String[][][] subNames = new String[superNames.length][middleNames.length][];
            // 是否存在中间级
            boolean hasMiddleItem = false;
            boolean hasSubItem = false;
            for (int j = 0; j < superNames.length; j++) {
                ConfigVo middleItem = superItem.children.get(j);
                superNames[j] = middleItem.name;
                if (middleItem.children != null && middleItem.children.size() > 0) {
                    hasMiddleItem = true;
                    middleNames[j] = new String[middleItem.children.size()];
                    subNames[j] = new String[middleItem.children.size()][];
                    for (int k = 0; k < middleNames[j].length; k++) {
                        ConfigVo subItem = middleItem.children.get(k);
                        middleNames[j][k] = subItem.name;

                        if (subItem.children != null && subItem.children.size() > 0) {
                            hasSubItem = true;
                            subNames[j][k] = new String[subItem.children.size()];

                            for (int m = 0; m < subNames[j][k].length; m++) {
                                ConfigVo endItem = subItem.children.get(m);
                                subNames[j][k][m] = endItem.name;
                            }
                        }
                    }
                }
            }
            // One grandchild anywhere makes the whole tab three-level, and one child of a
            // first-level entry makes it two-level. For example, if one district has business
            // circles, every district shares a three-level popup. A tab whose children have no
            // children at all becomes a plain list.
            if (hasMiddleItem && hasSubItem) {
                addThreeLevelData(superItem, superNames, middleNames, subNames);
            } else if (hasMiddleItem) {
                addTowLevelData(superItem, superNames, middleNames);
            } else {
                addOneLevelData(superItem, subItems);
            }
        }
        // 添加 更多筛选标签
        mMoreController = new SelectionTabGroup.ClickTabController(selectionTabGroup, LibConfig.getResources().getString(R.string.rentchannel_more_filter), new SelectionTabGroup.ClickTabController.OnTabClickListener() {
            @Override
            public void onTabClick() {
                if (getActivity() != null) {
                    // 打开更多筛选页
                    Bundle extras = new Bundle();
                    // The page gets the current more-filter selections and the "more" option tree
                    // as JSON; its result comes back through onActivityResult with the same
                    // request code.
                    extras.putString("selected_info", JsonTools.toJson(mConfigVos));
                    extras.putString("selection_info", JsonTools.toJson(RentChannelSelectionTabFragment.this.houseSearchConfig));
                    RentChannelBusUtil.startApartmentMoreFilterActivityForResult(RentChannelSelectionTabFragment.this, extras, REQUEST_CODE_FILTER_MORE);
                }
            }
        }) {

            @Override
            public boolean isTitleHighlight() {
                // The title is highlighted while at least one more-filter selection is held;
                // refreshTitle must be called after mConfigVos changes for this to show.
                return mConfigVos != null && mConfigVos.size() > 0;
            }
        };
        selectionTabGroup.addTab(mMoreController);
    }

    /**
     * 添加一级
     */
    private void addOneLevelData(final ConfigVo superItem, final List<ConfigVo> subItems) {
        List<String> subNames = new ArrayList<>();
        boolean isRefind = false;
        // Range entries are removed from subItems, which is superItem.children itself, so list
        // positions line up with subItems. For example, children [A, range, B] leave subNames [A,
        // B], and position 1 maps to B.
        Iterator<ConfigVo> it = subItems.iterator();
        String highPrice = null;
        String lowPrice = null; //价格范围最小值
        String unit = null; //单位
        while (it.hasNext()) {
            ConfigVo item = it.next();
            // 需要遍历数据获取自定义数据
            if ("range".equalsIgnoreCase(item.type)) {
                isRefind = true;
                highPrice = item.ext.max;
                lowPrice = item.ext.min;
                unit = item.ext.unit;
                it.remove();
            } else {
                subNames.add(item.name);
            }
        }
        //需要创建自定义筛选项
        ListPopWindowFactory factory;
        // The custom-range popup is used only if a range entry was found and its min, max and unit
        // are all present. Otherwise a plain list is shown and the range entry is gone because it
        // was already removed. Min and max must be integer strings, or parsing throws
        // NumberFormatException.
        if (isRefind && lowPrice != null && highPrice != null && unit != null) {
            factory = new SelfDesignListPopWindowFactory(selectionTabGroup, subNames.toArray(new String[subNames.size()]), Integer.parseInt(lowPrice), Integer.valueOf(highPrice),
                    unit, new ListPopWindowFactory.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    parameters.put(superItem.key, subItems.get(position).value);
                    refreshList();
                }
            }, new SelfDesignListPopWindowFactory.OnSelfDesignCompletedListener() {

                @Override
                public void onSelfDesignCompleted(int start, int end) {
                    // A custom range is sent as "start:end" under the tab's key, so 1000 to 3000
                    // gives "1000:3000".
                    parameters.put(superItem.key, start + ":" + end);
                    refreshList();
                }
            }).setDefaultAsFirstText(superItem.name);
        } else {
            factory = new ListPopWindowFactory(selectionTabGroup, subNames.toArray(new String[subNames.size()]), new ListPopWindowFactory.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The vertical tab also resets the more filter. Choosing the value already in
                    // use does nothing, with no refresh. A new value drops the more-filter
                    // selections, because refreshList then sends "rooms" as an empty string for a
                    // non-null empty list but skips the more filters for a null one.
                    if (TextUtils.equals(superItem.key, KEY_VERTICAL)) {
                        if (TextUtils.equals(subItems.get(position).value, vertical)) {
                            return;
                        } else {
                            vertical = subItems.get(position).value;
                            // 清除"更多"中的内容
                            mConfigVos = null;
                            mMoreController.refreshTitle();
                        }
                    }
                    parameters.put(superItem.key, subItems.get(position).value);
                    refreshList();
                }
            }).setDefaultAsFirstText(superItem.name);
        }
        selectionTabGroup.addTab(factory);
    }

    /**
     * 添加两级数据
     */
    private void addTowLevelData(final ConfigVo superItem, String[] superNames, String[][] subNames) {
        TwoLevelListPopWindowFactory logic = new TwoLevelListPopWindowFactory(selectionTabGroup, superNames, subNames, new TwoLevelListPopWindowFactory.OnItemClickListener() {
            @Override
            public void onItemClick(int topPosition, int subPosition) {
                // Both levels are reported: the top-level key gets the chosen group's value, and
                // the group's own key gets the chosen child's value.
                ConfigVo childItem = superItem.children.get(topPosition);
                String parentId = childItem.value;
                String currentId = childItem.children.get(subPosition).value;
                parameters.put(superItem.key, parentId);
                parameters.put(childItem.key, currentId);
                refreshList();
            }
        });
        selectionTabGroup.addTab(logic);
    }

    /**
     * 添加三级数据
     */
    private void addThreeLevelData(final ConfigVo superItem, String[] superNames, String[][] middleNames, String[][][] subNames) {
        ThreeLevelListPopWindowFactory logic = new ThreeLevelListPopWindowFactory(selectionTabGroup, superNames, middleNames, subNames, new ThreeLevelListPopWindowFactory.OnItemClickListener() {
            @Override
            public void onItemClick(int topPosition, int middlePosition, int subPosition) {
                ConfigVo middleItem = superItem.children.get(topPosition);
                String topId = middleItem.value;
                final ConfigVo subItem = middleItem.children.get(middlePosition);
                // An empty value on the middle entry is sent as that level with no restriction.
                // Only the top key and a fixed "bizcircleId" key with an empty value are reported,
                // and subPosition is ignored.
                if (TextUtils.isEmpty(subItem.value)) {
                    parameters.put(superItem.key, topId);
                    // 无限制，传空值
                    parameters.put("bizcircleId", "");
                    refreshList();
                    return;
                }

                final ConfigVo endItem = subItem.children.get(subPosition);
                final String subId = subItem.value;
                // An empty value on the end entry clears the third level. The middle entry's key
                // is sent with an empty string while the top and middle ids are still reported.
                if (TextUtils.isEmpty(endItem.value)) {
                    parameters.put(superItem.key, topId);
                    parameters.put(middleItem.key, subId);
                    parameters.put(subItem.key, "");
                    refreshList();
                    return;
                }

                final String lastId = endItem.value;
                parameters.put(superItem.key, topId);

                parameters.put(middleItem.key, subId);

                parameters.put(subItem.key, lastId);

                refreshList();
            }
        });
        logic.setDefaultText(superItem.name);
        selectionTabGroup.addTab(logic);
    }

    private void refreshList() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HouseSelectionConfigListener) {
            Map<String, String> parameters;
            // More-filter selections are merged into a copy, so this.parameters itself stays free
            // of them. Single-choice items are put directly, so a later item with the same key
            // overwrites an earlier one.
            if (mConfigVos != null && mConfigVos.size() > 0) {
                parameters = new HashMap<>(this.parameters);
                // 将mConfigVos转化为接口要求的数据，包括key和value
                // 对于多选项，同一个key的多条value，以逗号分隔，以key的形式传给服务端
                Map<String, List<String>> filterItems = new HashMap<>();
                for (FilterGroupListView.FilterItem item : mConfigVos) {
                    if (!item.mIsMulti) {
                        parameters.put(item.mKey, item.mConfigVo.value);
                        continue;
                    }

                    // Multi-choice values are grouped by key. A list is created only when its
                    // first value is added, so values.get(0) below always exists.
                    List<String> filterValues = filterItems.get(item.mKey);
                    if (filterValues == null) {
                        filterValues = new ArrayList<>();
                        filterItems.put(item.mKey, filterValues);
                    }
                    filterValues.add(item.mConfigVo.value);
                }
                // 遍历filterItems，将key和value的value值转化为字符串，以逗号隔开。转换后的数据以key + value的形式传递给服务端
                for (String key : filterItems.keySet()) {
                    List<String> values = filterItems.get(key);
                    StringBuilder sb = new StringBuilder();
                    sb.append(values.get(0));
                    for (int i = 1; i < values.size(); i++) {
                        sb.append(",").append(values.get(i));
                    }
                    parameters.put(key, sb.toString());
                }
            } else {
                // Without more-filter selections the listener gets this.parameters itself, and it
                // is cleared right after the call, so the listener has to read the contents during
                // onConfigsChange.
                parameters = this.parameters;
                if (mConfigVos != null) {
                    // 说明："更多"选项中有选项被取消
                    parameters.put("rooms", "");
                }
            }
            ((HouseSelectionConfigListener) parentFragment).onConfigsChange(parameters);
            // The map is cleared only when a listener exists. Without one, changes keep building
            // up in the map.
            this.parameters.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page or one with no data leaves the more-filter selections unchanged.
        // mMoreController exists here because only its tab opens the page with this request code.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FILTER_MORE) {
            if (data != null) {
                String selected_info = data.getStringExtra("selected_info");
                // The page returns its selections as JSON under "selected_info". An empty list is
                // kept as a non-null empty list, which makes refreshList send an empty "rooms".
                mConfigVos = GsonUtils.getInstance().fromJson(
                        selected_info, new TypeToken<List<FilterGroupListView.FilterItem>>() {
                        }.getType()
                );
                refreshList();
                mMoreController.refreshTitle();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is set only when fetchConfig ran, so a config read from the cache leaves
        // nothing to cancel.
        if (houseSourceSearchConfig != null) {
            houseSourceSearchConfig.cancel();
        }
    }

    @Override
    public String getPluginName() {
        return "alliance";
    }
}
