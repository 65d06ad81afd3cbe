/*
 * MyBatis-backed write DAO for message templates. Its mapped statements are resolved under a
 * namespace equal to the fully qualified name of the entity class, so the mapper must declare that
 * same namespace.
 */
package com.lc.ibps.common.msg.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.common.msg.persistence.dao.MessageTemplateDao;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;

import org.springframework.stereotype.Repository;

/**
 * 消息模板 数据库访问类
 *
 */
@Repository
public class MessageTemplateDaoImpl extends MyBatisDaoImpl<String, MessageTemplatePo> implements MessageTemplateDao {
	
	@Override
	public String getNamespace() {
		return MessageTemplatePo.class.getName();
	}
}
