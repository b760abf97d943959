package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrTributoErario;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

/**
 * Elenco dei tributi gestiti dall'Agenzie delle Entrate.
 */
public class ListaTributiErario {

    /**
     * nome del file che conserva la lista dei tributi delll'Agenzia delle Entrate.
     */
    public final static String fileName = "TributiErario.cfg";

    /** Insieme di tutti i tributi sotto forma di un hastable. */
    private static Hashtable lstTributi = null;

    /** 
     * Insieme di tutti i tributi di tipo PF  sotto forma 
     * di un vector annidato. 
     * Al primo livello (key) la macroimposta, al secondo i tributi.
     */
    private static Hashtable lstVTributiPF = null;

    /**
     * Insieme di tutti i tributi di tipo PNF sotto forma 
     * di un vector annidato. 
     * Al primo livello (key) la macroimposta, al secondo i tributi.
     */
    private static Hashtable lstVTributiPNF = null;

    /** Insieme di tutti i tributi sotto forma di un vector. */
    private static Vector vTributi = null;

    /** Insieme di tutti i tributi PF sotto forma di un vector. */
    private static Vector vTributiPF = null;

    /** Insieme di tutti i tributi PNF sotto forma di un vector. */
    private static Vector vTributiPNF = null;
    
    /**
     * Elenco delle macro imposte, <key=codiceMacro, value = Item> 
     * dei tributi di tipo PF.
     */
    private static Hashtable chkMacroPF = null;

    /**
     * Elenco delle macro imposte dei tributi di tipo PF.
     */
    private static Vector vMacroPF = null;

    /**
     * Elenco delle macro imposte,  <key=codiceMacro, value = Item> 
     * dei tributi di tipo PNF
     */
    private static Hashtable chkMacroPNF = null;

