/*
 * Reads ListaCoobbligato.cfg into a Hashtable of StrCodice keyed by code and a Vector of combo
 * Items in file order. Loading happens lazily on the first getCodice or getVCodici call.
 * loadLstCodici is synchronized and assigns both fields only after the file is read and the reader
 * is closed. On any IOException it clears them, closes an opened reader and rethrows. refresh
 * clears everything so that the next access rereads the file.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrCodice;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

public class ListaCoobbligato
{
	/**
	 * Nome del file di configurazione
	 */
	public static final String fileName="ListaCoobbligato.cfg";
	
	private static volatile Hashtable lstCodici = null;
	private static volatile Vector vCodici = null;
	private static FileCFGReader fr = null;
	
	

	/**
	 * Returns the index of the first item whose StrCodice code equals codice, with both trimmed.
	 * It returns -1 on no match or when cmb or its list is null. codice must not be null, and
	 * every hidden object must be a StrCodice.
	 */
	public static int findIndex(ComboBoxDoc cmb, String codice) {
		
		if (cmb==null)
			return -1;
		Vector v = cmb.getElencoCombo();

		if (v!=null) {

			int i = v.size();
			Item x=null;
			String cod="";

			for (int j=0; j < i; j++) {

				x=(Item)v.elementAt(j);
				cod=((StrCodice)x.getItemHide()).getCodice();

				if (cod.trim().equals(codice.trim()))
					return j;
			}

			return -1;

		} else {

			System.out.println("ListaUffici.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
			return -1;
		}
	}
	
	public static String getFileName()
	{
		if (fr==null)
			fr = new FileCFGReader(fileName);
		return fr.getFileName();
	}
	
	public static String getLastError()
	{
		if (fr==null)
			fr = new FileCFGReader(fileName);
		return fr.getLastError();
	}
	
	private static Hashtable getLstCodici() throws IOException
	{
		if (lstCodici==null)
			loadLstCodici();
		return lstCodici;
	}
	
	/**
	 * The key is used as given, without trimming; an absent code gives null.
	 */
	public static StrCodice getCodice(String codice) throws IOException
	{
		Hashtable h = getLstCodici();
		if (h!=null)
			return (StrCodice)h.get(codice);
		return null;
	}
	
	public static String getVersione()
	{
		if (fr==null)
			fr = new FileCFGReader(fileName);
		return fr.getVersione();
	}
	public static Date getVersioneData()
	{
		if (fr==null)
			fr = new FileCFGReader(fileName);
		return fr.getVersioneData();
	}
	
	public static Vector getVCodici() throws IOException
	{
		if (vCodici==null)
			loadLstCodici();
		return vCodici;
	}
	
	public static boolean isAutenticato()
	{
		if (fr==null)
			fr = new FileCFGReader(fileName);
		return fr.isAutenticato();
	}

	/**
	 * vCodici is published before lstCodici, so a non-null lstCodici means both are ready. The
	 * early return under the lock stops a second concurrent load.
	 */
	private synchronized static void loadLstCodici() throws IOException
	{
		if (lstCodici!=null) return;
		Hashtable lst = new Hashtable();
		Vector vec = new Vector();
		boolean frIsOpened=false;
		
		try
		{
			if (fr==null)
				fr = new FileCFGReader(fileName);
				
			fr.open();
			frIsOpened=true;
			
			if (!isAutenticato())
				throw new IOException(getLastError());

			String sbuffer="";
			Item x=null;
			StrCodice elemento=null;
				
			while ( (sbuffer=fr.getLine())!=null)
			{
				elemento = new StrCodice(sbuffer);
				if (!elemento.isCorretto())
					throw new IOException("Formato del file '"+fileName+"' non valido.");
						
				lst.put(elemento.getCodice(), elemento);
				
				String descrizione = "";
				
				// A code "01" with description "X" gets the label "01 - X". A blank code gets an
				// empty label, but the entry is still listed and indexed.
				if(elemento.getCodice().trim().length() > 0)
					descrizione = elemento.getCodice()+" - "+elemento.getDescrizione();
				
				x = new Item(descrizione, elemento);
				vec.addElement(x);
			}
				
			fr.close();
			frIsOpened=false;
			
			vCodici = vec;
			lstCodici = lst;
					
		}
		catch (IOException e)
		{
			lstCodici = null;
			vCodici = null;
	
			// An empty message is replaced by toString so that the rethrown IOException has text.
			String msg=e.getMessage();
			if ( (msg==null) || (msg.trim().length()==0) )
				msg=e.toString();
			
			if (frIsOpened)
			{
				fr.close();
				fr=null;
			}
				
			throw new IOException(msg);
		}
	}
	
	public static void refresh() {
		lstCodici = null;
		vCodici = null;
		fr = null;
	}
}
