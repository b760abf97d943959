/*
 * Parses one "CODENTE;CODCAUSALE;DESCRIZIONE;" line with StrCampi.leggi. If any of the three
 * fields is missing, corretto stays false and all fields stay "".
 */
package zallavo.BQJCB102.strutture;

/**
 * Record di CausaliContributiAltriEnti.cfg: "CODENTE;CODCAUSALE;DESCRIZIONE;".
 */
public class StrCausaleAltriEnti {
	private boolean corretto = true;
	private String codEnte = "";
	private String codCausale = "";
	private String descrizione = "";

	/**
	 * Builds a record that is marked correct, with all fields empty.
	 */
	public StrCausaleAltriEnti() {
	}

	public StrCausaleAltriEnti(String record) {
		String[] c = StrCampi.leggi(record, 3);
		corretto = c != null;
		if (!corretto)
			return;
		codEnte = c[0];
		codCausale = c[1];
		descrizione = c[2];
	}

	public boolean isCorretto() { return corretto; }
	public String getCodEnte() { return codEnte; }
	public String getCodCausale() { return codCausale; }
	public String getDescrizione() { return descrizione; }
}
