/*
 * Runs the two sub-report programs and compares the text on page one of each PDF they write. It
 * also checks failure paths by temporarily renaming files that the programs read. Each renamed
 * file is restored in a finally block, so later tests see the original files.
 */
package jaub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

public class SubReportTest {

	/**
	 * Reads only page 1. Each line after the first comes back with a leading space.
	 */
	private static String text(String pdf) throws Exception {
		return new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
	}

	@Test
	public void masterAndSubReportReadTestSubReports() throws Exception {
		// Deleting first ensures the assertion reads this run's PDF rather than a leftover one.
		new File("C:/Test1SubReport.pdf").delete();
		TestSubReport.main(null);
		assertEquals("Dupont\n Cahier\n Stylo\n Martin\n Gomme\n Livre\n Durand\n Crayon",
				text("C:/Test1SubReport.pdf"));
	}

	@Test
	public void subReportReadsTestSubReports2() throws Exception {
		new File("C:/Test2SubReport.pdf").delete();
		TestSubReport2.main(null);
		assertEquals("Dupont\n Table\n Martin\n Chaise\n Lampe\n Durand\n Miroir\n Tapis",
				text("C:/Test2SubReport.pdf"));
	}

	@Test
	public void missingReportIsReported() throws Exception {
		File report = new File("C:/JASPER/MyMasterReport.jasper");
		File away = new File("C:/JASPER/away");
		report.renameTo(away);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured so the printed message can be compared. It is restored in finally
		// even if main throws.
		System.setOut(new PrintStream(printed));
		try {
			TestSubReport.main(null);
		} finally {
			System.setOut(out);
			away.renameTo(report);
		}
		assertEquals("fichier introuvable", printed.toString().trim());
	}

	@Test(timeout = 60000)
	public void unreachableDataSourceFails() throws Exception {
		// With either script moved out of target/classes, main must throw a RuntimeException. A
		// normal return fails with the script's name.
		for (String name : new String[] { "testSubReports", "testSubReports2" }) {
			File script = new File("target/classes/" + name + ".sql"), away = new File("target/classes/away");
			script.renameTo(away);
			try {
				TestSubReport2.main(null);
				fail(name);
			} catch (RuntimeException e) {
			} finally {
				away.renameTo(script);
			}
		}
	}
}
