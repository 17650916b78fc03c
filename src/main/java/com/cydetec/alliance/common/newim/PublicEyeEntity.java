/*
 * Gson model for a public-opinion alert: an alert text plus a nested fromUserId object. Its
 * extendMap holds a url, title, content and an image list. toString writes the whole tree back out
 * as JSON.
 */
package com.cydetec.alliance.common.newim;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:舆情神器
 */

public class PublicEyeEntity implements Serializable {

    @SerializedName("fromUserId")
    private FromUserId fromUserId;
    public String alert;

    public FromUserId getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(FromUserId fromUserId) {
        this.fromUserId = fromUserId;
    }

    /**
     * Gson leaves out null fields by default, so absent nested objects do not appear in the
     * output.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * The numeric fields are boxed, so a key missing from the JSON leaves them null rather than 0.
     */
    public class FromUserId implements Serializable {

        public Integer originId;
        public Integer bizType;
        public Long bizId;
        public Integer buyOrRent;
        @SerializedName("extendMap")
        private ExtendMap extendMap;

        public ExtendMap getExtendMap() {
            return extendMap;
        }

        public void setExtendMap(ExtendMap extendMap) {
            this.extendMap = extendMap;
        }

        /**
         * images is an array, so a JSON list of strings maps onto it directly.
         */
        public class ExtendMap implements Serializable {

            public String url;
            public String title;
            public String content;
            public String[] images;
        }
    }
}
