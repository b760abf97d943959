/*
 * Builds an intermediary F24 telematic file from a parsed CBI flow. getFileF24 writes the A record
 * from the selected supplier's registry data. It then turns each delega into a Pagamento with one
 * M record and V3 records of up to twelve rows each, and closes with a Z record counting the M and
 * V records. getPagamentoXStampa builds the same structure for a single delega wrapped in a
 * FlussoF24 for printing. Every record starts from the layout defaults given by nuovo and is
 * filled field by field through set, which returns the updated record string.
 */
package zallavo.BQJCD100.utility;

import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.CtrlSysException;
import talvalix.BQJAA000.models.DBAnagInterm;
import talvalix.BQJAA000.models.StrField;
import talvalix.BQJAA000.models.StruttureF24;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBA000.home.FlussoF24;
import talvalix.BQJBA000.home.InvioF24;
import zallavo.BQJCB102.strutture.AnagPF;
import zallavo.BQJCB102.strutture.Anagrafica;
import zallavo.BQJCB102.strutture.DatiAnagrafici;
import zallavo.BQJCB102.strutture.FileF24;
import zallavo.BQJCD100.strutture.DelegaCBI;
import zallavo.BQJCD100.strutture.FlussoCBI;

/**
 * Converte un flusso CBI in un flusso F24 telematico dell'intermediario: record A dal fornitore
 * predefinito, per ogni delega un record M e i record V (12 righe ciascuno), record Z.
 * tipoFlusso "R" addebito sui conti dei contribuenti, "K" sul conto dell'intermediario.
 */
public class CBI2F24 {
	/**
	 * Rows per V record, so a delega with 25 rows gives three V records holding 12, 12 and 1 rows.
	 */
	private static final int RIGHE_V = 12;

	/**
	 * Payments are numbered from 1 in flow order, and nV sums the V records actually built so that
	 * the Z record matches them.
	 */
	public static FileF24 getFileF24(String tipoFlusso, DatiAnagrafici versanti, DBAnagInterm intermediari, FlussoCBI flusso) throws CtrlSysException {
		FileF24 f24 = new FileF24();
		f24.setRecA(recA(tipoFlusso, intermediari));
		int nV = 0;
		for (int p = 1; p <= flusso.getNumeroPagamenti(); p++) {
			FileF24.Pagamento pag = pagamento(p, flusso.getPagamento(p), versanti);
			f24.addPagamento(pag);
			nV += pag.getNumRecV();
		}
		f24.setRecZ(recZ(flusso.getNumeroPagamenti(), nV));
		return f24;
	}

	public static FlussoF24 getPagamentoXStampa(String tipoFlusso, DatiAnagrafici versanti, DBAnagInterm intermediari, FlussoCBI flusso, int nPagamento) throws CtrlSysException {
		// The chosen delega is always built with progressive 1, since the printed flow holds only
		// that payment, and its Z record counts one M.
		FileF24.Pagamento pag = pagamento(1, flusso.getPagamento(nPagamento), versanti);
		FlussoF24 f = new FlussoF24();
		f.setRecA(recA(tipoFlusso, intermediari));
		InvioF24 invio = new InvioF24();
		invio.setRecM(pag.getRecM());
		for (int v = 1; v <= pag.getNumRecV(); v++)
			invio.setRecV(v, pag.getRecV(v));
		f.addInvio(invio);
		f.setRecZ(recZ(1, pag.getNumRecV()));
		return f;
	}

