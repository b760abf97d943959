/*
 * Loads the comuni listed in ListaComuni.cfg once, through a FileCFGReader, and keeps them in
 * static tables keyed by getCatastale, by getSiglaProv and by group character, plus one list of
 * combo Items. Each getter that needs a table calls loadLstComuni when its field is null. That
 * method is synchronized, fills the tables in locals, and assigns them only after the whole file
 * has been read. The shared reader fr also answers the file-name, error, version and
 * authentication queries; those create it without opening it. refresh drops the tables and the
 * reader so that the next access reads the file again.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrComune;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

public class ListaComuni
{
	//Tipologia di elenco comuni: totale, solo quelli che applicano ICI, ecc.
	public static final int IT_TUTTI=1;
	public static final int IT_SOLO_ICI=2;

	/**
	 * Nome del file di configurazione
	 */
	public static final String fileName="ListaComuni.cfg";
	/**
	 * All of these are filled by loadLstComuni. ComuXGruppo and ComuXProv map a key to a Vector of
	 * Items, hComuXGruppo maps a group to a Hashtable of StrComune keyed by getCatastale, and
	 * vComuAll holds every Item in file order.
	 */
	private static volatile Hashtable ComuXGruppo = null;
	private static volatile Hashtable hComuXGruppo = null;
	private static volatile Hashtable lstComuni = null;
	private static volatile Hashtable ComuXProv = null;
	private static volatile Vector vComuAll = null;
	private static FileCFGReader fr = null;


	/**
	 * Returns the index of the first item whose code matches codice (trimmed, case-sensitive) or
	 * whose description matches descrizione (trimmed, case-insensitive). A null or blank argument
	 * skips that test, so " A123 " matches code "A123". Every hidden object must be a StrComune or
	 * the cast throws.
	 */
	public static int findIndex(ComboBoxDoc cmb, String codice, String descrizione)
	{
		if (cmb==null)
			return -1;
		Vector v = cmb.getElencoCombo();
		if (v!=null)
		{
			int i = v.size();
			Item x=null;
			String descr="";
			String cod="";
			
			for (int j=0; j < i; j++)
			{
				x=(Item)v.elementAt(j);
				descr = ((StrComune)x.getItemHide()).getDescrizione();
				cod   = ((StrComune)x.getItemHide()).getCatastale();
				
				if ( (codice!=null) && (codice.trim().length()>0) && cod.trim().equals(codice.trim()) )
					return j;
				
				if ( (descrizione!=null) && (descrizione.trim().length()>0) &&
					 descr.trim().equalsIgnoreCase(descrizione.trim()) )
					return j;
			}//for
			
			return -1;
		}
		else
		{
			System.out.println("ListaComuni.findIndex(ModelDocument.ComboBoxDoc cmb, String descrizione): cmb == null.");
			return -1;
		}
	}
	
	/**
	 * Linear search of the group's Vector, comparing catastale without trimming. Returns null for
	 * an unknown group or code; catastale must not be null.
	 */
	public static Item getItem(String catastale, String gruppo) throws IOException {

		Vector v = getVComuXGruppo(gruppo);
		if (v==null)
			return null;
		int r;
		
		for (r = 0; r < v.size(); r++) {
			
			Item elem = (Item) v.elementAt(r);
			StrComune com = (StrComune) elem.getItemHide();
						
			if(catastale.equals(com.getCatastale()))
				return elem;
		}

		return null;
	}
	
	public static StrComune getComune(String catastale) throws IOException
	{
		Hashtable h = getLstComuni();
		if (h!=null)
			return (StrComune)h.get(catastale.trim());
		return null;
	}
	
	/**
	 * Two-level lookup: the group key is used untrimmed, the catastale key is trimmed, and a miss
	 * at either level gives null.
	 */
	public static StrComune getComuneXGruppo(String Gruppo, String catastale) throws IOException
	{
		Hashtable h = getHComuXGruppo();
		if (h!=null)
		{
			Hashtable C = (Hashtable)h.get(Gruppo);
			if (C!=null)
				return (StrComune)C.get(catastale.trim());
			return null;
		}//if
		return null;
	}		
	
	public static String getFileName()
	{
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return fr.getFileName();
	}
	
	private static Hashtable getHComuXGruppo() throws IOException
	{
		if (hComuXGruppo==null)
			ListaComuni.loadLstComuni();
		return hComuXGruppo;
	}
	
	public static String getLastError()
	{
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return fr.getLastError();
	}
	private static Hashtable getLstComuni() throws IOException
	{
		if (lstComuni==null)
			ListaComuni.loadLstComuni();
		return lstComuni;
	}
	public static Vector getVComuAll() throws IOException
	{
		if (vComuAll==null)
			ListaComuni.loadLstComuni();
		return vComuAll;
	}
	/**
	 * Group keys are single characters, so a key that is still longer than one character after
	 * trimming finds nothing and returns null.
	 */
	public static Vector getVComuXGruppo(String gruppo) throws IOException
	{
		if (ComuXGruppo==null)
			ListaComuni.loadLstComuni();			
		return (Vector)ComuXGruppo.get(gruppo.trim());
	}
	public static Vector getVComuXProv(String sigla) throws IOException
	{
		if (ComuXProv==null)
			ListaComuni.loadLstComuni();			
		return (Vector)ComuXProv.get(sigla.trim());
	}
	
	public static String getVersione()
	{
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return fr.getVersione();
	}
	public static Date getVersioneData()
	{
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return fr.getVersioneData();
	}
	
	public static boolean isAutenticato()
	{
		if (fr==null)
			fr=new FileCFGReader(fileName);
		return fr.isAutenticato();
	}


	/**
	 * The lstComuni test repeats the caller's check under the lock, so concurrent first calls read
	 * the file once. lstComuni is assigned last, so a non-null value means a finished load. A
	 * reader that is not authenticated after open fails with its last error.
	 */
	private synchronized static void loadLstComuni() throws IOException
	{
		if (lstComuni!=null) return;
		// The tables are built in locals and published only once complete.
		Hashtable lstComuni = new Hashtable();
		Hashtable ComuXProv = new Hashtable();
		Hashtable ComuXGruppo = new Hashtable();
		Hashtable hComuXGruppo = new Hashtable();
		Vector vComuAll = new Vector();
		boolean frIsOpened=false;
		try
		{
			if (fr==null)
				fr=new FileCFGReader(fileName);
			fr.open();
			frIsOpened=true;
			
			if (!isAutenticato())
				throw new IOException(getLastError());

			//leggo il file
			String sbuffer="";
			StrComune elemento = null;
			Item x=null;
			Vector CoXPr = null; // Comuni per provincia
			Vector CoXGr = null; // Comuni per gruppo
			Hashtable hCoXGr = null; // Hashtable comuni per gruppo

			// One Item per line is shared by vComuAll and by the province and group vectors. A
			// repeated code replaces the earlier StrComune in lstComuni, but both Items stay in
			// the vectors.
			while ( (sbuffer=fr.getLine())!=null)
			{
				elemento = new StrComune(sbuffer);
				if (!elemento.isCorretto())
					throw new IOException("Formato del file '"+fileName+"' non valido.");

				x=new Item(elemento.getDescrizione(), elemento);
				
				lstComuni.put(elemento.getCatastale(), elemento);
				vComuAll.addElement(x);

				// Comuni aggiunti in base alla Provincia
				CoXPr = (Vector)ComuXProv.get(elemento.getSiglaProv());
				if(CoXPr ==null){

					CoXPr = new Vector();
					ComuXProv.put(elemento.getSiglaProv(), CoXPr);
				}

				CoXPr.addElement(x);

				// Comuni aggiunti in base al Gruppo
				String group = elemento.getGruppo().trim();

				// Each character of the trimmed group string is a separate key, so "AB" files the
				// comune under "A" and under "B". A group's Vector and Hashtable are created
				// together on its first occurrence.
				for (int i=0; i<group.length(); i++) {

					String gruppo = group.substring(i,i+1);

					// Comuni aggiunti in base al Gruppo
					CoXGr = (Vector)ComuXGruppo.get(gruppo);

					// Hashtables Comuni aggiunti in base al Gruppo
					hCoXGr=(Hashtable) hComuXGruppo.get(gruppo);

					if (CoXGr==null) {

						CoXGr = new Vector();
						hCoXGr = new Hashtable();

						ComuXGruppo.put(gruppo, CoXGr);
						hComuXGruppo.put(gruppo, hCoXGr);
					}

					CoXGr.addElement(x);
					hCoXGr.put(elemento.getCatastale(), elemento);
				}
			}

			fr.close();
			frIsOpened=false;
			
			ListaComuni.ComuXProv = ComuXProv;
			ListaComuni.ComuXGruppo = ComuXGruppo;
			ListaComuni.hComuXGruppo = hComuXGruppo;
			ListaComuni.vComuAll = vComuAll;
			ListaComuni.lstComuni = lstComuni;
		}
		catch (IOException e)
		{
			// No table is published on failure, so the next access retries the load instead of
			// serving partial data.
			String msg=e.getMessage();
			// An empty message is replaced by toString. The reader is closed and discarded only if
			// open succeeded, so the next attempt uses a new FileCFGReader.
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
	 * Not synchronized. The next getter reloads with a fresh reader, and Vectors already returned
	 * keep their old contents.
	 */
	public static void refresh() {

		lstComuni = null;
		ComuXProv = null;
		ComuXGruppo = null;
		hComuXGruppo = null;
		vComuAll = null;
		fr = null;
	}
}
