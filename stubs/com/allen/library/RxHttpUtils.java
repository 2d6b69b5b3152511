// Stand-in for RxHttpUtils (com.allen.library, not served): a small Retrofit 2 + OkHttp 3 + RxJava2
// helper. Global set-up: RxHttpUtils.getInstance().init(app).config().setBaseUrl(url)
// .setConverterFactory(factories...); createApi uses it. getSInstance() gives a one-off builder whose
// unset base URL and converters fall back to the global ones.
// Setting: the system property "stub.server" (a base URL such as http://127.0.0.1:18080) sends every
// request of these clients to that scheme/host/port instead of the URL's own (path and query kept).
package com.allen.library;

import android.app.Application;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxHttpUtils {
    public static final String STUB_SERVER_PROPERTY = "stub.server";

    private static final RxHttpUtils INSTANCE = new RxHttpUtils();
    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new StubServerInterceptor())
            .build();

    private final Config config = new Config();
    private Retrofit retrofit;

    public static RxHttpUtils getInstance() {
        return INSTANCE;
    }

    public RxHttpUtils init(Application app) {
        return this;
    }

    /** The global settings; each change takes effect for the next createApi call. */
    public Config config() {
        return config;
    }

    /** An API on the global base URL and converters. */
    public static <K> K createApi(Class<K> cls) {
        return INSTANCE.globalRetrofit().create(cls);
    }

    /** A one-off builder: baseUrl and converters default to the global ones. */
    public static SingleRxHttp getSInstance() {
        return new SingleRxHttp();
    }

    public static void addDisposable(Disposable disposable) {
        DISPOSABLES.add(disposable);
    }

    private synchronized Retrofit globalRetrofit() {
        if (retrofit == null) {
            retrofit = build(config.baseUrl, config.converters);
        }
        return retrofit;
    }

    private synchronized void reset() {
        retrofit = null;
    }

    static Retrofit build(String baseUrl, List<Converter.Factory> converters) {
        if (baseUrl == null) {
            throw new IllegalStateException("RxHttpUtils: no base URL (set it with config().setBaseUrl)");
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        if (converters.isEmpty()) {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        for (Converter.Factory factory : converters) {
            builder.addConverterFactory(factory);
        }
        return builder.build();
    }

    public class Config {
        private String baseUrl;
        private List<Converter.Factory> converters = new ArrayList<>();

        public Config setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            reset();
            return this;
        }

        /** Replaces the converters (tried in this order); none set means Gson. */
        public Config setConverterFactory(Converter.Factory... factories) {
            this.converters = new ArrayList<>(Arrays.asList(factories));
            reset();
            return this;
        }
    }

    public static class SingleRxHttp {
        private String baseUrl;
        private final List<Converter.Factory> converters = new ArrayList<>();

        public SingleRxHttp baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public SingleRxHttp addConverterFactory(Converter.Factory factory) {
            converters.add(factory);
            return this;
        }

        public <K> K createSApi(Class<K> cls) {
            Config global = INSTANCE.config;
            return build(baseUrl != null ? baseUrl : global.baseUrl,
                    converters.isEmpty() ? global.converters : converters).create(cls);
        }
    }

    /** Points each request at the stub.server address when that property is set. */
    static class StubServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(STUB_SERVER_PROPERTY);
            if (server == null || server.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
