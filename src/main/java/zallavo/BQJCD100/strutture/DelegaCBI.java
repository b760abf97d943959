package zallavo.BQJCD100.strutture;

import java.util.Vector;

/**
 * Un pagamento (delega) di un flusso CBI F24: record 10 (contribuente), 20 (domicilio e data di
 * versamento), 40 (righe delle sezioni) e 50 sub 01 (addebito). Posizioni da 1 come nel tracciato.
 */
public class DelegaCBI {

	/** Tipo del versante, dalla relazione scelta: 0 nessuno. */
	public int tipoVersante = 0;

	private String rec10;
	private String rec20 = null;
	private Rec50sub01 rec50sub01 = null;
	private Vector righe = new Vector();

	/** Record 50 sub 01: coordinate di addebito, saldo e titolare del conto. */
	public static class Rec50sub01 {
		private String rec;

		Rec50sub01(String rec) {
			this.rec = rec;
		}

		public String getAbi() { return campo(rec, 13, 17); }
		public String getCab() { return campo(rec, 18, 22); }
		public String getConto() { return campo(rec, 23, 34); }
		public String getCin() { return campo(rec, 35, 35); }
		public String getSaldo() { return campo(rec, 36, 50); }
		public String getCFTitolareCC() { return campo(rec, 54, 69).trim(); }
		/** "2" il contribuente e' titolare del conto, "3" il conto e' di altri. */
		public String getTitolareCC() { return campo(rec, 70, 70); }
	}

	DelegaCBI(String rec10) {
		this.rec10 = rec10;
	}

	void setRec20(String rec) { rec20 = rec; }
	void setRec50sub01(String rec) { rec50sub01 = new Rec50sub01(rec); }

	/** Riga di una sezione: sottotipo del record 40 e il record. */
	void addRiga(String rec) { righe.addElement(rec); }

	boolean isCompleta() { return rec20 != null && rec50sub01 != null && righe.size() > 0; }

	public Rec50sub01 getRec50sub01() { return rec50sub01; }

	public String getContribuenteCF() { return campo(rec10, 11, 26).trim(); }
	public String getCognome() { return campo(rec10, 27, 50).trim(); }
	public String getNome() { return campo(rec10, 51, 70).trim(); }
	public String getSesso() { return campo(rec10, 71, 71).trim(); }
	public String getComuneNascita() { return campo(rec10, 72, 96).trim(); }
	public String getProvNascita() { return campo(rec10, 97, 98).trim(); }
	public String getDataNascita() { return campo(rec10, 99, 106).trim(); }
	public String getComune() { return campo(rec20, 11, 35).trim(); }
	public String getProvincia() { return campo(rec20, 36, 37).trim(); }
	public String getIndirizzo() { return campo(rec20, 38, 72).trim(); }

	public String getContribuenteAnagrafica() {
		return (getCognome() + " " + getNome()).trim();
	}

	/** Data di versamento gg-mm-aaaa dal record 20 (aaaammgg). */
	public String getDataVersamento() {
		String d = campo(rec20, 73, 80);
		return d.substring(6, 8) + "-" + d.substring(4, 6) + "-" + d.substring(0, 4);
	}

	public long getSaldoDelega() {
		String s = rec50sub01.getSaldo().trim();
		return s.length() == 0 ? 0 : Long.parseLong(s);
	}

	/** Paga un soggetto diverso dal contribuente. */
	public boolean hasVersante() {
		String cf = rec50sub01.getCFTitolareCC();
		return cf.length() > 0 && !cf.equals(getContribuenteCF());
	}

	public String getCoordinateBanca() {
		return "ABI " + rec50sub01.getAbi() + " CAB " + rec50sub01.getCab() + " C/C " + rec50sub01.getConto().trim() + " CIN " + rec50sub01.getCin();
	}

	/** Le righe: sezione F24 (ER, PS, RG, EL), codice, ente o sede, rateazione, anno, debito, credito. */
	public Vector getRighe() {
		Vector v = new Vector();
		for (int i = 0; i < righe.size(); i++) {
			String r = (String) righe.elementAt(i);
			String sub = campo(r, 11, 12);
			String sez = sub.equals("01") ? "ER" : sub.equals("03") ? "PS" : sub.equals("05") ? "RG" : "EL";
			v.addElement(new String[] {sez, campo(r, 13, 16), campo(r, 17, 20), campo(r, 21, 24), campo(r, 25, 28),
					campo(r, 29, 43), campo(r, 44, 58)});
		}
		return v;
	}

	static String campo(String rec, int da, int a) {
		StringBuffer sb = new StringBuffer(rec);
		while (sb.length() < a)
			sb.append(' ');
		return sb.substring(da - 1, a);
	}
}
