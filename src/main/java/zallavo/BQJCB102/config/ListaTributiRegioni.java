/*
 * Loads the regional tax-code list from its configuration file on first use and caches it in two
 * shared static structures: a table keyed by code for lookups, and a vector of combo items kept in
 * file order. getTributo and getVTributi start loadLstTributi when their cache is empty, and
 * refresh empties both caches and the reader so the next call reloads. The file-name, version,
 * authentication and error getters each create the shared reader on demand and pass the call to
 * it. findIndex finds a code among a combo's items, which must carry StrTributoRegioni objects.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrTributoRegioni;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

public class ListaTributiRegioni {
	public final static String fileName="TributiRegioni.cfg";
	
	/**
	 * volatile lets the unsynchronized null checks in the getters see the values published by the
	 * synchronized loader.
	 */
	private static volatile Hashtable lstTributi=null;
	private static volatile Vector vTributi=null;
	
	private static FileCFGReader fr=null;
	
	public static int findIndex(ComboBoxDoc cmb,String codice) {
		// Restituisce l'indice dell'item della combo con il codice tributo indicato
		if (cmb==null)
			return (-1);
		Vector v=cmb.getElencoCombo();
		if (v!=null) {
			int i=v.size();
			Item x=null;
			String cod="";
			for (int j=0;j<i;j++) {
				x=(Item)v.elementAt(j);
				// The cast requires every combo item to hold a StrTributoRegioni, or it throws
				// ClassCastException; both codes are trimmed, so "01 " matches "01", and a null
				// codice throws NullPointerException.
				cod=((StrTributoRegioni)x.getItemHide()).getCodTributo();
				if (cod.trim().equals(codice.trim()))
					return(j);
			}
			// Se non l'ha trovato torna un '-1'
			return(-1);
		}
		else {
			System.out.println("ListaTributiRegioni.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == null.");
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
	
	private static Hashtable getLstTributi() throws IOException {
		if (lstTributi==null)
			loadLstTributi();	
		return(lstTributi);
	}
	
	public static StrTributoRegioni getTributo(String codTributo) throws IOException {
		Hashtable h=getLstTributi();
		if (h!=null)
			return((StrTributoRegioni)h.get(codTributo.trim()));
		else
			return(null);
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
	
	public static Vector getVTributi() throws IOException {
		if (vTributi==null)
			loadLstTributi();	
		return(vTributi);
	}
	
	public static boolean isAutenticato() {
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return(fr.isAutenticato());	
	}

	private static synchronized void loadLstTributi() throws IOException {
		
		// Checked again under the lock because another thread may have finished loading while this
		// one waited.
		if (lstTributi!=null)
			return;
		
		// Entries are collected in locals and published only after the whole file is read, so a
		// failure never leaves a partly filled cache visible.
		Hashtable lst=new Hashtable();
		Vector vet=new Vector();

		boolean frIsOpened=false;
		
		try {
			if (fr==null)
				fr=new FileCFGReader(fileName);

			fr.open();
			frIsOpened=true;
			
			if (!isAutenticato())
				throw (new IOException(getLastError()));
			else {
				String sbuffer="";
				Item x=null;
				StrTributoRegioni elemento=null;

				while ( (sbuffer=fr.getLine()) !=null ) {
					elemento=new StrTributoRegioni(sbuffer);
					if (elemento.isCorretto()) {
						lst.put(elemento.getCodTributo(),elemento);
						x=new Item(elemento.getCodTributo() +" - "+
									elemento.getDescrizTributo(),elemento);
						vet.addElement(x);
					}
					else
						throw(new IOException("Formato del file '"+fileName+"' non valido."));
				}
				fr.close();
				frIsOpened=false;
				// lstTributi is assigned last because it is the field the loader's guard checks.
				vTributi=vet;
				lstTributi=lst;
			}
		}
		catch (IOException e) {
			lstTributi=null;
			vTributi=null;
			String msg=e.getMessage();
			// An empty message falls back to toString, so the rethrown exception still names its
			// cause.
			if ( (msg==null) || (msg.trim().length()==0) )
				msg=e.toString();
			if (frIsOpened) {
				fr.close();
				fr=null;
			}
			throw(new IOException(msg));	
		}
	}
	
	public static void refresh()  {
		lstTributi=null;
		vTributi=null;
		fr=null;
	}
	
}
