/*
 * Wraps the filter configuration for an apartment house type; the response key list is mapped onto
 * items, so renaming the field does not change parsing.
 */
package com.cydetec.link.rentchannel.bean;

import com.google.gson.annotations.SerializedName;
import com.cydetec.alliance.common.model.login.ConfigVo;

import java.io.Serializable;
import java.util.List;

public class HouseSearchConfigVo implements Serializable {
    private static final long serialVersionUID = 7057796704836617932L;

    @SerializedName("list")
    public List<ConfigVo> items;
}
