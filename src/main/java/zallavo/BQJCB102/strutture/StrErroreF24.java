package zallavo.BQJCB102.strutture;

import zallavo.BQJCB102.generale.MakeDgn;

/**
 * Un diagnostico del controllo F24: tipo ('E' errore, 'W' avvertimento, 'I' informazione),
 * codice di ritorno (oltre 4 e' bloccante), pagamento (0 per il file), sezione, riga, campo e testo.
 * Nel file .dgn e' scritto come stringa di codice che comincia con '§', con i campi a posizione
 * fissa e il testo in coda; nel rapporto .wri come righe di 80 colonne incorniciate da '*'.
 */
public class StrErroreF24 {
	private char tipo;
	private int rc;
	private int progPagam;
	private String codSezione;
	private int progRiga;
	private String campo;
	private String testo;

	/** Errore di sistema: bloccante, a livello di file. */
	public StrErroreF24(String messaggio) {
		this('E', 12, 0, "", 0, "", messaggio);
	}

	/** Righe di servizio del rapporto: 0 la cornice, 1 il suggerimento di ripetere il controllo. */
	public StrErroreF24(char tipo, int n) {
		this(tipo, 0, 0, "", 0, "", n == 1 ? "Ripetere il controllo con la versione attuale del software." : null);
	}

	public StrErroreF24(char tipo, int rc, int progPagam, String codSezione, int progRiga, String campo, String testo) {
		this.tipo = tipo;
		this.rc = rc;
		this.progPagam = progPagam;
		this.codSezione = codSezione == null ? "" : codSezione.trim().intern();
		this.progRiga = progRiga;
		this.campo = campo == null ? "" : campo.trim();
		this.testo = testo == null ? null : testo.replace('\r', ' ').replace('\n', ' ');
	}

	public char getTipo() { return tipo; }
	public int getRc() { return rc; }
	public int getProgPagam() { return progPagam; }
	public String getCodSezione() { return codSezione; }
	public int getProgRiga() { return progRiga; }
	public String getCampo() { return campo; }
	public String getTesto() { return testo; }

	/** '§', tipo, rc (2), pagamento (4), sezione (4), riga (3), campo (20), testo. */
	public String toCodeString() {
		return "\u00a7" + tipo + num(rc, 2) + num(progPagam, 4) + MakeDgn.alignToLeft(codSezione, 4) + num(progRiga, 3)
				+ MakeDgn.alignToLeft(campo, 20) + (testo == null ? "" : testo);
	}

	public static StrErroreF24 parse(String s) {
		s = MakeDgn.alignToLeft(s, Math.max(s.length(), 38));
		return new StrErroreF24(s.charAt(1), Integer.parseInt(s.substring(2, 4).trim()), Integer.parseInt(s.substring(4, 8).trim()),
				s.substring(8, 12), Integer.parseInt(s.substring(12, 15).trim()), s.substring(15, 35), s.substring(35).trim());
	}

	/** Righe del rapporto: intestazione di sezione e di riga se richieste, poi il messaggio. */
	public String toPrinterString(boolean intestaSezione, boolean intestaRiga) {
		if (testo == null)
			return riga(tipo == 'I' ? MakeDgn.ASTER : "");
		StringBuffer sb = new StringBuffer();
		if (intestaSezione) {
			sb.append(riga(MakeDgn.MINUS));
			sb.append(riga(progPagam == 0 ? "* FILE" : "* PAGAMENTO N. " + progPagam + (codSezione.length() > 0 ? " - SEZIONE " + codSezione : "")));
		}
		if (intestaRiga && progRiga > 0)
			sb.append(riga("*   Riga " + progRiga));
		String msg = (tipo == 'E' ? "ERRORE" : tipo == 'W' ? "ATTENZIONE" : "INFO") + " (" + rc + ")"
				+ (campo.length() > 0 ? " " + campo : "") + ": " + testo;
		while (msg.length() > 0) {
			int n = Math.min(73, msg.length());
			sb.append(riga("*     " + msg.substring(0, n)));
			msg = msg.substring(n);
		}
		return sb.toString();
	}

	private static String riga(String s) {
		if (s.length() == 0)
			s = "*";
		return MakeDgn.alignToLeft(s, 79) + "*\r\n";
	}

	private static String num(int n, int len) {
		String s = "000000" + n;
		return s.substring(s.length() - len);
	}
}
