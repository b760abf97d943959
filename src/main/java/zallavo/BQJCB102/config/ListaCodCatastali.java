/*
 * Loads the cadastral codes from ListaCodCatasNascita.cfg once, on first demand, caching a
 * Hashtable keyed by cadastral code and a Vector of combo Items labelled with the description.
 * getComune and getVComuAll trigger loadLstComuni lazily, and findIndex locates an entry in a
 * combo built from those Items by code or by description. The shared FileCFGReader also reports
 * file name, version and authentication, and refresh clears the caches and the reader so the next
 * access rereads the file.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrCodCatastali;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

public class ListaCodCatastali {

	public final static int    IT_TUTTI=1;
	public final static int    IT_SOLO_ICI=2;

	public final static String fileName = "ListaCodCatasNascita.cfg";

	/**
	 * Cadastral code to StrCodCatastali; both caches are set together by a successful load and
	 * reset to null on failure or refresh.
	 */
	private static volatile Hashtable lstComuni = null;
	private static volatile Vector       vComuAll = null;
	private static FileCFGReader fr = null;

	/**
	 * @return -1 se comune non trovato
	 */
	public static int findIndex(ComboBoxDoc cmb, String codice, String descrizione) {
		// Walks the combo once and returns the first item matching either key. A non-blank codice
		// is compared to the trimmed cadastral code; otherwise a non-blank descrizione is compared
		// to the trimmed description, ignoring case.
		if (cmb == null)
			return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String  descr = "";
			String  cod = "";
			for (int j=0; j<i; j++) {
				x = (Item)v.elementAt(j);
				descr = ((StrCodCatastali)x.getItemHide()).getDescrizione();
				cod = ((StrCodCatastali)x.getItemHide()).getCatastale();
				// Both keys are tested on each item, so with codice "X" and descrizione "roma" an
				// earlier item described "ROMA" wins over a later item with code "X"; with both
				// keys null or blank the result is -1.
				if ( codice != null && codice.trim().length()>0 &&
					 cod.trim().equals(codice.trim()))
					return j;
				else if ( descrizione != null && descrizione.trim().length()>0 &&
						  descr.trim().equalsIgnoreCase(descrizione.trim()))
					return j;
			}
			return -1;
		} else {
			System.out.println("ListaComuni.findIndex(ModelDocument.ComboBoxDoc cmb, String descrizione): cmb == null.");
			return -1;
		}
	}

	public static StrCodCatastali getComune(String catastale) throws IOException {
		// catastale is trimmed and must not be null; an unknown code returns null.
		Hashtable h = getLstComuni();
		if (h != null)
			return (StrCodCatastali)h.get(catastale.trim());
		else
			return null;
	}

	public static String getFileName() {
		if (fr == null)
			fr = new FileCFGReader(fileName);
		return fr.getFileName();
	}

	public static String getLastError() {
		if (fr == null)
			fr = new FileCFGReader(fileName);
		return fr.getLastError();
	}

	private static Hashtable getLstComuni() throws IOException {
		if (lstComuni == null)
			loadLstComuni();
		return lstComuni;
	}

	public static Vector getVComuAll() throws IOException {
		// The guard tests vComuAll, but the load is skipped only when lstComuni is set; a
		// successful load sets both.
		if (vComuAll == null)
			loadLstComuni();
		return vComuAll;
	}

	public static String getVersione() {
		if (fr == null)
			fr = new FileCFGReader(fileName);
		return fr.getVersione();
	}

	public static Date getVersioneData() {
		if (fr == null)
			fr = new FileCFGReader(fileName);
		return fr.getVersioneData();
	}

	public static boolean isAutenticato() {
		if (fr == null)
			fr = new FileCFGReader(fileName);
		return fr.isAutenticato();
	}

	private synchronized static void loadLstComuni() throws IOException {
		if (lstComuni != null)
			return;
		Hashtable lst = new Hashtable();
		Vector vAll  = new Vector();
		boolean frIsOpened = false;
		try {

			// File "ListaCodCatasNascita.cfg"
			if (fr == null)
				fr = new FileCFGReader(fileName);
			fr.open();
			frIsOpened = true;

			// Authentication is checked after open, and a failure rethrows the reader's last
			// error.
			if (!isAutenticato())
				throw new IOException(ListaCodCatastali.getLastError());

			String sbuffer = "";
			StrCodCatastali elemento = null;
			Item x = null;

			while ((sbuffer = fr.getLine()) != null) {
				elemento = new StrCodCatastali(sbuffer);
				if (elemento.isCorretto() == false)
					throw new IOException("Formato del file '" + fileName + "' non valido.");
				// The combo shows only the description, while the map is keyed by cadastral code,
				// so a duplicate code replaces the map entry but leaves both rows in the combo.
				x = new Item(elemento.getDescrizione(), elemento);
				lst.put(elemento.getCatastale(), elemento);
				vAll.addElement(x);
			}
			fr.close();
			frIsOpened = false;
			// The Vector is assigned before the Hashtable since the load guard checks only
			// lstComuni.
			vComuAll = vAll;
			lstComuni = lst;
		} catch (IOException e) {
			lstComuni = null;
			vComuAll = null;
			String msg = e.getMessage();
			// A blank message falls back to toString; the reader is closed and discarded only if
			// open had succeeded in this call.
			if (msg == null || msg.trim().length() == 0)
				msg = e.toString();
			if (frIsOpened) {
				fr.close();
				fr = null;
			}
			throw new IOException(msg);
		}
	}

	/**
	 * Forces the next lookup to reread the file with a new reader.
	 */
	public static void refresh() {
		lstComuni = null;
		vComuAll  = null;
		fr = null;
	}
}
