/*
 * Wraps a Retrofit Call so that enqueue reports through BaseCallback hooks on a given executor
 * instead of onResponse and onFailure. Results are classified: 200 to 399 as success, 401 as
 * unauthorized, other codes as errors with a parsed HttpError, and failures as either cancel or no
 * connection. Synchronous execute, cancel, clone and request just delegate.
 */
package com.soldezo.wccards.api;

import android.util.Log;

import com.soldezo.wccards.models.HttpError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCall<T> implements Call<T> {

    private String TAG = "RetrofitCall";

    private Call<T> call;
    private Executor executor;

    public RetrofitCall(Call<T> call, Executor executor) {
        this.call = call;
        this.executor = executor;
    }

    /**
     * Runs synchronously on the caller's thread and bypasses the hooks, so no status
     * classification happens.
     */
    @Override
    public Response<T> execute() throws IOException {
        return call.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        // The callback must be a BaseCallback; any other Callback throws ClassCastException before
        // the request is queued.
        final BaseCallback baseCallback = (BaseCallback) callback;
        baseCallback.onStart();
        // The inner callback receives the raw result; the caller's callback never sees onResponse
        // or onFailure.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                // Retrofit's callback thread is left at once; all hook calls run on the executor
                // passed in.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // onFinish runs before the outcome hook on both the response and the
                        // failure path.
                        baseCallback.onFinish();
                        Log.i(TAG, "run: 1");
                        if (isCallSuccess(response)) {
                            Log.i(TAG, "run: 3");
                            baseCallback.onSuccess(response.body());
                        } else {
                            Log.i(TAG, "run: 4" + response.code());

                            // A 401 reaches only onUnAuthorized; neither onError overload runs.
                            if (response.code() == 401) {
                                baseCallback.onUnAuthorized();
                            } else {
                                Gson gson = new Gson();
                                // For other errors both onError overloads run: the parsed
                                // HttpError, with no message when the body can't be read or is no
                                // JSON object (an HTML error page), then a new ResponseBody with
                                // the text already read, since string() spends the original.
                                HttpError errorP = null;
                                String errorText = "";
                                try {
                                    errorText = response.errorBody().string();
                                    errorP = gson.fromJson(errorText, HttpError.class);
                                } catch (IOException | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                baseCallback.onError(errorP != null ? errorP : new HttpError());
                                baseCallback.onError(ResponseBody.create(errorText, response.errorBody().contentType()));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Call<T> call, Throwable t) {
                t.printStackTrace();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        baseCallback.onFinish();
                        Log.i(TAG, "run:222");

                        // Only an explicit cancel gives onCancel; every other failure, such as a
                        // timeout, is reported as no connection.
                        if (call.isCanceled())
                            baseCallback.onCancel();
                        else {
                            baseCallback.onNoInternetConnection();
                        }
                    }
                });
            }
        });
    }

    private void handleErrorResponse(final Call<T> call, final Throwable t, final Callback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (call != null && !call.isCanceled()) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    private void handleSuccessResponse(final Call<T> call, final Response<T> response, final Callback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (call != null && !call.isCanceled()) {
                    callback.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    /**
     * The clone wraps a fresh, unexecuted copy of the delegate with the same executor, so it can
     * be enqueued again.
     */
    @Override
    public RetrofitCall<T> clone() {
        return new RetrofitCall<>(call.clone(), executor);
    }

    @Override
    public Request request() {
        return call.request();
    }

    @Override
    public Timeout timeout() {
        return null;
    }

    /**
     * 3xx codes count as success, but Retrofit fills body() only for 2xx, so e.g. a 304 calls
     * onSuccess(null).
     */
    private boolean isCallSuccess(Response<T> response) {
        return response.code() >= 200 && response.code() < 400;
    }


}