    /**
     * Elenco delle macro imposte dei tributi di tipo PNF.
     */
    private static Vector vMacroPNF = null;
    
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
        // not listed. Both sides are trimmed. Every item must hold a StrTributoErario, so this
        // cannot be used on the macro lists, whose hidden values are strings.
        if (cmb == null) return -1;
        Vector v = cmb.getElencoCombo();
        if (v != null) {
            int i = v.size();
            Item x = null;
            String cod = "";
            for (int j=0;j<i;j++) {
                x = (Item) v.elementAt(j);
                cod = ((StrTributoErario)x.getItemHide()).getCodTributo();
                if (cod.trim().equals(codice.trim())) return j;
            }
            return -1;
        }
        else {
            System.out.println("ListaTributiErario.findIndex("
                                +"ModelDocument.ComboBoxDoc cmb, String codice): cmb == null.");
            return -1;
        }
    }

    /**
     * Restituisce il nome del file dei tributi Erario.
     * @return Nome del file erario.
     */
    public static String getFileName() {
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
     * Restituisce l'elenco di tutti i tributi Erario.
     * @return L'elenco dei tributi dell'ERARIO in forma di tabella.
     */
    private synchronized static Hashtable getLstTributi() throws IOException  {
        if (lstTributi == null) loadLstTributi();
        return lstTributi;
    }

    /**
     * Restituisce i tributi di tipo PF raggruppati per macroimposta.
     * @return              Tabella con chiave la macroimposta e valore un Vector di oggetti Item.
     * @throws IOException  Errori di accesso al file dei tributi.
     */
    private synchronized static Hashtable getLstVTributiPF() throws IOException  {
        // Groups are keyed by the macro code as read. The "TUTTE" entry of the macro lists has no
        // group here.
        if (lstVTributiPF == null) loadLstTributi();
        return lstVTributiPF;
    }

    /**
     * Restituisce i tributi di tipo PNF raggruppati per macroimposta.
     * @return              Tabella con chiave la macroimposta e valore un Vector di oggetti Item.
     * @throws IOException  Errori di accesso al file dei tributi.
     */
    private synchronized static Hashtable getLstVTributiPNF() throws IOException  {
        if (lstVTributiPNF == null) loadLstTributi();
        return lstVTributiPNF;
    }

    /**
     * Restituisce la descrizione di un tributo Erario.
     * @param  codTributo codice del tributo di cui si vuole conoscere il nome.
     * @return            Ritorna un oggetto StrTributoErario. 
     *                    Restituisce null se il tributo non è presente in elenco.
     *	 @throws IOException Errori di lettura del file.
     */
    public static StrTributoErario getTributo(String codTributo) throws IOException   {
        Hashtable h = getLstTributi();
        if (h != null) return (StrTributoErario) h.get(codTributo.trim());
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
     * Restituisce l'elenco ordinato delle macroimposte dei tributi di tipo PF.
     * @return Vettore delle macroimposte PF.
     */
    public synchronized static Vector getVMacroPF() throws IOException {
        // After a successful load this is never null, because "TUTTE" is always added before
        // sorting, so ordina never receives an empty vector.
        if (vMacroPF == null) loadLstTributi();
        return vMacroPF;
    }

    /**
     * Restituisce l'elenco ordinato delle macroimposte dei tributi di tipo PNF.
     * @return Vettore delle macroimposte PNF.
     */
    public synchronized static Vector getVMacroPNF() throws IOException {
        if (vMacroPNF == null) loadLstTributi();
        return vMacroPNF ;
    }

    /**
     * Restituisce l'elenco di tutti i tributi Erario.
     * @return Vettore dei tributi Erario.
     */
    public synchronized static Vector getVTributi() throws IOException {
        if (vTributi == null) loadLstTributi();
        return vTributi;
    }

    /**
     * Restituisce l'elenco di tutti i tributi di tipo PF.
     * @return Vector degli oggetti Item.
     * @throws IOException Errori di lettura del file.
     */
    public synchronized static Vector getVTributiPF() throws IOException {
        if (vTributiPF == null) loadLstTributi();
        return vTributiPF;
    }

    /**
     * Restituisce l'elenco dei tributi di tipo PF per una determinata macroimposta.
     * @param  macroimposta Codice della macroimposta desiderata.
     * @return              Ritorna un Vector degli oggetti Item.
     * @throws IOException  Errori di accesso al file dei tributi.
     */
    public static Vector getVTributiPF(String macroimposta) throws IOException { 
        // Never returns null. An unknown macro, including "TUTTE" unless some row carries it,
        // yields a fresh empty vector that is not cached. Use getVTributiPF() for all tributi.
        Vector v   = (Vector) getLstVTributiPF().get(macroimposta.trim()); 
        if (v == null) v = new Vector();
        return v;
    }

    /**
     * Restituisce l'elenco di tutti i tributi di tipo PNF.
     * @return Vector degli oggetti Item.
     * @throws IOException Errori di lettura del file.
     */
    public synchronized static Vector getVTributiPNF() throws IOException {
        if (vTributiPNF == null) loadLstTributi();
        return vTributiPNF;
    }

    /**
     * Restituisce l'elenco dei tributi di tipo PNF per una determinata macroimposta.
     * @param  macroimposta Codice della macroimposta desiderata.
     * @return              Ritorna un Vector degli oggetti Item.
     * @throws IOException  Errori di accesso al file dei tributi.
     */
    public static Vector getVTributiPNF(String macroimposta) throws IOException { 
        // Like the PF variant, this returns a fresh empty vector for an unknown macro and never
        // null.
        Vector v = (Vector) getLstVTributiPNF().get(macroimposta.trim());
        if (v == null) v = new Vector(); 
        return v;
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
     * Effettua il caricamento degli elenchi dei tributi ERARIO.
     */
    private synchronized static void loadLstTributi()
                        throws IOException {
        // This check makes sure the file is loaded only once while the data is already present.
        if (lstTributi != null) return;
        lstTributi  = new Hashtable();
        lstVTributiPF  = new Hashtable();
        lstVTributiPNF = new Hashtable();
        vTributi    = new Vector();
        vTributiPF  = new Vector();
        vTributiPNF = new Vector();
        chkMacroPF  = new Hashtable();
        vMacroPF  = new Vector();
        chkMacroPNF = new Hashtable();
        vMacroPNF = new Vector();
        boolean frIsOpened = false;
        try {
            if (fr == null) {
                fr = new FileCFGReader(fileName);
            }
            fr.open();
            frIsOpened = true;
            // A file that fails the header check is rejected, with the reader's last error as the
            // message.
            if (!isAutenticato()) throw new IOException(getLastError());
            String sbuffer = "";
            Item x = null;
            // A single shared "TUTTE" item heads both macro lists. Its hidden value is the string
            // "TUTTE", not a record.
            x = new Item("*** Tutti i Tributi ***", "TUTTE");
            chkMacroPF.put("TUTTE", x);      
            vMacroPF.addElement(x);
            chkMacroPNF.put("TUTTE", x);      
            vMacroPNF.addElement(x);
            StrTributoErario elemento = null;
            Vector v = null;
            String macro = "";
            
            while ((sbuffer = fr.getLine()) != null) {
                elemento = new StrTributoErario(sbuffer);
                // One malformed line aborts the whole load, and all ten collections are discarded.
                if (!elemento.isCorretto())
                        throw new IOException
                            ("Formato del file '" + fileName
                            + "' non valido.");
                // Tipo persona is compared with the three-character values "PF " and "PNF". Any
                // value other than "PF " counts as PNF, and any value other than "PNF" counts as
                // PF, so a row with some third value lands on both sides.
                macro = elemento.getCodMacroTributo();
                // A macro enters each macro list once, on its first row for that side. The
                // chkMacro tables serve only as this seen-set.
                if (!elemento.getTipoPersona().equals("PF ") && chkMacroPNF.get(macro) == null) {
                    x = new Item(macro, macro);
                    chkMacroPNF.put(macro, x);      
                    vMacroPNF.addElement(x);
                }
                if (!elemento.getTipoPersona().equals("PNF") && chkMacroPF.get(macro) == null) {
                    x = new Item(macro, macro);
                    chkMacroPF.put(macro, x);
                    vMacroPF.addElement(x);
                }
                x = new Item(elemento.getCodTributo() + " - " 
                                + elemento.getDescrizTributo(), elemento);
                // Only the first row for a code enters the code table and the flat vectors. Later
                // rows with the same code are left out there.
                if (lstTributi.get(elemento.getCodTributo()) == null) {
                    lstTributi.put(elemento.getCodTributo(), elemento);
                    vTributi.addElement(x);
                    if (!elemento.getTipoPersona().equals("PF ")) vTributiPNF.addElement(x);
                    if (!elemento.getTipoPersona().equals("PNF")) vTributiPF.addElement(x);
                }
                // The per-macro groups take every row, repeats included, so a code listed under
                // two macros appears in both groups. They share the same Item objects as the flat
                // vectors.
                if (!elemento.getTipoPersona().equals("PF ")) {
                    v = (Vector) lstVTributiPNF.get(macro);
                    if (v == null) {
                        v = new Vector();
                        lstVTributiPNF.put(macro, v);
                    }
                    v.addElement(x);
                }
                if (!elemento.getTipoPersona().equals("PNF")) {
                    v = (Vector) lstVTributiPF.get(macro);
                    if (v == null) {
                        v = new Vector();
                        lstVTributiPF.put(macro, v);
                    }
                    v.addElement(x);
                }
            }
            fr.close();
            frIsOpened = false;
            // Sorting waits until the whole file is read. ordina empties the vectors it receives
            // and returns new ones, so the results must be reassigned.
            vMacroPNF = ordina(vMacroPNF);
            vMacroPF  = ordina(vMacroPF);
        }
        catch(IOException e) {
            // Every collection goes back to null so the next call retries the load instead of
            // serving partial data.
            lstTributi     = null;
            lstVTributiPF  = null;
            lstVTributiPNF = null;
            vTributi       = null;
            vTributiPF     = null;
            vTributiPNF    = null;
            chkMacroPF     = null;
            vMacroPF       = null;
            chkMacroPNF    = null;
            vMacroPNF      = null;
            // Falls back to toString when the message is null or blank, so the rethrown exception
            // always carries some text.
            String msg = e.getMessage();
            if (msg == null) msg = e.toString();
            else if (msg.trim().length() == 0) msg = e.toString();
            // The reader is closed and dropped only if it was opened. If open itself failed, the
            // same reader is kept.
            if (frIsOpened) {
                fr.close();
                fr = null;
            }
            throw new IOException(msg);
        }
    }

    /**
     * esegue un ordinamento alfabetico sull'elenco nella descrizione riportata
     * negli elementi <i>Item</i> conteneti nel v pervenuto in input.
     * Il vector in input viene svuotato.
     * @param  v          Vector contenente solo oggetti Item da ordinare.
     * @return            Restituisce un nuovo vector con gli stessi elementi
     *                    ma ordinato; null se l'input e' null o vuoto.
     */
    private static Vector ordina(Vector v) {
        // Selection sort in ascending String.compareTo order of the descriptions, taking O(n²)
        // time. It removes every element from v. For example, "B", "*** Tutti i Tributi ***", "A"
        // comes out as "*** Tutti i Tributi ***", "A", "B", because '*' sorts before letters.
        if (v == null) return null;
        if (v.size() == 0) return null;
        Vector appo = new Vector(v.size());
        Object obj = null;
        Item elemento = null;
        String oldDescr = "";
        int oldIdx = 0;
        int n = v.size();
        while (n != 0) {
            // "¦" sorts above ASCII letters and digits, so the first description compared replaces
            // it. If no element is an Item, or every description sorts above it, index 0 is taken.
            oldDescr = "¦";
            oldIdx = 0;
           for (int i=0;i<n;i++) {
                obj = (Object) v.elementAt(i);
                if (obj instanceof Item) {
                    elemento = (Item) obj;
                    // Because the test is ">=", a later equal description replaces an earlier one,
                    // so equal labels come out in reverse input order.
                    if (oldDescr.compareTo(elemento.getItemDescr()) >= 0) {
                        oldDescr = elemento.getItemDescr();
                        oldIdx = i;
                    }
                }
           }
           appo.addElement(v.elementAt(oldIdx));
           v.removeElementAt(oldIdx);
           n = v.size();
        }
        return appo;
    }

    /**
     * Ingora gli oggetti correnti.
     */
    public static void refresh() {
        // The reader is dropped too, so the next access reads the file again from scratch.
        lstTributi     = null;
        lstVTributiPF  = null;
        lstVTributiPNF = null;
        vTributi       = null;
        vTributiPF     = null;
        vTributiPNF    = null;
        chkMacroPF     = null;
        vMacroPF       = null;
        chkMacroPNF    = null;
        vMacroPNF      = null;
        fr = null;
    }

}
