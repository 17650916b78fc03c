package com.cydetec.common.dig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's statistics upload library. Statistics are not sent from here: each
 * upload is recorded (records, parameters and the configured server) and reported as a success.
 */
public class DigApiClient {

    /** One recorded upload. */
    public static class Upload {
        public final List<DigPostItemData> records;
        public final DigParams params;
        public final String serverType;

        Upload(List<DigPostItemData> records, DigParams params, String serverType) {
            this.records = records;
            this.params = params;
            this.serverType = serverType;
        }
    }

    private static final List<Upload> sUploads = new ArrayList<>();
    protected final DigConfig mConfig;

    public DigApiClient(DigConfig config) {
        mConfig = config;
    }

    public static synchronized List<Upload> uploads() {
        return new ArrayList<>(sUploads);
    }

    public void postMethod(List<DigPostItemData> records, DigCallBack callBack, DigParams params) {
        synchronized (DigApiClient.class) {
            sUploads.add(new Upload(new ArrayList<>(records), params, mConfig.getServerType()));
        }
        callBack.success();
    }
}
