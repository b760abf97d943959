/*
 * Reads Enti.cfg through a FileCFGReader into a Hashtable of StrEnte keyed by code and a Vector of
 * Items whose labels join code and description. Loading happens lazily when getEnte or getVEnti
 * first finds its field null. loadLstEnti is synchronized and fills locals that are assigned only
 * after the file has been read and closed. A failed load leaves both fields null, closes an opened
 * reader and rethrows. refresh resets fields and reader for a full reread.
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

public class ListaEntiLocali
{
	/**
	 * Nome del file di configurazione
	 */
	public static final String fileName="Enti.cfg";
	
	private static volatile Hashtable lstEnti = null;
	private static volatile Vector vEnti = null;
	private static FileCFGReader fr = null;
	

	/**
	 * Gives the index of the first item whose StrEnte code equals ente exactly, without trimming.
	 * It returns -1 at the first hidden object of another type, when nothing matches, or when cmb
	 * or its list is null.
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
					System.out.println("ListaEntiLocali.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): L'oggetto ComboBoxDoc non contiene oggetti di tipo StrEnte.");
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
			System.out.println("ListaEntiLocali.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
			return -1;
		}
	}
	
	/**
	 * The code is trimmed before lookup. The null check covers a table that is not loaded, and a
	 * missing code gives null.
	 */
	public static StrEnte getEnte(String codEnte) throws IOException
	{
		Hashtable h = getLstEnti();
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
	
	private static Hashtable getLstEnti() throws IOException
	{
		if (lstEnti==null)
			loadLstEnti();
		return lstEnti;
	}
	
	public static Vector getVEnti() throws IOException
	{
		if (vEnti==null)
			loadLstEnti();
		return vEnti;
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
		// vEnti is published before lstEnti, so a non-null lstEnti means a complete load. The
		// check under the lock lets only the first concurrent caller read the file.
		if (lstEnti!=null) return;
		Hashtable lst = new Hashtable();
		Vector vet = new Vector();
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
			StrEnte elemento=null;
				
			while ( (sbuffer=fr.getLine())!=null)
			{
				elemento = new StrEnte(sbuffer);
						
				if (!elemento.isCorretto())
					throw new IOException("Formato del file '"+fileName+"' non valido.");

				lst.put(elemento.getCodice(), elemento);
				// Every label is "code - description", so code "01" with description "X" becomes
				// "01 - X", even when the code is blank.
				x = new Item(elemento.getCodice()+" - "+elemento.getDescrizione(), elemento);
				vet.addElement(x);
			}
				
			fr.close();
			frIsOpened=false;
			vEnti = vet;
			lstEnti = lst;
		}
		catch (IOException e)
		{
			lstEnti = null;
			vEnti = null;
	
			// An IOException without message text is reported by its toString instead.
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
	
	/**
	 * Not synchronized. Later getters reload with a new reader, while Vectors already handed out
	 * keep their contents.
	 */
	public static void refresh() {
		lstEnti = null;
		vEnti = null;
		fr = null;
	}
}
