/*
 * Builds the field lists of each F24 record type from compact text layouts on first request, and
 * hands them out by a two-character record type code. Each layout is a semicolon-separated list of
 * fields. crea turns it into StrField objects whose start offsets add up the preceding lengths,
 * and getTracciati caches the result in a static table. recV generates the V layout for twelve
 * tribute rows plus totals. Callers get the cached Vectors themselves, shared between related
 * keys, so changing one changes it for every key that shares it.
 */
package talvalix.BQJAA000.models;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Tracciati dei record del file F24 telematico (1898 caratteri piu' CR LF). I record A, M e Z
 * sono quelli dichiarati da F24Interm; il record V ha la testata comune (tipo record, codice
 * fiscale, progressivo, tipo modello in posizione 90) seguita da 12 righe di tributi (sezione,
 * codice tributo, ente o codice sede, rateazione, anno, importo a debito e a credito in
 * centesimi) e dai totali. Le coordinate di stampa sono in punti dal basso a sinistra.
 * Ogni campo e' "NOME/lunghezza/tipologia/valori ammessi/formato di stampa/x/y".
 */
public class StruttureF24 {

	/**
	 * Fields with no print part get a print format equal to their type, and coordinates of 0.
	 */
	private static final String REC_A =
		"TP_REC/1/AN/[A];FILLER1/14/AN;COD_FORN/5/AN/[F24A0];FORN_TIPO/2/AN/[04],[14];FORN_CF/16/AN;"
		+ "FORN_COGN/24/AN;FORN_NOME/20/AN;FORN_SESSO/1/AN/[ ],[M],[F];FORN_DT_NASC/8/AN;FORN_COM_NASC/40/AN;"
		+ "FORN_PROV_NASC/2/AN;FORN_COM_RESID/40/AN;FORN_PROV_RESID/2/AN;FORN_INDIR_RESID/35/AN;"
		+ "FORN_CAP_RESID/5/NU;FORN_DENOM/60/AN;FORN_COM_SEDE/40/AN;FORN_PROV_SEDE/2/AN;"
		+ "FORN_INDIR_SEDE/35/AN;FORN_CAP_SEDE/5/NU;FORN_COM_DOMFISC/40/AN;FORN_PROV_DOMFISC/2/AN;"
		+ "FORN_INDIR_DOMFISC/35/AN;FORN_CAP_DOMFISC/5/NU;FLAG_ORIGINE/1/AN;VER_PACCH_COMPILAZ/6/AN;"
		+ "DT_PACCH_COMPILAZ/8/AN;FORN_TELEFONO/12/AN;FORN_EMAIL/55/AN;PROG_INVIO_TELEM/3/NU/[001];"
		+ "NUM_INVII_TELEM/3/NU;CAMPO_UTENTE/100/AN;FLAG_ACCETTAZIONE/1/AN;FILLER2/1044/AN;"
		+ "FLAG_COORD_BANCA/1/NU;FLAG_SALDO_ZERO/1/NU;COORD_BANCA/23/AN;VER_MOD_CONTROLLI/6/AN;"
		+ "DT_MOD_CONTROLLI/8/AN;FLAG_CONTROLLATO/1/AN;HASC_CODE_CONTR/8/AN;PINCODE/10/AN;"
		+ "HASC_CODE_AUTENTICA/40/AN;COD_APPLICAZIONE/16/AN;FILLER5/111/AN;FILLER6/1/AN/[A]";

	/**
	 * Fields with print data carry print type, x and y after an empty allowed-values part, as in
	 * CONTR_CF/16/AN//AS/60/770.
	 */
	private static final String REC_M =
		"TP_REC/1/AN/[M];CONTR_CF/16/AN//AS/60/770;PROG_MOD/8/NU;FILLER1/3/AN;FILLER2/25/AN;"
		+ "FILLER3/20/AN;FILLER4/16/AN;FILLER5/1/AN;DIVISA/1/AN/[E];ESERC_CAV/1/NU/[0],[1];FLAG_VERS/1/NU/[0],[1];"
		+ "VERS_CF/16/AN//CF_VERS/60/690;VERS_TIPO/1/NU//TP_VERS/420/690;VERS_COGN/24/AN;"
		+ "VERS_NOME/20/AN;VERS_SESSO/1/AN/[ ],[M],[F];VERS_DT_NASC/8/NU;VERS_COM_NASC/40/AN;VERS_PROV_NASC/2/AN;"
		+ "VERS_COM_RESID/40/AN;VERS_PROV_RESID/2/AN;VERS_CAP_RESID/5/NU;VERS_INDIR_RESID/35/AN;"
		+ "CONTR_COM_RESID/40/AN//AN/60/720;CONTR_PROV_RESID/2/AN//AN/340/720;CONTR_CAP_RESID/5/NU;"
		+ "CONTR_INDIR_RESID/35/AN//AN/380/720;CONTR_TEL/12/AN;FILLER6/56/AN;"
		+ "CONTR_COGN/24/AN//AN/60/750;CONTR_NOME/20/AN//AN/300/750;CONTR_DT_NASC/8/NU//DT_NASC/60/735;"
		+ "CONTR_SESSO/1/AN//AN/200/735;CONTR_COM_NASC/25/AN//AN/240/735;CONTR_PROV_NASC/2/AN//AN/460/735;"
		+ "CONTR_DENOM/55/AN//AN/60/705;FILLER7/1195/AN;OLD_FORN_TIPO/2/AN;OLD_FORN_CF/16/AN;"
		+ "CONTO_ABI/5/NU;CONTO_CAB/5/NU;CONTO_NUMERO/12/AN;CONTO_CIN/1/AN;CONTR_EMAIL/60/AN;"
		+ "DESC_VALUTA/4/AN/[EURO];DISPLAY_SALDO_TOT/15/AN;DT_VERSAMENTO/10/AN//AN/420/770;FILLER8/1/AN/[A]";

	private static final String REC_Z =
		"TP_REC/1/AN/[Z];FILLER1/14/AN;N_REC_V/9/NU;N_REC_M/9/NU;FILLER2/1864/AN;FILLER3/1/AN/[A]";

	/**
	 * Number of tribute rows generated in the V layout.
	 */
	private static final int RIGHE_V = 12;

	/**
	 * Built once by getTracciati and then shared by all callers.
	 */
	private static Hashtable tracciati = null;

	/**
	 * Synchronized so that concurrent first calls build the table only once.
	 */
	private static synchronized Hashtable getTracciati() {
		if (tracciati == null) {
			tracciati = new Hashtable();
			Vector a = crea(REC_A), m = crea(REC_M), v = crea(recV()), z = crea(REC_Z);
			// AI and AC map to the same Vector, as do MI and MC and all six V types.
			tracciati.put("AI", a);
			tracciati.put("AC", a);
			tracciati.put("MI", m);
			tracciati.put("MC", m);
			String[] tipiV = {"VE", "VL", "V2", "V3", "V4", "V5"};
			for (int i = 0; i < tipiV.length; i++)
				tracciati.put(tipiV[i], v);
			tracciati.put("Z0", z);
		}
		return tracciati;
	}

	private static String recV() {
		StringBuffer sb = new StringBuffer("TP_REC/1/AN/[V];CONTR_CF/16/AN;PROG_MOD/8/NU;FILLER1/64/AN;TIPO_MOD/1/AN;");
		for (int r = 1; r <= RIGHE_V; r++) {
			// Two-digit prefix: row 3 gives R03_ and row 12 gives R12_.
			String n = "R" + (r < 10 ? "0" : "") + r + "_";
			// Rows move down 22 points each, with row 1 at y 618 and row 12 at y 376.
			int y = 640 - 22 * r;
			sb.append(n + "SEZ/2/AN//AN/40/" + y + ";" + n + "TRIB/4/AN//AN/80/" + y + ";" + n + "ENTE/4/AN//AN/130/" + y + ";")
				.append(n + "RATE/4/AN//AN/180/" + y + ";" + n + "ANNO/4/NU//NU_PDF/230/" + y + ";")
				.append(n + "DEB/15/NU//IM/290/" + y + ";" + n + "CRED/15/NU//IM/420/" + y + ";");
		}
		// Totals sit one step below row 12, at y 354, and SALDO one more step lower, at 332.
		int y = 640 - 22 * (RIGHE_V + 1);
		sb.append("TOT_DEB/15/NU//IM/290/" + y + ";TOT_CRED/15/NU//IM/420/" + y + ";SALDO/15/NU//IM/420/" + (y - 22) + ";")
			.append("FILLER2/1186/AN;FILLER3/1/AN/[A]");
		return sb.toString();
	}

	private static Vector crea(String tracciato) {
		Vector lista = new Vector();
		String[] campi = tracciato.split(";");
		int inizio = 0;
		for (int i = 0; i < campi.length; i++) {
			// Padding with slashes and a limit of -1 make sure indexes 1 to 6 exist even when
			// trailing parts are absent. Example: TP_REC/1/AN/[A] gives range [A], print format
			// AN, x and y 0, and font size 10.
			String[] p = (campi[i] + "//////").split("/", -1);
			// A non-numeric length throws NumberFormatException here.
			int len = Integer.parseInt(p[1]);
			lista.addElement(new StrField(p[0], inizio, len, p[2], p[3], p[4].length() == 0 ? p[2] : p[4],
					p[5].length() == 0 ? 0 : Integer.parseInt(p[5]), p[6].length() == 0 ? 0 : Integer.parseInt(p[6]), 10));
			inizio += len;
		}
		return lista;
	}

	/** Campi del tracciato tipoRecord (AI, AC, MI, MC, VE, VL, V2..V5, Z0). */
	public static Vector getLstFields(String tipoRecord) {
		// An unknown type returns null.
		return (Vector) getTracciati().get(tipoRecord);
	}

	public static StrField getStrField(String tipoRecord, String nomeCampo) {
		Vector lista = getLstFields(tipoRecord);
		// Linear search that returns the first field with exactly that name, or null.
		for (int i = 0; lista != null && i < lista.size(); i++)
			if (((StrField) lista.elementAt(i)).getCodice().equals(nomeCampo))
				return (StrField) lista.elementAt(i);
		return null;
	}

	public static Vector getLstFieldsRecAI() { return (Vector) getTracciati().get("AI"); }
	public static Vector getLstFieldsRecAC() { return (Vector) getTracciati().get("AC"); }
	public static Vector getLstFieldsRecMI() { return (Vector) getTracciati().get("MI"); }
	public static Vector getLstFieldsRecMC() { return (Vector) getTracciati().get("MC"); }
	public static Vector getLstFieldsRecV1Euro() { return (Vector) getTracciati().get("VE"); }
	public static Vector getLstFieldsRecV1Lire() { return (Vector) getTracciati().get("VL"); }
	public static Vector getLstFieldsRecV2() { return (Vector) getTracciati().get("V2"); }
	public static Vector getLstFieldsRecV3() { return (Vector) getTracciati().get("V3"); }
	public static Vector getLstFieldsRecV4() { return (Vector) getTracciati().get("V4"); }
	public static Vector getLstFieldsRecV5() { return (Vector) getTracciati().get("V5"); }
	public static Vector getLstFieldsRecZ0() { return (Vector) getTracciati().get("Z0"); }

	public static String getSpazi(int n) {
		StringBuffer sb = new StringBuffer();
		// A zero or negative n gives an empty string.
		for (int i = 0; i < n; i++)
			sb.append(' ');
		return sb.toString();
	}

	public static String getZeri(int n) {
		// Example: getZeri(3) gives 000.
		return getSpazi(n).replace(' ', '0');
	}
}
