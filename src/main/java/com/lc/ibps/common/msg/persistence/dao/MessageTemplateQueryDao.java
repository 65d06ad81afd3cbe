/*
 * Read-side DAO contract for message templates, adding lookups of a type key's default template
 * and of a template by key.
 */
package com.lc.ibps.common.msg.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;

public interface MessageTemplateQueryDao  extends  IQueryDao<String,MessageTemplatePo> {

	MessageTemplatePo getDefault(String typeKey);

	MessageTemplatePo getByKey(String key);

}
