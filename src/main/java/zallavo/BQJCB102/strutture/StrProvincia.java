package zallavo.BQJCB102.strutture;

/**
 * Record SIGLA;DESCRIZIONE; (ListaProvince.cfg): stesso formato e stessi campi di StrRegione.
 */
public class StrProvincia extends StrRegione {

	public StrProvincia() {
	}

	public StrProvincia(String record) {
		super(record);
	}
}
