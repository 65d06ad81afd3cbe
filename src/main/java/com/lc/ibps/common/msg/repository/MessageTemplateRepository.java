/*
 * Repository contract for message templates that creates domain objects and exposes lookups of a
 * type key's default template and of a template by key.
 */
package com.lc.ibps.common.msg.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.common.msg.domain.MessageTemplate;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;

/**
 * 消息模板 仓库接口
 */
public interface MessageTemplateRepository extends IRepository<String, MessageTemplatePo, MessageTemplate> {

	MessageTemplatePo getDefault(String typeKey);

	MessageTemplatePo getByKey(String key);
	
}
