/*
 * Holds a share's id, title and text, together with the list of shared houses and their comments.
 */
package com.cydetec.alliance.common.model.house;

import java.io.Serializable;
import java.util.List;

public class HouseShareDetailVo implements Serializable {
    private static final long serialVersionUID = 2067839674300467785L;
    public String id;
    public String title;
    public String housedelDesc;        // 分享文案
    public List<HouseShareHouseListVo> houseShareHouseListVos;

    public HouseShareDetailVo(String id, String title, String housedelDesc, List<HouseShareHouseListVo> houseShareHouseListVos) {
        this.id = id;
        this.title = title;
        this.housedelDesc = housedelDesc;
        // Stores the caller's list itself, so later changes to that list show through here.
        this.houseShareHouseListVos = houseShareHouseListVos;
    }
}
