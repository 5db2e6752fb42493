package d710;

import dec.Info;

import pdf.PdfRoot;

/**
 * PDF-ul pentru declaratia 710 (rectificativa).
 */
public class Pdf_v2 extends PdfRoot
	{	
	// pozitia in pagina pentru adaugarea unei creante fiscale in formularul PDF:
	float hCreante = -1; // daca hCreante > 0 inseamna ca se reincepe scrierea pe pagina noua daca nu mai incap hCreante unitati
	
	// limite de pagina pentru zona de declaratie si pentru locul rezervat organului fiscal
	private static final float H_END_1 = 835 - 713;
	private static final float H_END_2 = 150 - 75;
	
	public String createPdf(Info info, String pdfFile, String xmlFile, String attFile)
		{
		setParams(pdfFile, xmlFile, attFile);
		String txt = "";
		try
			{
			double y = 0;
			double y1 = 0;
			float y2 = 0;
			// creare pdf gol
			txt = createDoc(true);
			// A non-empty text from createDoc is an error message and is returned as is.
			if(txt != null && !txt.equals("")) // nu s-a putut incepe formularul
				return txt;
			// adaugare pagina 1
			defX = 130; defY = 825; defH = 13; defW = 100; defOptions = 16; defFontS = 8;
		    drawParag("Agentia Nationala");
			y = drawParag("de Administrare", 133.0);
			drawParag("Fiscala", 147.0);
			
			// adaugare titlu formular
			defFontS = 14;
			drawParag("DECLARATIE  RECTIFICATIVA", 230.0, y);
			drawParag("710", 480.0, y-10, null, 25.0, null, 32.0);
			defFontS = 10;
			// adaugare optiuni formular
			y = drawField("anulare" , (info.getValue("d_anulare") == null ? "" : (info.getValue("d_anulare").equals("1") ? "X" : " ")), 60.0, null, 20.0, null, 47);
			drawParag("Declaratie depusa dupa anularea rezervei verificarii ulterioare", 100.0, y);

			y = drawField("temei" , (info.getValue("temei") == null ? "" : (info.getValue("temei").equals("1") ? "X" : " ")), 60.0, null, 20.0, null, 47);
			drawParag("Conform art. 105 alin(6) lit. a) din Legea nr. 207/2015", 100.0, y);

			// Both boxes read the same "temei" value, so at most one of them can be marked.
			y = drawField("temei2" , (info.getValue("temei") == null ? "" : (info.getValue("temei").equals("2") ? "X" : " ")), 60.0, null, 20.0, null, 47);
			drawParag("Conform art. 105 alin(6) lit. b) din Legea nr. 207/2015", 100.0, y); 

			drawField("d_rec", " ", null, null, 20.0, 0.0, 1024);
			
			drawField("totalPlata_A", info._sumaControl, null, null, 20.0, 0.0, 1024);

		    // pozitie pt Perioada (anul, luna)
			defY -= 20;
			// Top of the box, 5 above the row. The box below is drawn with height y1 - defY + 8, so it
			// ends 8 units under the last row.
			y1 = defY+5;
        	y = drawParag("Anul", 225.0);
        	drawField("an_r", info._an, 260.0, y, 40.0, null, 15);
        	drawParag("Luna", 305.0, y);
        	drawField("luna_r", info._luna, 340.0, y, 20.0, null, 15);
        	// desenare patrulater
			drawParag("", 32.0, y1, 516.0, y1-defY+8, 15);
			
        	defY -= 20;
        	defX = 40;
        	y1 = defY+5;
			if(info.getValue("cifS") != null)
				{
				y = drawParag("CUI succesor", null, null, null, null, 128);
	        	drawField("cifS", info.getValue("cifS"), 200.0, y, 100.0, null, 15);
	        	// Taking y1 again here keeps the successor CUI row outside the section A border.
	        	y1 = defY+5;
				}

		    // titlu sectiunea datelor despre platitor
			drawParag("A. Date de identificare a platitorului", null, null, null, null, 128);
		    	
			// adaugare zona A
			// adaugare C.I.F.
			y = drawParag("Cod de identificare fiscala              RO");
			drawField("cif", info._cif, 200.0, y, 100.0, null, 15);

			// adaugare denumire			
			drawParag("Denumire");
			// Two rows tall (26 units). The address below gets three rows (39 units).
			drawField("denumire", info._denumire, null, null, 500.0, 2.0F*defH, 31);
			
			// adaugare adresa
			drawParag("Adresa");
			drawField("adresa", info._adresa, null, null, 500.0, 3.0F*defH, 31);
			
			defY -= 5;
			// adaugare telefon, fax
			y = drawParag("Telefon");
			drawParag(info._telefon, 100.0, y, 100.0, null, 15);
			drawParag("Fax", 400.0, y);
			drawParag(info._fax, 440.0, y, 100.0, null, 15);
			
			// adaugare E-mail
			y = drawParag("E-mail");
			drawParag(info._mail, 100.0, y, 440.0, null, 15);
        	// desenare patrulater
			drawParag("", 32.0, y1, 516.0, y1-defY+8, 15);

			// suma de control
			defY-=10;
			defY-=10;
			y = drawParag("Suma de control", 60.0);
			drawParag(info._sumaControl, 150.0, y, 140.0, null, 15);
			
			// titlu sectiunea datelor despre creanta fiscala
			defY -= 20;
			drawParag("B. Date privind creanta fiscala", null, null, null, null, 128);
			defY -= 20;
			
			// Reset so the first claim is not checked against a height left over from an earlier
			// call.
			hCreante = -1;
			int cnt = info.getArrayLength("cod_oblig");
			for(int i = 0; i < cnt; i++){
				String err = adaugaCreanta(i, info);
				if(!err.isEmpty())
					return(err);
				}

			defX = 40;
			defH = 13;
			defW = 100;
			defFontS = 12;
			defOptions = 16;
			
			defY -= 20;
			// H_END_1 is 835 - 713 = 122 units reserved for the closing statement and signature
			// box.
			newPage(H_END_1);
			
			// se inscrie iar pe pagina noua
			y2 = drawParag("Prezenta declaratie reprezinta titlu de creanta si produce efectele juridice ale instiintarii de plata de la data", null, null, null, null, 256, 11.0); 
		    drawParag("depunerii acesteia, in conditiile legii.", null, null, null, null, 256, 11.0);
		    drawParag("Sub sanctiunile aplicate faptei de fals in acte publice, declar ca datele inscrise in acest formular sunt corecte", null, null, null, null, 256, 11.0);
		    drawParag("si complete.", null, null, null, null, 256, 11.0);

			defY -= 10;
        	y1 = defY+5;

			// titlu sectiunea datelor despre persoana care face declaratia
			drawParag("Persoana care face declaratia");
			defOptions = 31;
			defW = 90;
			// adaugare nume
			y = drawParag("Numele");
			drawParag("Prenumele");
			drawParag("Functia");
			
			defX = 130;
			defW = 270;
			drawField("numeDeclar", info._numeDeclar, null, y);
			drawField("prenumeDeclar", info._prenumeDeclar);
			drawField("functieDeclar", info._functieDeclar);
			drawField("signature", "semnatura si stampila", 400.0, y, 140.0, 3.0F*defH, 175);

			// desenare patrulater
			drawParag("", 32.0, y1, 516.0, y1-defY+8, 15);

			hCreante = y2 - defY;
			
			defY -= 20;
			// H_END_2 is 150 - 75 = 75 units reserved for the tax office box.
			newPage(H_END_2);

			y2 = defY;
			y1 = defY+5;
			
			defX = 40;
			defOptions = 0;
			// adaugare Loc rezervat organului fiscal
			drawParag("Loc rezervat organului fiscal");

	        defY -= 5;	
			y = drawParag("Numar inregistrare ________________________________ Data _________________________");
			defY -= 10;
			y = drawParag("Declaratie_Versiune", null, null, 130.0, null, 0);
			drawField("universalCode", "D710_" + info._version, 140.0, y, 100.0);
			drawParag("Cod M.F.P. 14.13.01.02/f                                                               Numar operator de date cu caracter personal 759", null, null, null, null, 0, 8.0);
			// desenare patrulater pt loc rezervat organului fiscal
			drawParag("", 32.0, y1, 516.0, y1 - defY + 8, 15);

			hCreante = y2 - defY;
		} catch(Throwable e){
			return("eroare scriere PDF: "+e.toString());
		}
		return(finalizeDoc());
	}
	
	// pentru 710
	public String adaugaCreanta(int numar, Info info) throws Throwable
		{
		// Returns "" on success, otherwise the error text.
		try
			{
			// Every claim after the first is measured by the one before it (hCreante at its end), so all
			// claims are assumed to be the same height. The first claim, with hCreante at -1,
			// starts wherever the cursor is.
			if(hCreante > 0)
				newPage(hCreante);
			defX = 30;
			defW = 145;
			defOptions = 31;
			double y = drawParag("Denumire creanta fiscala", null, null, null, null, 13);
			drawParag("", null, null, null, defH, 12);
			drawParag("", null, null, null, defH, 12);
			drawParag("", null, null, null, 1.3*defH, 14);
			drawParag("Cod bugetar");
			drawParag("Scadenta");
			double y1 = drawParag("Suma", null, null, null, null, 140, 12.0);
			drawParag("Suma initiala (lei)", 175.0, y1, null, null, 132, 12.0);
			drawParag("Suma corectata (lei)", 361.0, y1, 186.0, null, 140, 12.0);
			y1 = drawParag("1. Datorata");
			drawParag("2. Deductibila/Datorata anterior");
			drawParag("3. De plata");
			drawParag("4. De recuperat");
			drawParag("5. Bonificatie ");
			
			drawParag("Cota impozitare : ");

			defX = 175;
			defW = 186;

			// The name field starts at the block top and spans the label plus the blank rows: 1 +
			// 1 + 1 + 1.3 = 4.3 rows, i.e. 4.3 * 13 = 55.9 units.
			drawField("cod_oblig_"+Integer.toString(numar), info.getValue("cod_oblig", numar), null, y, 372.0, 4.3*defH);
			drawField("cod_bugetar_"+Integer.toString(numar), info.getValue("cod_bugetar", numar), null, null, 372.0);
			drawField("scadenta_"+Integer.toString(numar), info.getValue("scadenta", numar), null, null, 372.0);

			// Reusing y1 puts the initial-amount column level with the row labels "1. Datorata"
			// onward.
			drawField("suma_dat_I"+Integer.toString(numar), info.getValue("suma_dat_I", numar), null, y1);
			drawField("suma_ded_I"+Integer.toString(numar), info.getValue("suma_ded_I", numar));
			drawField("suma_plata_I"+Integer.toString(numar), info.getValue("suma_plata_I", numar));
			drawField("suma_rest_I"+Integer.toString(numar), info.getValue("suma_rest_I", numar));
			drawField("suma_bonif_I"+Integer.toString(numar), info.getValue("suma_bonif_I", numar));
			
			drawField("cota5_"+Integer.toString(numar), info.getValue("cota", numar));

			// 175 + 186 = 361, so the corrected column starts exactly where the initial column
			// ends.
			defX = 361;
			drawField("suma_dat_C"+Integer.toString(numar), info.getValue("suma_dat_C", numar), null, y1);
			drawField("suma_ded_C"+Integer.toString(numar), info.getValue("suma_ded_C", numar));
			drawField("suma_plata_C"+Integer.toString(numar), info.getValue("suma_plata_C", numar));
			drawField("suma_rest_C"+Integer.toString(numar), info.getValue("suma_rest_C", numar));
			drawField("suma_bonif_C"+Integer.toString(numar), info.getValue("suma_bonif_C", numar));

			// Height of the block just drawn, from its top (y, the name label) to the bottom of the cota
			// row, one row below the cursor at the end of the corrected column. The 20-unit gap
			// below is not included.
			hCreante = (float) y - defY + defH;
			defY -= 20;
			
		} catch(Throwable ex){
			return("eroare la crearea tabelei de creante: "+ex.toString());
			}
		return("");
		}
	
	public int getZipOption()
		{
		return(-1);
		}
	}
