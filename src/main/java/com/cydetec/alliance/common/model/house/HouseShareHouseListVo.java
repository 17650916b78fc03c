/*
 * Pairs one shared house card with the comment attached to it.
 */
package com.cydetec.alliance.common.model.house;

import java.io.Serializable;

public class HouseShareHouseListVo implements Serializable {
    private static final long serialVersionUID = 389561103352209203L;
    public String comment;
    public HouseSourceListVo houseCard;
}
