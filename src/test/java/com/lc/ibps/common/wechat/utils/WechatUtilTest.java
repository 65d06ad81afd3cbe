/*
 * Tests WechatUtil against a local HTTP server that is started fresh for each test. A new Spring
 * context per test means beans such as the in-memory cache start empty. Assertions read the
 * server's request counter and stored bodies.
 */
package com.lc.ibps.common.wechat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lc.ibps.AppConfig;
import com.lc.ibps.common.wechat.model.Wechat;

import java.io.IOException;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import wechatwork.WechatWorkStub;

public class WechatUtilTest {
	private WechatWorkStub stub;
	private AnnotationConfigApplicationContext context;

	@Before
	public void start() throws IOException {
		stub = WechatWorkStub.startForSettings("test-corp", "test-secret");
		context = new AnnotationConfigApplicationContext(AppConfig.class);
	}

	@After
	public void stop() {
		// The context closes first, then the server stops, so nothing in the context can reach a
		// server that has already stopped.
		context.close();
		stub.stop();
	}

	private static Wechat text(String content) {
		// The content goes into the JSON text inside single quotes, so the tests pass only plain
		// words.
		String json = "{touser:'alice',msgtype:'text',agentid:1,text:{content:'" + content + "'}}";
		return (Wechat) JSONObject.toBean(JSONObject.fromObject(json), Wechat.class);
	}

	@Test
	public void tokenComesFromStandInAndIsKeptInCache() {
		String token = WechatUtil.getToken("", "", "");
		assertFalse(token.isEmpty());
		// A second call gives the same token, and the counter of 1 shows it came without a new
		// request.
		assertEquals(token, WechatUtil.getToken("", "", ""));
		assertEquals(1, stub.tokenRequests.get());
	}

	@Test
	public void messageWithBlankUrlAndTokenReachesStandIn() {
		WechatUtil.sendMessage(text("hello"), "", "");
		assertEquals(1, stub.bodies.size());
		assertEquals("hello", JSONObject.fromObject(stub.bodies.get(0)).getJSONObject("text").getString("content"));
	}

	@Test
	public void emptyTextOrNullMessageSendsNothing() {
		// An empty text and a null message are both expected to cause no request at all, not even
		// one for a token.
		WechatUtil.sendMessage(text(""), "", "");
		WechatUtil.sendMessage(null, "", "");
		assertTrue(stub.bodies.isEmpty());
		assertEquals(0, stub.tokenRequests.get());
	}

	@Test
	public void refusedPairOrFailedRequestGivesNoToken() {
		// The corpid is right and the secret wrong, so the server answers errcode 40001 and the
		// test expects null.
		assertNull(WechatUtil.getToken("", "test-corp", "wrong"));
		stub.stop();
		// With the server stopped the request fails outright, and the test expects an empty
		// string, which sets a failed request apart from a refused one.
		assertEquals("", WechatUtil.getToken("", "", ""));
	}
}
