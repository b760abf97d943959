package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrProvincia;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

/**
 * Static cache of the provinces read from ListaProvince.cfg, loaded on first use. loadLstProvince
 * rebuilds every Hashtable, Vector and code string together, and refresh clears them together.
 */
public class ListaProvincie {

  public static final int IT_TUTTE = 1;
  public static final int IT_SOLO_VALIDE = 2;
  public static final int IT_TUTTE_con_EE = 3;

  public static final String fileName = "ListaProvince.cfg";

  /**
   * Holds only file entries other than PS and FO. lstProvEE holds every file entry plus FU, PL, ZA
   * and EE.
   */
  private static Hashtable lstProv = null;
  private static Hashtable lstProvEE = null;
  private static Vector vProvAll = null;
  private static Vector vProvVal = null;
  private static Vector vProvValEE = null;
  private static Vector vProvEE = null;
  private static String elenco    ="";
  private static String elencoAllProv ="";

  private static FileCFGReader fr = null;

  /**
   * findIndex : trova una data provincia (contenuta nel Bean) a partire da una stringa sigla
   */
  public static int findIndex(ComboBoxDoc cmb, String sigla) {

    // Returns the position of the first item whose StrProvincia code equals sigla, both trimmed,
    // or -1. Every item must carry a StrProvincia, and sigla must not be null.
    if (cmb == null) return -1;

    Vector v = cmb.getElencoCombo();
    if (v != null) {
      int i = v.size();
      Item x = null;
      String sg ="";
      for (int j=0; j < i; j++) {
        x = (Item) v.elementAt(j);
        sg = ((StrProvincia) x.getItemHide()).getCodice();
        if (sg.trim().equals(sigla.trim())) return j;
      }
      return -1;
    } else {
      System.out.println("ListaProvincie.findIndex(ModelDocument.ComboBoxDoc cmb, String sigla): cmb == Null.");
      return -1;
    }
  }

