package zallavo.BQJCB102.strutture;

/**
 * Record CODICE;DESCRIZIONE; (CausaliInps.cfg): stesso formato e stessi campi di StrRegione.
 */
public class StrCausaleInps extends StrRegione {

	public StrCausaleInps() {
	}

	public StrCausaleInps(String record) {
		super(record);
	}
}
