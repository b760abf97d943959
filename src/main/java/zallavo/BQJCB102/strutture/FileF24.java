/*
 * Loads and checks an F24 telematic file record by record, keeps it as record A, a list of
 * Pagamento objects (each an M record with its V records) and record Z, and writes it back in the
 * same order. Fields inside a record are read and replaced by name through the StruttureF24
 * layout, with getCampo and setCampo. A shared static flag can interrupt a load that is in
 * progress.
 */
package zallavo.BQJCB102.strutture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Vector;

import talvalix.BQJAA000.models.CtrlSysException;
import talvalix.BQJAA000.models.StrField;
import talvalix.BQJAA000.models.StruttureF24;

/**
 * Un file F24 telematico in memoria: record A, per ogni pagamento un record M con i suoi record V,
 * record Z. Ogni record e' di 1898 caratteri seguiti da CR LF, in windows-1252.
 */
public class FileF24 {
	/**
	 * The length excludes the CR LF, so each physical record takes LREC + 2 = 1900 characters.
	 */
	public static final int LREC = 1898;

	/**
	 * Static, so it applies to every load. It is checked before each record is processed.
	 */
	private static Boolean annulla = Boolean.FALSE;

	private String fileName = "";
	private String recA = null;
	private Vector pagamenti = new Vector();
	private String recZ = null;

	/** Un pagamento: il record M e i suoi record V. */
	public static class Pagamento {
		private String recM;
		private Vector recV = new Vector();

		public Pagamento(String recM) {
			this.recM = recM;
		}

		public String getRecM() { return recM; }
		public void setRecM(String recM) { this.recM = recM; }
		public int getNumRecV() { return recV.size(); }
		/**
		 * The index n counts from 1, so getRecV(1) returns the first V record.
		 */
		public String getRecV(int n) { return (String) recV.elementAt(n - 1); }
		public void addRecV(String rec) { recV.addElement(rec); }

		/** Il saldo come appare sul modello (M, DISPLAY_SALDO_TOT). */
		public String getSaldoDisplay() {
			// Uses the "MI" layout to locate the field inside the M record.
			return getCampo("MI", recM, "DISPLAY_SALDO_TOT");
		}
	}

	public FileF24() {
	}

