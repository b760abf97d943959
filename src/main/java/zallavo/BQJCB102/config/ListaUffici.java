/*
 * Lazily loads the office list from its configuration file and caches it in two static structures:
 * a code-keyed table used by getUfficio and a vector of "code - description" combo items returned
 * by getVUffici. Both getters call the synchronized loadLstUffici when their cache is null; the
 * loader reads each line into a StrUfficio, stops at the first malformed line, and on any I/O
 * failure clears the caches, closes and drops the reader if it had been opened, then rethrows.
 * refresh drops caches and reader to force a reload. The remaining getters create the shared
 * reader if needed and delegate to it.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrUfficio;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

public class ListaUffici {
	public final static String fileName = "Uffici.cfg";

	/**
	 * Shared cache of offices keyed by the code as parsed, filled only by loadLstUffici.
	 */
	private static Hashtable lstUffici = null;
	private static Vector vUffici = null;

	private static FileCFGReader fr=null;

	/**
	 * Metodo che consente di ottenere l'indice della combo in cui l'item contiene un ufficio con codice
	 * uguale a quello passato come parametro. Se non lo trova restituisce -1.
	 */
	public static int findIndex(ComboBoxDoc cmb, String codice) {
		if (cmb==null)
			return (-1);
		Vector v=cmb.getElencoCombo();
		if (v!=null) {
			int i=v.size();
			Item x=null;
			String cod="";
			for (int j=0;j<i;j++) {
				x=(Item)v.elementAt(j);
				// Every combo item must carry a StrUfficio as its hidden object; otherwise the
				// cast throws.
				cod=((StrUfficio)x.getItemHide()).getCodice();
				if (cod.trim().equals(codice.trim()))
					return(j);
			}
			// Se non l'ha trovato torna un '-1'
			return(-1);
		}
		else {
			System.out.println("ListaUffici.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
			return(-1);
		}
	}
	
	public static String getFileName() {
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return(fr.getFileName());	
	}
	
	public static String getLastError() {
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return(fr.getLastError());	
	}
	
	private static Hashtable getLstUffici() throws IOException {
		if (lstUffici == null) loadLstUffici();
		return (lstUffici);
	}

	public static StrUfficio getUfficio(String codUfficio) throws IOException {
		Hashtable h = getLstUffici();
		// A null codUfficio throws NullPointerException on trim.
		if (h != null) return ((StrUfficio) h.get(codUfficio.trim()));
		else return (null);
	}

	public static String getVersione() {
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return(fr.getVersione());	
	}

	public static Date getVersioneData() {
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return(fr.getVersioneData());	
	}
	
	public static Vector getVUffici() throws IOException {
		if (vUffici == null) loadLstUffici();
		return (vUffici);
	}
	
	public static boolean isAutenticato() {
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return(fr.isAutenticato());	
	}

	private synchronized static void loadLstUffici() throws IOException {
		// Re-checked inside the lock so that threads queued behind a completed load return at
		// once.
		if (lstUffici != null) return;

		Hashtable nuovaLst = new Hashtable();
		Vector nuovoV = new Vector();

		boolean frIsOpened=false;
		
		try {

			if (fr==null)
				fr=new FileCFGReader(fileName);
			
			fr.open();
			frIsOpened=true;
			
			// Authentication is checked only after open, and a failure carries the reader's own
			// last error as the message.
			if (!isAutenticato())
				throw (new IOException(getLastError()));
			else {
				String sbuffer = "";
				Item x = null;
				StrUfficio elemento = null;
				while ((sbuffer = fr.getLine()) != null) {
					elemento = new StrUfficio(sbuffer);
					if (elemento.isCorretto()) {
						nuovaLst.put(elemento.getCodice(), elemento);
						x = new Item(elemento.getCodice() + " - " + elemento.getDescrizione(), elemento);
						nuovoV.addElement(x);
					}
					else
						throw(new IOException("Formato del file '"+fileName+"' non valido."));
				}
				fr.close();				
				frIsOpened=false;
				// vUffici is set before lstUffici, so the loader's guard sees the cache as ready
				// only when both are set.
				vUffici = nuovoV;
				lstUffici = nuovaLst;
			}
		}
		catch (IOException e) {
			lstUffici=null;
			vUffici=null;
			String msg=e.getMessage();
			if ( (msg==null) || (msg.trim().length()==0) )
				msg=e.toString();
			// The reader is closed and dropped only if open succeeded; if open itself fails, fr is
			// kept for the next attempt.
			if (frIsOpened) {
				fr.close();
				fr=null;
			}
			throw(new IOException(msg));	
		}
	}
	
	/**
	 * Clearing fr makes the next access build a new reader.
	 */
	public static void refresh()  {
		ListaUffici.lstUffici=null;
		ListaUffici.vUffici=null;
		fr=null;
	}
	
}
