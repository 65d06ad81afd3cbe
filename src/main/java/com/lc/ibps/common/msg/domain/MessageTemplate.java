/*
 * Domain object for one message template that saves its record through the write DAO. When the
 * record is marked default, any stored default for the same type key is unset before the record is
 * written, so each type key keeps at most one default. An empty id means insert with a fresh id;
 * otherwise the row is updated. Instances are prototype-scoped, and init binds the write DAO to
 * the base class.
 */
package com.lc.ibps.common.msg.domain;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.id.UniqueIdUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.msg.persistence.dao.MessageTemplateDao;
import com.lc.ibps.common.msg.persistence.dao.MessageTemplateQueryDao;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息模板 领域对象
 */
@Component
@Transactional
@Scope("prototype")
public class MessageTemplate extends AbstractDomain<String, MessageTemplatePo> {
	@Resource
	private MessageTemplateDao messageTemplateDao;
	
	@Resource
	private MessageTemplateQueryDao messageTemplateQueryDao;
	
	@Override
	protected void init() {
		this.setDao(messageTemplateDao);
	}
	/**
	 * 保存
	 */
	public void save(){
		MessageTemplatePo messageTemplate = this.getData();
		String id = messageTemplate.getId();
		
		//如果是默认模板，则判断是否已经有默认的
		if(messageTemplate.getIsDefault()){
			// If the stored default is this same template, it is cleared here and then written
			// back as default by the update below. The class-level transaction covers both writes.
			MessageTemplatePo msg = messageTemplateQueryDao.getDefault(messageTemplate.getTypeKey());
			if(BeanUtils.isNotEmpty(msg)){
				msg.setIsDefault(false);
				messageTemplateDao.update(msg);
			}
		}
		
		//更新与新增
		if(StringUtil.isEmpty(id)){
			messageTemplate.setId(UniqueIdUtil.getId());
			messageTemplateDao.create(messageTemplate);
		}else{
			messageTemplateDao.update(messageTemplate);
		}
	}
}
