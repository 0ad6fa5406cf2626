/*
 * Turns an HTTP response body into the response type that a subclass declares, then sends the
 * result to one of two abstract hooks. parseNetworkResponse reads and logs the body, then parses
 * it with fastjson into the first type argument found on the subclass. Any failure there is logged
 * and yields null instead of an exception. onResponse then sends null to onError("网络异常"), code 200
 * to onSuccess with the data part, and any other code to onError with the server's msg. Transport
 * errors reach the same onError string through onError(Call, Exception).
 */
package com.dorrobex.A6973453228884.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.entity.ApiResponse;
import com.google.gson.internal.$Gson$Types;
import com.lidroid.xutils.util.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ApiCallback<T extends ApiResponse<T2>, T2> extends
        Callback<T> {

    private static final String TAG = ApiCallback.class.getName();

    /**
     * 通过泛型反射取得子类声明的第一个类型参数，作为解析接口返回值的目标类型
     */
    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        // Subclasses must extend ApiCallback with concrete type arguments, for example an
        // anonymous new ApiCallback<Resp, Data>(){}. A raw subclass gives back a plain Class here
        // and is rejected.
        Type type = subclass.getGenericSuperclass();
        if (type instanceof Class<?>) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) type;
        // Index 0 is T, the full response type, not T2. canonicalize turns the reflected type into
        // a form that fastjson can use as a parse target.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        T apiResponse = null;
        try {
            // The okhttp body can only be read once. After this string() call the raw stream is
            // gone.
            String resultValue = response.body().string();
            LogUtils.i("接口：" + response.request().url() + "响应：\n" + resultValue);
            apiResponse = JSON.parseObject(resultValue,
                    getSuperclassTypeParameter(getClass()));
        } catch (Exception e) {//接口请求后的返回值,只要类型与定义好的类型不一致,就会报出JSONException
            Log.e(TAG, "解析接口返回值时发生异常", e);
        }

        // This is null whenever reading or parsing failed, and onResponse reports that case as a
        // network error.
        return apiResponse;
    }

    @Override
    public void onResponse(T response) {
        //处理完业务层面的异常之后，我们来处理请求后回调的数据
        if (response == null) {
            // 请求完成，解析服务器回调值后得到的数据apiResponse为空
            onError("网络异常");
        } else if (response.getCode() == 200) {
            //请求成功且没发生异常，把请求返回值中的数据data传出
            onSuccess(response.getData());
        } else {
            onError(response.getMsg());
        }
    }

    /**
     * This receives either the fixed text "网络异常" or the server's msg, which may itself be null.
     */
    protected abstract void onError(String message);

    /**
     * This receives only the data part of a response whose code was 200, and that data may be
     * null.
     */
    protected abstract void onSuccess(T2 t);

    @Override
    public void onError(Call call, Exception e) {
        // 请求或解析服务器回调值的过程中出现异常
        Log.e(TAG, "解析接口返回值时发生异常", e);
        onError("网络异常");
    }
}
