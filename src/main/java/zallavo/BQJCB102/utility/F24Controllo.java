/*
 * Runs formal checks over an F24 file held in a FileF24 and appends each finding as a StrErroreF24
 * to the Vector the caller passes in. controlla walks the A record, then each payment's M record
 * and its V records through controllaPagamento and controllaRighe, then the Z record, and compares
 * the Z counts with what it walked. Every record also goes through controllaRecord for the
 * end-of-record marker and the checks driven by its field layout. After controlla, setEsitoFinale
 * puts an outcome entry at the head of the vector, and getRiepilogo and getMaxRc read the
 * collected entries back. A static flag set through setAnnulla makes controlla throw before the
 * next payment.
 */
package zallavo.BQJCB102.utility;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import talvalix.BQJAA000.models.CtrlSysException;
import talvalix.BQJAA000.models.StrField;
import talvalix.BQJAA000.models.StruttureF24;
import talvalix.BQJAA000.utility.Stringhe;
import zallavo.BQJCB102.config.ListaCausaliInps;
import zallavo.BQJCB102.config.ListaTributiEntiLocali;
import zallavo.BQJCB102.config.ListaTributiErario;
import zallavo.BQJCB102.config.ListaTributiRegioni;
import zallavo.BQJCB102.strutture.FileF24;
import zallavo.BQJCB102.strutture.StrErroreF24;

/**
 * Controlli formali di un file F24 telematico. Ogni anomalia diventa uno StrErroreF24 nel vettore
 * del chiamante: codice di ritorno 4 avvertimento, 8 errore bloccante.
 * Regole: fine record, conteggi del record Z, divisa, legame dei V con il loro M, tipo modello,
 * formato dei campi e valori ammessi, codici fiscali, data di versamento, totali e saldi, codici
 * tributo e causali presenti nelle tabelle.
 */
public class F24Controllo {
	/**
	 * add maps any code above RC_AVVISO to type 'E' and the rest to 'W', so these two values
	 * decide how an entry is classified.
	 */
	public static final int RC_AVVISO = 4;
	public static final int RC_ERRORE = 8;

	/**
	 * Static, so one setAnnulla call affects every instance; controlla reads it before each
	 * payment.
	 */
	private static Boolean annulla = Boolean.FALSE;

	private FileF24 f24;
	/**
	 * Layout keys for the A and M records: intermediary flows use AI and MI, the others AC and MC.
	 * They select the field list in controllaRecord and the field positions in FileF24.getCampo.
	 */
	private String tipoA;
	private String tipoM;

	public F24Controllo(FileF24 f24) {
		this.f24 = f24;
		this.tipoA = f24.isFlussoIntermediari() ? "AI" : "AC";
		this.tipoM = f24.isFlussoIntermediari() ? "MI" : "MC";
	}

	public static void setAnnulla(Boolean b) {
		// A null argument is stored as FALSE, so the booleanValue call in controlla never meets
		// null.
		annulla = b == null ? Boolean.FALSE : b;
	}

	/**
	 * The A and Z records are reported with payment number 0. Payments run from 1 to
	 * getNumeroPagamenti in order, and their V counts are summed into nV for the Z comparison.
	 */
	public void controlla(Vector v) throws CtrlSysException {
		String recA = f24.getRecA();
		controllaRecord(v, 0, "A", tipoA, recA);
		int nV = 0;
		for (int p = 1; p <= f24.getNumeroPagamenti(); p++) {
			if (annulla.booleanValue())
				throw new CtrlSysException("Controllo interrotto dall'utente.");
			FileF24.Pagamento pag = f24.getPagamento(p);
			String recM = pag.getRecM();
			controllaRecord(v, p, "M", tipoM, recM);
			controllaPagamento(v, p, pag);
			nV += pag.getNumRecV();
		}
		String recZ = f24.getRecZ();
		controllaRecord(v, 0, "Z", "Z0", recZ);
		// N_REC_M is compared as text, so the count is first turned into nine-digit fixed-width
		// text by numero.
		if (!FileF24.getCampo("Z0", recZ, "N_REC_M").equals(numero(f24.getNumeroPagamenti(), 9)))
			add(v, RC_ERRORE, 0, "Z", 0, "N_REC_M", "Il numero dei record M non corrisponde a quello del file (" + f24.getNumeroPagamenti() + ").");
		if (!FileF24.getCampo("Z0", recZ, "N_REC_V").equals(numero(nV, 9)))
			add(v, RC_ERRORE, 0, "Z", 0, "N_REC_V", "Il numero dei record V non corrisponde a quello del file (" + nV + ").");
	}

