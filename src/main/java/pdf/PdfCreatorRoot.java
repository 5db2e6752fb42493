package pdf;

import dec.Info;

/**
 * Alege layout-ul declaratiei dupa perioada ei, din tabelul de versiuni: fiecare rand are perioada
 * de la care se aplica (an-luna), versiunea, numarul N al clasei <declaratie>.Pdf_v<N> si data versiunii.
 */
public abstract class PdfCreatorRoot {
	private String _declarationName;
	private String[] _table;

	public void initialize(String declarationName, String[] table) {
		_declarationName = declarationName;
		_table = table;
	}

	public String createPdf(Info info, String pdfFile, String xmlFile, String attFile) {
		String[] rand = null;
		try {
			// randul cu cea mai recenta perioada care nu trece de perioada declaratiei
			int perioada = perioada(info._an, info._luna), gasit = 0;
			for (String r : _table) {
				String[] t = r.split(" ");
				int p = perioada(t[0].substring(0, 4), t[0].substring(5));
				if (p <= perioada && p > gasit) {
					gasit = p;
					rand = t;
				}
			}
		} catch (Exception e) {
			return ("perioada declaratiei lipseste sau este gresita: " + info._an + "-" + info._luna);
		}
		if (rand == null)
			return ("nu exista formular pentru perioada " + info._an + "-" + info._luna);
		info._version = rand[1];
		try {
			PdfRoot pdf = (PdfRoot) Class.forName(_declarationName + ".Pdf_v" + rand[2]).getDeclaredConstructor().newInstance();
			return (pdf.createPdf(info, pdfFile, xmlFile, attFile));
		} catch (ReflectiveOperationException e) {
			return ("eroare creare formular: " + e.toString());
		}
	}

	// an * 100 + luna, ca perioadele sa se compare ca numere
	private static int perioada(String an, String luna) {
		return (Integer.parseInt(an.trim()) * 100 + Integer.parseInt(luna.trim()));
	}
}
