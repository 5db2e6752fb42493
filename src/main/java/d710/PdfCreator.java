/*
 * Registers the d710 declaration with the shared creator base by passing its name and version
 * table to initialize when constructed, and fixes the zip option at -1.
 */
package d710;

import pdf.PdfCreatorRoot;

public class PdfCreator extends PdfCreatorRoot {
        public final static String DECLARATION_name = "d710";
        private static String[] _dateVersionTable = {
                "2011-01 P2.0.2 0 2011-12-28",
                "2016-01 P3.1.1 1 2017-12-14",
                "2020-03 P4.0.0 2 2020-04-22",
                "2020-06 P4.0.0 1 2020-04-22",
        };
        public PdfCreator() {
                initialize(DECLARATION_name, _dateVersionTable);
        }
        public int getZipOption() {
                return -1;
        }
}
