package com.cydetec.lib.network.service;

import com.cydetec.httpservice.adapter.callAdapter.HttpCallAdapterFactory;
import com.ke.ljplugin.host.Host;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the maker's network library: builds Retrofit services against the base URL that
 * the host answers (the host stand-in points it at this machine), with the host's headers.
 */
public class ServiceGenerator {

    /** Told how many bytes of a request body were sent. */
    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit(client(null)).create(serviceClass);
    }

    public static <S> S createProgressService(Class<S> serviceClass, ProgressListener listener) {
        return retrofit(client(listener)).create(serviceClass);
    }

    public static Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                String token = Host.token();
                if (token != null) {
                    builder.header("token", token);
                }
                return chain.proceed(builder.build());
            }
        };
    }

    private static Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(Host.baseUrl())
                .client(client)
                .addCallAdapterFactory(new HttpCallAdapterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static OkHttpClient client(final ProgressListener listener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(getHeaderInterceptor());
        if (listener != null) {
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    if (request.body() == null) {
                        return chain.proceed(request);
                    }
                    return chain.proceed(request.newBuilder()
                            .method(request.method(), new CountingBody(request.body(), listener)).build());
                }
            });
        }
        return builder.build();
    }

    private static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        CountingBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onProgress(written, total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
