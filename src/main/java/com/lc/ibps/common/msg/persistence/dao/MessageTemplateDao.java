/*
 * Write-side DAO contract for message template records keyed by String id.
 */
package com.lc.ibps.common.msg.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;

public interface MessageTemplateDao extends  IDao<String,MessageTemplatePo> {

}
