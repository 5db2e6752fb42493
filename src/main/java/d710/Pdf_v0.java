/*
 * Lays out the d710 corrective declaration as a PDF. It moves a cursor (defX, defY) and default
 * sizes inherited from PdfRoot, drawing labels with drawParag and named fields with drawField.
 * createPdf calls setParams and createDoc first, then draws the header, period, payer and
 * control-sum sections. It calls adaugaCreanta once per cod_oblig entry, then draws the signature
 * and office-use blocks and returns finalizeDoc's result. Both methods report failure as a
 * returned message string, and hCreante carries each block's height from one call to the next for
 * page breaks.
 */
package d710;

import dec.Info;

import pdf.PdfRoot;

public class Pdf_v0 extends PdfRoot {
	
	// inaltimea ultimului bloc desenat; folosita pentru a trece pe pagina noua inainte de blocul urmator
	float hCreante = -1;

	/**
	 * Fixed heights passed to newPage before the closing sections: 122 before the statement and
	 * signature block, 75 before the office-use block.
	 */
	private static final float H_END_1 = 122;
	private static final float H_END_2 = 75;

	/**
	 * Returns the error text from createDoc, the first non-empty error from adaugaCreanta, a
	 * message built from any Throwable, or otherwise whatever finalizeDoc returns.
	 */
	public String createPdf (Info info, String pdfFile, String xmlFile, String attFile) {
		setParams(pdfFile, xmlFile, attFile);
		String txt = "";
		try {
			double y  = 0;
			double y1 = 0;
			float  y2 = 0;
			txt = createDoc(true);
			// A null or empty result from createDoc means success; anything else is handed back
			// before any drawing.
			if (txt != null && !txt.equals(""))
			    return (txt);
			
			// preamble
			defX = 130;
			// Later section gaps subtract from defY, moving the cursor down from this starting
			// height.
			defY = 825;
			defH = 13;
			defW = 100;
			defOptions = 16;
			defFontS = 8;
			drawParag(" Agentia Nationala", new Object[] {});
			// y keeps the second header line's row so the title can sit on it at x 230, and "710"
			// 10 units lower at x 480.
			y = drawParag(" de Administrare", new Object[] {133.});
			             drawParag("Fiscala", new Object[] {147.});
			defFontS = 14;
			             drawParag("DECLARATIE  RECTIFICATIVA", new Object[] {230., y });
			             drawParag("710", new Object[] {480., y - 10., null, 25., null, 32. } );
			defFontS = 10;
			             drawField("d_rec", " ", new Object[] { null, null, 20., 0., 1024 } );
			             // d_rec and totalPlata_A get zero height and option 1024, unlike the
			             // visible fields; totalPlata_A carries the same _sumaControl printed
			             // later in the control-sum section.
			             drawField("totalPlata_A", info._sumaControl, new Object[] { null, null, 20., 0., 1024 } );

			/// perioada de raportare
			defY -= 20;
			// y1 marks 5 above the section top so the closing empty paragraph at x 32, width 516,
			// spans from y1 to the final defY plus 8; if the section lowers defY by 26, its height
			// is 5 + 26 + 8 = 39.
			y1 = defY + 5;
			y  = drawParag("Anul", new Object[]{225.});
			             drawField("an_r", info._an, new Object[] { 260., y, 40., null, 15 });
			             drawParag("Luna", new Object[] { 305., y });
			             drawField("luna_r", info._luna, new Object[] { 340., y, 20., null, 15 });
			             drawParag("", new Object[] { 32., y1, 516., y1 - defY + 8, 15 } );

			/// date de identificare a platitorului
			defY -= 20;
			defX = 40;
			// Same frame pattern: this y1 bounds the payer section, closed by the empty paragraph
			// after the e-mail row.
			y1  = defY + 5;
			drawParag("A. Date de identificare a platitorului", new Object[] { null, null, null, null, 128 });
			y  = drawParag("Cod de identificare fiscala              RO", new Object[] {});
			             drawField("cif",      info._cif, new Object[] { 200., y, 100., null, 15 });
			             drawParag("Denumire", new Object[] {});
			             // Denumire gets two rows and adresa three (26 and 39 units with defH 13),
			             // making those fields taller than one row.
			             drawField("denumire", info._denumire, new Object[] { null, null, 500., 2 * defH, 31 } );
			             drawParag("Adresa", new Object[] {});
			             drawField("adresa",   info._adresa, new Object[] { null, null, 500., 3 * defH, 31 } );
			defY -= 5;
			y  = drawParag("Telefon", new Object[] {});
			             drawParag(info._telefon, new Object[] { 100., y, 100., null, 15 });
			             drawParag("Fax", new Object[] { 400., y });
			             drawParag(info._fax, new Object[] { 440., y, 100., null, 15 });
			             y  = drawParag("E-mail", new Object[] {});
			             drawParag(info._mail, new Object[] { 100., y, 440., null, 15 });
 			             drawParag("", new Object[] { 32., y1, 516., y1 - defY + 8, 15 });

			/// suma de control
			defY -= 10;
			defY -= 10;
			y  = drawParag("Suma de control", new Object[] { 60. });
			             drawParag(info._sumaControl, new Object[] { 150., y, 140., null, 15 });

			/// date privind creanta fiscala
			defY -= 20;
			drawParag("B. Date privind creanta fiscala", new Object[] { null, null, null, null, 128 });
			
			defY -= 20;
			// Reset before the loop so the first claim block gets no newPage call; adaugaCreanta
			// then stores each block's height here.
			hCreante = -1;
			// With zero cod_oblig entries no claim block is drawn and section B shows only its
			// heading.
			int cnt = info.getArrayLength("cod_oblig");
			for (int i = 0; i < cnt; ++i) {
			    String err = adaugaCreanta(i, info);
			    // The first failing entry ends createPdf with that message, and finalizeDoc is not
			    // reached.
			    if (!err.isEmpty())
			        return (err);
			}

			// semnatura declarantului
			defX = 40;
			defH = 13;
			defW = 100;
			defFontS = 12;
			defOptions = 16;
			defY -= 20;
			// y2 keeps the first statement line's row so the height of the statement and signature
			// block can be measured afterwards.
			newPage(H_END_1);
			y2  = drawParag("Prezenta declaratie reprezinta titlu de creanta si produce efectele juridice ale instiintarii de plata de la data", new Object[] {null, null, null, null, 256, 11. });
			             drawParag("depunerii acesteia, in conditiile legii.", new Object[] {null, null, null, null, 256, 11. });
			             drawParag("Sub sanctiunile aplicate faptei de fals in acte publice, declar ca datele inscrise in acest formular sunt corecte", new Object[] {null, null, null, null, 256, 11. });
			             drawParag("si complete.", new Object[] {null, null, null, null, 256, 11. });
			defY -= 10;

			y1 = defY + 5;
			drawParag("Persoana care face declaratia", new Object[] {});
			defOptions = 31;
			defW = 90;
			y  = drawParag("Numele", new Object[] {} );
			             drawParag("Prenumele", new Object[] {} );
			             drawParag("Functia", new Object[] {} );
			defX = 130;
			defW = 270;
			             // numeDeclar takes the Numele label's row so the field column at x 130
			             // lines up with the labels.
			             drawField("numeDeclar", info._numeDeclar, new Object[] { null, y });
			             drawField("prenumeDeclar", info._prenumeDeclar, new Object[] {} );
			             drawField("functieDeclar", info._functieDeclar, new Object[] {} );
			             // The signature box at x 400 is three rows tall (39 units), matching the
			             // three name rows beside it.
			             drawField("signature", "semnatura si stampila", new Object[] { 400., y, 140., 3 * defH, 175 } );
			             drawParag("", new Object[] { 32., y1, 516., y1 - defY + 8, 15 });

			// The block height is measured from y2, though the next newPage call uses the fixed
			// H_END_2.
			hCreante = y2 - defY;
			defY -= 20;
			newPage(H_END_2);
			// y2 now marks the top of the office-use block, so hCreante can hold its height at the
			// end.
			y2 = defY;

			/// loc rezervat organului fiscal
			y1 = defY + 5;
			defX = 40;
			defOptions = 0;
			drawParag("Loc rezervat organului fiscal", new Object[] {});
			defY -= 5;
			y = drawParag("Numar inregistrare ________________________________ Data _________________________", new Object[] {} );
			defY -= 10;
			             y = drawParag("Declaratie_Versiune",new Object[] {null, null, 130., null, 0});
			             // The code is "D710_" followed by _version; a _version of 2 gives D710_2.
			             drawField("universalCode", "D710_" + info._version, new Object[] { 140., y, 100. });
			             drawParag("Cod M.F.P. 14.13.01.02/f                                                               Numar operator de date cu caracter personal 759",
			                       new Object[] { null, null, null, null, 0, 8. });
			             drawParag("", new Object[] { 32., y1, 516., y1 - defY + 8, 15 });
			hCreante = y2 - defY;
		} catch (Throwable e) {
			// Any Throwable, including errors from the base drawing calls, is turned into text, so
			// callers get a message instead of an exception.
			return ("eroare scriere PDF: " + e.toString());
		}
		return (finalizeDoc());
	}
	
