package com.galberia.rnpc.services;

import com.facebook.react.modules.network.OkHttpClientFactory;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client that React Native's networking uses.
 */
public class HttpClientFactory implements OkHttpClientFactory {

    @Override
    public OkHttpClient createNewNetworkModuleClient() {
        // A plain client with OkHttp's defaults; no interceptors or timeouts are set here.
        return new OkHttpClient.Builder().build();
    }
}
