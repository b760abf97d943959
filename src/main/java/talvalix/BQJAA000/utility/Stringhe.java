package talvalix.BQJAA000.utility;

/**
 * Funzioni di servizio sulle stringhe: numeri, importi, codice fiscale, partita IVA.
 */
public class Stringhe {

	private static final String MESI = "ABCDEHLMPRST";
	private static final String OMOCODIA = "LMNPQRSTUV";
	private static final int[] DISPARI = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23};
	private static final int CHIAVE = 0x5A3C;

	/** Vero se la stringa non e' vuota ed e' fatta di sole cifre. */
	public static boolean isNumeric(String s) {
		if (s == null || s.length() == 0)
			return false;
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) < '0' || s.charAt(i) > '9')
				return false;
		return true;
	}

	/** Sostituisce tutte le occorrenze di find con repl, da sinistra a destra. */
	public static String replace(String s, String find, String repl) {
		if (s == null || find == null || find.length() == 0)
			return s;
		StringBuffer sb = new StringBuffer();
		int da = 0, ind;
		while ((ind = s.indexOf(find, da)) >= 0) {
			sb.append(s, da, ind).append(repl);
			da = ind + find.length();
		}
		return sb.append(s.substring(da)).toString();
	}

	/** Centesimi nel formato 1.234,56. */
	public static String formattaEuro(long cents) {
		boolean neg = cents < 0;
		String s = String.valueOf(Math.abs(cents));
		while (s.length() < 3)
			s = "0" + s;
		String interi = s.substring(0, s.length() - 2);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < interi.length(); i++) {
			if (i > 0 && (interi.length() - i) % 3 == 0)
				sb.append('.');
			sb.append(interi.charAt(i));
		}
		return (neg ? "-" : "") + sb + "," + s.substring(s.length() - 2);
	}

	/** Importo in centesimi contenuto in un campo numerico del record. */
	public static String formattaEuro(String s) {
		String cifre = rimuoviFormato(s);
		return formattaEuro(Long.parseLong(cifre));
	}

	/** Toglie la formattazione di un importo: restano le cifre e un segno meno iniziale. */
	public static String rimuoviFormato(String s) {
		StringBuffer sb = new StringBuffer();
		if (s != null) {
			String t = s.trim();
			for (int i = 0; i < t.length(); i++) {
				char c = t.charAt(i);
				if (Character.isDigit(c) || (c == '-' && sb.length() == 0))
					sb.append(c);
			}
		}
		String r = sb.toString();
		return r.length() == 0 || r.equals("-") ? "0" : r;
	}

	/** Controllo formale di un codice fiscale di 16 caratteri. */
	public static boolean checkCodFisc(String cf) {
		if (cf == null || cf.length() != 16)
			return false;
		cf = cf.toUpperCase();
		for (int i = 0; i < 16; i++) {
			char c = cf.charAt(i);
			boolean cifra = c >= '0' && c <= '9';
			boolean lettera = c >= 'A' && c <= 'Z';
			if (!cifra && !lettera)
				return false;
			if (i < 6 || i == 8 || i == 11 || i == 15) {
				if (!lettera)
					return false;
			} else if (!cifra && OMOCODIA.indexOf(c) < 0)
				return false;
		}
		return carattereControllo(cf) == cf.charAt(15);
	}

	private static char carattereControllo(String cf) {
		int somma = 0;
		for (int i = 0; i < 15; i++) {
			char c = cf.charAt(i);
			int v = c >= '0' && c <= '9' ? c - '0' : c - 'A';
			somma += (i % 2 == 0) ? DISPARI[v] : v;
		}
		return (char) ('A' + somma % 26);
	}

	/**
	 * Controllo del codice fiscale contro i dati anagrafici. 0 corretto, 1 carattere di controllo
	 * errato, 2 lunghezza errata, 3 struttura errata, 4 carattere non ammesso, 5 cognome,
	 * 6 nome, 7 data di nascita o sesso.
	 */
	public static int checkCodFisc(String cf, String cognome, String nome, String anno, int mese, int giorno, String sesso) {
		if (cf == null || cf.length() != 16)
			return 2;
		cf = cf.toUpperCase();
		for (int i = 0; i < 16; i++)
			if (!Character.isLetterOrDigit(cf.charAt(i)) || cf.charAt(i) > 'Z')
				return 4;
		if (!checkCodFisc(cf)) {
			String struttura = cf.substring(0, 15) + carattereControllo(cf);
			return checkCodFisc(struttura) ? 1 : 3;
		}
		if (!cf.substring(0, 3).equals(codiceNome(cognome, false)))
			return 5;
		if (!cf.substring(3, 6).equals(codiceNome(nome, true)))
			return 6;
		StringBuffer data = new StringBuffer(cf.substring(6, 11));
		for (int i : new int[] {0, 1, 3, 4}) {
			int k = OMOCODIA.indexOf(data.charAt(i));
			if (k >= 0)
				data.setCharAt(i, (char) ('0' + k));
		}
		String gg = String.valueOf(giorno + ("F".equals(sesso) ? 40 : 0));
		if (gg.length() < 2)
			gg = "0" + gg;
		String atteso = (anno == null || anno.length() < 2 ? "" : anno.substring(anno.length() - 2))
				+ (mese >= 1 && mese <= 12 ? MESI.charAt(mese - 1) : '?') + gg;
		return data.toString().equals(atteso) ? 0 : 7;
	}

	private static String codiceNome(String s, boolean nome) {
		String vocali = "", consonanti = "";
		String t = java.text.Normalizer.normalize(s == null ? "" : s.toUpperCase(), java.text.Normalizer.Form.NFD);
		for (int i = 0; i < t.length(); i++) {
			char c = t.charAt(i);
			if (c < 'A' || c > 'Z')
				continue;
			if ("AEIOU".indexOf(c) >= 0)
				vocali += c;
			else
				consonanti += c;
		}
		if (nome && consonanti.length() >= 4)
			return "" + consonanti.charAt(0) + consonanti.charAt(2) + consonanti.charAt(3);
		return (consonanti + vocali + "XXX").substring(0, 3);
	}

	/** Partita IVA: 11 cifre con cifra di controllo corretta. */
	public static boolean checkPartIVA(String piva) {
		if (piva == null || piva.length() != 11 || !isNumeric(piva))
			return false;
		int somma = 0;
		for (int i = 0; i < 10; i++) {
			int c = piva.charAt(i) - '0';
			if (i % 2 == 1) {
				c *= 2;
				if (c > 9)
					c -= 9;
			}
			somma += c;
		}
		return (10 - somma % 10) % 10 == piva.charAt(10) - '0';
	}

	/** ABI, CAB, conto e CIN (23 caratteri) con CIN corretto. */
	public static boolean isBBAN_Ok(String cc23) {
		return new CTRL_CIN().isCorrect(cc23).charAt(0) == '0';
	}

	/** Codifica reversibile di una stringa in cifre esadecimali (4 per carattere). */
	public static String getHexCryptFromChar(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; s != null && i < s.length(); i++) {
			String h = Integer.toHexString((s.charAt(i) ^ (CHIAVE + i)) & 0xFFFF).toUpperCase();
			sb.append("0000".substring(h.length())).append(h);
		}
		return sb.toString();
	}

	/** Inversa di getHexCryptFromChar. */
	public static String getCharFromHexCrypt(String hex) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; hex != null && i + 4 <= hex.trim().length(); i += 4)
			sb.append((char) ((Integer.parseInt(hex.trim().substring(i, i + 4), 16) ^ (CHIAVE + i / 4)) & 0xFFFF));
		return sb.toString();
	}
}
