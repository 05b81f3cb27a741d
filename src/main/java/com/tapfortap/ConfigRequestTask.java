/*
 * Runs the configuration POST off the main thread. doInBackground builds a JSON body from SDK
 * settings, device and connection details plus fields the holder adds, sends it, then decodes a
 * possibly gzipped reply and parses it as JSON. Every outcome goes back through the holder.
 * onFailure covers a disabled SDK and any build, network or read error, as well as a "fail"
 * status. Otherwise onResponse runs after any returned assets are saved.
 */
package com.tapfortap;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigRequestTask extends AsyncTask<ConfigCallbackHolder, Integer, Void> {

	/**
	 * Returns the entity's content, wrapped in a GZIPInputStream only when the first
	 * Content-Encoding header equals gzip, ignoring case; an absent or different encoding leaves
	 * the raw stream.
	 */
	private static InputStream openContentStream(final HttpResponse response) throws IllegalStateException,
			IOException {
		final HttpEntity entity = response.getEntity();
		InputStream stream = entity.getContent();
		final Header contentEncodingHeader = response.getFirstHeader("Content-Encoding");
		if (contentEncodingHeader != null) {
			final String contentEncoding = contentEncodingHeader.getValue();
			if (contentEncoding.equalsIgnoreCase("gzip")) {
				stream = new GZIPInputStream(stream);
			}
		}
		return stream;
	}

	private static final String TAG = ConfigRequestTask.class.getName();

	@Override
	protected Void doInBackground(final ConfigCallbackHolder... params) {
		// Only the first holder is read; ConfigRequestStarter passes exactly one.
		final ConfigCallbackHolder holder = params[0];

		// Checked before any request is built, so a disabled SDK fails at once without network
		// work.
		if (TapForTap.isInitFailed()) {
			Logger.warn(TAG, "AdNest is disabled.");
			holder.onFailure("AdNest is disabled.", new Exception("AdNest is disabled."));
			return null;
		}

		HttpPost request;
		try {
			request = new HttpPost(holder.getUrl());
			// Asks for a gzip reply, which openContentStream undoes, and marks JSON as both
			// accepted and sent.
			if (!request.containsHeader("Accept-Encoding")) {
				request.addHeader("Accept-Encoding", "gzip");
			}
			if (!request.containsHeader("Accept")) {
				request.addHeader("Accept", "application/json");
			}
			if (!request.containsHeader("Content-type")) {
				request.addHeader("Content-type", "application/json");
			}

			// build the request data
			JSONObject json = buildRequestJson();
			// The holder appends its own fields to the base body before serialization. An
			// exception here or in buildRequestJson ends the task through onFailure.
			holder.addRequestData(json);
			StringEntity entity = new StringEntity(json.toString());
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
			request.setEntity(entity);
		} catch (Exception e) {
			Logger.warn(TAG, "Failed to create post request.");
			holder.onFailure("Failed to create post request.", e);
			return null;
		}

		HttpResponse response;
		// Declared outside the try so the catch can shut down a client that was created before
		// execute threw.
		DefaultHttpClient client = null;
		try {
			client = new DefaultHttpClient();
			response = client.execute(request);
		} catch (Exception e) {
			Logger.warn(TAG, "Failed to execute post request.");
			holder.onFailure("Failed to execute post request.", e);
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
			return null;
		}

		// read the response stream
		InputStream input = null;
		try {
			input = openContentStream(response);

			// The \\A delimiter matches only at the start of input, so next() returns the whole
			// body as one token. An empty body makes next() throw, which is reported as a read
			// failure.
			final String responseString = new Scanner(input, "UTF-8").useDelimiter("\\A").next();
			final JSONObject json = new JSONObject(responseString);
			// getString throws when status is absent, so such a reply is also reported as a read
			// failure instead of reaching onResponse.
			if (json.getString("status").equals("fail")) {
				Logger.warn(TAG, "Failed to request ad.");
				holder.onFailure("Failed to request ad.", null);
				return null;
			}
			// Assets are stored under asset_version before onResponse runs. If assets are present
			// but asset_version is missing, the lookup throws and the reply is reported as a read
			// failure.
			if (json.has("assets")) {
				AssetStore.saveAssets(json.getString("asset_version"), json.getJSONObject("assets"));
			}
			holder.onResponse(json);
		} catch (Exception e) {
			Logger.error(TAG, "Failed to read response.", e);
			holder.onFailure("Failed to read response.", e);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Logger.debug(TAG, "Failed to close input stream.", e);
				}
			}
			// client is non-null here, because a failed creation or execute already returned
			// above. Its connections are shut down on every later path, including the fail-status
			// return.
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	private static HttpPost buildPost(final ConfigCallbackHolder holder) throws JSONException, IOException {
		HttpPost request;
		request = new HttpPost(holder.getUrl());
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
		if (!request.containsHeader("Accept")) {
			request.addHeader("Accept", "application/json");
		}
		if (!request.containsHeader("Content-type")) {
			request.addHeader("Content-type", "application/json");
		}

		// build the request data
		JSONObject json = buildRequestJson();
		holder.addRequestData(json);
		StringEntity entity = new StringEntity(json.toString());
		entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		request.setEntity(entity);
		return request;
	}

	/**
	 * Builds the shared request body. It holds fixed format, platform and SDK version values, the
	 * API key and plugin fields from TapForTap, a test flag only in test mode, the bundle id,
	 * orientation and ad units, plus a nested device object.
	 */
	private static JSONObject buildRequestJson() throws JSONException {
		final JSONObject json = new JSONObject();
		if (TapForTap.isTestMode()) {
			json.put("test", true);
		}
		json.put("format", "json");
		json.put("platform_id", "android");
		json.put("api_key", TapForTap.getApiKey());
		json.put("sdk_version", "3.0.10");
		json.put("plugin", TapForTap.platformName);
		json.put("plugin_version", TapForTap.sdkVersionName);

		json.put("bundle_id", Assets.getBundleId());
		// If the stored asset version can't be read, an empty string is sent instead of failing
		// the request.
		try {
			json.put("asset_version", AssetStore.getAssetVersion());
		} catch (IOException e) {
			json.put("asset_version", "");
		}
		json.put("orientation", DeviceInfo.getOrientation());

		AdRequestParams.putAdUnitsAndTypes(json);

		// App, device and connection details are merged into one object, sent under the device
		// key.
		final JSONObject deviceInfo = new JSONObject();
		Assets.putAppInfo(deviceInfo);
		DeviceInfo.fillDeviceInfo(deviceInfo);
		ConnectionInfo.putConnectionInfo(deviceInfo);
		json.put("device", deviceInfo);
		return json;
	}

	private static void addDefaultHeaders(final HttpPost request) {
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
		if (!request.containsHeader("Accept")) {
			request.addHeader("Accept", "application/json");
		}
		if (!request.containsHeader("Content-type")) {
			request.addHeader("Content-type", "application/json");
		}
	}
}