	/**
	 * Checks one payment's M record, then each of its V records, adding up the V balances to
	 * compare with the displayed total in the M record.
	 */
	private void controllaPagamento(Vector v, int p, FileF24.Pagamento pag) {
		String recM = pag.getRecM();
		String cf = FileF24.getCampo(tipoM, recM, "CONTR_CF").trim();
		// A 16-character code is checked as a personal fiscal code. Any other length, empty
		// included, goes to checkPartIVA.
		if (!(cf.length() == 16 ? Stringhe.checkCodFisc(cf) : Stringhe.checkPartIVA(cf)))
			add(v, RC_ERRORE, p, "M", 0, "CONTR_CF", "Codice fiscale del contribuente formalmente errato: '" + cf + "'.");
		// The payer's code is checked only when FLAG_VERS is '1', and only as a personal fiscal
		// code.
		if (FileF24.getCampo(tipoM, recM, "FLAG_VERS").equals("1")) {
			String vcf = FileF24.getCampo(tipoM, recM, "VERS_CF").trim();
			if (!Stringhe.checkCodFisc(vcf))
				add(v, RC_ERRORE, p, "M", 0, "VERS_CF", "Codice fiscale del versante formalmente errato: '" + vcf + "'.");
		}
		if (!FileF24.getCampo(tipoM, recM, "DIVISA").equals("E"))
			add(v, RC_ERRORE, p, "M", 0, "DIVISA", "La divisa deve essere 'E' (euro).");
		String data = FileF24.getCampo(tipoM, recM, "DT_VERSAMENTO");
		try {
			// Non-lenient parsing rejects an out-of-range day or month instead of rolling it over
			// into the next month or year.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			sdf.setLenient(false);
			sdf.parse(data);
		} catch (ParseException e) {
			add(v, RC_ERRORE, p, "M", 0, "DT_VERSAMENTO", "Data di versamento non valida: '" + data + "' (gg-mm-aaaa).");
		}
		long saldoPag = 0;
		for (int n = 1; n <= pag.getNumRecV(); n++) {
			String recV = pag.getRecV(n);
			// The model type is read at index 89 of the raw record before any layout is chosen,
			// because it decides which V layout applies.
			char tipoMod = recV.charAt(89);
			// Blank and 1 to 5 are accepted. An unknown type gets one error and the record is
			// skipped, so its amounts never reach saldoPag.
			if (" 12345".indexOf(tipoMod) < 0) {
				add(v, RC_ERRORE, p, "V", 0, "TIPO_MOD", "Tipo modello sconosciuto: '" + tipoMod + "'.");
				continue;
			}
			// Blank and '1' both map to layout VE, and the other digits to V2 through V5, so a '3'
			// becomes V3.
			String tipoV = "V" + (tipoMod == ' ' || tipoMod == '1' ? "E" : String.valueOf(tipoMod));
			controllaRecord(v, p, "V", tipoV, recV);
			// CONTR_CF and PROG_MOD are compared untrimmed between the V record and its own M
			// record.
			if (!FileF24.getCampo(tipoV, recV, "CONTR_CF").equals(FileF24.getCampo(tipoM, recM, "CONTR_CF"))
					|| !FileF24.getCampo(tipoV, recV, "PROG_MOD").equals(FileF24.getCampo(tipoM, recM, "PROG_MOD")))
				add(v, RC_ERRORE, p, "V", 0, "PROG_MOD", "Il record V non appartiene al pagamento (codice fiscale o progressivo diversi dal record M).");
			saldoPag += controllaRighe(v, p, tipoV, recV);
		}
		// CBI2F24 writes this field right-aligned with leading spaces, so it is trimmed before it
		// is compared with formattaEuro of the summed balance.
		String display = FileF24.getCampo(tipoM, recM, "DISPLAY_SALDO_TOT").trim();
		if (!display.equals(Stringhe.formattaEuro(saldoPag)))
			add(v, RC_ERRORE, p, "M", 0, "DISPLAY_SALDO_TOT", "Il saldo visualizzato '" + display + "' non corrisponde al saldo del pagamento ("
					+ Stringhe.formattaEuro(saldoPag) + ").");
	}

