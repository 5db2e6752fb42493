package pdf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfFileSpecification;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

import dec.Info;

/**
 * Formularul PDF pe care deseneaza layout-urile. Fiecare apel deseneaza o caseta cu parametrii
 * x, y (sus), w, h, optiuni, marime font; un parametru lipsa sau null ia valoarea defX, defY, defW,
 * defH, defOptions, defFontS. Dupa apel defY este la y - h, adica la randul urmator.
 */
public abstract class PdfRoot {
	// optiuni: chenar sus, jos, stanga, dreapta; text centrat, bold; camp ascuns
	private static final int SUS = 1, JOS = 2, STANGA = 4, DREAPTA = 8, CENTRAT = 32, BOLD = 128, ASCUNS = 1024;
	// sub MARGINE_JOS nu se mai scrie; pagina noua incepe la MARGINE_SUS sub marginea de sus (825 pe A4)
	private static final float MARGINE_JOS = 20, MARGINE_SUS = 17;

	public float defX, defY, defH, defW, defFontS;
	public int defOptions;

	private String _pdfFile, _xmlFile, _attFile;
	private Document _doc;
	private PdfWriter _writer;
	private BaseFont _font, _fontBold;

	public abstract String createPdf(Info info, String pdfFile, String xmlFile, String attFile);

	// nivelul de compresie al fisierelor atasate
	public abstract int getZipOption();

	public void setParams(String pdfFile, String xmlFile, String attFile) {
		_pdfFile = pdfFile;
		_xmlFile = xmlFile;
		_attFile = attFile;
	}

	// portrait: A4 vertical (595 x 842), altfel A4 orizontal
	public String createDoc(boolean portrait) {
		try {
			_font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1250, BaseFont.NOT_EMBEDDED);
			_fontBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1250, BaseFont.NOT_EMBEDDED);
			_doc = new Document(portrait ? PageSize.A4 : PageSize.A4.rotate());
			_writer = PdfWriter.getInstance(_doc, new FileOutputStream(_pdfFile));
			_doc.open();
		} catch (Exception e) {
			return ("eroare creare PDF: " + e.toString());
		}
		return ("");
	}

	// textul pe un rand, in caseta
	public float drawParag(String text, Object... p) {
		Rectangle r = box(p);
		int options = (int) param(p, 4, defOptions);
		float fontS = param(p, 5, defFontS);
		boolean centrat = (options & CENTRAT) != 0;
		PdfContentByte cb = _writer.getDirectContent();
		cb.beginText();
		cb.setFontAndSize((options & BOLD) != 0 ? _fontBold : _font, fontS);
		cb.showTextAligned(centrat ? Element.ALIGN_CENTER : Element.ALIGN_LEFT, text == null ? "" : text,
				centrat ? (r.getLeft() + r.getRight()) / 2 : r.getLeft() + 2, r.getBottom() + (r.getHeight() - 0.7f * fontS) / 2, 0);
		cb.endText();
		return (r.getTop());
	}

	// camp de formular numit name, cu valoarea value, in caseta
	public float drawField(String name, String value, Object... p) throws Exception {
		Rectangle r = box(p);
		int options = (int) param(p, 4, defOptions);
		TextField field = new TextField(_writer, r, name);
		field.setText(value == null ? "" : value);
		field.setFont((options & BOLD) != 0 ? _fontBold : _font);
		field.setFontSize(param(p, 5, defFontS));
		field.setAlignment((options & CENTRAT) != 0 ? Element.ALIGN_CENTER : Element.ALIGN_LEFT);
		if ((options & ASCUNS) != 0)
			field.setVisibility(TextField.HIDDEN);
		_writer.addAnnotation(field.getTextField());
		return (r.getTop());
	}

	// pagina noua cand sub defY nu mai incap h unitati
	public void newPage(float h) {
		if (defY - h < MARGINE_JOS) {
			_doc.newPage();
			defY = _doc.getPageSize().getHeight() - MARGINE_SUS;
		}
	}

	// ataseaza XML-ul si atasamentul, apoi inchide PDF-ul; la eroare PDF-ul este sters
	public String finalizeDoc() {
		try {
			embed(_xmlFile);
			if (_attFile != null)
				embed(_attFile);
		} catch (Exception e) {
			_doc.close();
			new File(_pdfFile).delete();
			return ("eroare atasare fisier: " + e.toString());
		}
		_doc.close();
		return ("");
	}

	private void embed(String file) throws IOException {
		String nume = new File(file).getName();
		_writer.addFileAttachment(nume, PdfFileSpecification.fileEmbedded(_writer, file, nume, null, getZipOption()));
	}

	// caseta apelului, cu chenarul cerut de optiuni; defY trece sub ea
	private Rectangle box(Object[] p) {
		float x = param(p, 0, defX), y = param(p, 1, defY), w = param(p, 2, defW), h = param(p, 3, defH);
		int options = (int) param(p, 4, defOptions);
		PdfContentByte cb = _writer.getDirectContent();
		cb.setLineWidth(0.5f);
		line(cb, options & SUS, x, y, x + w, y);
		line(cb, options & JOS, x, y - h, x + w, y - h);
		line(cb, options & STANGA, x, y, x, y - h);
		line(cb, options & DREAPTA, x + w, y, x + w, y - h);
		defY = y - h;
		return (new Rectangle(x, y - h, x + w, y));
	}

	private static void line(PdfContentByte cb, int option, float x1, float y1, float x2, float y2) {
		if (option != 0) {
			cb.moveTo(x1, y1);
			cb.lineTo(x2, y2);
			cb.stroke();
		}
	}

	private static float param(Object[] p, int i, float def) {
		return (i < p.length && p[i] != null ? ((Number) p[i]).floatValue() : def);
	}
}
