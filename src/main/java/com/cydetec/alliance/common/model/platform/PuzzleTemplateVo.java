/*
 * Serializable set of listing fields used as a template when making a puzzle: type, area,
 * community name, layout, total price and link.
 */
package com.cydetec.alliance.common.model.platform;

import java.io.Serializable;

/**
 * 拼图时获取房源模板
 */
public class PuzzleTemplateVo implements Serializable {

    private static final long serialVersionUID = -5128190384638841911L;

    public int delType;//房源类型
    public double area;//面积
    public String resblockName;//小区名
    public String roomCn;//户型
    public double totalPrice;//价格
    public String mUrl;//房源连接
}
