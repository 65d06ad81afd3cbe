package com.lc.ibps.base.framework.domain;

import com.lc.ibps.base.framework.persistence.dao.IDao;

import javax.annotation.PostConstruct;

public abstract class AbstractDomain<PK, P> {
	private P data;
	private IDao<PK, P> dao;

	/** Hands the subclass's DAO to the base; called once the container has injected the bean. */
	protected abstract void init();

	@PostConstruct
	private void afterInjection() {
		init();
	}

	public P getData() {
		return data;
	}

	public void setData(P data) {
		this.data = data;
	}

	protected void setDao(IDao<PK, P> dao) {
		this.dao = dao;
	}
}
