/*
 * Reads EntiAccise.cfg into a Hashtable of StrEnte keyed by code and a Vector of Items labelled
 * with the description alone. Loading happens on the first getEnte or getVEnti call. loadLstEnti
 * is synchronized and publishes both only after the whole file is read and the reader is closed.
 * On any IOException it clears both, closes an opened reader and rethrows with a non-empty
 * message. The same lazily created reader answers the version, file-name and authentication
 * queries.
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

public class ListaEntiAccise
{
	/**
	 * Nome del file di configurazione
	 */
	public static final String fileName="EntiAccise.cfg";
	private static FileCFGReader fr = null;
	private static volatile Hashtable lstHEnti = null;
	private static volatile Vector lstVEnti = null;
	

	/**
	 * Returns the index of the first item whose StrEnte code equals ente exactly, with case and
	 * spaces both counting. The scan gives up with -1 at the first hidden object that is not a
	 * StrEnte, even if a later item would match.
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
					System.out.println("ListaEntiAccise.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): L'oggetto ComboBoxDoc non contiene oggetti di tipo StrEnte.");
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
			System.out.println("ListaEntiAccise.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
			return -1;
		}
	}
	
	/**
	 * The code is trimmed before lookup. getLstHEnti either returns the table loadLstEnti filled
	 * or propagates its IOException.
	 */
	public static StrEnte getEnte(String codEnte) throws IOException
	{
		return (StrEnte)getLstHEnti().get(codEnte.trim());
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


	/**
	 * lstHEnti is assigned after lstVEnti and is the field tested under the lock, so a non-null
	 * value means both were published.
	 */
	private synchronized static void loadLstEnti() throws IOException
	{
		if (lstHEnti!=null) return;
		Hashtable hEnti = new Hashtable();
		Vector vEnti = new Vector();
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
				
			// A line StrEnte rejects aborts the whole load with a format error. A repeated code
			// keeps the last StrEnte in the table, while both Items stay in the list.
			while ( (sbuffer=fr.getLine())!=null)
			{
				elemento = new StrEnte(sbuffer);
						
				if (!elemento.isCorretto())
					throw new IOException("Formato del file '"+fileName+"' non valido.");

				hEnti.put(elemento.getCodice(), elemento);
				vEnti.addElement(new Item(elemento.getDescrizione(), elemento));
			}
				
			fr.close();
			frIsOpened=false;
			lstVEnti = vEnti;
			lstHEnti = hEnti;
		}
		catch (IOException e)
		{
			lstHEnti = null;
			lstVEnti = null;
	
			String msg=e.getMessage();
			if ( (msg==null) || (msg.trim().length()==0) )
				msg=e.toString();
			
			// The reader is closed and dropped only if open succeeded, so a later attempt starts
			// with a new FileCFGReader.
			if (frIsOpened)
			{
				fr.close();
				fr=null;
			}
				
			throw new IOException(msg);
		}
	}
	
	/**
	 * Not synchronized. The next getter reloads the file, and Vectors already returned keep their
	 * old contents.
	 */
	public static void refresh() {
		lstHEnti = null;
		lstVEnti = null;
		fr = null;
	}
}
