package zallavo.BQJCB102.strutture;

/**
 * Legge i campi di un record di tabella terminati da ';', come StrRegione: record di 4 caratteri
 * o meno, o con un campo vuoto, non sono corretti.
 */
class StrCampi {

	/** I primi n campi, ripuliti dagli spazi, oppure null se il record non li contiene tutti. */
	static String[] leggi(String record, int n) {
		if (record == null || record.length() <= 4)
			return null;
		String[] campi = new String[n];
		for (int i = 0; i < n; i++) {
			int ind = record.indexOf(";");
			if (ind <= 0)
				return null;
			campi[i] = record.substring(0, ind).trim();
			record = record.substring(ind + 1);
		}
		return campi;
	}
}
