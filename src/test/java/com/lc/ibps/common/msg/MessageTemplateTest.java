/*
 * Checks the template repository against the embedded database of one context shared by the whole
 * class. Rows persist from test to test, so each test uses its own keys and type keys to keep
 * other tests' rows out of its lookups.
 */
package com.lc.ibps.common.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lc.ibps.AppConfig;
import com.lc.ibps.common.msg.domain.MessageTemplate;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;
import com.lc.ibps.common.msg.repository.MessageTemplateRepository;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class MessageTemplateTest {
	private static AnnotationConfigApplicationContext context;
	private static MessageTemplateRepository repository;

	@BeforeClass
	public static void open() {
		// Opened once for the class, so every test writes to the same database.
		context = new AnnotationConfigApplicationContext(AppConfig.class);
		repository = context.getBean(MessageTemplateRepository.class);
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	/**
	 * Fills the empty entity that newInstance gives, stores the key as content, saves, and returns
	 * that same object. Callers read its id afterwards, so they rely on save writing the generated
	 * id into it.
	 */
	private static MessageTemplatePo save(String key, String typeKey, boolean isDefault) {
		MessageTemplate template = repository.newInstance();
		MessageTemplatePo po = template.getData();
		po.setKey(key);
		po.setTypeKey(typeKey);
		po.setIsDefault(isDefault);
		po.setContent(key);
		template.save();
		return po;
	}

	@Test
	public void saveGivesNewTemplateAnIdAndGetReadsItsRow() {
		MessageTemplatePo po = save("created", "create", false);
		assertNotNull(po.getId());
		// "created" is expected as content because the helper stores the key there.
		assertEquals("created", repository.get(po.getId()).getContent());
	}

	@Test
	public void saveOfSavedTemplateUpdatesItsRow() {
		String id = save("updated", "update", false).getId();
		MessageTemplatePo po = repository.get(id);
		po.setContent("after");
		// The object read back already has an id, so this save must update. getByKey still
		// returning the first id shows no new row took that key.
		repository.newInstance(po).save();
		assertEquals(id, repository.getByKey("updated").getId());
		assertEquals("after", repository.get(id).getContent());
	}

	@Test
	public void newDefaultUnmarksOldDefaultOfItsOwnTypeOnly() {
		// Two "mail" templates and one "sms" template, so the test can check that changing the
		// mail default leaves the sms default alone.
		MessageTemplatePo old = save("old", "mail", true);
		MessageTemplatePo sms = save("sms", "sms", true);
		MessageTemplatePo second = save("second", "mail", false);
		// Before the change, the only mail template marked default is old.
		assertEquals(old.getId(), repository.getDefault("mail").getId());
		second.setIsDefault(true);
		repository.newInstance(second).save();
		assertEquals(second.getId(), repository.getDefault("mail").getId());
		// Read again from the database, because the old object in memory still says true.
		assertFalse(repository.get(old.getId()).getIsDefault());
		assertEquals(sms.getId(), repository.getDefault("sms").getId());
	}

	@Test
	public void lookupsWithoutMatchGiveNull() {
		save("plain", "plain", false);
		// "plain" has a row but none marked default, so the lookup must give null rather than any
		// row of that type.
		assertNull(repository.getDefault("plain"));
		assertNull(repository.getByKey("missing"));
	}
}
