/*
 * Carries the settings ApiEngine turns into an OkHttp client: interceptors, cookie jar, read and
 * connect timeouts in seconds, and authenticator. Instances come from the Builder, which starts
 * with 15-second timeouts, an empty interceptor list, no cookie jar and Authenticator.NONE;
 * newBuilder copies an instance back into a builder. DEFAULT is built once at class initialisation
 * with a SharedPreferences cookie jar, a logging interceptor and an interceptor that sets
 * User-Agent.
 */
package com.pelnetro.network;

import androidx.annotation.NonNull;

import com.pelnetro.base.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Authenticator;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class Configure {

    public static final int READ_TIMEOUT_SECONDS = 15;

    public static final int CONNECT_TIMEOUT_SECONDS = 15;

    public static final String IP = "192.168.0.1";

    public static final String PORT = "8080";

    public static final String COOKIES_PREF_NAME = "cookies";

    public static final Configure DEFAULT;
    static {
        // Class initialisation needs the application already reachable through
        // BaseApplication.get(), since the cookie jar opens SharedPreferences with it.
        final BaseApplication application = BaseApplication.get();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        DEFAULT = new Configure.Builder()
                .setCookieJar(ApiEngine.createDefaultCookieJar(application, COOKIES_PREF_NAME))
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request oRequest = chain.request();
                        Request.Builder nBuilder = oRequest.newBuilder();

                        // The user agent is recomputed on every request. header() replaces any
                        // User-Agent the caller set instead of adding a second one.
                        String ua = ApiEngine.getUserAgent(application);
                        nBuilder.header("User-Agent", ua);

                        Request request = nBuilder.build();

                        return chain.proceed(request);
                    }
                })
                .build();
    }

	private List<Interceptor> interceptors;

	private CookieJar cookieJar;

	private int readTimeout;

	private int connectTimeout;

    private Authenticator authenticator;

    public Configure(@NonNull Builder builder) {
		// The list is shared, not copied: interceptors added to the builder after build() also
		// appear in this Configure.
		this.interceptors = builder.interceptors;
		this.cookieJar = builder.cookieJar;
		this.readTimeout = builder.readTimeout;
		this.connectTimeout = builder.connectTimeout;
		this.authenticator = builder.authenticator;
	}

	public int readTimeout() {
		return readTimeout;
	}

	public int connectTimeout() {
		return connectTimeout;
	}

	public Authenticator authenticator() {
        return authenticator;
    }

	public List<Interceptor> interceptors() {
		return interceptors;
	}
	
	public CookieJar cookieJar() {
		return cookieJar;
	}

	public Builder newBuilder() {
		return new Builder(this);
	}

	public static final class Builder {

		private List<Interceptor> interceptors = new ArrayList<>();

		/**
		 * It stays null unless set, and createOkHttpClientBuilder passes it straight to OkHttp.
		 */
		private CookieJar cookieJar = null;

		private int readTimeout = READ_TIMEOUT_SECONDS;

		private int connectTimeout = CONNECT_TIMEOUT_SECONDS;

		private Authenticator authenticator = Authenticator.NONE;

		public Builder() {
		}
		
		public Builder(Configure configure) {
			this.setCookieJar(configure.cookieJar);
			// Interceptors are appended into this builder's own fresh list, so the copy can gain
			// interceptors without changing the source's list.
			this.setInterceptors(configure.interceptors);
			this.setConnectTimeout(configure.connectTimeout);
			this.setReadTimeout(configure.readTimeout);
            this.setAuthenticator(configure.authenticator);
		}
		
		public Builder(Builder builder) {
			// Builds a temporary Configure to reuse the copying constructor, so the result has its
			// own interceptor list.
			this(builder.build());
		}

		/**
		 * 设置 Cookie 管理容器
		 */
		public Builder setCookieJar(CookieJar cookieJar) {
			this.cookieJar = cookieJar;
			return this;
		}

		public List<Interceptor> getInterceptors() {
			return interceptors;
		}
		
		public CookieJar getCookieJar() {
			return cookieJar;
		}

        public Builder setAuthenticator(Authenticator authenticator) {
            this.authenticator = authenticator;
            return this;
        }

        public Authenticator getAuthenticator() {
            return authenticator;
        }

		public Builder addInterceptor(Interceptor interceptor) {
			interceptors.add(interceptor);
			return this;
		}

		public Builder setConnectTimeout(int timeout) {
			this.connectTimeout = timeout;
			return this;
		}

		public Builder setReadTimeout(int timeout) {
			this.readTimeout = timeout;
			return this;
		}

		public int getConnectTimeout() {
			return connectTimeout;
		}

		public int getReadTimeout() {
			return readTimeout;
		}


		/**
		 * Appends rather than replaces; null is ignored.
		 */
		public Builder setInterceptors(List<Interceptor> interceptors) {
			if(interceptors != null) {
				this.interceptors.addAll(interceptors);
			}
			return this;
		}

		public Configure build() {
			return new Configure(this);
		}

	}
}