	private static String recA(String tipoFlusso, DBAnagInterm intermediari) throws CtrlSysException {
		// An empty selected code stops the conversion before any record is built.
		String cf = intermediari.getSelezionato();
		if (cf.length() == 0)
			throw new CtrlSysException("E' necessario acquisire l'anagrafica del fornitore.");
		// Pairs of A-record field and registry field: pf for a person with a 16-character code,
		// and pnf for anything else, chosen below by code length.
		String[][] pf = {{"FORN_COGN", "INTERM_COGN"}, {"FORN_NOME", "INTERM_NOME"}, {"FORN_SESSO", "INTERM_SESSO"},
				{"FORN_DT_NASC", "INTERM_DT_NASC"}, {"FORN_COM_NASC", "INTERM_COM_NASC"}, {"FORN_PROV_NASC", "INTERM_PROV_NASC"},
				{"FORN_COM_RESID", "INTERM_COM_RESID"}, {"FORN_PROV_RESID", "INTERM_PROV_RESID"},
				{"FORN_INDIR_RESID", "INTERM_INDIR_RESID"}, {"FORN_CAP_RESID", "INTERM_CAP_RESID"}};
		String[][] pnf = {{"FORN_DENOM", "INTERM_DENOM"}, {"FORN_COM_SEDE", "INTERM_COM_SEDE"}, {"FORN_PROV_SEDE", "INTERM_PROV_SEDE"},
				{"FORN_INDIR_SEDE", "INTERM_INDIR_SEDE"}, {"FORN_CAP_SEDE", "INTERM_CAP_SEDE"}, {"FORN_COM_DOMFISC", "INTERM_COM_DOMFISC"},
				{"FORN_PROV_DOMFISC", "INTERM_PROV_DOMFISC"}, {"FORN_INDIR_DOMFISC", "INTERM_INDIR_DOMFISC"},
				{"FORN_CAP_DOMFISC", "INTERM_CAP_DOMFISC"}};
		String a = nuovo(StruttureF24.getLstFieldsRecAI());
		// FORN_TIPO also follows the code length: 16 characters give 04, and any other length
		// gives 14.
		a = set("AI", a, "FORN_TIPO", cf.length() == 16 ? "04" : "14");
		a = set("AI", a, "FORN_CF", cf);
		String[][] campi = cf.length() == 16 ? pf : pnf;
		for (int i = 0; i < campi.length; i++)
			a = set("AI", a, campi[i][0], intermediari.getContenutoCampo(cf, campi[i][1]));
		a = set("AI", a, "FORN_TELEFONO", intermediari.getContenutoCampo(cf, "INTERM_TELEFONO"));
		a = set("AI", a, "FORN_EMAIL", intermediari.getContenutoCampo(cf, "INTERM_EMAIL"));
		// FLAG_ORIGINE carries the flow type, and only type K also sets FLAG_ACCETTAZIONE.
		a = set("AI", a, "FLAG_ORIGINE", tipoFlusso);
		a = set("AI", a, "NUM_INVII_TELEM", "1");
		a = set("AI", a, "FLAG_SALDO_ZERO", "1");
		if (tipoFlusso.equals("K"))
			a = set("AI", a, "FLAG_ACCETTAZIONE", "1");
		return a;
	}

