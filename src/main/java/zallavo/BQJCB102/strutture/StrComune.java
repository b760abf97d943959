/*
 * Parses one four-field municipality line with StrCampi.leggi. If any field is missing, corretto
 * is false and every value stays "".
 */
package zallavo.BQJCB102.strutture;

/**
 * Record di ListaComuni.cfg: "CATASTALE;DESCRIZIONE;SIGLA_PROV;GRUPPO;", per esempio
 * "H501;ROMA;RM; ;". Il gruppo vuoto e' un blank.
 */
public class StrComune {
	private boolean corretto = true;
	private String catastale = "";
	private String descrizione = "";
	private String siglaProv = "";
	private String gruppo = "";

	public StrComune() {
	}

	public StrComune(String record) {
		String[] c = StrCampi.leggi(record, 4);
		corretto = c != null;
		if (!corretto)
			return;
		catastale = c[0];
		descrizione = c[1];
		siglaProv = c[2];
		// Fields are trimmed, so in "H501;ROMA;RM; ;" the one-space gruppo passes leggi (its ';'
		// is at index 1) and is stored as "".
		gruppo = c[3];
	}

	public boolean isCorretto() { return corretto; }
	public String getCatastale() { return catastale; }
	public String getDescrizione() { return descrizione; }
	public String getSiglaProv() { return siglaProv; }
	public String getGruppo() { return gruppo; }
}