	public FileF24(String path) throws CtrlSysException {
		File f = new File(path);
		if (!f.exists() || !f.canRead())
			throw new CtrlSysException("Il file '" + path + "' non esiste o non e' leggibile.");
		// The length must be a whole number of 1900-character records and at least 4 of them (A,
		// M, V, Z). For example, 7600 passes and 7601 or 5700 fail. Byte length equals character
		// length because windows-1252 is single-byte.
		if (f.length() % (LREC + 2) != 0 || f.length() < 4 * (LREC + 2))
			throw new CtrlSysException("Il file '" + path + "' non e' un file F24 telematico: lunghezza non valida.");
		char[] buf = new char[LREC + 2];
		Pagamento pag = null;
		int n = 0;
		try {
			Reader in = new InputStreamReader(new FileInputStream(f), "windows-1252");
			try {
				// Each pass reads one record plus its terminator; the loop ends when a full 1900
				// characters are not returned.
				while (in.read(buf) == LREC + 2) {
					if (annulla.booleanValue())
						throw new CtrlSysException("Controllo interrotto dall'utente.");
					n++;
					String rec = new String(buf, 0, LREC);
					char tipo = rec.charAt(0);
					String err = null;
					// The sequence rules: A only as record 1; M after A and before Z, and only
					// once the previous payment has at least one V; V only after an M; Z only
					// after a payment with a V. For example, A M V M V V Z passes, while A M M
					// fails at record 3.
					if (buf[LREC] != '\r' || buf[LREC + 1] != '\n')
						err = "manca il fine record (CR LF)";
					else if (tipo == 'A' && n == 1)
						recA = rec;
					else if (tipo == 'M' && recA != null && recZ == null && (pag == null || pag.getNumRecV() > 0))
						pagamenti.addElement(pag = new Pagamento(rec));
					else if (tipo == 'V' && pag != null && recZ == null)
						pag.addRecV(rec);
					else if (tipo == 'Z' && pag != null && pag.getNumRecV() > 0 && recZ == null)
						recZ = rec;
					else
						err = "record di tipo '" + tipo + "' fuori sequenza";
					if (err != null)
						throw new CtrlSysException("Struttura del file '" + path + "' non valida: record " + n + ", " + err + ".");
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new CtrlSysException("Errore di lettura del file '" + path + "': " + e.getMessage());
		}
		// A file that ends without Z is rejected. fileName is set only after a load succeeds.
		if (recZ == null)
			throw new CtrlSysException("Struttura del file '" + path + "' non valida: manca il record Z.");
		fileName = path;
	}

	public static void setAnnulla(Boolean b) {
		// null resets the flag to FALSE instead of storing null.
		annulla = b == null ? Boolean.FALSE : b;
	}

	public String getFileName() { return fileName; }
	public String getRecA() { return recA; }
	public void setRecA(String recA) { this.recA = recA; }
	public String getRecZ() { return recZ; }
	public void setRecZ(String recZ) { this.recZ = recZ; }
	public void addPagamento(Pagamento p) { pagamenti.addElement(p); }
	public int getNumeroPagamenti() { return pagamenti.size(); }

	/** Pagamento n, da 1. */
	public Pagamento getPagamento(int n) {
		return (Pagamento) pagamenti.elementAt(n - 1);
	}

	public char getFlagOrigine() {
		// The character at 0-based offset 439 of record A, which is its 440th character.
		return recA.charAt(439);
	}

	/** Flusso di un intermediario: piu' pagamenti ammessi. */
	public boolean isFlussoIntermediari() {
		// True when the origin flag is one of I, E, R, J or K.
		return "IERJK".indexOf(getFlagOrigine()) >= 0;
	}

	/** Prodotto dal software di compilazione: versione e data del pacchetto valorizzate. */
	public boolean isFileAgenzia() {
		// True when characters 440 to 453 of record A are not all blank.
		return recA.substring(440, 454).trim().length() > 0;
	}

	/** Contenuto del campo nel record, secondo il tracciato tipoRecord di StruttureF24. */
	public static String getCampo(String tipoRecord, String record, String nomeCampo) {
		StrField f = StruttureF24.getStrField(tipoRecord, nomeCampo);
		// The start offset and length come from the layout; a record shorter than the field's end
		// throws StringIndexOutOfBoundsException.
		return record.substring(f.getInizio(), f.getInizio() + f.getLunghezza());
	}

	/** Il record con il campo sostituito dal valore, allineato come la tipologia del campo. */
	public static String setCampo(String tipoRecord, String record, String nomeCampo, String valore) {
		StrField f = StruttureF24.getStrField(tipoRecord, nomeCampo);
		int len = f.getLunghezza();
		// NU fields are trimmed and padded on the left with getZeri(len), and then the last len
		// characters are kept. With len 5, for example, a 7-character value loses its first 2
		// characters. Other fields get spaces on the right and are cut to len from the left.
		if (f.getTipologia().equals("NU")) {
			valore = StruttureF24.getZeri(len) + valore.trim();
			valore = valore.substring(valore.length() - len);
		} else {
			valore = (valore + StruttureF24.getSpazi(len)).substring(0, len);
		}
		// The replacement is exactly len characters long, so the record keeps its 1898 length and
		// every later field keeps its position.
		return record.substring(0, f.getInizio()) + valore + record.substring(f.getInizio() + len);
	}

	/**
	 * Writes A, then each M followed by its V records, then Z, each ending in CR LF. fileName
	 * changes only when the write succeeds.
	 */
	public void salva(String path) throws CtrlSysException {
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(path), "windows-1252");
			try {
				out.write(recA + "\r\n");
				for (int i = 1; i <= getNumeroPagamenti(); i++) {
					Pagamento p = getPagamento(i);
					out.write(p.getRecM() + "\r\n");
					for (int v = 1; v <= p.getNumRecV(); v++)
						out.write(p.getRecV(v) + "\r\n");
				}
				out.write(recZ + "\r\n");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new CtrlSysException("Errore nel salvataggio del file '" + path + "': " + e.getMessage());
		}
		fileName = path;
	}
}
