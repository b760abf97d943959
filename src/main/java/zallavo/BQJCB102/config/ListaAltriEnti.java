/*
 * Loads the list of other entities from the EntiAltri.cfg configuration file once, on first
 * demand, and caches it in two forms: a Hashtable keyed by entity code for direct lookup and a
 * Vector of combo Items in file order for display. getEnte and getVEnti trigger loadLstEnti
 * lazily, and findIndex maps a code back to its position in a combo built from those Items. The
 * shared FileCFGReader also answers the file name, version and authentication queries. refresh
 * drops both caches and the reader so the next access rereads the file.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrEnte;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

public class ListaAltriEnti {

	public final static String fileName = "EntiAltri.cfg";

	/**
	 * Both caches are assigned together by loadLstEnti; null means not yet loaded, cleared by
	 * refresh, or reset by a failed load.
	 */
	private static volatile Hashtable  lstHEnti = null;
	private static volatile Vector     lstVEnti = null;
	private static FileCFGReader fr = null;

	/**
	 * @return -1 se ente non trovato
	 */
	public static int findIndex(ComboBoxDoc cmb, String ente) {
		// Scans the combo items in order and returns the first index whose hidden StrEnte code
		// equals ente exactly, without trimming; a null ente never matches. The scan returns -1 as
		// soon as it meets an item that does not hold a StrEnte.
		if (cmb == null)
			return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String  cod = "";
			for (int j=0; j<i; j++) {
				x = (Item)v.elementAt(j);
				Object obj = x.getItemHide();
				if (!(obj instanceof StrEnte)) {
					System.out.println("ListaAltriEnti.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): L'oggetto ComboBoxDoc non contiene oggetti di tipo StrEnte.");
					return -1;
				}
				cod = ((StrEnte)obj).getCodice();
				if (cod.equals(ente))
					return j;
			}
			return -1;
		} else {
			System.out.println("ListaAltriEnti.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
			return -1;
		}
	}

	public static StrEnte getEnte(String codEnte) throws IOException {
		// The key is trimmed before lookup, so codEnte must not be null; an unknown code yields
		// null.
		return (StrEnte)getLstHEnti().get(codEnte.trim());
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

	private static Hashtable getLstHEnti() throws IOException {
		if (lstHEnti == null)
			loadLstEnti();
		return lstHEnti;
	}

	public static Vector getVEnti() throws IOException {
		if (lstVEnti == null)
			loadLstEnti();
		return lstVEnti;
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

	private synchronized static void loadLstEnti() throws IOException {
		// The check repeats inside the synchronized method, so callers that raced past the
		// unsynchronized getters find the Hashtable already set and do not read the file a second
		// time.
		if (lstHEnti != null)
			return;
		Hashtable hEnti = new Hashtable();
		Vector vEnti = new Vector();
		boolean frIsOpened = false;
		try {

			// File "EntiAltri.cfg"
			if (fr == null)
				fr = new FileCFGReader(fileName);
			fr.open();
			frIsOpened = true;

			// Authentication is checked only after open; on failure the reader's last error
			// becomes the exception message.
			if (!isAutenticato())
				throw new IOException(ListaAltriEnti.getLastError());

			String sbuffer = "";
			StrEnte elemento = null;

			while ((sbuffer = fr.getLine()) != null) {
				// Each line becomes one StrEnte, and a single malformed line aborts the whole load
				// with both caches left null.
				elemento = new StrEnte(sbuffer);
				if (elemento.isCorretto() == false)
					throw new IOException("Formato del file '" + fileName + "' non valido.");
				hEnti.put(elemento.getCodice(), elemento);
				vEnti.addElement(new Item(elemento.getDescrizione(), elemento));
			}
			fr.close();
			frIsOpened = false;
			// The Vector is assigned before the Hashtable because the guard at the top tests only
			// the Hashtable, so once that is non-null the Vector is already in place.
			lstVEnti = vEnti;
			lstHEnti = hEnti;
		} catch (IOException e) {
			lstHEnti = null;
			lstVEnti = null;
			String msg = e.getMessage();
			// A blank message is replaced by toString so the rethrown IOException carries text;
			// the reader is closed and discarded only when the failure happened after open
			// succeeded.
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
	 * Nothing is reloaded here; the next getter call reads the file again through a new reader.
	 */
	public static void refresh() {
		lstHEnti = null;
		lstVEnti = null;
		fr = null;
	}
}
