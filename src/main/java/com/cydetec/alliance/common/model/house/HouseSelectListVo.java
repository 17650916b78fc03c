/*
 * Adds a checked flag to a house listing for selection lists, takes its identity from houseID, and
 * copies plain listings into selectable ones, singly or as a whole list.
 */
package com.cydetec.alliance.common.model.house;

import java.util.ArrayList;
import java.util.List;

public class HouseSelectListVo extends HouseSourceListVo {
	private static final long serialVersionUID = 7058380534945937147L;
	public boolean isChecked;

	/**
	 * 比较两个HouseSelectListVo是否一样
	 *
	 * @return 比较结果
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		HouseSelectListVo that = (HouseSelectListVo) o;

		// Only houseID decides equality, so a copy with a different isChecked still equals the
		// original; houseID must be non-null here and in hashCode.
		return houseID.equals(that.houseID);

	}

	@Override
	public int hashCode() {
		return this.houseID.hashCode();
	}

	/**
	 * Copies each field that HouseSourceListVo declares; a field added there must be added here
	 * too, or the copy loses it. Fields of subclasses, such as HouseCard's title, are not copied.
	 */
	public static HouseSelectListVo mapHouseSourceListVo(HouseSourceListVo vo, boolean isChecked) {
		HouseSelectListVo selectVo = new HouseSelectListVo();
		selectVo.houseID = vo.houseID;
		selectVo.name = vo.name;
		selectVo.status = vo.status;
		selectVo.bedroomCount = vo.bedroomCount;
		selectVo.parlorCount = vo.parlorCount;
		selectVo.kitchenCount = vo.kitchenCount;
		selectVo.toiletCount = vo.toiletCount;
		selectVo.area = vo.area;
		selectVo.floor = vo.floor;
		selectVo.totalFloor = vo.totalFloor;
		selectVo.floorInfo = vo.floorInfo;
		selectVo.orientation = vo.orientation;
		// References are copied, not contents: the new object shares the same tags list and,
		// below, the same recentVisitTime object.
		selectVo.tags = vo.tags;
		selectVo.createTime = vo.createTime;
		selectVo.totalPrice = vo.totalPrice;
		selectVo.price = vo.price;
		selectVo.delType = vo.delType;
		selectVo.imgUrl = vo.imgUrl;
		selectVo.priceTrend = vo.priceTrend;
		selectVo.showingCount = vo.showingCount;
		selectVo.mUrl = vo.mUrl;
		selectVo.bookShowInfo = vo.bookShowInfo;
		selectVo.isFocus = vo.isFocus;
		selectVo.sharePermission = vo.sharePermission;
		selectVo.recentVisitTime = vo.recentVisitTime;
		selectVo.holderName = vo.holderName;
		selectVo.holderId = vo.holderId;
		selectVo.systemStart = vo.systemStart;
		selectVo.vrStatus = vo.vrStatus;
		selectVo.isChecked = isChecked;
		return selectVo;
	}

	public static ArrayList<HouseSelectListVo> mapHouseSourceList(List<HouseSourceListVo> list, boolean isChecked) {
		ArrayList<HouseSelectListVo> result = new ArrayList<>();
		// Keeps the input order and gives every item the same isChecked; an empty list yields an
		// empty list.
		for (HouseSourceListVo item : list) {
			result.add(mapHouseSourceListVo(item, isChecked));
		}
		return result;
	}
}
