/*
 * Parses one "CATASTALE;DESCRIZIONE;" line with StrCampi.leggi. A line that lacks either field
 * leaves corretto false and both values "".
 */
package zallavo.BQJCB102.strutture;

/**
 * Record di ListaCodCatasNascita.cfg: "CATASTALE;DESCRIZIONE;".
 */
public class StrCodCatastali {
	private boolean corretto = true;
	private String catastale = "";
	private String descrizione = "";

	public StrCodCatastali() {
	}

	public StrCodCatastali(String record) {
		String[] c = StrCampi.leggi(record, 2);
		corretto = c != null;
		if (!corretto)
			return;
		catastale = c[0];
		descrizione = c[1];
	}

	public boolean isCorretto() { return corretto; }
	public String getCatastale() { return catastale; }
	public String getDescrizione() { return descrizione; }
}