	/**
	 * Fills the M record from the delega's 10, 20 and 50 sub 01 records, then splits the rows into
	 * V3 records. The displayed total is written into the M record last, because it needs the sum
	 * of all V balances.
	 */
	private static FileF24.Pagamento pagamento(int prog, DelegaCBI d, DatiAnagrafici versanti) {
		String m = nuovo(StruttureF24.getLstFieldsRecMI());
		String cf = d.getContribuenteCF();
		m = set("MI", m, "CONTR_CF", cf);
		m = set("MI", m, "PROG_MOD", String.valueOf(prog));
		// A 16-character code is filled as a person. Otherwise the surname field of record 10
		// becomes the company name.
		if (cf.length() == 16) {
			m = set("MI", m, "CONTR_COGN", d.getCognome());
			m = set("MI", m, "CONTR_NOME", d.getNome());
			m = set("MI", m, "CONTR_SESSO", d.getSesso());
			m = set("MI", m, "CONTR_DT_NASC", d.getDataNascita());
			m = set("MI", m, "CONTR_COM_NASC", d.getComuneNascita());
			m = set("MI", m, "CONTR_PROV_NASC", d.getProvNascita());
		} else {
			m = set("MI", m, "CONTR_DENOM", d.getCognome());
		}
		m = set("MI", m, "CONTR_COM_RESID", d.getComune());
		m = set("MI", m, "CONTR_PROV_RESID", d.getProvincia());
		m = set("MI", m, "CONTR_INDIR_RESID", d.getIndirizzo());
		// A payer is looked up only when tipoVersante is above 0. FLAG_VERS is 1 only for an
		// AnagPF result, and any other result leaves the payer fields at their defaults.
		Anagrafica vers = d.tipoVersante > 0 ? versanti.getAnagraficaVersante(cf, String.valueOf(d.tipoVersante)) : null;
		m = set("MI", m, "FLAG_VERS", vers instanceof AnagPF ? "1" : "0");
		if (vers instanceof AnagPF) {
			AnagPF v = (AnagPF) vers;
			m = set("MI", m, "VERS_CF", v.getCodiceFiscale());
			m = set("MI", m, "VERS_TIPO", String.valueOf(d.tipoVersante));
			m = set("MI", m, "VERS_COGN", v.getCognome());
			m = set("MI", m, "VERS_NOME", v.getNome());
			m = set("MI", m, "VERS_SESSO", v.getSesso());
			m = set("MI", m, "VERS_DT_NASC", v.getData_nascita());
			m = set("MI", m, "VERS_COM_NASC", v.getComune_nascita());
			m = set("MI", m, "VERS_PROV_NASC", v.getProvincia_nascita());
			m = set("MI", m, "VERS_COM_RESID", v.getComune_residenza());
			m = set("MI", m, "VERS_PROV_RESID", v.getProvincia_residenza());
			m = set("MI", m, "VERS_CAP_RESID", v.getCap_residenza());
			m = set("MI", m, "VERS_INDIR_RESID", v.getIndirizzo_residenza());
		}
		DelegaCBI.Rec50sub01 r50 = d.getRec50sub01();
		m = set("MI", m, "CONTO_ABI", r50.getAbi());
		m = set("MI", m, "CONTO_CAB", r50.getCab());
		m = set("MI", m, "CONTO_NUMERO", r50.getConto());
		m = set("MI", m, "CONTO_CIN", r50.getCin());
		m = set("MI", m, "DT_VERSAMENTO", d.getDataVersamento());
		FileF24.Pagamento pag = new FileF24.Pagamento(m);
		Vector righe = d.getRighe();
		long saldo = 0;
		// i steps through the rows twelve at a time. The inner loop stops at the last row, so the
		// final V record may be partly filled.
		for (int i = 0; i < righe.size(); i += RIGHE_V) {
			String v = nuovo(StruttureF24.getLstFieldsRecV3());
			v = set("V3", v, "CONTR_CF", cf);
			v = set("V3", v, "PROG_MOD", String.valueOf(prog));
			v = set("V3", v, "TIPO_MOD", "3");
			long deb = 0, cred = 0;
			for (int r = 0; r < RIGHE_V && i + r < righe.size(); r++) {
				String[] c = (String[]) righe.elementAt(i + r);
				// Row names are 1-based: r 0 gives R01_, and r 11 gives R12_.
				String n = "R" + (r < 9 ? "0" : "") + (r + 1) + "_";
				// The order matches the arrays from getRighe, so c[5] and c[6] are the debit and
				// credit amounts.
				String[] nomi = {"SEZ", "TRIB", "ENTE", "RATE", "ANNO", "DEB", "CRED"};
				for (int k = 0; k < nomi.length; k++)
					v = set("V3", v, n + nomi[k], c[k]);
				deb += importo(c[5]);
				cred += importo(c[6]);
			}
			v = set("V3", v, "TOT_DEB", String.valueOf(deb));
			v = set("V3", v, "TOT_CRED", String.valueOf(cred));
			// SALDO is floored at 0, but saldo adds the signed difference: debit 100 and credit
			// 300 write SALDO 0 and subtract 200 from the payment total.
			v = set("V3", v, "SALDO", String.valueOf(Math.max(0, deb - cred)));
			saldo += deb - cred;
			pag.addRecV(v);
		}
		// The formatted total is left-padded with spaces to 15 characters. setRecM replaces the M
		// record the Pagamento was created with.
		pag.setRecM(set("MI", m, "DISPLAY_SALDO_TOT", StruttureF24.getSpazi(15 - Stringhe.formattaEuro(saldo).length()) + Stringhe.formattaEuro(saldo)));
		return pag;
	}

	/**
	 * set fills both count fields from plain decimal text.
	 */
	private static String recZ(int nM, int nV) {
		String z = nuovo(StruttureF24.getLstFieldsRecZ0());
		z = set("Z0", z, "N_REC_V", String.valueOf(nV));
		return set("Z0", z, "N_REC_M", String.valueOf(nM));
	}

	/**
	 * A blank or non-numeric amount counts as 0.
	 */
	private static long importo(String s) {
		return Stringhe.isNumeric(s.trim()) ? Long.parseLong(s.trim()) : 0;
	}

	/** Un record con i valori di default del tracciato, come li scrive InvioF24. */
	private static String nuovo(Vector campi) {
		// Maps each field code to its StrField so that InvioF24.newRecM can build the default
		// record. The same path serves the A, M, V3 and Z layouts.
		Hashtable tracciato = new Hashtable();
		for (int i = 0; i < campi.size(); i++)
			tracciato.put(((StrField) campi.elementAt(i)).getCodice(), campi.elementAt(i));
		InvioF24 rec = new InvioF24();
		rec.newRecM(tracciato);
		return rec.getRecM();
	}

	private static String set(String tipo, String rec, String campo, String valore) {
		// A null value is written as an empty string.
		return FileF24.setCampo(tipo, rec, campo, valore == null ? "" : valore);
	}
}
