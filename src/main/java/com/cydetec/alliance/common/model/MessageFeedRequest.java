/*
 * Serializable feed query; the constructor sets bizType and type and leaves limit and offset null.
 */
package com.cydetec.alliance.common.model;

import java.io.Serializable;

public class MessageFeedRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer bizType;
    public Integer type;
    public Integer limit;
    public Integer offset;

    public MessageFeedRequest(Integer bizType, Integer type) {
        this.bizType = bizType;
        this.type = type;
    }
}
