/*
 * Opens a row cursor for a query against one schema-described table.
 */
package com.ixtanix.me.domain.db;

public interface TableAdapter<T extends Enum<T> & Schema> {

	RowAdapter<T> getRowAdapter(Query<T> query);
}
