/*
 * Sends WeChat text messages over HTTP and obtains the access token that sending needs.
 * sendMessage turns the message object into JSON and posts it to the send URL, with access_token
 * as a query parameter. When no token is given, it calls getToken with empty arguments, so the
 * URL, corp id and secret all come from configuration properties. getToken checks a shared cache
 * first and calls the token endpoint only on a miss, caching the result for 7200 seconds. Failures
 * inside the HTTP exchange are logged rather than thrown, and each call opens and closes its own
 * client.
 */
package com.lc.ibps.common.wechat.utils;

import com.lc.ibps.api.base.cache.CacheKey;
import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.api.base.cache.ICacheKeyGenerator;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.common.wechat.model.Wechat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class WechatUtil {
	private final static Logger logger = LoggerFactory.getLogger(WechatUtil.class);
	
	/**
	 * 发送微信信息.
	 */
	public static void sendMessage(Wechat wechat, String sendMessageUrl,String token){
		// A null message returns at once without any request.
		if(wechat == null){
			return;
		}
		
		//没有传入url，则从配置文件读取
		sendMessageUrl = StringUtils.isEmpty(sendMessageUrl)? AppUtil.getProperty("wechat.sendMessage"):sendMessageUrl;

		// This runs before the try block, so an error while converting the message to JSON reaches
		// the caller instead of being logged.
		JSONObject jsonObject = JSONObject.fromObject(wechat);
		CloseableHttpClient httpclient = null;
		CloseableHttpResponse httpresponse = null;
		
		try {
			
			// Empty text content stops the send before any connection is opened. The exception is
			// caught below and only logged, so the caller sees no error.
			if(StringUtil.isEmpty(wechat.getText().getContent())){
				throw new BaseException("\u5fae\u4fe1\u6587\u672c\u5185\u5bb9\u4e3a\u7a7a\uff01");
			}
			
			//1,设置access_token
			httpclient = HttpClients.createDefault();
			// Parameters are form-encoded as UTF-8 and appended after '?'. For example, token abc
			// gives sendMessageUrl?access_token=abc.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("access_token", StringUtils.isEmpty(token)?getToken("","",""):token));
			
			//2,设置参数
			HttpPost httpPost = new HttpPost(sendMessageUrl+"?"+EntityUtils.toString(new UrlEncodedFormEntity(params,Consts.UTF_8)));

			//3,设置wechat对象
			StringEntity stringentity = new StringEntity(jsonObject.toString(), //
					ContentType.create("text/json", "UTF-8"));
			// The body is the JSON text of the message, sent with content type text/json and
			// charset UTF-8.
			httpPost.setEntity(stringentity);
			
			//4,发送请求
			httpresponse = httpclient.execute(httpPost);
		} catch (Exception e) {
			// The response is only closed, never read.
			logger.error("send wechat message failed:",e);
		}finally{
			// An IOException from either close is ignored.
			try {
				if(httpclient != null){
					httpclient.close();
				}
				if(httpresponse != null){
					httpresponse.close();
				}
			} catch (IOException e) {
				//ignore
			}
		}
	}
	
	/**
	 * 获取微信access_token
	 * 
	 */
	public static String getToken(String getTokenUrl,String corpid,String corpsecret){
		
		// These bean lookups sit outside the try block, so a missing bean propagates to the
		// caller.
		ICache<String> iCache =(ICache<String>)AppUtil.getBean("iCache");
		ICacheKeyGenerator cacheKeyGenerator = AppUtil.getBean(ICacheKeyGenerator.class);
		// The key is built from a fixed name and not from corpid or corpsecret, so every caller
		// shares one cached token whatever arguments are passed.
		CacheKey cacheKeyVo=cacheKeyGenerator.generate("current.user:wechat_access_token");
		String key = cacheKeyVo.getDefKey();
		
		//1,先从缓存获取access_token
		String cacheAccessToken = iCache.getByKey(key);
		// A non-empty cached token is returned without any network call.
		if(!StringUtils.isEmpty(cacheAccessToken)){
			return cacheAccessToken;
		}
		
		//没有传入url，则从配置文件读取
		getTokenUrl = StringUtils.isEmpty(getTokenUrl)? AppUtil.getProperty("wechat.getToken"):getTokenUrl;
		// Each empty argument falls back to its own property, so a caller may override just one of
		// them.
		corpid = StringUtils.isEmpty(corpid)? AppUtil.getProperty("wechat.corpid"):corpid;
		corpsecret = StringUtils.isEmpty(corpsecret)? AppUtil.getProperty("wechat.corpsecret"):corpsecret;
		
		String response = null;
		CloseableHttpClient httpclient = null;
		CloseableHttpResponse httpresponse = null;
		try {
			//1,设置corpid与corpsecret;
			httpclient = HttpClients.createDefault();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("corpid", corpid));
			params.add(new BasicNameValuePair("corpsecret", corpsecret));
			
			//2,设置参数
			HttpGet httpget = new HttpGet(getTokenUrl+"?"+EntityUtils.toString(new UrlEncodedFormEntity(params,Consts.UTF_8)));
			
			//3,发送请求
			httpresponse = httpclient.execute(httpget);
			response = EntityUtils.toString(httpresponse.getEntity());
			JSONObject json = JSONObject.fromObject(response);
			// The access_token field of the JSON reply is cached for 7200 seconds under the shared
			// key and then returned. A non-string value makes the cast fail, which is caught and
			// logged.
			String access_token = (String) json.get("access_token");
			//加入缓存，access_token有效7200秒
			iCache.add(key,  access_token,7200);
			return access_token;
		} catch (Exception e) {
			logger.error("get wechat access_token failed:",e);
		}finally{
			try {
				if(httpclient != null){
					httpclient.close();
				}
				if(httpresponse != null){
					httpresponse.close();
				}
			} catch (IOException e) {
				//ignore
			}
		}
		// Reached only after a caught failure. The caller gets an empty string, which sendMessage
		// then sends as the token.
		return "";
	}
}
