/*
 * Adds bearer authorization and Harvest account id headers to outgoing OkHttp requests, reading
 * the token and account id from Callbacks on every call, so they can change between requests.
 */
package com.bradetor.harvest.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private static final String HEADER_ACCOUNT_ID = "Harvest-Account-Id";
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private final Callbacks callbacks;

    public AuthInterceptor(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final String accessToken = callbacks.getToken();
        // An empty token lets the request through unchanged; a null token throws here, because
        // isEmpty is called on it directly.
        if (accessToken.isEmpty()) {
            return chain.proceed(chain.request());
        } else {
            // The account id is only read when a token is present.
            final Request newRequest = chain.request().newBuilder()
                    .addHeader(HEADER_AUTHORIZATION, String.format("Bearer %s", accessToken))
                    .addHeader(HEADER_ACCOUNT_ID, String.valueOf(callbacks.accountId()))
                    .build();

            return chain.proceed(newRequest);
        }
    }

    public interface Callbacks {
        String getToken();

        long accountId();
    }

}
