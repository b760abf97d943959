/*
 * Loads the contribution causals of other entities from CausaliContributiAltriEnti.cfg on first
 * use and groups them by entity code. A single pass over the file builds two caches keyed by
 * entity: a Hashtable from causal code to StrCausaleAltriEnti, and a Vector of combo Items in file
 * order. getCausale and getVCausali read through the lazily loaded caches, and findIndex locates a
 * causal inside a combo built from one of those Vectors. refresh clears both caches and the reader
 * so the next call rereads the file.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrCausaleAltriEnti;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

public class ListaCausaliAltriEnti {

	public final static String fileName = "CausaliContributiAltriEnti.cfg";

	/**
	 * Maps entity code to a Hashtable that maps causal code to its StrCausaleAltriEnti.
	 */
	private static Hashtable  lstHCausali = null;
	/**
	 * Maps entity code to the Vector of combo Items for that entity's causals.
	 */
	private static Hashtable  lstVCausali = null;
	private static FileCFGReader fr = null;

	/**
	 * @return -1 se causale non trovata
	 */
	public static int findIndex(ComboBoxDoc cmb, String causale) {
		// Compares trimmed codes, so "01 " matches "01"; causale must not be null, and every combo
		// item is cast to StrCausaleAltriEnti.
		if (cmb == null)
			return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String  cod = "";
			for (int j=0; j<i; j++) {
				x = (Item)v.elementAt(j);
				cod = ((StrCausaleAltriEnti)x.getItemHide()).getCodCausale();
				if (cod.trim().equals(causale.trim()))
					return j;
			}
			return -1;
		} else {
			System.out.println("ListaCausaliAltri.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
			return -1;
		}
	}

	public static StrCausaleAltriEnti getCausale(String codEnte, String causale) throws IOException {
		// Two-level lookup with trimmed keys, first the entity and then the causal; an unknown
		// entity returns null without looking up the causal.
		Hashtable h = (Hashtable)getLstHCausali().get(codEnte.trim());
		if (h != null)
			return (StrCausaleAltriEnti)h.get(causale.trim());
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

	private static Hashtable getLstHCausali() throws IOException {
		if (lstHCausali == null)
			loadLstCausali();
		return lstHCausali;
	}

	private static Hashtable getLstVCausali() throws IOException {
		if (lstVCausali == null)
			loadLstCausali();
		return lstVCausali;
	}

	public static Vector getVCausali(String codEnte) throws IOException {
		// Returns null for an entity that has no causals in the file.
		return (Vector)getLstVCausali().get(codEnte.trim());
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
		// The guard repeats inside the synchronized method so concurrent first callers read the
		// file only once.
		if (lstHCausali != null)
			return;
		Hashtable newHCausali = new Hashtable();
		Hashtable newVCausali = new Hashtable();
		boolean frIsOpened = false;
		try {

			// File "CausaliContributiAltriEnti.cfg"
			if (fr == null)
				fr = new FileCFGReader(fileName);
			fr.open();
			frIsOpened = true;

			if (!isAutenticato())
				throw new IOException(ListaCausaliAltriEnti.getLastError());

			String sbuffer = "";
			Item x = null;
			StrCausaleAltriEnti elemento = null;
			Hashtable lstH = null;
			Vector    lstV = null;

			while ((sbuffer = fr.getLine()) != null) {
				elemento = new StrCausaleAltriEnti(sbuffer);
				if (elemento.isCorretto() == false)
					throw new IOException("Formato del file '" + fileName + "' non valido.");
				
				// The per-entity table and list are created at the first line for that entity, so
				// an entity's lines need not be adjacent. A repeated causal code replaces the
				// earlier table entry but appends a second combo Item.
				lstH = (Hashtable)newHCausali.get(elemento.getCodEnte());
				if (lstH == null) {
					lstH = new Hashtable();
					newHCausali.put(elemento.getCodEnte(), lstH);
				}
				lstH.put(elemento.getCodCausale(), elemento);
				
				lstV = (Vector)newVCausali.get(elemento.getCodEnte());
				if (lstV == null) {
					lstV = new Vector();
					newVCausali.put(elemento.getCodEnte(), lstV);
				}
				// Label example: causal "01" with description "Malattia" is shown as "01 -
				// Malattia".
				x = new Item((elemento.getCodCausale() + " - " + elemento.getDescrizione()), elemento);
				lstV.addElement(x);
			}
			fr.close();
			frIsOpened = false;
			// The Vector table is assigned before lstHCausali because the load guard tests only
			// lstHCausali.
			lstVCausali = newVCausali;
			lstHCausali = newHCausali;
		} catch (IOException e) {
			lstHCausali = null;
			lstVCausali = null;
			// A blank message falls back to toString; the reader is closed and discarded only if
			// it was opened in this call, and both caches stay null after any failure.
			String msg = e.getMessage();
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
	 * The next lookup triggers a full reload through a new reader.
	 */
	public static void refresh() {
		lstHCausali = null;
		lstVCausali = null;
		fr = null;
	}
}
