package com.cydetec.alliance.common.model.house;

import com.cydetec.alliance.common.model.ListVo;

import java.io.Serializable;

/**
 * 好房精选
 */
public class HouseNiceHouseListVo<HouseSourceListVo> extends ListVo<HouseSourceListVo> implements Serializable {
    //金牌房源内部数据
    public HouseSourceListPicVo haofang;
}
