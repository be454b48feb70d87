/*
 * Wraps the Apache HTTP client to send one GET or POST and return the response body as text. The
 * constructor sets a 10 second connect and read timeout, an 8 KB socket buffer and redirect
 * following. If the standard Java proxy system property is set, it routes requests through that
 * proxy. Both methods return the body only for status 200 and throw an Exception for any other
 * status. They return null for the unknown-host, timeout, IO and null-pointer exceptions they
 * catch, and a fixed message string after a SocketException.
 */
package com.xh.xh_drinktea_lib.request;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
    // 设置超时参数
    private int timeout = 10 * 1000;
    // 设置开辟的缓冲区大小
    private int bufferSize = 8 * 1024;
    private HttpParams httpParams = new BasicHttpParams();
    private HttpClient client;

    public HttpUtil() {
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);// 连接超时
        HttpConnectionParams.setSoTimeout(httpParams, timeout); // 请求超时
        HttpConnectionParams.setSocketBufferSize(httpParams, bufferSize);
        HttpClientParams.setRedirecting(httpParams, true); // 默认支持重定向
        client = new DefaultHttpClient(httpParams);
        // The proxy port comes from http.proxyPort and falls back to 80 when that property is
        // absent or not a number.
        if (System.getProperty("http.proxyHost") != null) // the standard Java proxy settings
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80)));
    }

    /**
     * Builds the query string in the map's iteration order: for {a=1, b=2} the builder holds
     * "&a=1&b=2", the leading "&" is removed, and url becomes url?a=1&b=2. Keys and values are
     * added as given, with no encoding.
     */
    public String get(String url, Map<String, String> nameValuePairs) throws Exception {

        StringBuilder builder = new StringBuilder();
        // 使用GET直接提交参数
        if (nameValuePairs != null) {
            Set<Map.Entry<String, String>> entries = nameValuePairs.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                builder.append("&" + entry.getKey() + "=" + entry.getValue());
            }
            // An empty map leaves the builder empty, so no "?" is added.
            if (builder.length() > 0)
                url += "?" + builder.deleteCharAt(0).toString();
        }

        HttpGet get = new HttpGet(url);
        try {
            HttpResponse respond = client.execute(get);
            // A status other than 200 throws a plain Exception, which none of the catches below
            // handle, so it reaches the caller.
            if (respond.getStatusLine().getStatusCode() == 200)
                return EntityUtils.toString(respond.getEntity());
            else
                throw new Exception("Error response:"
                        + respond.getStatusLine().toString());
        } catch (UnknownHostException e) {
            System.out.println(e.toString() + "===UnknownHostException");
            e.printStackTrace();
            return null;
        } catch (SocketException e) {
            // 按网络异常处理
        } catch (SocketTimeoutException e) {
            System.out.println(e.toString() + "===SocketTimeoutException");
            return null;
        } catch (IOException e) {
            System.out.println(e.toString() + "===IOException");
            return null;
        } catch (NullPointerException e) {
            System.out.println(e.toString() + "===NullPointerException");
            return null;
        } finally {
            // Runs after the body has been read into the return value, and releases the connection
            // whatever the outcome.
            get.abort();
        }
        // Reached only after a SocketException, since every other path returns or throws inside
        // the try.
        return "网络异常";
    }

    /**
     * Sends the pairs as a UTF-8 URL-encoded form body; with a null map the POST goes out with no
     * body.
     */
    public String post(String url, Map<String, String> nameValuePairs) throws Exception {
        HttpPost post = new HttpPost(url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            if (nameValuePairs != null) {
                Set<Map.Entry<String, String>> entries = nameValuePairs.entrySet();
                for (Iterator i = entries.iterator(); i.hasNext(); ) {
                    Map.Entry<String, String> entry = (Map.Entry) i.next();
                    params.add(new BasicNameValuePair(entry.getKey(), entry
                            .getValue()));
                }
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            }
            HttpResponse respond = client.execute(post);
            if (respond.getStatusLine().getStatusCode() == 200)
                return EntityUtils.toString(respond.getEntity());
            else
                throw new Exception("Error response:"
                        + respond.getStatusLine().toString());

        } catch (UnknownHostException e) {
            System.out.println(e.toString() + "===UnknownHostException");
            e.printStackTrace();
            return null;
        } catch (SocketException e) {
            // 按网络异常处理
        } catch (SocketTimeoutException e) {
            System.out.println(e.toString() + "===SocketTimeoutException");
            return null;
        } catch (IOException e) {
            System.out.println(e.toString() + "===IOException");
            return null;
        } catch (NullPointerException e) {
            System.out.println(e.toString() + "===NullPointerException");
            return null;
        } finally {
            post.abort();
        }
        // As in get, reached only after a SocketException.
        return "网络异常";
    }
}
