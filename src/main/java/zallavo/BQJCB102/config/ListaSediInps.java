/*
 * Loads the offices listed in SediInps.cfg on first use and keeps them both as a code-keyed table
 * and as combo items labelled "description (code)". getSede, getVSedi and getItem all go through
 * the lazy load, which uses the shared FileCFGReader, demands authentication and publishes the two
 * structures only after every line parses. refresh empties the cache and drops the reader.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrSedeInps;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

/**
 *  ListaSediInps è una classe che sulla base di quanto configurato nel file di configurazione SediInps.cfg
 *  elenca le sediInps che sono presenti in Italia.
 */
public class ListaSediInps {


	public static final String fileName = "SediInps.cfg";

	/**
	 * Volatile so that unsynchronized getters observe the values that the synchronized load
	 * stored.
	 */
	private static volatile Hashtable lstSedi = null;
	private static volatile Vector vSedi = null;

	private static FileCFGReader fr = null;

	/**
	 * Finds the combo position of the item whose hidden StrSedeInps code matches codice after
	 * trimming. It returns -1 if the combo, its list or a match is absent.
	 */
	public static int findIndex(ComboBoxDoc cmb, String codice) {
		if (cmb == null) return -1;

		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String cod = "";
			for (int j=0; j < i; j++) {
				x = (Item) v.elementAt(j);
				cod = ((StrSedeInps) x.getItemHide()).getCodice();
				if (cod.trim().equals(codice.trim())) return j;
			}
			return -1;
		} else {
			System.out.println("ListaSediInps.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
			return -1;
		}
	}

	/**
	 * Searches the loaded vector rather than the table, so the caller gets the same Item object
	 * that the combos hold. This triggers the load and propagates its IOException.
	 */
	public static Item getItem(String codice)throws IOException{
		Vector v = getVSedi();
		Item elem;
		StrSedeInps s;
		for(int r = 0; r < v.size();r++){
			elem = (Item)v.elementAt(r);
			s = (StrSedeInps)elem.getItemHide();
			// The match is exact with no trimming, unlike findIndex and getSede, so " 5" does not
			// find code "5"; with no match the method returns null.
			if(codice.equals(s.getCodice()))
			return elem;
		}
		return null;
	}
	public static String getFileName() {
		if (fr == null) fr = new FileCFGReader(fileName);
		return fr.getFileName();
	}

	public static String getLastError() {
		if (fr == null) fr = new FileCFGReader(fileName);
		return fr.getLastError();
	}

	private static Hashtable getLstSedi() throws IOException {
		if (lstSedi == null) loadLstSedi();
		return lstSedi;
	}

	/**
	 * Trims the code, then looks it up in the table, giving null when it is unknown.
	 */
	public static StrSedeInps getSede(String codSede) throws IOException {
		Hashtable h = getLstSedi();
		if (h != null)
				return (StrSedeInps) h.get(codSede.trim());
		return null;
	}

	public static String getVersione() {
		if (fr == null) fr = new FileCFGReader(fileName);
		return fr.getVersione();
	}

	public static Date getVersioneData() {
		if (fr == null) fr = new FileCFGReader(fileName);
		return fr.getVersioneData();
	}

	public static Vector getVSedi() throws IOException {
		if (vSedi == null) loadLstSedi();
		return vSedi;
	}

	public static boolean isAutenticato() {
		if (fr == null) fr = new FileCFGReader(fileName);
		return fr.isAutenticato();
	}

	/**
	 * loadLstSedi : caricamento delle SediInps
	 */
	private static synchronized void loadLstSedi() throws IOException {
		// Rechecked while holding the lock, so only one waiting thread actually reads the file.
		if (lstSedi != null) return;

		// Filled locally so that a failure midway leaves no partial lists visible.
		Hashtable tSedi = new Hashtable();
		Vector tVSedi = new Vector();

		boolean frIsOpened = false;
		try {
			if (fr == null) fr = new FileCFGReader(fileName);
				fr.open();
				frIsOpened = true;

			// Authentication is checked after open, and the reader supplies the error text.
			if (!isAutenticato())
				throw new IOException(getLastError());

			String sbuffer = "";
			Item x = null;
			StrSedeInps elemento = null;
			while ((sbuffer = fr.getLine()) != null) {
				elemento = new StrSedeInps(sbuffer);
				if (!elemento.isCorretto())
					throw new IOException("Formato del file 'SediInps.cfg' non valido.");
				tSedi.put(elemento.getCodice(), elemento);
				// Description first, then the code in brackets: description Xyz with code 5 gives
				// "Xyz (5)".
				x = new Item(elemento.getDescrizione() + " ("+elemento.getCodice()+")", elemento);
				tVSedi.addElement(x);
			}
			// chiudo il file
			fr.close();
			frIsOpened = false;
			// The table is assigned last because the load and getSede test it, so the vector is
			// already in place once the table appears.
			vSedi = tVSedi;
			lstSedi = tSedi;
		} catch (IOException e) {
			lstSedi = null;
			vSedi = null;
			String msg = e.getMessage();
			// A blank or missing message is replaced by the exception's toString before it is
			// rethrown.
			if (msg == null || msg.trim().length() == 0) msg = e.toString();
				if (frIsOpened) {
					fr.close();
					fr = null;
				}
			throw new IOException(msg);
		}
	}

	/**
	 * refresh : forza il recupero delle informazioni dal file
	 */
	public static void refresh() {
		// The next getter reloads from the file with a new reader; Items returned earlier remain
		// valid objects but are no longer the cached ones.
		lstSedi = null;
		vSedi = null;
		fr = null;
	}
}
