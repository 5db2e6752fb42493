package dec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Datele declaratiei, citite din XML: atributele radacinii sunt valorile declaratiei, iar fiecare
 * element copil este o creanta, cu valorile ei ca atribute.
 */
public class Info {
	public String _an, _luna, _cif, _denumire, _adresa, _telefon, _fax, _mail, _sumaControl;
	public String _numeDeclar, _prenumeDeclar, _functieDeclar;
	// versiunea formularului, pusa de pdf.PdfCreatorRoot dupa perioada
	public String _version;

	private Element _root;
	private List<Element> _creante = new ArrayList<>();

	/**
	 * Reads the declaration from xmlFile. Returns "" on success, else the error text.
	 */
	public String read(String xmlFile) {
		try {
			_root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(xmlFile)).getDocumentElement();
		} catch (Exception e) {
			return ("eroare citire XML: " + e.toString());
		}
		NodeList copii = _root.getChildNodes();
		_creante.clear();
		for (int i = 0; i < copii.getLength(); ++i)
			if (copii.item(i).getNodeType() == Node.ELEMENT_NODE)
				_creante.add((Element) copii.item(i));
		_an = getValue("an");
		_luna = getValue("luna");
		_cif = getValue("cif");
		_denumire = getValue("denumire");
		_adresa = getValue("adresa");
		_telefon = getValue("telefon");
		_fax = getValue("fax");
		_mail = getValue("mail");
		_sumaControl = getValue("sumaControl");
		_numeDeclar = getValue("numeDeclar");
		_prenumeDeclar = getValue("prenumeDeclar");
		_functieDeclar = getValue("functieDeclar");
		return ("");
	}

	// valoarea declaratiei, sau null cand lipseste
	public String getValue(String key) {
		return (attribute(_root, key));
	}

	// valoarea din creanta index, sau null cand lipseste
	public String getValue(String key, int index) {
		return (index < _creante.size() ? attribute(_creante.get(index), key) : null);
	}

	// cate creante au valoarea key
	public int getArrayLength(String key) {
		int n = 0;
		for (Element c : _creante)
			if (c.hasAttribute(key))
				++n;
		return (n);
	}

	private static String attribute(Element e, String key) {
		return (e != null && e.hasAttribute(key) ? e.getAttribute(key) : null);
	}
}
