/*
 * Reads ListaEntiT3.cfg into a Hashtable of StrEnte keyed by code and a Vector of Items labelled
 * with each description. Loading happens on the first getEnte or getVEnti call. loadLstEnti is
 * synchronized and assigns both fields only once the file has been read and the reader closed. On
 * any IOException it clears the fields, closes an opened reader and rethrows with a non-empty
 * message. The shared reader also answers version, file-name and authentication queries, and
 * refresh forces a reread.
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

public class ListaEntiT3
{
	/**
	 * Nome del file di configurazione
	 */
	public static final String fileName="ListaEntiT3.cfg";
	private static volatile Hashtable lstHEnti = null;
	private static volatile Vector lstVEnti = null;
	private static FileCFGReader fr = null;
	

	/**
	 * Returns the index of the first item whose StrEnte code equals ente exactly, spaces and case
	 * included. It stops with -1 at the first item holding another type, and also returns -1 on no
	 * match or when cmb or its list is null.
	 */
	public static int findIndex(ComboBoxDoc cmb, String ente)
	{
		if (cmb==null)
			return -1;
		Vector v = cmb.getElencoCombo();
		if (v!=null)
		{
			int i = v.size();
			Item x=null;
			Object obj = null;
			String cod="";
			for (int j=0; j < i; j++)
			{
				x=(Item)v.elementAt(j);
				obj = x.getItemHide();
				if (!(obj instanceof StrEnte))
				{
					System.out.println("ListaEntiT3.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): L'oggetto ComboBoxDoc non contiene oggetti di tipo StrEnte.");
					return -1;
				}
				cod=((StrEnte)obj).getCodice();
				
				if (cod.equals(ente))
					return j;
			}//for
			
			return -1;
		}
		else
		{
			System.out.println("ListaEntiT3.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
			return -1;
		}
	}
	
	/**
	 * The trimmed code is looked up. A null table or an unknown code both give null.
	 */
	public static StrEnte getEnte(String codEnte) throws IOException
	{
		Hashtable h=getLstHEnti();
		if (h!=null)
			return (StrEnte)h.get(codEnte.trim());
		return null;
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
	
	private static Hashtable getLstHEnti() throws IOException
	{
		if (lstHEnti==null)
			loadLstEnti();
		return lstHEnti;
	}
	
	public static Vector getVEnti() throws IOException
	{
		if (lstVEnti==null)
			loadLstEnti();
		return lstVEnti;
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
	
	public static boolean isAutenticato()
	{
		if (fr==null)
			fr = new FileCFGReader(fileName);
		return fr.isAutenticato();
	}


	private synchronized static void loadLstEnti() throws IOException
	{
		// lstHEnti is written after lstVEnti and is the field tested under the lock, so a non-null
		// value marks a finished load.
		if (lstHEnti!=null) return;
		Hashtable h = new Hashtable();
		Vector v = new Vector();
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
			StrEnte elemento=null;
				
			// A line rejected by StrEnte aborts the load. A repeated code leaves the last StrEnte
			// in the table, but both Items in the list.
			while ( (sbuffer=fr.getLine())!=null)
			{
				elemento = new StrEnte(sbuffer);
						
				if (!elemento.isCorretto())
					throw new IOException("Formato del file '"+fileName+"' non valido.");

				h.put(elemento.getCodice(), elemento);
				v.addElement(new Item(elemento.getDescrizione(), elemento));
			}
				
			fr.close();
			frIsOpened=false;
			lstVEnti = v;
			lstHEnti = h;
		}
		catch (IOException e)
		{
			lstHEnti = null;
			lstVEnti = null;
	
			String msg=e.getMessage();
			if ( (msg==null) || (msg.trim().length()==0) )
				msg=e.toString();
			
			// Closing and dropping the reader only when open succeeded means the next attempt
			// builds a fresh FileCFGReader.
			if (frIsOpened)
			{
				fr.close();
				fr=null;
			}
				
			throw new IOException(msg);
		}
	}
	
	/**
	 * Not synchronized. The next getter reloads the file, and Vectors already returned are not
	 * changed.
	 */
	public static void refresh() {
		lstHEnti = null;
		lstVEnti = null;
		fr = null;
	}
}
