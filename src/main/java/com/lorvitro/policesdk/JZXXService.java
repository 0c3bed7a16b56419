/*
 * Fetches a JZXX response over HTTP using settings the host app keeps in its shared preferences.
 * The constructor opens the PoliceSafe preferences through a package context of
 * com.lorvitro.mobilepolice. getURL, getCID and getLAC read a base URL and two integers from those
 * preferences, and getJzxx joins them into one GET request and returns the first line of the
 * reply. If the host package cannot be found, the preferences stay null and the readers return ""
 * and 0.
 */
package com.lorvitro.policesdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class JZXXService {
	private SharedPreferences prference;
	private static final String TAG = "PoliceService";
	private Context context, hostContext;
	private ContentResolver resolver;

	public JZXXService(Context context) {
		this.context = context;
		try {
			hostContext = context.createPackageContext("com.lorvitro.mobilepolice",
					Context.CONTEXT_IGNORE_SECURITY);
			if (hostContext != null) {
				prference = hostContext.getSharedPreferences(Common.SP_NAME,
						Context.MODE_PRIVATE);
			}
		} catch (NameNotFoundException e) {
			// The exception is only printed; prference stays null, so every getter below returns
			// its default.
			e.printStackTrace();
		}
	}
	/**
	 * 按 CID 和 LAC 请求 JZXX 信息，返回响应的第一行
	 * @return
	 */
	public String getJzxx(){
		// Returned unchanged when the status is not 200 or any exception is thrown.
		String resultStr="";
		HttpClient  httpClient  =   new  DefaultHttpClient();
        //HttpGet连接对象
        String url = getURL()+Common.URL_OF_JZXXRequest+"&"+"CID="+getCID()+"&LAC="+getLAC();
        HttpGet httpRequest =new HttpGet(url);
        try {
            //取得HttpResponse
            HttpResponse httpResponse=httpClient.execute(httpRequest);
            if(httpResponse.getStatusLine().getStatusCode()==200){
            	HttpEntity entity  = httpResponse.getEntity();  
                BufferedReader br=new BufferedReader(new InputStreamReader(entity.getContent()));
                // Only the first line is kept; readLine returns null on an empty body, so the
                // result can be null.
                String response=br.readLine();
                br.close();
                resultStr = response;
                Log.d("HTTP", "GET:"+response);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
		// Runs after the catch, so the client's connections are released on both success and
		// failure.
		httpClient.getConnectionManager().shutdown();
		return resultStr;
	}

	/**
	 * 获取 JZXX 请求地址
	 * @return
	 */
	public String getURL() {
		String url = "";
		if (prference != null) {
			url = prference.getString(Common.URL_JZXX, "");
		}
		return url;
	}

	public int getCID() {
		// 0 is returned when the preferences are unavailable or the key is unset; getLAC follows
		// the same rule.
		int cid = 0;
		if (prference != null) {
			cid = prference.getInt(Common.MOBLICEPOLICE_CID, 0);
		}
		return cid;
	}

	public int getLAC(){
		int lac = 0;
		if (prference != null) {
			lac = prference.getInt(Common.MOBLICEPOLICE_LAC, 0);
		}
		return lac;
	}
}
