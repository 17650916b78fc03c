/*
 * Wraps a permission flag, a tip and a house card that extends a listing with a title and a
 * mini-program access key and path.
 */
package com.cydetec.alliance.common.model.house;

import java.io.Serializable;

public class HouseShareVo {
    public static class HouseCard extends HouseSourceListVo {
        private static final long serialVersionUID = -5182047503199509107L;
        public MiniProgramBean miniProgram;
        public String title;

        public static class MiniProgramBean implements Serializable {
            private static final long serialVersionUID = 9215171314935677760L;
            public String accessKey;
            public String path;
        }
    }

    /**
     * A boxed Boolean, so it stays null when the JSON omits it.
     */
    public Boolean permission;
    public String tip;
    public HouseCard houseInfo;
}
