/*
 * Creates Retrofit service proxies for the ad SDK. a(serviceClass, context) asks retrofit for the
 * shared Retrofit instance. That instance is built on first use with the client from okHttpClient,
 * the base URL from o1.a(), callbacks through k1.a() and Gson conversion. It is held only weakly,
 * so once nothing else references it the next call builds a new one. Below API 23 the client also
 * gets a socket factory built on the platform's default trust manager.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class u0 {
    private static WeakReference<Retrofit> retrofitReference;

    public static <S> S a(Class<S> serviceClass, Context context) {
        return retrofit(context).create(serviceClass);
    }

    private static SSLSocketFactory sslSocketFactory(TrustManager[] trustManagers) {
        // Throws when the array is empty, which is what trustManagers() returns on failure; the
        // caller catches this.
        X509TrustManager tm = (X509TrustManager)trustManagers[0];
        SSLContext sslContext = null;

        try {
            // Builds an SSLContext holding only the default X509 trust manager; the null arguments
            // leave key managers and randomness to the provider defaults.
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{tm}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            y.b("Failure in initializing SSL Context for OKHttp");
            return null;
        }
    }

    private static OkHttpClient okHttpClient(Context context) {
        // Every request passes through UserAgentInterceptor, and authentication challenges go to
        // l1.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor()).authenticator(new l1(context));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                SSLSocketFactory sslSocketFactory = sslSocketFactory(trustManagers());
                if (sslSocketFactory != null) {
                    // trustManagers() runs again here and returns a fresh array from a new
                    // factory; any exception only logs and leaves the default socket factory,
                    // including the one thrown when a failure produced an empty array.
                    okHttpClientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers()[0]);
                }
            } catch (Exception e) {
                y.b( "Failed setting SSLFactory for prior 23 device");
            }
        }

        return okHttpClientBuilder.build();
    }

    private static TrustManager[] trustManagers() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore)null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // Accepts only a single X509 trust manager; any other result or error yields an empty
            // array.
            if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                return trustManagers;
            }
        } catch (Exception e) {
            y.b("Failure in getting trust manager for OKHttp");
        }

        return new TrustManager[0];
    }

    private static Retrofit retrofit(Context context) {
        Retrofit retrofit = null;
        if (retrofitReference != null)
            retrofit = retrofitReference.get();

        // Double-checked: the unlocked read skips locking in the common case, and the re-read
        // under the lock keeps two threads from each building an instance.
        if (retrofit == null) {
            synchronized(Retrofit.class) {
                if (retrofitReference != null)
                    retrofit = retrofitReference.get();

                if (retrofit == null) {
                    retrofit = new Retrofit.Builder().client(okHttpClient(context)).baseUrl(o1.a())
                            .callbackExecutor(k1.a())
                            .addConverterFactory(GsonConverterFactory.create()).build();
                    retrofitReference = new WeakReference<>(retrofit);
                }
            }
        }

        return retrofit;
    }

    private static class UserAgentInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Replaces any User-Agent header with p.v().G() and keeps the method and body
            // unchanged.
            return chain.proceed(request.newBuilder().header("User-Agent", p.v().G()).method(request.method(), request.body()).build());
        }
    }
}
