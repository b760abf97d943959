package zallavo.BQJCB102.strutture;

/**
 * Record CODICE;DESCRIZIONE; (ListaCoobbligato.cfg; il codice puo' essere vuoto): stesso formato e stessi campi di StrRegione.
 */
public class StrCodice extends StrRegione {

	public StrCodice() {
	}

	public StrCodice(String record) {
		super(record);
	}
}
