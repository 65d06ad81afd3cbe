/*
 * Reads single rows through the injected SqlSessionTemplate, naming statements as the namespace, a
 * dot and a statement id. get is getByKey with the id "get" and the primary key as its parameter.
 */
package com.lc.ibps.base.db.ddd.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;

public abstract class MyBatisQueryDaoImpl<PK, P> implements IQueryDao<PK, P> {
	@Resource
	private SqlSessionTemplate sqlSessionTemplate;

	public abstract String getNamespace();

	@Override
	public P get(PK id) {
		return getByKey("get", id);
	}

	public P getByKey(String sqlKey, Object params) {
		// MyBatis selectOne gives null when no row matches and throws when more than one does.
		return sqlSessionTemplate.selectOne(getNamespace() + "." + sqlKey, params);
	}

	/** Builds a parameter map: b().a(name, value).p(). */
	protected ParamBuilder b() {
		return new ParamBuilder();
	}

	/**
	 * The builder is itself the HashMap, so p() returns that same mutable map, and a repeated name
	 * keeps its last value.
	 */
	protected static class ParamBuilder extends HashMap<String, Object> {
		private static final long serialVersionUID = 1L;

		public ParamBuilder a(String name, Object value) {
			put(name, value);
			return this;
		}

		public Map<String, Object> p() {
			return this;
		}
	}
}
