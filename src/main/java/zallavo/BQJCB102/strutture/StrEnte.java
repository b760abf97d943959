package zallavo.BQJCB102.strutture;

/**
 * Record CODICE;DESCRIZIONE; (Enti, EntiAccise, EntiAltri, ListaEntiT3): stesso formato e stessi campi di StrRegione.
 */
public class StrEnte extends StrRegione {

	public StrEnte() {
	}

	public StrEnte(String record) {
		super(record);
	}
}
