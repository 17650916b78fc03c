package com.cydetec.httpservice.adapter.callAdapter;

import android.os.Handler;
import android.os.Looper;

import com.cydetec.lib.network.callback.LinkCallbackAdapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in for the maker's network library: lets Retrofit interfaces return {@link HttpCall},
 * whose callbacks are delivered on the main looper.
 */
public class HttpCallAdapterFactory extends CallAdapter.Factory {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != HttpCall.class) {
            return null;
        }
        final Type responseType = returnType instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) returnType) : Object.class;
        return new CallAdapter<Object, HttpCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public HttpCall<Object> adapt(Call<Object> call) {
                return new MainThreadHttpCall<>(call);
            }
        };
    }

    static final class MainThreadHttpCall<T> implements HttpCall<T> {
        private final Call<T> delegate;

        MainThreadHttpCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(LinkCallbackAdapter<T> callback) {
            enqueue((Callback<T>) callback);
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            if (callback instanceof LinkCallbackAdapter) {
                ((LinkCallbackAdapter<T>) callback).attach(this);
            }
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(final Call<T> call, final Response<T> response) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(MainThreadHttpCall.this, response);
                        }
                    });
                }

                @Override
                public void onFailure(final Call<T> call, final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(MainThreadHttpCall.this, t);
                        }
                    });
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public HttpCall<T> clone() {
            return new MainThreadHttpCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