	/**
	 * Draws one claim table for entry numar: labels at x 30, then the entry's values in the
	 * initial-sum column at x 175 and the corrected-sum column at x 361, each read with
	 * info.getValue(key, numar). Returns an empty string on success, otherwise an error message.
	 */
	public String adaugaCreanta (int numar, Info info) throws Throwable {
		try {
			// Skipped for the first entry because createPdf resets hCreante to -1; later entries
			// pass the previous block's height.
			if (hCreante > 0)
	    	newPage(hCreante);

			defX = 30;
			defW = 145;
			defOptions = 31;
			double y  = drawParag("Denumire creanta fiscala", new Object[] { null, null, null, null, 13, });
			             // Three empty cells (13, 13 and 16.9 units with defH 13) pad the title
			             // row to 55.9, the height of the 4.3 * defH cod_oblig field beside it.
			             drawParag("", new Object[] { null, null, null, defH, 12 });
			             drawParag("", new Object[] { null, null, null, defH, 12 });
			             drawParag("", new Object[] { null, null, null, 1.3 * defH, 14 });
			             drawParag("Cod bugetar", new Object[] {});
			             drawParag("Scadenta", new Object[] {});
			             // y1 first holds the Suma header row for both column headings, then is
			             // reused for the first amount row.
			             double y1 = drawParag("Suma", new Object[] { null, null, null, null, 140, 12. });
			             drawParag("Suma initiala (lei)", new Object[] { 175., y1, null, null, 132, 12. });
			             drawParag("Suma corectata (lei)", new Object[] { 361., y1, 186., null, 140, 12. });
			y1 = drawParag("1. Datorata", new Object[] {});
			             drawParag("2. Deductibila/Datorata anterior", new Object[] {});
			             drawParag("3. De plata", new Object[] {});
			             drawParag("4. De recuperat", new Object[] {});

			defX = 175;
			defW = 186;
			             // Field names append numar to keep entries apart: entry 2 gives
			             // cod_oblig_2 but suma_dat_I2. Width 372 spans both sum columns, ending
			             // at 547 like the corrected column (361 + 186).
			             drawField("cod_oblig_" + Integer.toString(numar), info.getValue("cod_oblig", numar), new Object[] { null, y, 372., 4.3 * defH } );
			             drawField("cod_bugetar_" + Integer.toString(numar), info.getValue("cod_bugetar", numar), new Object[] { null, null, 372. });
			             drawField("scadenta_" + Integer.toString(numar), info.getValue("scadenta", numar), new Object[] { null, null, 372. });
			             // Each amount column restarts at y1 so its four values line up with the
			             // numbered labels.
			             drawField("suma_dat_I" + Integer.toString(numar), info.getValue("suma_dat_I", numar), new Object[] { null, y1 });
			             drawField("suma_ded_I" + Integer.toString(numar), info.getValue("suma_ded_I", numar), new Object[] {});
			             drawField("suma_plata_I" + Integer.toString(numar), info.getValue("suma_plata_I", numar), new Object[] {});
			             drawField("suma_rest_I" + Integer.toString(numar), info.getValue("suma_rest_I", numar), new Object[] {});

			defX = 361;
			             drawField("suma_dat_C" + Integer.toString(numar), info.getValue("suma_dat_C", numar), new Object[] { null, y1 });
			             drawField("suma_ded_C" + Integer.toString(numar), info.getValue("suma_ded_C", numar), new Object[] {});
			             drawField("suma_plata_C" + Integer.toString(numar), info.getValue("suma_plata_C", numar), new Object[] {});
			             drawField("suma_rest_C" + Integer.toString(numar), info.getValue("suma_rest_C", numar), new Object[] {});

			// inaltimea ocupata de blocul creantei
			hCreante  = (float)y - defY;
			defY -= 20;

		} catch (Throwable e) {
			// Errors come back as text with a claim-table prefix, which createPdf returns as it
			// is.
			return ("eroare la crearea tabelei de creante: " + e.toString());
		}
		return ("");
	}
		
	/**
	 * Returns -1, the same value PdfCreator gives.
	 */
	public int getZipOption() {
		return (-1);
	}

}