	/** Righe dei tributi, totali e saldo di un record V; restituisce il saldo. */
	private long controllaRighe(Vector v, int p, String tipoV, String recV) {
		// deb and cred include the amounts of every row, even rows reported as errors, so the
		// total checks below cover all rows.
		long deb = 0, cred = 0;
		// Rows are numbered from 1. The loop stops at the first row number whose SEZ field the
		// tipoV layout lacks, so the number of rows comes from the layout.
		for (int r = 1; StruttureF24.getStrField(tipoV, riga(r) + "SEZ") != null; r++) {
			String sez = FileF24.getCampo(tipoV, recV, riga(r) + "SEZ").trim();
			String trib = FileF24.getCampo(tipoV, recV, riga(r) + "TRIB").trim();
			// A blank or non-numeric amount counts as 0 through importo.
			long d = importo(tipoV, recV, riga(r) + "DEB"), c = importo(tipoV, recV, riga(r) + "CRED");
			deb += d;
			cred += c;
			// A row with neither section nor code is treated as unused and is an error only if it
			// still carries an amount.
			if (sez.length() == 0 && trib.length() == 0) {
				if (d != 0 || c != 0)
					add(v, RC_ERRORE, p, "V", r, riga(r) + "SEZ", "Importo presente su una riga senza sezione e codice tributo.");
				continue;
			}
			// A row that has a section or code but no amount is only a warning.
			if (d == 0 && c == 0)
				add(v, RC_AVVISO, p, sez, r, riga(r) + "DEB", "Riga senza importi.");
			// desc is only a found/not-found marker: null when the table lookup returns null,
			// otherwise an empty string.
			String desc = null;
			try {
				// The section chooses the table: ER, RG and EL look up tax codes, PS looks up INPS
				// causali. Any other section is an error, and no lookup is done for that row.
				if (sez.equals("ER"))
					desc = ListaTributiErario.getTributo(trib) == null ? null : "";
				else if (sez.equals("RG"))
					desc = ListaTributiRegioni.getTributo(trib) == null ? null : "";
				else if (sez.equals("EL"))
					desc = ListaTributiEntiLocali.getTributo(trib) == null ? null : "";
				else if (sez.equals("PS"))
					desc = ListaCausaliInps.getCausale(trib) == null ? null : "";
				else {
					add(v, RC_ERRORE, p, sez, r, riga(r) + "SEZ", "Sezione sconosciuta: '" + sez + "'.");
					continue;
				}
			} catch (IOException e) {
				// A table that cannot be read yields a warning rather than an error, and that
				// row's code stays unchecked.
				add(v, RC_AVVISO, p, sez, r, riga(r) + "TRIB", "Tabella dei codici non disponibile: " + e.getMessage());
				continue;
			}
			if (desc == null)
				add(v, RC_ERRORE, p, sez, r, riga(r) + "TRIB", "Codice tributo o causale '" + trib + "' non presente in tabella.");
		}
		// The stored totals must equal the row sums computed above, and a non-numeric total reads
		// as 0.
		if (importo(tipoV, recV, "TOT_DEB") != deb)
			add(v, RC_ERRORE, p, "V", 0, "TOT_DEB", "Il totale a debito non corrisponde alla somma delle righe (" + Stringhe.formattaEuro(deb) + ").");
		if (importo(tipoV, recV, "TOT_CRED") != cred)
			add(v, RC_ERRORE, p, "V", 0, "TOT_CRED", "Il totale a credito non corrisponde alla somma delle righe (" + Stringhe.formattaEuro(cred) + ").");
		// A negative balance is reported by itself, and SALDO is then not compared. With deb 500
		// and cred 200, SALDO must read 300.
		if (deb < cred)
			add(v, RC_ERRORE, p, "V", 0, "SALDO", "Il saldo del modello non puo' essere negativo.");
		else if (importo(tipoV, recV, "SALDO") != deb - cred)
			add(v, RC_ERRORE, p, "V", 0, "SALDO", "Il saldo non corrisponde alla differenza fra debiti e crediti (" + Stringhe.formattaEuro(deb - cred) + ").");
		// The value can be negative, and controllaPagamento adds it to the payment total as it is.
		return deb - cred;
	}

