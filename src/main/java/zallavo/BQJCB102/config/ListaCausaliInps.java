/*
 * Loads the INPS causal list from CausaliInps.cfg once, on first demand, and keeps it both as a
 * Hashtable keyed by causal code and as a Vector of combo Items in file order. getCausale and
 * getVCausali call loadLstCausali lazily, and findIndex finds a code's position in a combo built
 * from those Items. The shared FileCFGReader also reports file name, version and authentication,
 * and refresh discards the caches and the reader so the file is read again on the next access.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrCausaleInps;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

public class ListaCausaliInps {

	public final static String fileName = "CausaliInps.cfg";

	/**
	 * Causal code to StrCausaleInps; together with vCausali it is set only by a successful load.
	 */
	private static Hashtable  lstCausali = null;
	/**
	 * Combo Items labelled "code - description", in the order the lines appear in the file.
	 */
	private static Vector     vCausali   = null;
	private static FileCFGReader fr = null;

	/**
	 * @return -1 se causale non trovata
	 */
	public static int findIndex(ComboBoxDoc cmb, String causale) {
		// Compares trimmed codes and returns the first matching index; causale must not be null,
		// and each item is cast to StrCausaleInps.
		if (cmb == null)
			return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String  cod = "";
			for (int j=0; j<i; j++) {
				x = (Item)v.elementAt(j);
				cod = ((StrCausaleInps)x.getItemHide()).getCodice();
				if (cod.trim().equals(causale.trim()))
					return j;
			}
			return -1;
		} else {
			System.out.println("ListaCausaliInps.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
			return -1;
		}
	}

	/**
	 * codCausale is trimmed before lookup; an unknown code returns null.
	 */
	public static StrCausaleInps getCausale(String codCausale) throws IOException {
		Hashtable h = getLstCausali();
		if (h != null)
			return (StrCausaleInps)h.get(codCausale.trim());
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

	private static Hashtable getLstCausali() throws IOException {
		if (lstCausali == null)
			loadLstCausali();
		return lstCausali;
	}

	public static Vector getVCausali() throws IOException {
		// The load guard tests lstCausali, not vCausali, but a successful load sets both, so
		// either getter triggers the same single load.
		if (vCausali == null)
			loadLstCausali();
		return vCausali;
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

	private synchronized static void loadLstCausali() throws IOException {
		if (lstCausali != null)
			return;
		Hashtable lst = new Hashtable();
		Vector    v   = new Vector();
		boolean frIsOpened = false;
		try {

			// File "CausaliInps.cfg"
			if (fr == null)
				fr = new FileCFGReader(fileName);
			fr.open();
			frIsOpened = true;

			// Authentication is checked after open; a failure rethrows the reader's last error.
			if (!isAutenticato())
				throw new IOException(ListaCausaliInps.getLastError());

			String sbuffer = "";
			Item x = null;
			StrCausaleInps elemento = null;

			while ((sbuffer = fr.getLine()) != null) {
				// One malformed line fails the whole load, and no partial list is kept.
				elemento = new StrCausaleInps(sbuffer);
				if (elemento.isCorretto() == false)
					throw new IOException("Formato del file '" + fileName + "' non valido.");
				lst.put(elemento.getCodice(), elemento);
				// Label example: code "A1" with description "Ferie" becomes "A1 - Ferie"; a
				// duplicate code overwrites the map entry but adds another combo row.
				x = new Item(elemento.getCodice() + " - " + elemento.getDescrizione(), elemento);
				v.addElement(x);
			}
			fr.close();
			frIsOpened = false;
			// The Vector is assigned first because the load guard checks only lstCausali.
			vCausali   = v;
			lstCausali = lst;
		} catch (IOException e) {
			lstCausali = null;
			vCausali   = null;
			String msg = e.getMessage();
			// A blank message falls back to toString; the reader is closed and dropped only if
			// open had succeeded.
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
	 * Does not reload; the next getter rereads the file with a new reader.
	 */
	public static void refresh() {
		lstCausali = null;
		vCausali   = null;
		fr = null;
	}
}
