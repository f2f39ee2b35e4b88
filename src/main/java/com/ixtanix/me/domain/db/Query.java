/*
 * Builds SQL SELECT statements that use positional ? placeholders, together with the string
 * arguments that fill them, for tables described by schema enums. RawQuery stores the query text
 * and the parameter array. Each nested subclass generates its text in a static helper inside the
 * super call, because the super call must come first. Table names come from DBUtils.getTableName
 * applied to a column constant. Column names come from the constant's toString, which for an enum
 * is its name unless overridden.
 */
package com.ixtanix.me.domain.db;

import com.ixtanix.me.domain.utils.DBUtils;

import java.util.Arrays;

public interface Query<T extends Enum<T> & Schema> {

	String getSqlQuery();

	String[] getParams();

	class RawQuery<T extends Enum<T> & Schema> implements Query<T> {

		final String rawQuery;

		final String[] params;

		/**
		 * Wraps the single parameter in a one-element array; a null parameter still gives an array
		 * of length one holding null.
		 */
		public RawQuery(final String query, final String parameter) {
			this(query, new String[]{parameter});
		}

		/**
		 * Keeps the given array itself, so later changes the caller makes to it show up in
		 * getParams.
		 */
		public RawQuery(final String query, final String[] parameters) {
			rawQuery = query;
			params = parameters;
		}

		@Override
		public final String getSqlQuery() {
			return rawQuery;
		}

		@Override
		public String[] getParams() {
			return params;
		}

		@Override
		public String toString() {
			return "RawQuery{" +
					"rawQuery='" + rawQuery + '\'' +
					", params=" + Arrays.toString(params) +
					'}';
		}

		/**
		 * Both columns are named in the table of the first column. For columns a and b in table t
		 * this yields "SELECT * FROM t WHERE a = ? AND b = ?;" with the two values bound in that
		 * order.
		 */
		public static <T extends Enum<T> & Schema> RawQuery<T> getQueryForValues(
				final T firstColumn, T secondColumn, final String firstValue, final String secondValue) {

			String query = "SELECT * FROM " + DBUtils.getTableName(firstColumn)
					+ " WHERE " + firstColumn + " = ? AND " + secondColumn + " = ?;";

			return new RawQuery<>(query, new String[]{firstValue, secondValue});
		}
	}

	class SelectColumnQuery<T extends Enum<T> & Schema> extends RawQuery<T> {

		/**
		 * A null whereValue passes no parameter; otherwise String.valueOf turns it into the single
		 * bound argument.
		 */
		public SelectColumnQuery(final T column, final T whereColumn, final Object whereValue) {
			super(generateQuery(column, whereColumn), (whereValue == null ? new String[0] : new String[]{String.valueOf(whereValue)}));
		}

		private static <T extends Enum<T> & Schema> String generateQuery(final T column, final T whereColumn) {

			// Example: column name and whereColumn id in table t give "SELECT name FROM t WHERE id
			// = ?"; without whereColumn the whole column is selected, and no semicolon is added in
			// either case.
			String query = "SELECT " + column + " FROM " + DBUtils.getTableName(column);

			if (whereColumn != null) {
				query += " WHERE " + whereColumn + " = ?";
			}

			return query;
		}
	}

	class SelectForIntValue<T extends Enum<T> & Schema> extends RawQuery<T> {

		public SelectForIntValue(final T idColumn, final int value) {
			// The int is bound as its decimal text, so 42 becomes "42".
			super(generateQuery(idColumn), String.valueOf(value));
		}

		private static <T extends Enum<T> & Schema> String generateQuery(final T idColumn) {
			return "SELECT * FROM " + DBUtils.getTableName(idColumn) + " WHERE " + idColumn + " = ?;";
		}
	}

	class SelectForValue<T extends Enum<T> & Schema> extends RawQuery<T> {

		/**
		 * value must not be null, because toString is called on it directly.
		 */
		public SelectForValue(final T column, final Object value) {
			super(generateQuery(column), value.toString());
		}

		private static <T extends Enum<T> & Schema> String generateQuery(final T column) {
			return "SELECT * FROM " + DBUtils.getTableName(column)
					+ " WHERE " + column + " = ?;";
		}
	}

	class SelectNotEquals<T extends Enum<T> & Schema> extends RawQuery<T> {

		public SelectNotEquals(final T column, final Object value) {
			// A null value passes no parameter, since the query then has no placeholder; otherwise
			// DBUtils.getValue supplies the argument array.
			super(generateQuery(column, value), value == null ? new String[0] : DBUtils.getValue(value));
		}

		private static <T extends Enum<T> & Schema> String generateQuery(final T col, final Object value) {
			// SQL comparisons with NULL never match, so a null value uses IS NOT NULL instead of
			// != ?.
			final String subQuery = value == null ? " IS NOT NULL;" : " != ?;";
			return "SELECT * FROM " + DBUtils.getTableName(col) + " WHERE " + col + subQuery;
		}
	}
}
