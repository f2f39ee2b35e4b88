/*
 * Database access point: reconnect or drop the database, and get table readers and editors keyed
 * by a schema enum class.
 */
package com.ixtanix.me.domain.db;

public interface DBAdapter {

	void reconnect();

	void dropDatabase();

	<T extends Enum<T> & Schema> TableAdapter<T> getTableAdapter(Class<T> tableEnum);

	<E, T extends Enum<T> & Schema<E>> TableEditor<E, T> getTableEditor(Class<T> tableEnum, Class<E> entityClass);
}
