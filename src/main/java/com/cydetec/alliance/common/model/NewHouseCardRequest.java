/*
 * Serializable query holding a project name and a fromType; here fromType is a String, while the
 * card beans hold it as an int.
 */
package com.cydetec.alliance.common.model;

import java.io.Serializable;

/**
 * 楼盘卡片请求类
 */
public class NewHouseCardRequest implements Serializable {

    private static final long serialVersionUID = 5328136555001771797L;

    //楼盘名
    public String projectName;
    //楼盘所属的类别
    public String fromType;

}
