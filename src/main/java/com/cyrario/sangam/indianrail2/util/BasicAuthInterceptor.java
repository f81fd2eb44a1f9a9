package com.cyrario.sangam.indianrail2.util;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request with a Basic Authorization header made from the given user and password.
 */
public class BasicAuthInterceptor implements Interceptor {

    private final String credentials;

    public BasicAuthInterceptor(String user, String password) {
        this.credentials = Credentials.basic(user, password);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request authenticated = chain.request().newBuilder().header("Authorization", credentials).build();
        return chain.proceed(authenticated);
    }
}
