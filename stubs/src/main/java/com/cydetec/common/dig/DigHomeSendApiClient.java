package com.cydetec.common.dig;

import android.content.Context;

import java.util.List;

import okhttp3.Interceptor;

/**
 * Stand-in for the maker's statistics upload library: the client that the app's statistics use;
 * uploads are recorded by {@link DigApiClient}.
 */
public class DigHomeSendApiClient extends DigApiClient {

    public DigHomeSendApiClient(Context context, List<Interceptor> interceptors, DigConfig config) {
        super(config);
    }
}
