/*
 * Runs the whole program through Main.run and checks its output. Each test writes a d710
 * declaration into a temporary directory, converts it to d.pdf, and reads the PDF back with
 * PdfReader to check form fields, page breaks, attachments or the returned error text. The period
 * passed to run picks the layout through PdfCreatorRoot, so the tests sit on both sides of period
 * boundaries.
 */
package pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

class MainTest {
	@TempDir
	Path dir;

	// scrie o declaratie cu n creante si o da programului, ca din linia de comanda
	private String run(String perioada, String extra, int n, String... att) throws Exception {
		String[] an = perioada.split("-");
		StringBuilder xml = new StringBuilder("<d710 cif=\"123\" numeDeclar=\"Pop\" " + extra);
		xml.append(perioada.isEmpty() ? ">" : " an=\"" + an[0] + "\" luna=\"" + an[1] + "\">");
		for (int i = 0; i < n; ++i)
			xml.append("<creanta cod_oblig=\"cod" + i + "\" suma_dat_I=\"" + (100 + i) + "\" cota=\"16\" suma_bonif_I=\"7\"/>");
		Files.writeString(dir.resolve("d.xml"), xml + "</d710>");
		// Every call reuses d.xml and d.pdf, so each run overwrites the previous files and
		// fields() reads only the latest PDF.
		List<String> args = new ArrayList<>(List.of(dir.resolve("d.xml").toString(), dir.resolve("d.pdf").toString()));
		args.addAll(List.of(att));
		return (Main.run(args.toArray(new String[0])));
	}

	private AcroFields fields() throws Exception {
		return (new PdfReader(dir.resolve("d.pdf").toString()).getAcroFields());
	}

	@Test
	void v0PentruPerioade2011_2015() throws Exception {
		assertEquals("", run("2015-12", "temei=\"1\"", 1));
		AcroFields f = fields();
		assertEquals("D710_P2.0.2", f.getField("universalCode"));
		assertEquals("123", f.getField("cif"));
		assertEquals("cod0", f.getField("cod_oblig_0"));
		assertNull(f.getField("temei"));
		assertNull(f.getField("cota5_0"));
	}

	@Test
	void v1PentruPerioade2016_2020_02() throws Exception {
		assertEquals("", run("2016-1", "d_anulare=\"1\" temei=\"2\" cifS=\"99\"", 1));
		AcroFields f = fields();
		assertEquals("D710_P3.1.1", f.getField("universalCode"));
		assertEquals("X", f.getField("anulare"));
		// temei="2" is expected to leave temei blank and mark temei2 with X.
		assertEquals(" ", f.getField("temei"));
		assertEquals("X", f.getField("temei2"));
		assertEquals("99", f.getField("cifS"));
		assertEquals("16", f.getField("cota5_0"));
		assertEquals("Pop", f.getField("numeDeclar"));

		assertEquals("", run("2020-02", "", 1));
		f = fields();
		assertEquals("D710_P3.1.1", f.getField("universalCode"));
		// With no d_anulare attribute, the anulare field is expected to be empty.
		assertEquals("", f.getField("anulare"));
		assertNull(f.getField("cifS"));
	}

	@Test
	void v2PentruPerioade2020_03_2020_05() throws Exception {
		assertEquals("", run("2020-05", "", 1));
		AcroFields f = fields();
		assertEquals("D710_P4.0.0", f.getField("universalCode"));
		assertEquals("7", f.getField("suma_bonif_I0"));
		assertEquals("16", f.getField("cota5_0"));
	}

	@Test
	void v1DinNouDin2020_06() throws Exception {
		assertEquals("", run("2020-06", "", 1));
		AcroFields f = fields();
		assertEquals("D710_P4.0.0", f.getField("universalCode"));
		assertNull(f.getField("suma_bonif_I0"));
		assertEquals("16", f.getField("cota5_0"));
	}

	@Test
	void douazeciDeCreantePePaginiIntregi() throws Exception {
		assertEquals("", run("2021-01", "", 20));
		AcroFields f = fields();
		// More than one page means newPage started a fresh page for later creante.
		assertTrue(new PdfReader(dir.resolve("d.pdf").toString()).getNumberOfPages() > 1);
		for (int i = 0; i < 20; ++i) {
			assertEquals("cod" + i, f.getField("cod_oblig_" + i));
			assertEquals(Integer.toString(100 + i), f.getField("suma_dat_I" + i));
			// blocul incape pe pagina: ultimul lui rand nu iese sub marginea ei
			float[] cota = f.getFieldPositions("cota5_" + i);
			// Each position array starts with the page number, then llx and lly, so equal first
			// entries put both fields on one page, and cota[2] is the bottom edge.
			assertEquals(cota[0], f.getFieldPositions("cod_oblig_" + i)[0]);
			assertTrue(cota[2] >= 0, "creanta " + i + " taiata de sfarsitul paginii");
		}
	}

	@Test
	void xmlSiAtasamentulSuntAtasate() throws Exception {
		Files.writeString(dir.resolve("a.txt"), "atasament");
		assertEquals("", run("2021-01", "", 1, dir.resolve("a.txt").toString()));
		// Embedded files are listed in the catalog's EmbeddedFiles name tree.
		PdfArray nume = new PdfReader(dir.resolve("d.pdf").toString()).getCatalog().getAsDict(PdfName.NAMES)
				.getAsDict(PdfName.EMBEDDEDFILES).getAsArray(PdfName.NAMES);
		String s = nume.toString();
		assertTrue(s.contains("d.xml") && s.contains("a.txt"), s);
	}

	@Test
	void eroriIntorsCaText() throws Exception {
		assertTrue(run("2010-12", "", 1).startsWith("nu exista formular"));
		// The period is rejected before any layout class is built, so no PDF is written.
		assertFalse(Files.exists(dir.resolve("d.pdf")));
		assertTrue(run("", "", 1).startsWith("perioada declaratiei lipseste"));
		assertTrue(run("2021-01", "", 1, dir.resolve("lipsa.txt").toString()).startsWith("eroare atasare fisier"));
		// A missing attachment makes finalizeDoc close and delete the PDF it had written.
		assertFalse(Files.exists(dir.resolve("d.pdf")));
		// Directory "nu" does not exist, so opening the output stream in createDoc fails.
		assertTrue(Main.run(new String[] { dir.resolve("d.xml").toString(), dir.resolve("nu/d.pdf").toString() }).startsWith("eroare creare PDF"));
		assertTrue(Main.run(new String[] { dir.resolve("lipsa.xml").toString(), dir.resolve("d.pdf").toString() }).startsWith("eroare citire XML"));
		assertTrue(Main.run(new String[] { "d.xml" }).startsWith("utilizare"));
	}
}
