/*
 * Reads region records from Regioni.cfg once and caches them two ways: a hash table keyed by code
 * and a vector of combo items in file order. getRegione and getVRegioni start the load on first
 * use. loadLstRegioni opens the shared FileCFGReader, checks authentication and parses every line,
 * and only then publishes both collections. refresh drops the cache and the reader so that the
 * next getter rereads the file.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrRegione;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

/**
 *  ListaRegioni è una classe che sulla base di quanto configurato nel file di configurazione Regioni.cfg
 *  elenca le regioni che sono presenti in Italia.
 */
public class ListaRegioni {

  public static final String fileName = "Regioni.cfg";

  /**
   * Maps each code to its StrRegione; it stays null until a load succeeds and goes back to null
   * after a failed load.
   */
  private static Hashtable lstRegioni = null;
  private static Vector vRegioni = null;

  /**
   * Reader built on first use and shared by the version, authentication and error queries; a
   * failed load discards it.
   */
  private static FileCFGReader fr = null;

  /**
   * Walks the combo items in order and returns the position of the first whose hidden StrRegione
   * code equals codice once both are trimmed. It returns -1 when the combo, its list or a match is
   * missing. codice must not be null, and every item must hide a StrRegione.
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
        cod = ((StrRegione) x.getItemHide()).getCodice();
        if (cod.trim().equals(codice.trim())) return j;
      }
      return -1;
    } else {
      System.out.println("ListaRegioni.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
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

  private static Hashtable getLstRegioni() throws IOException {
    if (lstRegioni == null) loadLstRegioni();
    return lstRegioni;
  }

  public static StrRegione getRegione(String codRegione) throws IOException {
    Hashtable h = getLstRegioni();
    if (h != null)
      return (StrRegione) h.get(codRegione.trim());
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
 public static Vector getVRegioni() throws IOException {
    if (vRegioni == null) loadLstRegioni();
    return vRegioni;
  }

  public static boolean isAutenticato() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.isAutenticato();
  }


  /**
   * loadLstRegioni : caricamento delle Regioni
   */
  private static synchronized void loadLstRegioni() throws IOException {
    // Checked again under the lock so that a thread which waited behind a running load does not
    // read the file a second time.
    if (lstRegioni != null) return;

    // Both collections are filled as locals, so a bad line leaves the cached fields untouched.
    Hashtable h = new Hashtable();
    Vector v = new Vector();

    boolean frIsOpened = false;
    try {
      if (fr == null) fr = new FileCFGReader(fileName);
      fr.open();
      frIsOpened = true;

      if (!isAutenticato())
        throw new IOException(getLastError());

      String sbuffer = "";
      Item x = null;
      StrRegione elemento = null;
      while ((sbuffer = fr.getLine()) != null) {
        elemento = new StrRegione(sbuffer);
        if (!elemento.isCorretto())
          throw new IOException("Formato del file 'Regioni.cfg' non valido.");
        h.put(elemento.getCodice(), elemento);
        // The label is code, dash, description: code AB with description Xyz shows as "AB - Xyz".
        x = new Item(elemento.getCodice() + " - " + elemento.getDescrizione(), elemento);
        v.addElement(x);
      }
      // chiudo il file
      fr.close();
      frIsOpened = false;
      // The vector is set before the map that the early return tests, so a non-null map means the
      // vector is ready.
      vRegioni = v;
      lstRegioni = h;
    } catch (IOException e) {
      lstRegioni = null;
      vRegioni = null;
      String msg = e.getMessage();
      // An exception without a usable message falls back to its toString, so the rethrown
      // IOException never has blank text.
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
    // Nulling the map is what makes the next getter reload; vectors already handed out keep their
    // old items.
    lstRegioni = null;
    vRegioni = null;
    fr = null;
  }
}
