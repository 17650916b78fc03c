/*
 * Event that carries a list of selected house items; the list is stored and returned as given.
 */
package com.cydetec.alliance.common.event;

import com.cydetec.alliance.common.model.house.HouseSelectListVo;

import java.util.List;

public class HouseSelectSubmitEvent {

    private List<HouseSelectListVo> items;

    public HouseSelectSubmitEvent(List<HouseSelectListVo> items) {
        this.items = items;
    }

    public List<HouseSelectListVo> getItems() {
        return items;
    }
}
