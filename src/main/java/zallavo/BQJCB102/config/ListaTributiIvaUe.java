package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrTributoIvaUe;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

/**
 * Elenco dei tributi IVA UE.
 */
public class ListaTributiIvaUe {

    /**
     * nome del file che conserva la lista dei tributi IvaUe.
     */
    public final static String fileName = "TributiIvaUe.cfg";

    /** Insieme di tutti i tributi sotto forma di un hastable. */
    private static Hashtable lstTributi = null;

    /** Insieme di tutti i tributi sotto forma di un vector. */
    private static Vector vTributi = null;
    
    /** 
     * Gestore del file di configurazione. Serve per recuperare i dati di 
     * testata del file.
     */
    private static FileCFGReader fr = null;


    /**
     * ritorna l'indice di un tributo in base al suo codice.
     * @param  cmb    ComboBox contenente l'elenco dei tributi.
     * @param  codice codice del tributo.
     * @return        L'indice del tributo nell'elenco del ComboBox.
     *                 Restituisce -1 se il tributo non e' presente.
     */
    public static int findIndex(ComboBoxDoc cmb, String codice) {
        // Returns -1 in three cases: there is no combo box, there is no item list, or the code is
        // not listed. Both sides are trimmed. codice must not be null, and every item must hold a
        // StrTributoIvaUe.
        if (cmb == null) return -1;
        Vector v = cmb.getElencoCombo();
        if (v != null) {
            int i = v.size();
            Item x = null;
            String cod = "";
            for (int j=0;j<i;j++) {
                x = (Item) v.elementAt(j);
                cod = ((StrTributoIvaUe)x.getItemHide()).getCodTributo();
                if (cod.trim().equals(codice.trim())) return j;
            }
            return -1;
        }
        else {
            System.out.println("ListaTributiIvaUe.findIndex("
                                +"ModelDocument.ComboBoxDoc cmb, String codice): cmb == null.");
            return -1;
        }
    }

    /**
     * Restituisce il nome del file dei tributi IvaUe.
     * @return Nome del file ivaue.
     */
    public static String getFileName() {
        // Creates the reader only when none exists. It is not opened here.
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.getFileName();
    }

    /**
     * Restituisce l'ultimo errore rilevato nelle fasi di caricamento del file.
     * @return Ultimo errore rilevato nelle fasi di  caricamento del file.
     */
    public static String getLastError() {
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.getLastError();
    }

    /**
     * Restituisce l'elenco di tutti i tributi IvaUe.
     * @return L'elenco dei tributi IVA-UE in forma di tabella.
     */
    private static Hashtable getLstTributi() throws IOException  {
        // loadLstTributi does not rethrow, so after a failed load this returns null instead of
        // throwing.
        if (lstTributi == null) loadLstTributi();
        return lstTributi;
    }

    /**
     * Restituisce la descrizione di un tributo IvaUe.
     * @param  codTributo codice del tributo di cui si vuole conoscere il nome.
     * @return            Ritorna un oggetto StrTributoIvaUe. 
     *                    Restituisce null se il tributo non è presente in elenco.
     *	 @throws IOException Errori di lettura del file.
     */
    public static StrTributoIvaUe getTributo(String codTributo) throws IOException   {
        Hashtable h = getLstTributi();
        // Returns null either for an unknown code or when the load failed.
        if (h != null) return (StrTributoIvaUe) h.get(codTributo.trim());
        else return null;
    }

    /**
     * Restituisce la versione del file caricato.
     * @return Versione del file caricato.
     */
    public static String getVersione() {
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.getVersione();
    }

    /**
     * Restituisce la data di versione del file caricato.
     * @return data di versione del file caricato.
     */
    public static Date getVersioneData() {
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.getVersioneData();
    }

    /**
     * Restituisce l'elenco di tutti i tributi ivaUe.
     * @return Vettore dei tributi ivaUe.
     */
    public static Vector getVTributi() throws IOException  {
        // Returns null when the load failed. Callers get no exception and must check for null.
        if (vTributi == null) loadLstTributi();
        return vTributi;
    }

    /**
     * Ritorna vero se il file e' correttamemte in ingresso 
     * (magic file corretto).
     * @return vero se il file e' correttamemte in ingresso 
     *         (magic file corretto).
     */
    public static boolean isAutenticato() {
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.isAutenticato();
    }

    /**
     * Effettua il caricamento degli elenchi dei tributi IvaUe.
     * In caso di errore gli elenchi restano null.
     */
    private synchronized static void loadLstTributi()
                        throws IOException {
        // This check is repeated under the lock so that callers who both passed the unsynchronized
        // null checks load the file only once.
        if (lstTributi != null) return;
        Hashtable lst = new Hashtable();
        Vector v = new Vector();
        boolean frIsOpened = false;
        try {
            if (fr == null) {
                fr = new FileCFGReader(fileName);
            }
            fr.open();
            frIsOpened = true;
            // A header failure is caught below like any read error, which leaves both lists null.
            if (!isAutenticato()) throw new IOException(getLastError());
            String sbuffer = "";
            Item x = null;
            StrTributoIvaUe elemento = null;
            while ((sbuffer = fr.getLine()) != null) {
                elemento = new StrTributoIvaUe(sbuffer);
                // One malformed line aborts the whole load. No partial list survives.
                if (!elemento.isCorretto())
                        throw new IOException
                            ("Formato del file '" + fileName
                            + "' non valido.");
                x = new Item(elemento.getCodTributo() + " - " 
                                + elemento.getDescrizTributo(), elemento);
                // Keys are stored as read. A repeated code keeps its last row in the table, while
                // the vector keeps every row in file order.
                lst.put(elemento.getCodTributo(), elemento);
                v.addElement(x);
            }
            fr.close();
            frIsOpened = false;
            vTributi = v;
            lstTributi = lst;
        }
        catch(IOException e) {
            // The exception stops here. Callers see only null lists, and the next call retries the
            // load.
            lstTributi = null;
            vTributi = null;
        }
        finally {
            // This runs on both paths. After a clean close frIsOpened is already false, so the
            // reader is kept and not closed twice. After a failure while open, the reader is
            // closed and kept, so its error and authentication state stay readable.
            if (frIsOpened) {
                fr.close();
            }
        }
    }

    /**
     * Ingora gli oggetti correnti.
     */
    public static void refresh() {
        // The reader is dropped too, so the next access reads the file again from scratch.
        lstTributi = null;
        vTributi = null;
        fr = null;
    }

}
