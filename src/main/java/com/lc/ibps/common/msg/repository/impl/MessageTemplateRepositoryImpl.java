/*
 * Repository that creates MessageTemplate domain objects and delegates reads to the query DAO.
 * Domain objects are taken from the Spring context rather than constructed, so their DAO fields
 * are injected. Because that bean is prototype-scoped, each call yields a separate instance
 * holding its own data. getDefault and getByKey pass straight through to the query DAO, which
 * getQueryDao also hands to the generic base.
 */
package com.lc.ibps.common.msg.repository.impl;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.msg.domain.MessageTemplate;
import com.lc.ibps.common.msg.persistence.dao.MessageTemplateQueryDao;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;
import com.lc.ibps.common.msg.repository.MessageTemplateRepository;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 消息模板 仓库接口实现
 */
@Service
public class MessageTemplateRepositoryImpl extends AbstractRepository<String, MessageTemplatePo, MessageTemplate> implements MessageTemplateRepository {
	@Resource
	private MessageTemplateQueryDao messageTemplateQueryDao;

	@Override
	public MessageTemplate newInstance() {
		MessageTemplatePo messageTemplatePo = new MessageTemplatePo();
		// Taken from the context so the injected DAOs are present before save runs. Attaching a
		// new empty record means the object starts with data rather than none.
		MessageTemplate messageTemplate = AppUtil.getBean(MessageTemplate.class);
		messageTemplate.setData(messageTemplatePo); // 设置数据
		return messageTemplate;
	}

	@Override
	public MessageTemplate newInstance(MessageTemplatePo po) {
		MessageTemplate messageTemplate = AppUtil.getBean(MessageTemplate.class);
		messageTemplate.setData(po); // 设置数据
		return messageTemplate;
	}

	@Override
	protected IQueryDao<String, MessageTemplatePo> getQueryDao() {
		return messageTemplateQueryDao;
	}

	@Override
	public MessageTemplatePo getDefault(String typeKey) {
		return messageTemplateQueryDao.getDefault(typeKey);
	}

	@Override
	public MessageTemplatePo getByKey(String key) {
		return messageTemplateQueryDao.getByKey(key);
	}
	
}
