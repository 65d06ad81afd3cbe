/*
 * Runs the module end to end. It starts a local HTTP server and points the wechat.* system
 * properties at it, then opens the Spring context. It saves two templates of type "notice", prints
 * the default and a lookup by key, then sends one text message.
 */
package com.lc.ibps;

import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;
import com.lc.ibps.common.msg.repository.MessageTemplateRepository;
import com.lc.ibps.common.wechat.model.Wechat;
import com.lc.ibps.common.wechat.utils.WechatUtil;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import wechatwork.WechatWorkStub;

/**
 * The README's example: saves templates and reads them back, then sends a text message to the stand-in.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// Started before the context opens, so the settings are in place before any code reads
		// them.
		WechatWorkStub stub = WechatWorkStub.startForSettings("example-corp", "example-secret");
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(AppConfig.class)) {
			MessageTemplateRepository repository = context.getBean(MessageTemplateRepository.class);
			String first = "{key:'welcome',typeKey:'notice',isDefault:true,content:'Welcome!'}";
			repository.newInstance(bean(first, MessageTemplatePo.class)).save();
			MessageTemplatePo second = bean("{key:'again',typeKey:'notice',content:'Welcome back!'}", MessageTemplatePo.class);
			// Saved first as not default, then flagged and saved again. The second save of the
			// same object updates its row, and the tests expect that to unmark "welcome" as the
			// notice default.
			repository.newInstance(second).save();
			second.setIsDefault(true);
			repository.newInstance(second).save();
			System.out.println("getDefault(notice): " + JSONObject.fromObject(repository.getDefault("notice")));
			System.out.println("getByKey(welcome): " + JSONObject.fromObject(repository.getByKey("welcome")));
			String message = "{touser:'alice|bob',msgtype:'text',agentid:1,text:{content:'Welcome back!'}}";
			// The blank url and token follow WechatUtilTest, which expects such a call to use the
			// configured settings.
			WechatUtil.sendMessage(bean(message, Wechat.class), "", "");
		} finally {
			// In finally, so the server stops even when a step throws.
			stub.stop();
		}
	}

	private static <T> T bean(String json, Class<T> type) {
		// json-lib's toBean returns Object, hence the cast. The JSON strings here use single
		// quotes and bare names, which fromObject accepts.
		return type.cast(JSONObject.toBean(JSONObject.fromObject(json), type));
	}
}
