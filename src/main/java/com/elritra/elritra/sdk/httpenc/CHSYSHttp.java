/*
 * Blocking HTTP helpers for GET and form-encoded POST requests, built on HttpURLConnection.
 * httpGet turns the parameters into a query string through map2Url and returns the body only when
 * the status is 200. httpPost writes the same encoded string as the request body. Both catch every
 * exception, log it through LogUtils and return null on failure, so callers must check for null.
 * getState then reads a response body and reports whether its "state" field equals "0".
 */
package com.elritra.elritra.sdk.httpenc;

import android.os.StrictMode;
import android.text.TextUtils;

import com.elritra.elritra.sdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CHSYSHttp {

	/**
	 * 向指定 URL 发送GET方法的请求
	 * 
	 * @param url
	 *            发送请求的 URL
	 * @param params
	 *            请求参数
	 * @return 所代表远程资源的响应结果
	 */
	public static String httpGet(String url, Map<String, String> params) {
		// Stays null on a non-200 status or any exception, and is returned as null in those cases.
		String result = null;
		InputStreamReader in = null;
		HttpURLConnection connection = null;
		String finalUrl = "";
		if (params != null && !params.isEmpty()) {
			// With null or empty params the URL ends in "?".
			finalUrl = map2Url(params);
		}
		LogUtils.getInstance().setTestString(1,
				"httpGet get请求地址：" + url);
		url = url + "?" + finalUrl;

		try {
			// Allowing everything lets this blocking call do network I/O even on the main thread.
			// The policy stays in force on the calling thread after the method returns.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

			URL urlx = new URL(url);

			LogUtils.getInstance().setTestString(1,
					"httpGet get请求地址：HttpURLConnection" + url);
			connection = (HttpURLConnection) urlx.openConnection();
			// Only the connect phase is bounded, at 5000 ms; no read timeout is set here.
			connection.setConnectTimeout(5000);
			// The first getResponseCode call sends the request; later calls return the same cached
			// code.
			LogUtils.getInstance().setTestString(1,
					"httpGet get请求地址：getResponseCode:"+connection.getResponseCode());
			// Any other status, such as 404 or 500, reaches the throw below, is caught and leaves
			// result null.
			if (connection.getResponseCode() == 200) {
				LogUtils.getInstance().setTestString(1,
						"httpGet get请求地址：InputStreamReader");
				in = new InputStreamReader(connection.getInputStream());
				LogUtils.getInstance().setTestString(1,
						"httpGet get请求地址：bufferedReader");
				BufferedReader bufferedReader = new BufferedReader(in);

				LogUtils.getInstance().setTestString(1,
						"httpGet get请求地址：strBuffer");
				StringBuffer strBuffer = new StringBuffer();
				String line = null;
				LogUtils.getInstance().setTestString(1,
						"httpGet get请求地址：line"+url);
				// readLine drops line terminators, so a multi-line body is joined with no
				// newlines.
				while ((line = bufferedReader.readLine()) != null) {
					strBuffer.append(line);

				}
				LogUtils.getInstance().setTestString(1,
						"httpGet get请求地址："+url);
				result = strBuffer.toString();
				LogUtils.getInstance().setTestString(1,
						"httpGet get 请求result：" + result);
			} else {
				LogUtils.getInstance().setTestString(4,
						"httpGet 请求URL超时:");
				throw new RuntimeException("请求URL超时");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.getInstance().setTestString(4,
					"httpGet get 请求result：" + result);
			LogUtils.getInstance().e("httpGet 请求：error info:" + e.getMessage());
		} finally {
			// 使用finally块来关闭输入流
			try {
				// Disconnecting releases the connection; IOException from the status lookup that
				// follows is swallowed.
				if (connection != null) {
					connection.disconnect();
					LogUtils.getInstance().setTestString(1,
							"httpGet get请求返回操作码：" + connection.getResponseCode());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * 向指定 URL 发送POST方法的请求
	 * 
	 * @param url
	 *            发送请求的 URL
	 * @param params
	 *            请求参数
	 * @return 所代表远程资源的响应结果
	 */
	// 连接网络
	public static String httpPost(String url, Map<String, String> params) {
		// As in httpGet, this stays null whenever the request fails.
		String result = null;// 返回的结果
		String finalUrl = "";
		if (params != null && !params.isEmpty()) {
			finalUrl = map2Url(params);
		}
		InputStreamReader in = null;
		HttpURLConnection connection = null;
		try {
			LogUtils.getInstance().i("-https-");
			LogUtils.getInstance().setTestString(1,
					"httpPost post请求："+url);
			// Null or empty params send an empty body.
			LogUtils.getInstance().setTestString(1,
					"httpPost post请求："+params);

			URL urlx = new URL(url);

			// The scheme check ignores case; both branches assign the same variable, so later code
			// treats them alike.
			if (urlx.getProtocol().toUpperCase().equals("HTTPS")) {
				connection = (HttpsURLConnection) urlx.openConnection();
			} else {
				connection = (HttpURLConnection) urlx.openConnection();
			}
			connection.setDoInput(true);
			// Output must be enabled before getOutputStream is called, or HttpURLConnection throws
			// ProtocolException.
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");// 提交模式
			// Request properties must be set before getOutputStream, because that call opens the
			// connection.
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setRequestProperty("Charset", "utf-8");// 设置编码语言
			connection.setUseCaches(false);
			connection.setConnectTimeout(5000);// 连接超时

			DataOutputStream dop = new DataOutputStream(
					connection.getOutputStream());

			// writeBytes keeps only the low byte of each char; this is correct because
			// URL-encoding makes values ASCII, but keys are written unencoded.
			dop.writeBytes(finalUrl);

			// The body must be flushed and closed before getResponseCode, so that the full form is
			// sent first.
			dop.flush();
			dop.close();

			// There is no 200 check here. getInputStream throws IOException for statuses of 400
			// and above, and the catch turns that into a null result.
			LogUtils.getInstance().setTestString(1, url + " connection=>" + connection.getResponseCode());

			in = new InputStreamReader(connection.getInputStream());

			BufferedReader bufferedReader = new BufferedReader(in);
			StringBuffer strBuffer = new StringBuffer();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				strBuffer.append(line);
			}
			result = strBuffer.toString();
			LogUtils.getInstance().setTestString(1,
					"YHhttpPost post请求result：" + result);
		} catch (Exception e) {
			// Only the message is logged here; no stack trace is printed, unlike in httpGet.
			LogUtils.getInstance().setTestString(4,
					"YHhttpPost post请求result：" + e.getMessage());
			LogUtils.getInstance().e("YHhttpPost 请求：error info:" + e.getMessage());
		} finally {
			try {
				if (connection != null) {
					connection.disconnect();
					LogUtils.getInstance().setTestString(1,
							"YHhttpPost post请求返回操作码：" + connection.getResponseCode());
				}
			} catch (IOException e) {
			}
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e2) {
			}

		}
		return result;
	}

	/**
	 * @Title: getState
	 * @Description: 解析json
	 * @param json
	 * @throws JSONException
	 * @return boolean
	 */
	public static boolean getState(String json) throws JSONException {
		// A null json returns false without parsing, while malformed JSON throws JSONException to
		// the caller.
		boolean flagVerify = false;
		if (json != null) {
			JSONObject jsonObject = new JSONObject(json);
			// optString returns "" when the field is missing, giving false, and coerces a numeric
			// 0 to "0", giving true.
			String string = jsonObject.optString("state");
			if ("0".equals(string)) {
				LogUtils.getInstance().setTestString(3,
						"success");
				LogUtils.getInstance().d("success");
				flagVerify = true;
			} else {
				LogUtils.getInstance().setTestString(4,
						"Request is suc");
				LogUtils.getInstance().e("Request IS ERROR");
				flagVerify = false;
			}
		}
		return flagVerify;

	}

    /**
     * Map转url地址
     */
    public static String map2Url(Map<String, String> paramToMap) {
        // Returns null, not an empty string, for a null or empty map, so httpGet and httpPost call
        // it only with entries.
        if (paramToMap == null || paramToMap.isEmpty()) {
            return null;
        }
        // Pairs are emitted in the map's own iteration order, so a HashMap gives no fixed order.
        StringBuffer url = new StringBuffer();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : paramToMap.entrySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                url.append("&");
            }
            // Keys are appended unencoded; only values go through URLEncoder.
            url.append(entry.getKey()).append("=");
            String value = entry.getValue();
            // A null or empty value still emits "key=". Example: {a: "", b: "x y"} yields
            // "a=&b=x+y", in iteration order.
            if (!TextUtils.isEmpty(value)) {
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch below is
                    // not expected to run.
                    url.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }
        return url.toString();
    }
}
