/*
 * Base for a batch job that applies a list of entities through a database statement; subclasses
 * supply execute.
 */
package com.ixtanix.me.domain.db;

import java.util.List;

public abstract class Transaction<Entity, DBStatement> {

	final List<Entity> entities;
	final DBStatement statement;

	protected Transaction(final List<Entity> entities, final DBStatement statement) {
		this.entities = entities;
		this.statement = statement;
	}

	public abstract void execute(final List<Entity> entities, final DBStatement statement);
}
