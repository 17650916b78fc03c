/*
 * Binds apartment-complex rows for a list: each row shows a discount badge, a rounded cover image,
 * name, business area, tags, distance and up to three room-layout rows drawn by a nested list.
 * Tapping a row goes through gotoDetailPage, which fetches a switch config over the network the
 * first time and caches the result in two static flags. openDetailPage then reads those flags to
 * choose between a web page built from h5_url and a routed detail page keyed by apartmentCode. Row
 * views are recycled, so every bind resets visibility, listeners and child views set by earlier
 * items.
 */
package com.cydetec.link.rentchannel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.alliance.common.base.ResourceListAdapter;
import com.cydetec.alliance.common.model.TagItemVo;
import com.cydetec.alliance.common.model.house.CustomerTag;
import com.cydetec.alliance.common.util.MathUtils;
import com.cydetec.alliance.common.util.ImageUtil;
import com.cydetec.alliance.common.util.UriUtil;
import com.cydetec.alliance.common.view.tag.TagColorView;
import com.cydetec.alliance.common.view.tag.TagLayout;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.link.rentchannel.R;
import com.cydetec.link.rentchannel.api.RentChannelApi;
import com.cydetec.link.rentchannel.bean.HouseCentralListVo;
import com.cydetec.link.rentchannel.bean.SwitchConfigBean;
import com.cydetec.link.rentchannel.bus.RentChannelBusUtil;
import com.cydetec.link.rentchannel.dig.ApartmentDig;
import com.cydetec.link.rentchannel.utils.ViewUtil;
import com.cydetec.router2.Router;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public class HouseCentralListAdapter extends ResourceListAdapter<HouseCentralListVo> {
    // 圆角半径
    private static final int radius = 8;

    public HouseCentralListAdapter(Context context) {
        super(context, R.layout.rentchannel_source_central_list_item);
    }

    @Override
    public void bindView(View convertView, int position, final HouseCentralListVo item) {
        // The holder is stored as the view's tag, so the findViewById lookups run only the first
        // time a recycled view is bound.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The listener is set again on every bind because the view may be recycled, and the
        // captured item must be the one for this position.
        holder.clickableContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the analytics bridge returns 1, the click is consumed and neither navigation
                // nor the item event happens.
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                gotoDetailPage(mContext, item.apartmentCode, item.h5_url);
                ApartmentDig.postHouseCentralItemEvent(item.apartmentCode);
            }
        });

        // item 中公寓的最低优惠折扣
        float lowestDiscount = item.lowestDiscount;
        // A zero discount hides the badge. Any other value, including a negative one, is shown.
        if (lowestDiscount != 0) {
            String discountValue = "最低享" + MathUtils.subZeroAndDot(String.valueOf(lowestDiscount)) + "折";
            holder.discountTv.setVisibility(View.VISIBLE);
            holder.discountTv.setText(discountValue);
            // The badge width follows the formatted text. For example, 8.5 gives text containing
            // "." and the long background. A value that formats without a decimal point gets the
            // short background.
            if (discountValue.contains(".")) {
                holder.discountTv.setBackground(mContext.getResources().getDrawable(R.drawable.rentchannel_central_discount_long_background));
            } else {
                holder.discountTv.setBackground(mContext.getResources().getDrawable(R.drawable.rentchannel_central_discount_short_background));
            }
        } else {
            holder.discountTv.setVisibility(View.GONE);
        }

        // item 图片
        int imageWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_340dp);
        int imageHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_140dp);
        // The image URL is requested at the pixel size of the 340dp by 140dp dimensions read just
        // above.
        String imageUrl = UriUtil.getImageUrl(item.pictures, imageWidth, imageHeight);
        ImageUtil.loadCenterCropWithRoundCorner(mContext, imageUrl,
                R.drawable.rentchannel_central_img_default,
                R.drawable.rentchannel_central_img_default,
                holder.displayIv, radius);

        // item 公寓名称
        holder.departmentTv.setText(item.apartmentName);

        // item 公寓商圈
        holder.locationTv.setText(item.bizName);

        // item 公寓自带的相关标签
        holder.tagLayout.removeAllViews();
        // The tag layout was cleared above because a recycled row may still hold the previous
        // item's tags. Each CustomerTag is copied field by field into a TagItemVo for its own
        // TagColorView.
        List<CustomerTag> tagList = item.tags;
        if (tagList == null || tagList.size() == 0) {
            holder.tagLayout.setVisibility(View.GONE);
        } else {
            holder.tagLayout.setVisibility(View.VISIBLE);
            int count = tagList.size();
            for (int i = 0; i < count; i++) {
                CustomerTag tagInfo = tagList.get(i);
                TagItemVo tagItemVo = new TagItemVo();
                tagItemVo.name = tagInfo.name;
                tagItemVo.color = tagInfo.color;
                tagItemVo.borderColor = tagInfo.borderColor;
                tagItemVo.backgroundColor = tagInfo.backgroundColor;
                holder.tagLayout.addView(new TagColorView(mContext, tagItemVo));
            }
        }

        // item 公寓距离标签
        holder.distanceTv.setText(item.distance);

        // item 公寓的子户型列表
        final ChildItemAdapter adapter = new ChildItemAdapter(mContext);
        // datas starts as the full layout list and is replaced only when it must be cut to three
        // entries.
        List<HouseCentralListVo.ApartmentLayout> datas = item.layouts;
        if (item.layouts == null || item.layouts.size() == 0) {
            holder.childListContainer.setVisibility(View.GONE);
            // The listener is cleared as well as hidden, so a recycled row cannot keep the
            // previous item's tip click.
            holder.tipContainer.setOnClickListener(null);
            holder.tipContainer.setVisibility(View.GONE);
        } else {
            holder.childListContainer.setVisibility(View.VISIBLE);
            if (item.layouts.size() > 3) {// list列表超过3条，只显示前三个，且显示底部引导条
                // The first three entries are copied into a new list. For example, five layouts
                // give three child rows plus the tip bar.
                datas = new ArrayList<>(item.layouts.subList(0, 3));
                holder.tipContainer.setVisibility(View.VISIBLE);
                holder.tipContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                            return;
                        }
                        // The tip bar always opens the web page from h5_url and does not go
                        // through the config switch that gotoDetailPage uses.
                        RentChannelBusUtil.startCommonWebView(mContext, item.h5_url, "");
                    }
                });
                // The count shown comes from layoutNum, not from the size of the layouts list.
                holder.tipTv.setText("共" + item.layoutNum + "种房型，进入详情页查看更多");
            } else {
                holder.tipContainer.setOnClickListener(null);
                holder.tipContainer.setVisibility(View.GONE);
            }
            // A fresh ChildItemAdapter is created on every bind, so child rows never share data
            // with another item.
            adapter.setDatas(datas);
            holder.childListView.setAdapter(adapter);
            // This must run after setAdapter, because the nested ListView's height is computed
            // from the children the adapter produces.
            ViewUtil.setListViewHeightBasedOnChildren(holder.childListView);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are never enabled as list items. Taps reach the app only through the container and
        // tip listeners.
        return false;
    }

    /**
     * These static flags are shared by every caller. hasGetDetailConfig becomes true only after a
     * successful response with non-null data.
     */
    public static boolean hasGetDetailConfig;
    /**
     * This stays false until the config says otherwise, so openDetailPage uses the routed page by
     * default.
     */
    public static boolean jumpOldDetailPage;

    public static void gotoDetailPage(final Context context, final String apartmentCode,
                                      final String h5_url) {
        // After one successful fetch, later taps skip the network call and open the page at once.
        if (hasGetDetailConfig) {
            openDetailPage(context, apartmentCode, h5_url);
        } else {
            RentChannelApi rentChannelApi = ServiceGenerator.createService(RentChannelApi.class);
            rentChannelApi.getSwitchConfig().enqueue(new LinkCallbackAdapter<Result<SwitchConfigBean>>(context) {
                @Override
                public void onSuccess(Result<SwitchConfigBean> data, HttpCall<?> call) {
                    super.onSuccess(data, call);
                    // A null result leaves hasGetDetailConfig false, so the next tap fetches
                    // again. The page still opens, using the current jumpOldDetailPage value.
                    if (data != null && data.data != null) {
                        hasGetDetailConfig = true;
                        jumpOldDetailPage = data.data.jumpOldDetailPage;
                    }
                    openDetailPage(context, apartmentCode, h5_url);
                }

                @Override
                public void onError(Throwable e, HttpCall<?> call) {
                    super.onError(e, call);
                    // A failed request still opens the page, using whatever jumpOldDetailPage
                    // holds at that moment.
                    openDetailPage(context, apartmentCode, h5_url);
                }
            });
        }
    }

    public static void openDetailPage(Context context, String apartmentCode, String h5_url) {
        // When the flag is true, only h5_url is used. Otherwise the route is given the
        // apartmentCode and a fixed source value.
        if (jumpOldDetailPage) {
            RentChannelBusUtil.startCommonWebView(context, h5_url, "");
        } else {
            Router.create("lianjiaalliance://flutter/base/notitlebarcontainer")
                    .with("flutter_url", "lease/apartment/apartment_detail_page")
                    .with("apartmentCode", apartmentCode)
                    .with("from", "apartmentList")
                    .navigate(context);
        }
    }

    /**
     * Caches one row's views so rebinding a recycled row does no further lookups.
     */
    static class ViewHolder {
        private View clickableContainer;
        private TextView discountTv;
        private ImageView displayIv;
        private TextView departmentTv;
        private TextView locationTv;
        private TagLayout tagLayout;
        private TextView distanceTv;
        private View childListContainer;
        private ListView childListView;
        private View tipContainer;
        private TextView tipTv;

        ViewHolder(View v) {
            clickableContainer = v.findViewById(R.id.house_central_item_clickable_container);
            discountTv = v.findViewById(R.id.house_central_item_discount_tv);
            displayIv = v.findViewById(R.id.house_central_item_display_iv);
            departmentTv = v.findViewById(R.id.house_central_item_name_tv);
            locationTv = v.findViewById(R.id.house_central_item_location_tv);
            tagLayout = v.findViewById(R.id.house_central_item_tag_layout);
            distanceTv = v.findViewById(R.id.house_central_item_distance_tv);
            childListContainer = v.findViewById(R.id.house_central_item_child_list_container);
            childListView = v.findViewById(R.id.house_central_item_child_list);
            tipContainer = v.findViewById(R.id.house_central_item_tip_container);
            tipTv = v.findViewById(R.id.house_central_item_tip_tv);
        }
    }

    /**
     * Draws one room layout per row inside a parent item. The parent passes it at most three
     * layouts.
     */
    private static class ChildItemAdapter extends ResourceListAdapter<HouseCentralListVo.ApartmentLayout> {

        ChildItemAdapter(Context context) {
            super(context, R.layout.rentchannel_central_child_item);
        }

        @Override
        public void bindView(View convertView, int position, HouseCentralListVo.ApartmentLayout item) {
            // This reuses the holder through the view tag, in the same way as the parent adapter.
            ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            }

            // 子item：标题
            holder.nameTv.setText(item.layoutName);

            // 子item：价格
            float minPrice = item.minPrice;
            float maxPrice = item.maxPrice;
            // A range rounds both ends: 2999.6 and 4500 give "3000-4500"; an equal pair shows one
            // rounded price.
            if (minPrice != maxPrice) {
                holder.priceTv.setText(Math.round(minPrice) + "-" + Math.round(maxPrice));
            } else {
                holder.priceTv.setText(String.valueOf(Math.round(minPrice)));
            }

            // 子item：信息
            int roomNum = item.roomNum;
            int hallNum = item.hallNum;
            int kitchenNum = item.kitchenNum;
            int toiletNum = item.toiletNum;
            int minArea = Math.round(item.rentMinArea);
            int maxArea = Math.round(item.rentMaxArea);
            String windowType = item.windowType;
            String toiletType = item.toiletType;
            // For example, counts 2, 1, 1, 1 with areas 35.4 and 40.6 give "2-1-1-1·35-41平·",
            // followed by the window type and toilet type.
            holder.infoTv.setText(roomNum + "-" + hallNum + "-" + kitchenNum + "-" + toiletNum + "·" + minArea + "-" + maxArea + "平·" + windowType + "·" + toiletType);

            // 子item：还剩
            if (item.rentRooms < 5) {
                // Counts of zero or below show a grey "all rented" label. Counts from 1 to 4 show
                // a red "only N left" label, so 3 gives "仅剩3套". Counts of 5 or more show a grey
                // "ample supply" label.
                if (item.rentRooms <= 0) {
                    holder.surplusTv.setTextColor(mContext.getResources().getColor(R.color.main_text_sub));
                    holder.surplusTv.setText("全部已出租");
                } else {
                    holder.surplusTv.setTextColor(mContext.getResources().getColor(R.color.color_ff614c));
                    holder.surplusTv.setText("仅剩" + item.rentRooms + "套");
                }
            } else {
                holder.surplusTv.setTextColor(mContext.getResources().getColor(R.color.main_text_sub));
                holder.surplusTv.setText("房源充足");
            }
        }

        @Override
        public boolean isEnabled(int position) {
            // Child rows are never selectable as list items.
            return false;
        }

        static class ChildViewHolder {
            private TextView nameTv;
            private TextView priceTv;
            private TextView infoTv;
            private TextView surplusTv;

            ChildViewHolder(View v) {
                nameTv = v.findViewById(R.id.house_central_item_name_tv);
                priceTv = v.findViewById(R.id.house_central_child_price_tv);
                infoTv = v.findViewById(R.id.house_central_child_info_tv);
                surplusTv = v.findViewById(R.id.house_central_child_surplus_tv);
            }
        }
    }
}