	/** Fine record, campi numerici e valori ammessi secondo il tracciato. */
	private void controllaRecord(Vector v, int p, String sez, String tipoRecord, String rec) {
		// The record must be at least LREC characters long, since charAt here and substring below
		// index into it directly.
		if (rec.charAt(FileF24.LREC - 1) != 'A')
			add(v, RC_ERRORE, p, sez, 0, "", "Il carattere di controllo di fine record (posizione 1898) deve essere 'A'.");
		// Each field is cut out by its start offset and length from the layout of tipoRecord.
		Vector campi = StruttureF24.getLstFields(tipoRecord);
		for (int i = 0; i < campi.size(); i++) {
			StrField f = (StrField) campi.elementAt(i);
			String val = rec.substring(f.getInizio(), f.getInizio() + f.getLunghezza());
			// Only non-blank NU fields are tested, so a numeric field of all spaces passes.
			if (f.getTipologia().equals("NU") && val.trim().length() > 0 && !Stringhe.isNumeric(val))
				add(v, RC_ERRORE, p, sez, 0, f.getCodice(), "Campo numerico con caratteri non ammessi: '" + val.trim() + "'.");
			String range = f.getRange();
			// Values must appear bracketed in the range, so a one-character field with range
			// [1][2] accepts only '1' or '2'. A range of exactly the field length plus 2
			// characters is not enforced.
			if (range.length() > 0 && range.length() != f.getLunghezza() + 2 && range.indexOf("[" + val + "]") < 0)
				add(v, RC_ERRORE, p, sez, 0, f.getCodice(), "Valore '" + val + "' non ammesso (" + range + ").");
		}
	}

	/**
	 * Trims the field and parses it, and anything isNumeric rejects reads as 0 instead of
	 * throwing.
	 */
	private static long importo(String tipoV, String recV, String campo) {
		String s = FileF24.getCampo(tipoV, recV, campo).trim();
		return Stringhe.isNumeric(s) ? Long.parseLong(s) : 0;
	}

	/**
	 * Row prefix with two-digit numbering: 3 gives R03_, and 12 gives R12_.
	 */
	private static String riga(int r) {
		return "R" + (r < 10 ? "0" : "") + r + "_";
	}

	/**
	 * Keeps the last len characters of getZeri(len) followed by n, giving fixed-width text to
	 * compare with the Z count fields.
	 */
	private static String numero(int n, int len) {
		String s = StruttureF24.getZeri(len) + n;
		return s.substring(s.length() - len);
	}

	/**
	 * The type letter is derived from rc alone: 8 gives 'E', and 4 gives 'W'.
	 */
	private static void add(Vector v, int rc, int p, String sez, int riga, String campo, String testo) {
		v.addElement(new StrErroreF24(rc > RC_AVVISO ? 'E' : 'W', rc, p, sez, riga, campo, testo));
	}

	/** Aggiunge sempre l'esito finale. */
	public void setEsitoFinale(Vector v) {
		// The result is KO when any entry's code exceeds RC_AVVISO. The 'I' entry has code 0 and
		// goes to index 0, so it comes first and never raises getMaxRc.
		boolean ko = getMaxRc(v) > RC_AVVISO;
		v.insertElementAt(new StrErroreF24('I', 0, 0, "", 0, "", ko ? "ESITO: KO - il file contiene errori bloccanti."
				: "ESITO: OK - il file e' conforme."), 0);
	}

	public String getRiepilogo(Vector v) {
		// Only 'E' and 'W' entries are counted, so the 'I' outcome entry from setEsitoFinale is
		// left out.
		int errori = 0, avvisi = 0;
		for (int i = 0; i < v.size(); i++) {
			StrErroreF24 e = (StrErroreF24) v.elementAt(i);
			if (e.getTipo() == 'E')
				errori++;
			else if (e.getTipo() == 'W')
				avvisi++;
		}
		return "Pagamenti: " + f24.getNumeroPagamenti() + " - errori: " + errori + " - avvertimenti: " + avvisi;
	}

	/**
	 * An empty vector gives 0.
	 */
	public int getMaxRc(Vector v) {
		int max = 0;
		for (int i = 0; i < v.size(); i++)
			max = Math.max(max, ((StrErroreF24) v.elementAt(i)).getRc());
		return max;
	}
}
