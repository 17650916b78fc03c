/*
 * Response whose data is a list. filterWebServiceErrors emits the list when errno equals
 * RESULT_OK; otherwise it emits an error through onError.
 */
package com.cydetec.alliance.common.location.response.base;

import com.cydetec.alliance.common.location.entity.WebServiceException;
import com.cydetec.alliance.common.util.ConstantUtil;

import java.util.List;

import rx.Observable;

public class ResponseS<S> extends BaseResponse<List<S>> {
    @Override
    public Observable<List<S>> filterWebServiceErrors() {
        // A single item then completion; subscribers never see both data and an error.
        if (ConstantUtil.RESULT_OK.equals(this.errno))
            return Observable.just(data);
        else {
            // The server's error field becomes the exception message, delivered through onError.
            return Observable.error(new WebServiceException(error));
        }
    }
}
