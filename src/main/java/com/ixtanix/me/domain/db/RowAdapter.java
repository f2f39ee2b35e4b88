/*
 * Read cursor over query results: nextRow moves forward, the typed getters read columns of the
 * current row, and close releases the cursor when done.
 */
package com.ixtanix.me.domain.db;

import com.ixtanix.me.domain.utils.ExtraData;

public interface RowAdapter<E extends Enum<E> & Schema> {

	boolean hasValue(E column);

	String getString(E column);

	boolean getBoolean(E column);

	long getLong(E column);

	int getInt(E column);

	<T extends Enum> T getEnum(E column, Class<? extends Enum> enumClass);

	ExtraData getExtra(E column);

	int currentRow();

	int size();

	boolean nextRow();

	void close();
}
