/*
 * Response carrying a single data object. filterWebServiceErrors emits it when errno equals
 * RESULT_OK; otherwise it fails with a WebServiceException.
 */
package com.cydetec.alliance.common.location.response.base;

import com.cydetec.alliance.common.location.entity.WebServiceException;
import com.cydetec.alliance.common.util.ConstantUtil;

import rx.Observable;

public class ResponseX<X> extends BaseResponse<X> {

    @Override
    public Observable<X> filterWebServiceErrors() {
        // Same check as ResponseS; only the type of data differs.
        if (ConstantUtil.RESULT_OK.equals(this.errno))
            return Observable.just(data);
        else {
            // The error text from the response becomes the exception message.
            return Observable.error(new WebServiceException(error));
        }
    }
}