  public static String getFileName() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.getFileName();
  }

  public static String getLastError() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.getLastError();
  }

  private static synchronized Hashtable getLstProv() throws IOException {
    if (lstProv == null) loadLstProvince();
    return lstProv;
  }

  private static synchronized Hashtable getLstProvEstese() throws IOException {
    if (lstProvEE == null) loadLstProvince();
    return lstProvEE;
  }

  public static StrProvincia getProv(String sigla) throws IOException {
    Hashtable h = getLstProv();
    if (h != null)
      return (StrProvincia) h.get(sigla.trim());
    return null;
  }

  public static StrProvincia getProvEE(String sigla) throws IOException {
    Hashtable h = getLstProvEstese();
    if (h != null)
      return (StrProvincia) h.get(sigla.trim());
    return null;
  }

  /**
   * getStrXindexOf_AllProv : restituisce una String, formata da tutte le sigle delle province
   *                   comprese quelle speciali avente 'FO' e 'PS'
   */
  public static synchronized String getStrXindexOf_AllProv () throws IOException {
    // elenco and elencoAllProv are filled only by the load, so a null lstProv means they are not
    // ready yet.
    if (lstProv == null) loadLstProvince();
    return elencoAllProv;
  }

  /**
   * getStrXindexOf_ProvVal : restituisce una String, formata dalle sigle delle sole province valide
   */
  public static synchronized String getStrXindexOf_ProvVal () throws IOException {
    if (lstProv == null) loadLstProvince();
    return elenco;
  }

  public static String getVersione() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.getVersione();
  }

  public static Date getVersioneData() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.getVersioneData();
  }

  public static synchronized Vector getVProvAll() throws IOException {
    if (vProvAll == null) loadLstProvince();
    return vProvAll;
  }

  public static synchronized Vector getVProvEE() throws IOException {
    if (vProvEE == null) loadLstProvince();
    return vProvEE;
  }

  public static synchronized Vector getVProvVal() throws IOException {
    if (vProvVal == null) loadLstProvince();
    return vProvVal;
  }

  public static synchronized Vector getVProvValEE() throws IOException {
    if (vProvValEE == null) loadLstProvince();
    return vProvValEE;
  }

  public static boolean isAutenticato() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.isAutenticato();
  }

  /**
   * loadLstProvince : carica in memoria le strutture dati delle province lette dal file di configurazione;
   *                i dati sono memorizzati in Hashtable e in Vector
   *               (i Vector saranno utilizzati per visualizzare la lista all'interno delle ComboBox)
   */
  private static synchronized void loadLstProvince() throws IOException {
    // Checked again under the lock so that callers whose getters saw different fields still
    // load the file only once.
    if (lstProv != null) return;

    lstProv = new Hashtable();

    lstProvEE = new Hashtable();

    vProvAll= new Vector();
    vProvVal= new Vector();
    vProvValEE= new Vector();
    vProvEE= new Vector();

    elenco ="";
    elencoAllProv ="";

    boolean frIsOpened = false;
    try {
      if (fr == null) fr = new FileCFGReader(fileName);
      fr.open();
      frIsOpened = true;

      // The reader is opened before the authentication check, so a failure here goes through the
      // catch, which closes it.
      if (!isAutenticato())
        throw new IOException(getLastError());

      String sbuffer = "";
      Item x = null;
      StrProvincia elemento = null;
      while ((sbuffer = fr.getLine()) != null) {
        elemento = new StrProvincia(sbuffer);
        // One malformed line aborts the whole load, and the catch discards whatever was already
        // added.
        if (!elemento.isCorretto())
          throw new IOException("Formato del file 'ListaProvince.cfg' non valido.");
        x = new Item(elemento.getDescrizione(), elemento);
        // PS and FO stay out of lstProv, vProvVal, vProvValEE and elenco, but still reach
        // lstProvEE, vProvEE, vProvAll and elencoAllProv.
        if ("[PS],[FO]".indexOf(elemento.getCodice()) == -1) {
			// Brackets stop indexOf from matching across neighbouring codes. Codes AG and AL give
			// "[AG][AL]", so callers search for "[AL]".
			elenco = elenco.concat(new StringBuffer("[").
                                    append(elemento.getCodice()).
                                    append("]").toString());
			lstProv.put(elemento.getCodice(), elemento);
			vProvVal.addElement(x);
			vProvValEE.addElement(x);
        }

        // A repeated code overwrites the earlier table entry, while every Vector keeps both items.
        lstProvEE.put(elemento.getCodice(), elemento);
        vProvEE.addElement(x);
		vProvAll.addElement(x);
        elencoAllProv = elencoAllProv.concat(new StringBuffer("[").
                                    append(elemento.getCodice()).
                                    append("]").toString());
      }
      // chiudo il file
      fr.close();
      // Cleared so the catch does not close the reader a second time.
      frIsOpened = false;

      // Includo i tre elementi aggiuntivi che rappresentano le regioni 'speciali': Fiume, Pola e Zara
      // (non sono vere province)
	elemento = new StrProvincia("FU;Fiume;");
	lstProvEE.put(elemento.getCodice(), elemento);
	// carico nell'item la descrizione che verra' visualizzata nella combo
	x = new Item("* Fiume", elemento);
	vProvEE.addElement(x);

	elemento = new StrProvincia("PL;Pola;");
	lstProvEE.put(elemento.getCodice(), elemento);
	// carico nell'item la descrizione che verra' visualizzata nella combo
	x = new Item("* Pola", elemento);
	vProvEE.addElement(x);

	elemento = new StrProvincia("ZA;Zara;");
	lstProvEE.put(elemento.getCodice(), elemento);
	// carico nell'item la descrizione che verra' visualizzata nella combo
	x = new Item("* Zara", elemento);
	vProvEE.addElement(x);

	// Includo l'elemento aggiuntivo che rappresenta lo 'Stato Estero'
	elemento = new StrProvincia("EE;Stato Estero;");
	lstProvEE.put(elemento.getCodice(), elemento);
	// carico nell'item la descrizione che verra' visualizzata nella combo
	x = new Item("** Stato Estero **", elemento);
	vProvEE.addElement(x);
	// vProvValEE ends up as the valid provinces plus Stato Estero, without Fiume, Pola and Zara.
	vProvValEE.addElement(x);
    } catch (IOException e) {
      // Resetting everything makes the next getter retry the load instead of serving a partial
      // list.
      lstProv = null;
      lstProvEE = null;
      vProvAll = null;
      vProvVal = null;
      vProvValEE = null;
      vProvEE = null;
      elenco = "";
      elencoAllProv ="";
      String msg = e.getMessage();
      // Only the message is kept. The rethrown IOException has no cause, so the original stack
      // trace is lost.
      if (msg == null || msg.trim().length() == 0) msg = e.toString();
      if (frIsOpened) {
        // The reader is dropped only if it was opened. If open itself fails, the same instance is
        // reused on the next attempt.
        fr.close();
        fr = null;
      }
      throw new IOException(msg);
    }
  }

  /**
   * refresh : forza il recupero delle informazioni dal file
   */
  public static synchronized void refresh() {
    // Waits for a running load. Vectors already handed out keep their old contents. The next getter
    // rebuilds everything, and version and authentication queries get a new reader.
    lstProv = null;
    lstProvEE = null;
    vProvAll = null;
    vProvVal = null;
    vProvValEE = null;
    vProvEE = null;
    elenco = "";
    elencoAllProv ="";
    fr = null;
  }
}
