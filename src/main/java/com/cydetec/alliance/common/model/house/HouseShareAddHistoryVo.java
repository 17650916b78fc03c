/*
 * Holds a share's title, description, selling point, id and url, all set through the only
 * constructor.
 */
package com.cydetec.alliance.common.model.house;

import java.io.Serializable;

public class HouseShareAddHistoryVo implements Serializable {
    private static final long serialVersionUID = -8677929608409062569L;

    public String title;
    public String houseDesc;
    public String sellPoint;
    /**
     * The "" default is always replaced by the constructor argument, which may be null.
     */
    public String id = "";
    public String url;

    public HouseShareAddHistoryVo(String title, String houseDesc, String sellPoint, String id, String url) {
        this.title = title;
        this.houseDesc = houseDesc;
        this.sellPoint = sellPoint;
        this.id = id;
        this.url = url;
    }
}
