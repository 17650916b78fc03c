package com.cydetec.httpservice.adapter.callAdapter;

import com.cydetec.lib.network.callback.LinkCallbackAdapter;

import retrofit2.Call;

/**
 * Stand-in for the maker's network library: the call type the Retrofit interfaces return.
 * Callbacks run on the main looper.
 */
public interface HttpCall<T> extends Call<T> {

    void enqueue(LinkCallbackAdapter<T> callback);

    @Override
    HttpCall<T> clone();
}
