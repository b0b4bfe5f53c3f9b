package com.hz.wzsdk.common.http;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the platform API (JSON bodies through Gson, answers as RxJava 2 observables).
 * The base URL is the configured admin domain, the base_url string resource.
 */
public enum HttpClient {
    /**
     * The enum constant is the single client of the process.
     */
    INSTANCE;

    private static volatile boolean sHasNewVersion;

    private volatile Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    /**
     * Whether the version check found a newer app version.
     */
    public static boolean isHasNewVersion() {
        return sHasNewVersion;
    }

    public static void setHasNewVersion(boolean hasNewVersion) {
        sHasNewVersion = hasNewVersion;
    }

    /**
     * Built once, on first use; the base URL is read then, and later configuration changes do not
     * reach it.
     */
    private Retrofit retrofit() {
        if (mRetrofit == null) {
            synchronized (this) {
                if (mRetrofit == null) {
                    // Connect, read and write each time out after 15 seconds.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return mRetrofit;
    }

    /**
     * The service implementation of the interface, created once.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        Object impl = mServices.get(service);
        if (impl == null) {
            impl = retrofit().create(service);
            mServices.put(service, impl);
        }
        return (T) impl;
    }

    /**
     * Sends the request on the io scheduler and delivers the answer to the observer on the main
     * thread.
     */
    public <T> void execute(Observable<T> observable, Observer<T> observer) {
        // The observer's callbacks, errors included, run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
