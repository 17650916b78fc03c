/*
 * Collects HTTP calls registered during a page's life and cancels those not yet canceled when
 * doOnDestroy runs.
 */
package com.cydetec.alliance.common.base.plugin;

import com.cydetec.httpservice.adapter.callAdapter.HttpCall;

import java.util.ArrayList;
import java.util.List;

public class HttpLifeManager {

    List<HttpCall> mHttpCalls = new ArrayList<>();

    void addCall(HttpCall call) {
        mHttpCalls.add(call);
    }

    void doOnDestroy() {
        if (mHttpCalls != null) {
            for (HttpCall call : mHttpCalls) {
                // Null entries are skipped, and calls already canceled are not canceled again.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }
}
