/*
 * Stand-in for ResourceQuery of the AMX Administrator server's persistence layer, which cannot be had:
 * a query over the data store ("FROM Type [alias] [where alias.field=:param and ...]").
 */
package com.tibco.matrix.persistence.core;

public class ResourceQuery {

	private String query;

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
