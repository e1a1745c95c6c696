/*
 * Sends GET and POST requests through one shared OkHttpClient and turns the response body into
 * Java objects with one shared Gson. Every request goes through execute, which runs synchronously
 * on the calling thread, throws IOException for any non-2xx status and always closes the response.
 * The POST methods first flatten the bean argument into key/value pairs with getParams, then place
 * them in a plain form body or a multipart body, adding file parts for uploads. Callers reach the
 * instance only through getInstance, because the constructor is private.
 */
package com.evbemex.aoe.http;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp请求管理：请求参数以表单字段发送，返回的json用Gson解析成调用方给出的类型。
 * 参数对象可以是List&lt;Param&gt;(按Param的key/value发送)，或是bean(每个非null字段按字段名发送)；
 * 值为null的参数不发送。
 */
public class OkHttpClientManager {
    /**
     * Created lazily on the first getInstance call and reused for every request afterwards.
     */
    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Gson mGson;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        mGson = new Gson();
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot both create an
     * instance.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * GET请求，返回body字符串
     */
    public String sendHttpGet(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        return execute(request);
    }

    /**
     * GET请求，按type解析
     */
    public Object sendHttpGet(String url, Type type) throws IOException {
        // Taking a Type lets callers pass generic types such as a TypeToken's type; the result is
        // Object, so the caller casts it.
        return mGson.fromJson(sendHttpGet(url), type);
    }

    /**
     * GET请求，按clazz解析
     */
    public <T> T sendHttpGet(String url, Class<T> clazz) throws IOException {
        return mGson.fromJson(sendHttpGet(url), clazz);
    }

    /**
     * POST表单请求
     */
    public Object sendHttpPost(String url, Type type, Object bean) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        // Fields are added in the order getParams returns them: list order for a List, otherwise
        // each class's declared fields, subclass first and then its superclasses.
        for (Param param : getParams(bean)) {
            builder.add(param.key, param.value);
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        return mGson.fromJson(execute(request), type);
    }

    /**
     * POST上传一个文件(字段名fileKey，file为null时不带文件)，其余参数为表单字段
     */
    public Object sendFilePost(String url, Type type, File file, String fileKey, Object bean) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Param param : getParams(bean)) {
            builder.addFormDataPart(param.key, param.value);
        }
        if (file != null) {
            // The part carries the file's own name as its filename and a generic binary media
            // type; fileKey is used only when file is non-null.
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        return mGson.fromJson(execute(request), type);
    }

    /**
     * POST上传多个文件(字段名img_url[])，其余参数为表单字段
     */
    public Object sendMutiFilePost(String url, Type type, List<File> files, Object bean) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Param param : getParams(bean)) {
            builder.addFormDataPart(param.key, param.value);
        }
        // Every file uses the same field name, so the server receives the files as one array in
        // list order; an empty list sends only the form fields.
        for (File file : files) {
            builder.addFormDataPart("img_url[]", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        return mGson.fromJson(execute(request), type);
    }

    private String execute(Request request) throws IOException {
        // Blocks until the server answers; a network failure surfaces as the IOException thrown
        // here.
        Response response = mOkHttpClient.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                // A status such as 404 becomes an IOException carrying the code and URL, so an
                // error page is never handed to Gson.
                throw new IOException("Unexpected code " + response.code() + " for " + request.url());
            }
            // Reads the whole body into memory; the finally block closes the response on both the
            // return and the throw paths.
            return response.body().string();
        } finally {
            response.close();
        }
    }

    /**
     * List&lt;Param&gt;原样使用；bean取其(含父类)每个非static、非null字段，key为字段名，value为String.valueOf(值)
     */
    private List<Param> getParams(Object bean) throws IOException {
        List<Param> params = new ArrayList<>();
        // A null bean means no parameters, so a POST sends an empty form.
        if (bean == null) {
            return params;
        }
        if (bean instanceof List) {
            for (Object item : (List<?>) bean) {
                Param param = (Param) item;
                // Entries with a null key or value are dropped, so Param("uid", null) is not sent.
                if (param.key != null && param.value != null) {
                    params.add(param);
                }
            }
            return params;
        }
        // Walks from the runtime class up to, but not including, Object, so inherited fields are
        // sent too; a field shadowing a superclass field of the same name yields two params with
        // that key.
        for (Class<?> clazz = bean.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                // Skips constants and compiler-generated fields such as an inner class's reference
                // to its enclosing instance.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                // Needed so private bean fields can be read.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(bean);
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
                if (value != null) {
                    // String.valueOf turns an int 5 into "5" and Boolean true into "true"; a
                    // nested object is sent as its toString text.
                    params.add(new Param(field.getName(), String.valueOf(value)));
                }
            }
        }
        return params;
    }

    /**
     * The fields are package-private, so getParams and the request builders read them directly.
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
