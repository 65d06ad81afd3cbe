/*
 * MyBatis-backed read DAO for message templates that runs named statements under the entity
 * class's fully qualified name. The getDefault statement looks up a type key's default template,
 * and the getByKey statement looks up a template by key.
 */
package com.lc.ibps.common.msg.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.common.msg.persistence.dao.MessageTemplateQueryDao;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;

import org.springframework.stereotype.Repository;

/**
 * 消息模板 数据库访问类
 *
 */
@Repository
public class MessageTemplateQueryDaoImpl extends MyBatisQueryDaoImpl<String, MessageTemplatePo> implements MessageTemplateQueryDao {
	
	@Override
	public String getNamespace() {
		return MessageTemplatePo.class.getName();
	}

	@Override
	public MessageTemplatePo getDefault(String typeKey) {
		
		// The type key is supplied under the parameter name typeKey, which the getDefault
		// statement must reference.
		return getByKey("getDefault", b().a("typeKey", typeKey).p());
	}

	@Override
	public MessageTemplatePo getByKey(String key) {
		// The raw key string is passed as the sole parameter of the getByKey statement.
		return getByKey("getByKey", key);
	}
}
