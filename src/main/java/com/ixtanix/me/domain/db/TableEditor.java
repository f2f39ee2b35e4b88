/*
 * Write access to one table: insert or update rows from column-to-value maps or entities, delete
 * by a column condition, and group writes in a transaction.
 */
package com.ixtanix.me.domain.db;

import java.util.Collection;
import java.util.EnumMap;

public interface TableEditor<E, T extends Enum<T> & Schema<E>> {

	int insert(EnumMap<T, Object> values);

	boolean update(EnumMap<T, Object> values, T condition, Object conditionValue);

	boolean update(E entity, T condition, Object conditionValue);

	boolean insertAll(Collection<E> entities);

	int delete(T condition, Object conditionValue);

	void beginTransaction();

	void endTransaction();

	void commit();
}
