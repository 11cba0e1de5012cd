/*
 * Generic CRUD contract that the MyBatis mappers extend, with the entity type as T.
 */
package io.seldalor.nav.dapp.transfer.dao;

import java.util.List;

public interface BaseDao<T> {
	int add(T entity);

	int delete(Object id);

	int queryByCount(T entity);

	List<T> queryByList(T entity);

	T queryById(Object id);

}
