/*
 * Sends a map of string keys and values to a URL as a URL-encoded form body and logs each line of
 * the reply at debug level. post gets its connection from openConnection, writes the joined pairs,
 * then reads the response stream to its end. openConnection gives HTTPS connections a socket
 * factory from a newly initialised SSL context and the captured default hostname verifier. It sets
 * 3000 ms connect and read timeouts on every connection.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import com.syvetor.vipgift.StringDecoder;

class CrashReportUploader {

	private static final String		TAG						= StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Read once when the class loads, so a later change to the platform default does not reach
	 * connections made here.
	 */
	private static final HostnameVerifier	HOSTNAME_VERIFIER		= HttpsURLConnection.getDefaultHostnameVerifier();

	private static final int			TIMEOUT_MILLIS			= 3000;

	/**
	 * Keys and values must be Strings, or the casts throw ClassCastException. An empty map still
	 * writes an empty body. Connection, write and read failures go to the caller, and nothing is
	 * returned.
	 */
	static void post(Map<?, ?> requestParams, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
		
		final URLConnection connection = openConnection( url );
		
		//设置参数
		StringBuilder stringBuilder = new StringBuilder();
		// Pairs follow the map's iteration order, and the ampersand goes before every pair but the
		// first, so {a=1, b=2} becomes a=1&b=2 once each side is encoded.
		for(Object key : requestParams.keySet()){
			if(stringBuilder.length() != 0){
				stringBuilder.append('&');
			}
			stringBuilder.append(URLEncoder.encode((String)key, StringDecoder.decode(new byte[]{}, new byte[]{})));
			stringBuilder.append('=');
			stringBuilder.append(URLEncoder.encode((String)requestParams.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
		}
		
		// Must come before getOutputStream, which otherwise refuses to give a stream.
		connection.setDoOutput(true);
		OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
		Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		out.write(stringBuilder.toString());
		out.flush();
		out.close();
		Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Get the response
		BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String line;
		while ((line = rd.readLine()) != null) {
			Logger.debug(TAG, line);
		}
		rd.close();
	}

	private static URLConnection openConnection( URL url ) throws IOException, NoSuchAlgorithmException, KeyManagementException {
		URLConnection connection = url.openConnection();
		if ( connection instanceof HttpsURLConnection ) {
			SSLContext sc;
			sc = SSLContext.getInstance( StringDecoder.decode(new byte[]{}, new byte[]{}) );
			// A null trust manager array makes the context use the platform's default trust store.
			// The empty KeyManager array offers no client certificate.
			sc.init( new KeyManager[0], (TrustManager[]) null, new SecureRandom() );
			SSLSocketFactory sslFactory = sc.getSocketFactory();
			HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
			httpsConnection.setSSLSocketFactory( sslFactory );
			httpsConnection.setHostnameVerifier( HOSTNAME_VERIFIER );
		}
		connection.setConnectTimeout( TIMEOUT_MILLIS );
		connection.setReadTimeout( TIMEOUT_MILLIS );
		return connection;
	}
}
