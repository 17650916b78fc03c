/*
 * Package-private base that adds one hook to Result: turning a response into an Observable of its
 * data or an error.
 */
package com.cydetec.alliance.common.location.response.base;

import com.cydetec.lib.network.model.Result;

import rx.Observable;

abstract class BaseResponse<T> extends Result<T> {
    /**
     * 用以简单过滤是否返回了正确的数据
     */
    public abstract Observable<T> filterWebServiceErrors();
}
