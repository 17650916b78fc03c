package com.cydetec.lib.network.service;

import com.cydetec.httpservice.adapter.callAdapter.HttpCallAdapterFactory;
import com.ke.ljplugin.host.Host;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the maker's network library: builds Retrofit services against the base URL that
 * the host answers (the host stand-in points it at this machine), with the host's headers.
 */
public class ServiceGenerator {

    /** Told how many bytes of a request body were sent; the project passes none, so none is told. */
    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit().create(serviceClass);
    }

    public static <S> S createProgressService(Class<S> serviceClass, ProgressListener listener) {
        return createService(serviceClass);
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

    private static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(Host.baseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(getHeaderInterceptor()).build())
                .addCallAdapterFactory(new HttpCallAdapterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
