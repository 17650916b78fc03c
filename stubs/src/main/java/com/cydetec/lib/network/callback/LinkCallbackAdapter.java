package com.cydetec.lib.network.callback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Stand-in for the maker's network library: the callback of an {@link HttpCall}.
 * Every outcome first reaches {@link #onResponse(Object, Response, Throwable)} (body null on a
 * failure), then one of {@link #onSuccess}, {@link #onError} or {@link #onCanceled}.
 * {@link #dataCorrect} is set there: the body is a {@link Result} with errno 0. Unless a caller
 * overrides {@link #onSuccess}, a Result that carries an error has its text toasted.
 */
public class LinkCallbackAdapter<T> implements Callback<T> {

    protected Context mContext;
    protected boolean dataCorrect;
    private HttpCall<?> mHttpCall;

    public LinkCallbackAdapter(Context context) {
        mContext = context;
    }

    public void attach(HttpCall<?> call) {
        mHttpCall = call;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        onResponse(body, response, null);
        if (call.isCanceled()) {
            onCanceled(mHttpCall);
        } else if (response.isSuccessful() && body != null) {
            onSuccess(body, mHttpCall);
        } else {
            onError(new HttpException(response), mHttpCall);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onResponse(null, null, t);
        if (call.isCanceled()) {
            onCanceled(mHttpCall);
        } else {
            onError(t, mHttpCall);
        }
    }

    public void onResponse(T entity, Response<?> response, Throwable throwable) {
        dataCorrect = entity instanceof Result && ((Result<?>) entity).errno == 0;
    }

    public void onSuccess(T entity, HttpCall<?> call) {
        if (entity instanceof Result && ((Result<?>) entity).errno != 0 && mContext != null
                && !TextUtils.isEmpty(((Result<?>) entity).error)) {
            Toast.makeText(mContext, ((Result<?>) entity).error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onError(Throwable throwable, HttpCall<?> call) {
    }

    public void onCanceled(HttpCall<?> call) {
    }
}
