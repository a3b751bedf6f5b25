package com.soldezo.wccards.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets service methods return RetrofitCall<T>: Retrofit's call is wrapped with an executor that
 * runs the callbacks on the main thread. Other return types are left to other factories.
 */
public class RetrofitCallAdapterFactory extends CallAdapter.Factory {

    public static RetrofitCallAdapterFactory getInstance() {
        return new RetrofitCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != RetrofitCall.class) {
            return null;
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Handler handler = new Handler(Looper.getMainLooper());
        final Executor executor = handler::post;
        return new CallAdapter<Object, RetrofitCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public RetrofitCall<Object> adapt(Call<Object> call) {
                return new RetrofitCall<>(call, executor);
            }
        };
    }
}
