/*
 * Event that carries one house item and whether it is selected.
 */
package com.cydetec.alliance.common.event;

import com.cydetec.alliance.common.model.house.HouseSelectListVo;
import com.cydetec.alliance.common.model.house.HouseSourceListVo;

/**
 * des: 已选房源与全部已选中的房产
 */

public class HouseSelectVoEvent {

    private HouseSourceListVo item;
    private boolean isChecked;

    /**
     * @param item 已选房产
     */
    public HouseSelectVoEvent(HouseSelectListVo item) {
        this.item = item;
        isChecked = item.isChecked;
    }

    public HouseSelectVoEvent(HouseSourceListVo item, boolean isChecked) {
        this.item = item;
        this.isChecked = isChecked;
    }

    // 带有房源信息的vo
    public HouseSourceListVo getItem() {
        return item;
    }

    // 是否选中该房源
    public boolean isChecked() {
        return isChecked;
    }
}
