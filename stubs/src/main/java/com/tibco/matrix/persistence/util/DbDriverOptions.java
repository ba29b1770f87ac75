/*
 * Stand-in for DbDriverOptions of the AMX Administrator server's persistence layer, which cannot be had:
 * the Hibernate dialect to use with a JDBC driver.
 */
package com.tibco.matrix.persistence.util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DbDriverOptions {

	private static final Map<String, String> DIALECTS = new LinkedHashMap<String, String>();
	static {
		DIALECTS.put("org.hsqldb.jdbc.JDBCDriver", "org.hibernate.dialect.HSQLDialect");
		DIALECTS.put("org.hsqldb.jdbcDriver", "org.hibernate.dialect.HSQLDialect");
		DIALECTS.put("oracle.jdbc.OracleDriver", "org.hibernate.dialect.Oracle10gDialect");
		DIALECTS.put("oracle.jdbc.driver.OracleDriver", "org.hibernate.dialect.Oracle10gDialect");
		DIALECTS.put("com.microsoft.sqlserver.jdbc.SQLServerDriver", "org.hibernate.dialect.SQLServerDialect");
		DIALECTS.put("com.ibm.db2.jcc.DB2Driver", "org.hibernate.dialect.DB2Dialect");
		DIALECTS.put("com.mysql.jdbc.Driver", "org.hibernate.dialect.MySQLInnoDBDialect");
		DIALECTS.put("org.postgresql.Driver", "org.hibernate.dialect.PostgreSQLDialect");
	}

	/**
	 * @param driver the JDBC driver class name
	 * @return the Hibernate dialect class name
	 * @throws IOException if no dialect is known for the driver
	 */
	public static String getHibernateDialect(String driver) throws IOException {
		String dialect = driver == null ? null : DIALECTS.get(driver.trim());
		if (dialect == null)
			throw new IOException("No database dialect is known for the JDBC driver " + driver
					+ "; known drivers: " + DIALECTS.keySet());
		return dialect;
	}
}
