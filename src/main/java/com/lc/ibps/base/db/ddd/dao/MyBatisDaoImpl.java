/*
 * Writes entities through the injected SqlSessionTemplate, naming each statement as the subclass's
 * namespace plus ".create" or ".update". The mapper must define those ids, and the entity is
 * passed as the statement's parameter.
 */
package com.lc.ibps.base.db.ddd.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;

public abstract class MyBatisDaoImpl<PK, P> implements IDao<PK, P> {
	@Resource
	private SqlSessionTemplate sqlSessionTemplate;

	public abstract String getNamespace();

	@Override
	public void create(P entity) {
		sqlSessionTemplate.insert(getNamespace() + ".create", entity);
	}

	@Override
	public void update(P entity) {
		sqlSessionTemplate.update(getNamespace() + ".update", entity);
	}
}
