/*
 * Callback base whose hooks RetrofitCall invokes instead of onResponse and onFailure: onStart
 * before enqueueing, then onFinish, then one outcome: success, unauthorized, error (both
 * overloads), cancel or no connection. Only onSuccess and onError(HttpError) must be implemented.
 */
package com.soldezo.wccards.api;

import com.soldezo.wccards.models.HttpError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {
    //Do not override onResponse or onFailure
    public void onStart() {

    }

    @Override
    public void onFailure(final Call<T> call, Throwable t) {
    }

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
    }

    public void onFinish() {

    }

    public void onCancel() {

    }

    public void onError(ResponseBody Data) {

    }

    public abstract void onSuccess(T dataObject);

    public abstract void onError(HttpError error);

    public void onUnAuthorized() {

    }

    public void onNoInternetConnection() {

    }


}
