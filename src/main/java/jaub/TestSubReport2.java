/*
 * Fills the compiled master report from C:/JASPER, exports it to a PDF and shows it in the Jasper
 * viewer, using two JDBC-ODBC connections. getConnection, to the testSubReports data source, feeds
 * the master report's own query. getConnectionForSubReport, to testSubReports2, is put in the
 * parameter map under "MyConnection". The map is built before fillReport because the engine reads
 * parameter values during the fill.
 */
package jaub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

public class TestSubReport2 {

	public static void main(String[] args) throws IOException, JRException {

		FileInputStream fis = null;
		
		try {

			Map parameters = new HashMap();
	        // The key "MyConnection" must match a parameter name declared in the compiled report
	        // for this connection to reach it.
	        parameters.put("MyConnection", getConnectionForSubReport());
			
	        
			File file = new File("C:/JASPER");

			fis = new FileInputStream(new File(file, "MyMasterReport.jasper"));

			JasperPrint jasperPrint = JasperFillManager.fillReport(fis,
					parameters, getConnection());

			JasperExportManager.exportReportToPdfFile(jasperPrint,
					"C:/Test2SubReport.pdf");

			JasperViewer.viewReport(jasperPrint);

		} catch (FileNotFoundException ef) {

			// Only a missing master file is handled here; the message is printed, export and
			// viewing are skipped, and the finally block still runs.
			System.out.println("fichier introuvable");

		} finally {

			if (getConnection() != null) {
				try {
					getConnection().close();
				} catch (SQLException e) {
				}
			}

			if (fis != null) {
				fis.close();
			}

		}

	}

	private static Connection getConnection() {
		Connection conn = null;
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		} catch (ClassNotFoundException e) {
		}

		try {

			String DBurl = "jdbc:odbc:testSubReports";
			conn = DriverManager.getConnection(DBurl);

		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

		return conn;
	}

	/**
	 * Differs from getConnection only in the data source name, testSubReports2, so the value
	 * passed as "MyConnection" can read a different database from the master query. A connection
	 * failure surfaces as a RuntimeException.
	 */
	private static Connection getConnectionForSubReport() {
		Connection conn = null;
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		} catch (ClassNotFoundException e) {
		}

		try {

			String DBurl = "jdbc:odbc:testSubReports2";
			conn = DriverManager.getConnection(DBurl);

		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

		return conn;
	}

}
