/*
 * Binds rows for a list of individual rental listings: each row shows a square rounded image, an
 * optional discount badge, a composed title, the update time, an info line, tags, the rent and the
 * distance. A ViewHolder stored in the view tag caches the lookups, and each bind resets state
 * left by an earlier item in a recycled view.
 */
package com.cydetec.link.rentchannel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydetec.alliance.common.base.ResourceListAdapter;
import com.cydetec.alliance.common.model.TagItemVo;
import com.cydetec.alliance.common.model.house.CustomerTag;
import com.cydetec.alliance.common.util.MathUtils;
import com.cydetec.alliance.common.util.ImageUtil;
import com.cydetec.alliance.common.util.UriUtil;
import com.cydetec.alliance.common.view.tag.TagColorView;
import com.cydetec.alliance.common.view.tag.TagLayout;
import com.cydetec.link.rentchannel.R;
import com.cydetec.link.rentchannel.bean.HouseFollowingListVo;

import java.util.List;

public class HouseFollowingListAdapter extends ResourceListAdapter<HouseFollowingListVo> {
    // 圆角半径
    private static final int radius = 4;

    public HouseFollowingListAdapter(Context context) {
        super(context, R.layout.rentchannel_source_flowing_list_item);
    }

    @Override
    public void bindView(View convertView, int position, HouseFollowingListVo item) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Both sides use the same 100dp dimension, so the requested image is square.
        int imageWidth = mContext.getResources().getDimensionPixelSize(R.dimen.material_100dp);
        int imageHeight = mContext.getResources().getDimensionPixelSize(R.dimen.material_100dp);
        String imageUrl = UriUtil.getImageUrl(item.pictures, imageWidth, imageHeight);
        ImageUtil.loadCenterCropWithRoundCorner(mContext, imageUrl,
                R.drawable.rentchannel_following_img_default,
                R.drawable.rentchannel_following_img_default,
                holder.displayIv, radius);

        float lowestDiscount = item.lowestDiscount;
        // A zero discount hides the badge. Unlike the central list, the badge background here does
        // not change with the text length.
        if (lowestDiscount == 0) {
            holder.discountTv.setVisibility(View.GONE);
        } else {
            holder.discountTv.setVisibility(View.VISIBLE);
            holder.discountTv.setText("最低可享" + MathUtils.subZeroAndDot(String.valueOf(lowestDiscount)) + "折");
        }
        StringBuilder titleBuilder = new StringBuilder();
        // The title joins the rent type, apartment name, room count with "室" and hall count with
        // "厅", separated by spaces, and then one more field chosen below.
        titleBuilder.append(item.rentType)
                .append(' ')
                .append(item.apartmentName)
                .append(' ')
                .append(item.roomNum)
                .append("室")
                .append(' ')
                .append(item.hallNum).append("厅")
                .append(' ');

        // Whole-unit rentals ("整租") end the title with the orientation. Any other rent type ends
        // it with the room type.
        if ("整租".equals(item.rentType)) {
            titleBuilder.append(item.face);
        } else {
            titleBuilder.append(item.roomType);
        }

        holder.titleTv.setText(titleBuilder.toString());

        holder.timeTv.setText(item.upTime);

        // 商圈·面积·楼层·朝向
        String businessName = item.businessName;
        // The area is rounded to a whole number. For example, 89.5 becomes "90", giving an info
        // line such as "X · 90平 · 5/18 · 南".
        String area = String.valueOf(Math.round(item.area));
        int floor = item.floor;
        int totalFloor = item.totalFloor;
        String face = item.face;
        holder.infoTv.setText(businessName + " · " + area + "平 · " + floor + "/" + totalFloor + " · " + face);

        // item 自带的相关标签
        holder.tagLayout.removeAllViews();
        List<CustomerTag> tagList = item.tags;
        if (tagList == null || tagList.size() == 0) {
            // INVISIBLE rather than GONE keeps the tag row's space, so rows with and without tags
            // keep the same layout.
            holder.tagLayout.setVisibility(View.INVISIBLE);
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

        // The rent is shown exactly as String.valueOf renders rentCash, with no rounding.
        holder.priceTv.setText(String.valueOf(item.rentCash));

        holder.distanceTv.setText(item.distance);
    }

    private static class ViewHolder {
        ImageView displayIv;
        TextView discountTv;
        TextView titleTv;
        TextView timeTv;
        TextView infoTv;
        TagLayout tagLayout;
        TextView priceTv;
        TextView distanceTv;

        ViewHolder(View v) {
            displayIv = v.findViewById(R.id.house_following_item_display_iv);
            discountTv = v.findViewById(R.id.house_following_item_discount_tv);
            titleTv = v.findViewById(R.id.house_following_item_title_tv);
            timeTv = v.findViewById(R.id.house_following_item_time_tv);
            infoTv = v.findViewById(R.id.house_following_item_info_tv);
            tagLayout = v.findViewById(R.id.house_following_item_tag_layout);
            priceTv = v.findViewById(R.id.house_following_item_price_tv);
            distanceTv = v.findViewById(R.id.house_following_item_distance_tv);
        }
    }
}
