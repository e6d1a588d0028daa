package com.android.volley.ssl;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The HttpClient of AppController's secured Volley queue (HttpClientStack). DefaultHttpClient's
 * scheme registry already serves https on 443 with the platform's trusted certificates.
 */
public class SSLHttpClient extends DefaultHttpClient {

	public SSLHttpClient(Context context) {
		super();
	}
}
