package talvalix.BQJAA000.utility;

/**
 * Controllo del CIN delle coordinate bancarie: ABI(5) CAB(5) CONTO(12) CIN(1).
 * isCorrect restituisce "0" se corretto, altrimenti un codice seguito dal messaggio.
 */
public class CTRL_CIN {
	private static final String CIFRE = "0123456789";
	private static final String LETTERE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ-. ";
	private static final int[] DISPARI = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23, 27, 28, 26};

	public String isCorrect(String s) {
		if (s == null || s.length() != 23)
			return "1Lunghezza delle coordinate bancarie errata.";
		int somma = 0;
		for (int i = 0; i < 22; i++) {
			char c = s.charAt(i);
			int k = CIFRE.indexOf(c);
			if (k < 0)
				k = LETTERE.indexOf(c);
			if (k < 0)
				return "2Carattere non ammesso nelle coordinate bancarie: '" + c + "'.";
			somma += (i % 2 == 0) ? DISPARI[k] : k;
		}
		char cin = (char) ('A' + somma % 26);
		if (s.charAt(22) != cin)
			return "3CIN non corrispondente alle coordinate bancarie.\r\nCIN atteso: " + cin;
		return "0";
	}
}
