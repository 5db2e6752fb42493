package pdf;

import d710.PdfCreator;
import dec.Info;

// java -jar d710.jar declaratie.xml declaratie.pdf [atasament]
public class Main {
	public static void main(String[] args) {
		String txt = run(args);
		if (!txt.equals("")) {
			System.out.println(txt);
			System.exit(1);
		}
	}

	// "" cand PDF-ul a fost scris, altfel textul erorii
	static String run(String[] args) {
		if (args.length < 2)
			return ("utilizare: java -jar d710.jar declaratie.xml declaratie.pdf [atasament]");
		Info info = new Info();
		String txt = info.read(args[0]);
		if (txt.equals(""))
			txt = new PdfCreator().createPdf(info, args[1], args[0], args.length > 2 ? args[2] : null);
		return (txt);
	}
}
