// Stand-in for the JDBC-ODBC bridge, gone from the JDK since Java 8: opens ODBC data source NAME
// as a private in-memory H2 database filled by the script NAME.sql on the class path.
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class JdbcOdbcDriver extends org.h2.Driver {

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		return acceptsURL(url) ? super.connect("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:"
				+ url.substring(10) + ".sql'", info) : null;
	}

	public boolean acceptsURL(String url) {
		return url.startsWith("jdbc:odbc:");
	}
}
