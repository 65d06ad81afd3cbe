/*
 * Write contract: insert or update one entity.
 */
package com.lc.ibps.base.framework.persistence.dao;

public interface IDao<PK, P> {
	void create(P entity);

	void update(P entity);
}
