/*
 * Modal dialog for maintaining the shared list of bank coordinates held in ModelloDati.ListaConti,
 * one entry per tax code with ABI, CAB, account number and CIN. The five-column table model
 * modGriglia mirrors that list: the OK and Elimina handlers change both in step, while loading a
 * file rebuilds the table from ListaConti.getRowsForGrid(). Entries are typed into the top fields
 * and checked by controlli, which runs a formal tax-code or VAT-number check, length checks and a
 * CIN check on several paddings of the account; clicking a table row copies that row back into the
 * fields for editing or deletion. The any_change flag records unsaved edits: edits and loads that
 * report list state 2 set it, a successful save clears it, and Chiudi asks for confirmation while
 * it is set. Components are built lazily by the get... methods, and the constructor stores DATI
 * before initialize runs because the button and table setup read ListaConti.
 */
package talvalix.BQJBQ130.pannelli;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import talvalix.BQJAA000.models.CellRenderer;
import talvalix.BQJAA000.models.DefaultCellAttribute;
import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.models.NumericoDoc;
import talvalix.BQJAA000.models.StringaDoc;
import talvalix.BQJAA000.utility.CTRL_CIN;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBQ110.areadati.ModelloDati;
import talvalix.BQJBQ900.utility.Costanti;
import talvalix.BQJBQ900.utility.SelectFile;

public class DlgArcConti extends JDialog {
    private static final long serialVersionUID = -3269854920339428001L;
    /**
     * Owner frame, passed as parent to every file chooser and message box opened by this dialog.
     */
    private FrmMain OWNER = null;
    /**
     * Shared data model; only its ListaConti member is used here. It must be non-null before
     * initialize() because setBtnCaricaText and setTestataGriglia read ListaConti during
     * construction.
     */
    private ModelloDati DATI = null;

    /**
     * Documents behind the five entry fields; the handlers read and clear values through these
     * documents rather than through the text fields. Their first arguments, 16, 5, 5, 12 and 1,
     * match the lengths that controlli and the CIN check work with.
     */
    private StringaDoc  modCF    = new StringaDoc (16,true,Costanti.CARATTERI_PER_CF );
    private NumericoDoc modABI   = new NumericoDoc(5,false);
    private NumericoDoc modCAB   = new NumericoDoc(5,false);
    private StringaDoc  modCONTO = new StringaDoc(12,true,Costanti.CARATTERI_X_NUM_CONTO);
    private StringaDoc  modCIN   = new StringaDoc(1,true,Costanti.CARATTERI_X_CIN);

    /**
     * Model of grdConti. Column 0 holds the tax code, padded to 16 characters when it is an
     * 11-character VAT number, and is the key that btnOK and btnElimina search linearly.
     */
    private talvalix.BQJAA000.models.GridModel modGriglia = new GridModel();

    /**
     * True while the list holds edits not yet written to a file; drives the exit confirmation in
     * btnChiudi and the re-enabling of Salva after a load.
     */
    private boolean any_change = false;

    private JButton ivjbtnCarica = null;
    private JButton ivjbtnChiudi = null;
    private JButton ivjbtnOK = null;
    private JButton ivjbtnSalva = null;
    private JPanel ivjJDialogContentPane = null;
    private JLabel ivjJLabel1 = null;
    private JLabel ivjJLabel2 = null;
    private JLabel ivjJLabel3 = null;
    private JLabel ivjJLabel4 = null;
    private JLabel ivjJLabel5 = null;
    private JPanel ivjpnlBottom = null;
    private JPanel ivjpnlTop = null;
    private JTextField ivjtxtABI = null;
    private JTextField ivjtxtCAB = null;
    private JTextField ivjtxtCF = null;
    private JTextField ivjtxtCIN = null;
    private JTextField ivjtxtCONTO = null;
    private JTable ivjgrdConti = null;
    private JScrollPane ivjjspGriglia = null;
    private JButton ivjbtnElimina = null;
    private JButton ivjbtnPulisci = null;





/**
 * Builds a modal dialog over owner. Both fields are assigned before initialize() because the lazy
 * getters it triggers read DATI, and the handlers use OWNER as message-box parent.
 */
public DlgArcConti(FrmMain owner,ModelloDati dati) {
    

    
    super(owner, true);
    
    
    this.OWNER = owner;
    this.DATI  = dati ;
    initialize();


} //costruttore


/**
 * Lets the user pick an archive, loads it into ListaConti, then rebuilds the whole table from the
 * list instead of appending only the new rows. Salva is disabled first and re-enabled only if
 * any_change ends up true, so loading with no earlier edits and a state other than 2 leaves it
 * off. With an empty file name nothing is loaded, but the Salva state and the button label are
 * still refreshed.
 */
public void btnCarica_ActionPerformed() {

    getbtnSalva().setEnabled(false);

    // Starting folder for the chooser comes from the PATH_RESOURCES system property, which is null
    // when the property was never set.
    String pathResources = System.getProperty("PATH_RESOURCES");
    String nf = SelectFile.getFile2Open(OWNER,pathResources,2);
    if ( nf.length() > 0 ) {
        String msg = "";
        try {
            // load returns a text that is shown only if non-empty, after the table is rebuilt; an
            // exception instead skips the rebuild and goes to the catch below.
            msg = DATI.ListaConti.load(nf);
            // Selection is cleared before the rows are removed so no selected index is left
            // referring to a row that no longer exists.
            getgrdConti().clearSelection();
            modGriglia.removeAllRows();
            getgrdConti().repaint();
            modGriglia.addAllElement(DATI.ListaConti.getRowsForGrid());
            // Alignment per column index: tax code and account left-aligned, ABI, CAB and CIN
            // centred; setTestataGriglia applies the same settings when the dialog opens.
            DefaultCellAttribute attribs = modGriglia.getCellAttribute();
            
                 attribs.setHorizontalAlignment(SwingConstants.LEFT  ,0);
                 attribs.setHorizontalAlignment(SwingConstants.CENTER,1);
                 attribs.setHorizontalAlignment(SwingConstants.CENTER,2);
                 attribs.setHorizontalAlignment(SwingConstants.LEFT  ,3);
                 attribs.setHorizontalAlignment(SwingConstants.CENTER,4);

            getgrdConti().repaint();
            if ( msg.length() > 0 ) {
                MessageBox.send(OWNER,"Caricamento COORDINATE BANCARIE",msg,0);
            }
            // Only a list state of 2 after loading marks the data as changed; any other state
            // leaves any_change as it was before the load.
            if ( DATI.ListaConti.getStato() == 2 ) {
                any_change = true;
            }
        } catch (Exception e) {
            // Falls back to toString() when the exception carries no message, so the box shows the
            // exception class rather than null.
            msg = e.getMessage() == null ? e.toString():e.getMessage();
            MessageBox.send(OWNER,"Caricamento COORDINATE BANCARIE",msg,0);
        }
    }
    if ( any_change ) getbtnSalva().setEnabled(true);
    
    // The load may have turned an empty list into a filled one, so the label and tooltip of the
    // load button are recomputed.
    setBtnCaricaText();

} // btnCarica_ActionPerformed



/**
 * Closes the dialog. With unsaved edits a confirmation box of type 3 is shown first, and a reply
 * code of 1 returns without closing. Closing does not undo anything in ListaConti, since the edits
 * were already applied to the shared model.
 */
public void btnChiudi_ActionPerformed() {

    if ( any_change ) {
        String msg = "ATTENZIONE! I dati non salvati sono utilizzabili solo\n nella sessione corrente.\nDesideri comunque uscire dalla presente funzione?";
        int rc = MessageBox.send(OWNER,"Gestione COORDINATE BANCARIE",msg,3);
        if ( rc == 1 ) return;
    }
    dispose();

} // btnChiudi_ActionPerformed



/**
 * Deletes the entry whose tax code is in the CF field from both the table and ListaConti, marks
 * the data changed and clears the fields. The button is enabled only by a row click, so the CF
 * normally comes from the table, trimmed of its padding, and is padded again here.
 */
public void btnElimina_ActionPerformed() {

    String cf = modCF.getText();
    // An 11-character VAT number is stored padded with five blanks to 16, e.g. "12345678901"
    // becomes "12345678901" followed by five spaces, so the same padding is needed to match column
    // 0 and the list key.
    if ( cf.length() == 11 ) cf += "     ";

    getgrdConti().getSelectionModel().clearSelection();

    int nRows = modGriglia.getRowCount();
    // Only the first matching row is removed; btnOK adds a row only when no row already has the
    // key.
    for ( int r = 0; r < nRows; r ++ ) {
        if ( ((String)modGriglia.getValueAt(r,0)).equals(cf) ) {
            modGriglia.removeRow(r);
            break;
        }
    }

    // The list entry is removed by the same padded key, whether or not a table row matched.
    DATI.ListaConti.removeCoordinateBancarie(cf);

    getgrdConti().repaint();
    any_change = true;

    // Clearing the fields also disables Elimina until another row is chosen.
    btnPulisci_ActionPerformed();

} // btnElimina_ActionPerformed



/**
 * Validates the fields, then inserts or updates the entry for the tax code in both the table and
 * ListaConti. Nothing is changed when controlli fails. Any exception during the update is shown in
 * a message box and leaves the fields filled, so the user can retry.
 */
public void btnOK_ActionPerformed() {

    if ( ! controlli() ) return;

    // Values are read only after controlli returns, because a passing CIN check rewrites the CONTO
    // field with the 12-character padded account; conto here is that padded form.
    String cf = modCF.getText();
    String abi = modABI.getText();
    String cab = modCAB.getText();
    String conto = modCONTO.getText();
    String cin = modCIN.getText();

    try {
        getgrdConti().getSelectionModel().clearSelection();

        // Same 11-to-16 padding as in btnElimina, so the key matches rows and list entries stored
        // earlier.
        if ( cf.length() == 11 ) cf += "     ";
        boolean updated = false;
        int nRows = modGriglia.getRowCount();
        // Linear search of column 0. A match updates columns 1 to 4 in place and leaves the key
        // cell untouched; the loop stops at the first match.
        for ( int r = 0; r < nRows; r ++ ) {
            String oldCf = (String)modGriglia.getValueAt(r,0);
            if ( oldCf.equals(cf) ) {
                modGriglia.setValueAt(abi  ,r,1);
                modGriglia.setValueAt(cab  ,r,2);
                modGriglia.setValueAt(conto,r,3);
                modGriglia.setValueAt(cin  ,r,4);
                updated = true;
                break;
            }
        }
        // No row had this key, so a new row is appended. The padded tax code is passed to ItemGrid
        // both as the first cell and as a separate argument.
        if ( ! updated ) {
            Vector riga = new Vector();
            riga.addElement(cf   );
            riga.addElement(abi  );
            riga.addElement(cab  );
            riga.addElement(conto);
            riga.addElement(cin  );
            modGriglia.addRow(new ItemGrid(riga,cf));
        }

        // The list stores the coordinates as one concatenated string keyed by the padded tax code,
        // e.g. ABI "12345", CAB "67890", account "000000123456" and CIN "X" give 5+5+12+1 = 23
        // characters.
        DATI.ListaConti.setCoordinateBancarie(cf,abi+cab+conto+cin);

        getgrdConti().repaint();
        any_change = true;

        // Fields are cleared only after both table and list were updated, so an exception before
        // this point keeps the user's input.
        btnPulisci_ActionPerformed();

        // Salva becomes available once there is something to save.
        getbtnSalva().setEnabled(true);

    } catch (Exception e) {
        String msg = e.getMessage() == null ? e.toString():e.getMessage();
        MessageBox.send(OWNER,"Gestione COORDINATE BANCARIE",msg,0);
    }

} // btnOK_ActionPerformed



/**
 * Empties all five documents and resets their change tracking, then the next entry starts from
 * blank fields. Elimina is disabled because no table row is being edited any more; btnOK and
 * btnElimina both end by calling this.
 */
public void btnPulisci_ActionPerformed() {
    getbtnElimina().setEnabled(false);
    modCF.setText("");
    modABI.setText("");
    modCAB.setText("");
    modCIN.setText("");
    modCONTO.setText("");
    modCF.resetChange();
    modABI.resetChange();
    modCAB.resetChange();
    modCIN.resetChange();
    modCONTO.resetChange();
} // btnPulisci_ActionPerformed



/**
 * Asks for a target file, proposing CC.DB in the PATH_RESOURCES folder, and writes ListaConti to
 * it. Only a successful write clears any_change; a cancelled chooser or a failure keeps it set, so
 * Chiudi still asks for confirmation. The Salva button stays enabled after saving.
 */
public void btnSalva_ActionPerformed() {

    String nf = 
      SelectFile.getFile2Save(OWNER
          ,System.getProperty("PATH_RESOURCES")
          ,"CC.DB"
          ,2);
    if ( nf.length() > 0 ) {
        try {
            DATI.ListaConti.salva(nf);
            any_change = false;
        } catch (Exception e) {
            String msg = e.getMessage() == null ? e.toString():e.getMessage();
            MessageBox.send(OWNER,"Salvataggio COORDINATE BANCARIE",msg,0);
        }
    }

} // btnSalva_ActionPerformed



/**
 * Esegue i controlli formali dei dati inseriti e 
 * se del caso aggiorna la finestra
 * @return boolean indicante se i controlli si sono conclusi con successo
 */
private boolean controlli() {
    // Checks run in a fixed order: tax code, ABI, CAB, account present, CIN present, then the CIN
    // check itself. Each later step runs only while msg is still empty, so only the first problem
    // is reported and the focus ends on that field.
    String cf    = gettxtCF  ().getText();
    String abi   = gettxtABI  ().getText();
    String cab   = gettxtCAB  ().getText();
    String conto = gettxtCONTO().getText();
    String cin   = gettxtCIN  ().getText();
    String msg = "";
    if ( cf.length() == 0 ) {
        msg = "Codice Fiscale obbligatorio.";
        gettxtCF().requestFocus();
    }
    else {
        // A 16-character value is checked as a personal tax code and an 11-character one as a VAT
        // number; any other non-zero length fails, e.g. a 12-character entry gives the length
        // error.
        if ( cf.length() == 16 ) {
            if ( ! Stringhe.checkCodFisc(cf) ) {
                msg = "Codice fiscale formalmente errato.";
                gettxtCF().requestFocus();
            }
        }
        else {
            if ( cf.length() == 11 ) {
                if ( ! Stringhe.checkPartIVA(cf) ) {
                    msg = "Partita IVA formalmente errata.";
                    gettxtCF().requestFocus();
                }
            }
            else {
                msg = "Lunghezza del Codice Fiscale errata.";
                gettxtCF().requestFocus();
            }
        }
    }
    if ( msg.length() == 0 ) {
        // ABI and CAB must be exactly five characters; the account only has to be non-empty
        // because it is padded to 12 below.
        if ( abi.length() == 0 ) {
            msg = "Codice ABI obbligatorio.";
            gettxtABI().requestFocus();
        }
        else {
            if ( abi.length() != 5 ) {
                msg = "Indicare il codice ABI completo.";
                gettxtABI().requestFocus();
            }
        }
    }
    if ( msg.length() == 0 ) {
        if ( cab.length() == 0 ) {
            msg = "Codice CAB obbligatorio.";
            gettxtCAB().requestFocus();
        }
        else {
            if ( cab.length() != 5 ) {
                msg = "Indicare il codice CAB completo.";
                gettxtCAB().requestFocus();
            }
        }
    }

    if ( msg.length() == 0 ) {
        if ( conto.length() == 0 ) {
            msg = "Numero CONTO obbligatorio.";
            gettxtCONTO().requestFocus();
        }
    }
    if ( msg.length() == 0 ) {
        if ( cin.length() == 0 ) {
            msg = "Codice CIN obbligatorio.";
            gettxtCIN().requestFocus();
        }
    }
    if ( msg.length() == 0 ) {
        CTRL_CIN ctrlCIN = new CTRL_CIN();
        String rc = "";
        String appoConto = "";
        /*
         * Il CIN viene verificato portando il conto a 12 caratteri
         * con diversi riempimenti (spazi a destra, zeri a sinistra,
         * spazi a sinistra, spazi a destra dopo il trim)
         */
        appoConto = conto + "            ";
        // Variant 1: the account as typed, blank-padded on the right and cut to its first 12
        // characters, e.g. "1234" becomes "1234" plus eight blanks.
        appoConto = appoConto.substring(0,12);
        // The string checked is ABI + CAB + 12-character account + CIN, 23 characters. A result
        // starting with '0' is a pass; any other first character means failure, with an error text
        // after it.
        rc = ctrlCIN.isCorrect(abi+cab+appoConto+cin);
        if ( rc.charAt(0) != '0' ) {
            // Variant 2: the trimmed account right-aligned with leading zeros, keeping the last 12
            // characters, e.g. "1234" becomes "000000001234".
            appoConto = "000000000000" + conto.trim();
            appoConto = appoConto.substring(appoConto.length()-12);
            rc = ctrlCIN.isCorrect(abi+cab+appoConto+cin);
            if ( rc.charAt(0) != '0' ) {
                // Variant 3: the trimmed account right-aligned with leading blanks, e.g. "1234"
                // becomes eight blanks followed by "1234".
                appoConto = "            " + conto.trim();
                appoConto = appoConto.substring(appoConto.length()-12);
                rc = ctrlCIN.isCorrect(abi+cab+appoConto+cin);
                if ( rc.charAt(0) != '0' ) {
                    // Variant 4: trimmed, then blank-padded on the right; it differs from variant
                    // 1 only when the typed account had leading or trailing blanks.
                    appoConto = conto.trim() + "            ";
                    appoConto = appoConto.substring(0,12);
                    rc = ctrlCIN.isCorrect(abi+cab+appoConto+cin);
                    if ( rc.charAt(0) != '0' ) {
                        // All four variants failed. Focus goes to the ABI field, and the text
                        // returned by isCorrect, without its status character and with carriage
                        // returns turned into blanks, becomes the message.
                        gettxtABI().requestFocus();
                        msg = rc.substring(1).replace('\r',' ');
                    }
                }
            }
        }
        // On a pass the account field is overwritten with the padding that matched, and btnOK then
        // stores that form, e.g. "1234" accepted as "000000001234" appears that way in the table
        // and the list.
        if ( rc.charAt(0) == '0' ) gettxtCONTO().setText(appoConto);
    }
    // One message box per call, titled for formal checks; returning false makes btnOK stop before
    // any change.
    if ( msg.length() > 0 ) {
        MessageBox.send(OWNER,"Controlli Formali",msg,0);
        return false;
    }
    return true;

} // controlli



/**
 * Return the btnCarica property value as JButton.
 */
private JButton getbtnCarica() {
    
    // Lazy creation: the field is assigned before setBtnCaricaText runs, because that method calls
    // getbtnCarica() again and must get this instance rather than build a second button.
    if (ivjbtnCarica == null) {
        try {
            
            ivjbtnCarica = new JButton();
            ivjbtnCarica.setName("btnCarica");
            ivjbtnCarica.setOpaque(true);
            // Label and tooltip depend on whether ListaConti is empty, which is why DATI has to be
            // set before initialize().
            setBtnCaricaText();
            ivjbtnCarica.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
            ivjbtnCarica.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
            ivjbtnCarica.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
            ivjbtnCarica.setMinimumSize(new java.awt.Dimension(180, 25));
            ivjbtnCarica.setMargin(new java.awt.Insets(2, 4, 2, 4));
            ivjbtnCarica.setMaximumSize(new java.awt.Dimension(220, 25));
            ivjbtnCarica.setPreferredSize(new java.awt.Dimension(180, 25));
            ivjbtnCarica.setHorizontalTextPosition(SwingConstants.LEADING);
            ivjbtnCarica.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    btnCarica_ActionPerformed();
                } 
            });
        } catch (java.lang.Throwable ivjExc) {
            // Setup errors are only printed by handleException; the getter then returns whatever
            // was assigned, possibly a partly configured button. Every lazy getter in this class
            // follows the same pattern.
            handleException(ivjExc);
        }
    }
    return ivjbtnCarica;
}// getbtnCarica




/**
 * Imposta testo e tooltip del pulsante di caricamento
 * a seconda che l'elenco dei conti sia vuoto o meno.
 */
private void setBtnCaricaText() {
    
    // Called when the button is created and after each load; OK and Elimina change the list
    // without refreshing this label.
    if ( DATI.ListaConti.isEmpty() ) {
        getbtnCarica().setToolTipText("apre un archivio salvato in precedenza");
        getbtnCarica().setText("Carica Archivio");
    }
    else {
        getbtnCarica().setToolTipText("aggiunge all'elenco i dati presenti in un archivio");
        getbtnCarica().setText("Aggiungi da Archivio");
    }
    
    
} // setBtnCaricaText



/**
 * Return the btnChiudi property value as JButton.
 */
private JButton getbtnChiudi() {

	// Created on first use and placed in column 0 of the bottom bar.
	if (ivjbtnChiudi == null) {
		try {
			ivjbtnChiudi = new javax.swing.JButton();
			ivjbtnChiudi.setName("btnChiudi");
			ivjbtnChiudi.setToolTipText("chiude la presente finestra");
			ivjbtnChiudi.setOpaque(true);
			ivjbtnChiudi.setText("Chiudi");
			ivjbtnChiudi.setMaximumSize(new java.awt.Dimension(100, 25));
			ivjbtnChiudi.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
			ivjbtnChiudi.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
			ivjbtnChiudi.setPreferredSize(new java.awt.Dimension(100, 25));
			ivjbtnChiudi.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
			ivjbtnChiudi.setMargin(new java.awt.Insets(2, 4, 2, 4));
			ivjbtnChiudi.setMinimumSize(new java.awt.Dimension(100, 25));
			ivjbtnChiudi.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					btnChiudi_ActionPerformed();
				} 
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbtnChiudi;
	
} // getbtnChiudi



/**
 * Return the btnElimina property value as JButton.
 */
private JButton getbtnElimina() {
    // Starts disabled by initialize, is enabled by a row click in grdConti_MouseEvents and is
    // disabled again by btnPulisci_ActionPerformed.
    if (ivjbtnElimina == null) {
        try {
            ivjbtnElimina = new javax.swing.JButton();
            ivjbtnElimina.setName("btnElimina");
            ivjbtnElimina.setOpaque(true);
            ivjbtnElimina.setAlignmentY(0.5F);
            ivjbtnElimina.setText("Elimina");
            ivjbtnElimina.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
            ivjbtnElimina.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
            ivjbtnElimina.setActionCommand("elimina");
            ivjbtnElimina.setAlignmentX(0.5F);
            ivjbtnElimina.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
            ivjbtnElimina.setMaximumSize(new java.awt.Dimension(80, 25));
            ivjbtnElimina.setMinimumSize(new java.awt.Dimension(80, 25));
            ivjbtnElimina.setPreferredSize(new java.awt.Dimension(80, 25));
            ivjbtnElimina.setMargin(new java.awt.Insets(1, 1, 1, 1));
            ivjbtnElimina.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    btnElimina_ActionPerformed();
                } 
            });
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjbtnElimina;
    
} // getbtnElimina



/**
 * Return the btnOK property value as JButton.
 */
private JButton getbtnOK() {
    
    // The only path that inserts or updates an entry; placed in the top panel to the right of the
    // CIN field.
    if (ivjbtnOK == null) {
        try {
            ivjbtnOK = new javax.swing.JButton();
            ivjbtnOK.setName("btnOK");
            ivjbtnOK.setToolTipText("conferma il dati imputati");
            ivjbtnOK.setOpaque(true);
            ivjbtnOK.setText("OK");
            ivjbtnOK.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
            ivjbtnOK.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
            ivjbtnOK.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
            ivjbtnOK.setMargin(new java.awt.Insets(1, 1, 1, 1));
            ivjbtnOK.setMaximumSize(new java.awt.Dimension(50, 25));
            ivjbtnOK.setMinimumSize(new java.awt.Dimension(50, 25));
            ivjbtnOK.setPreferredSize(new java.awt.Dimension(50, 25));
            ivjbtnOK.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    btnOK_ActionPerformed();
                } 
            });
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjbtnOK;
    
} // getbtnOK



/**
 * Return the btnPulisci property value as JButton.
 */
private JButton getbtnPulisci() {
    // Clears the entry fields without touching the table or the list.
    if (ivjbtnPulisci == null) {
        try {
            ivjbtnPulisci = new javax.swing.JButton();
            ivjbtnPulisci.setName("btnPulisci");
            ivjbtnPulisci.setOpaque(true);
            ivjbtnPulisci.setAlignmentY(0.5F);
            ivjbtnPulisci.setText("Pulisci");
            ivjbtnPulisci.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
            ivjbtnPulisci.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
            ivjbtnPulisci.setActionCommand("pulisci");
            ivjbtnPulisci.setAlignmentX(0.5F);
            ivjbtnPulisci.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
            ivjbtnPulisci.setMaximumSize(new java.awt.Dimension(80, 25));
            ivjbtnPulisci.setMinimumSize(new java.awt.Dimension(80, 25));
            ivjbtnPulisci.setPreferredSize(new java.awt.Dimension(80, 25));
            ivjbtnPulisci.setMargin(new java.awt.Insets(1, 1, 1, 1));
            ivjbtnPulisci.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    btnPulisci_ActionPerformed();
                } 
            });
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjbtnPulisci;
    
} // getbtnPulisci



/**
 * Return the btnSalva property value as JButton.
 */
private JButton getbtnSalva() {
    
    // Disabled by initialize and at the start of each load. It is enabled by OK, by a load that
    // leaves any_change set, or by setTestataGriglia when the list state is not 0.
    if (ivjbtnSalva == null) {
        try {
            ivjbtnSalva = new javax.swing.JButton();
            ivjbtnSalva.setName("btnSalva");
            ivjbtnSalva.setToolTipText("salva i dati in un archivio");
            ivjbtnSalva.setOpaque(true);
            ivjbtnSalva.setText("Salva Archivio");
            ivjbtnSalva.setMaximumSize(new java.awt.Dimension(130, 25));
            ivjbtnSalva.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
            ivjbtnSalva.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
            ivjbtnSalva.setPreferredSize(new java.awt.Dimension(130, 25));
            ivjbtnSalva.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
            ivjbtnSalva.setMargin(new java.awt.Insets(2, 4, 2, 4));
            ivjbtnSalva.setMinimumSize(new java.awt.Dimension(130, 25));
            ivjbtnSalva.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    btnSalva_ActionPerformed();
                } 
            });
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjbtnSalva;
    
} // getbtnSalva



/**
 * Return the grdConti property value as a JTable.
 */
private JTable getgrdConti() {
    // This getter and getjspGriglia call each other. Each assigns its field right after
    // construction, so the nested call returns the object already built instead of recursing
    // without end.
    if (ivjgrdConti == null) {
        try {
            ivjgrdConti = new javax.swing.JTable();
            ivjgrdConti.setName("grdConti");
            ivjgrdConti.setFont(talvalix.BQJAA000.models.GUIParms.grdFont);
            ivjgrdConti.setBounds(0, 0, 424, 258);
            ivjgrdConti.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
            ivjgrdConti.setBackground(talvalix.BQJAA000.models.GUIParms.ColoreBianco);
            // grdConti_MouseEvents later casts getModel() back to GridModel, which relies on
            // modGriglia being set here.
            ivjgrdConti.setModel(modGriglia);
            // Row clicks are handled on mouse press, loading the selected entry into the entry
            // fields.
            ivjgrdConti.addMouseListener(new java.awt.event.MouseAdapter() { 
                public void mousePressed(java.awt.event.MouseEvent e) {
                    grdConti_MouseEvents();
                } 
            });
            // The header is set explicitly as the scroll pane's column header view, alongside the
            // table placed in its viewport.
            getjspGriglia().setColumnHeaderView(ivjgrdConti.getTableHeader());
            getjspGriglia().getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);

        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjgrdConti;
}// getgrdConti




/**
 * Return the ivjJDialogContentPane property value as a JPanel.
 */
private JPanel getJDialogContentPane() {
    // Three rows in one column: entry panel at the top, table in the middle taking all spare space
    // through its weights, button bar at the bottom with no vertical weight.
    if (ivjJDialogContentPane == null) {
        try {
            ivjJDialogContentPane = new javax.swing.JPanel();
            ivjJDialogContentPane.setName("JDialogContentPane");
            ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());

            java.awt.GridBagConstraints constraintsjspGriglia = 
                new java.awt.GridBagConstraints();
            constraintsjspGriglia.gridx = 0; 
            constraintsjspGriglia.gridy = 1;
            constraintsjspGriglia.fill = java.awt.GridBagConstraints.BOTH;
            constraintsjspGriglia.weightx = 1.0;
            constraintsjspGriglia.weighty = 1.0;
            constraintsjspGriglia.ipadx = 1;
            constraintsjspGriglia.ipady = 1;
            constraintsjspGriglia.insets = new java.awt.Insets(5, 5, 5, 5);
            // getJDialogContentPane() here returns the field assigned just above, so the table is
            // added to this same panel.
            getJDialogContentPane().add(getjspGriglia(), constraintsjspGriglia);

            java.awt.GridBagConstraints constraintspnlBottom = 
                new java.awt.GridBagConstraints();
            // Row 2 stretches only horizontally, keeping the button bar at its own height.
            constraintspnlBottom.gridx = 0; constraintspnlBottom.gridy = 2;
            constraintspnlBottom.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintspnlBottom.ipadx = 1;
            constraintspnlBottom.ipady = 5;
            constraintspnlBottom.insets = new java.awt.Insets(1, 1, 1, 1);
            getJDialogContentPane().add(getpnlBottom(), constraintspnlBottom);

            java.awt.GridBagConstraints constraintspnlTop = 
                new java.awt.GridBagConstraints();
            // Row 0 stretches horizontally and has no vertical weight, so extra height goes to the
            // table.
            constraintspnlTop.gridx = 0; constraintspnlTop.gridy = 0;
            constraintspnlTop.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintspnlTop.weightx = 1.0;
            constraintspnlTop.insets = new java.awt.Insets(5, 5, 5, 5);
            ivjJDialogContentPane.add(getpnlTop(), constraintspnlTop);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjJDialogContentPane;
}// getJDialogContentPane





/**
 * Return the JLabel1 property value as a JLabel.
 */
private JLabel getJLabel1() {
	// Right-aligned label for the tax code, spanning columns 1 and 2 of the top panel through the
	// gridwidth set later.
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("Codice Fiscale :");
			ivjJLabel1.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjJLabel1.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjJLabel1.setMaximumSize(new java.awt.Dimension(100, 22));
			ivjJLabel1.setMinimumSize(new java.awt.Dimension(100, 22));
			ivjJLabel1.setPreferredSize(new java.awt.Dimension(100, 22));
			ivjJLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
			ivjJLabel1.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}// getJLabel1




/**
 * Return the JLabel2 property value as a JLabel.
 */
private JLabel getJLabel2() {
	if (ivjJLabel2 == null) {
		try {
			ivjJLabel2 = new javax.swing.JLabel();
			ivjJLabel2.setName("JLabel2");
			ivjJLabel2.setToolTipText("");
			ivjJLabel2.setText("ABI");
			ivjJLabel2.setMaximumSize(new java.awt.Dimension(50, 22));
			ivjJLabel2.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjJLabel2.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjJLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjJLabel2.setPreferredSize(new java.awt.Dimension(50, 22));
			// This later setFont replaces the lblFont set above, so the label shows in a bold
			// 12-point serif font.
			ivjJLabel2.setFont(new java.awt.Font("serif", 1, 12));
			ivjJLabel2.setMinimumSize(new java.awt.Dimension(50, 22));
			ivjJLabel2.setHorizontalAlignment(SwingConstants.CENTER);
			ivjJLabel2.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel2;
}// getJLabel2




/**
 * Return the JLabel3 property value as a JLabel.
 */
private JLabel getJLabel3() {
    if (ivjJLabel3 == null) {
        try {
            ivjJLabel3 = new javax.swing.JLabel();
            ivjJLabel3.setName("JLabel3");
            ivjJLabel3.setToolTipText("");
            ivjJLabel3.setText("CAB");
            ivjJLabel3.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
            ivjJLabel3.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
            ivjJLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
            // As for the ABI label, the second setFont replaces lblFont.
            ivjJLabel3.setFont(new java.awt.Font("serif", 1, 12));
            ivjJLabel3.setHorizontalAlignment(SwingConstants.CENTER);
            ivjJLabel3.setMaximumSize(new java.awt.Dimension(50, 22));
            ivjJLabel3.setMinimumSize(new java.awt.Dimension(50, 22));
            ivjJLabel3.setPreferredSize(new java.awt.Dimension(50, 22));
            ivjJLabel3.setVerticalAlignment(SwingConstants.BOTTOM);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjJLabel3;
}// getJLabel3




/**
 * Return the JLabel4 property value as a JLabel.
 */
private JLabel getJLabel4() {
    if (ivjJLabel4 == null) {
        try {
            ivjJLabel4 = new javax.swing.JLabel();
            ivjJLabel4.setName("JLabel4");
            ivjJLabel4.setToolTipText("");
            ivjJLabel4.setText("Conto");
            ivjJLabel4.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
            ivjJLabel4.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
            ivjJLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
            // The second setFont replaces lblFont here as well.
            ivjJLabel4.setFont(new java.awt.Font("serif", 1, 12));
            ivjJLabel4.setHorizontalAlignment(SwingConstants.CENTER);
            ivjJLabel4.setMaximumSize(new java.awt.Dimension(50, 22));
            ivjJLabel4.setMinimumSize(new java.awt.Dimension(50, 22));
            ivjJLabel4.setPreferredSize(new java.awt.Dimension(50, 22));
            ivjJLabel4.setVerticalAlignment(SwingConstants.BOTTOM);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjJLabel4;
}// getJLabel4




/**
 * Return the JLabel5 property value as a JLabel.
 */
private JLabel getJLabel5() {
	if (ivjJLabel5 == null) {
		try {
			ivjJLabel5 = new javax.swing.JLabel();
			ivjJLabel5.setName("JLabel5");
			ivjJLabel5.setToolTipText("codice di controllo");
			ivjJLabel5.setText("CIN");
			ivjJLabel5.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjJLabel5.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjJLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
			// The second setFont replaces lblFont here as well.
			ivjJLabel5.setFont(new java.awt.Font("serif", 1, 12));
			ivjJLabel5.setHorizontalAlignment(SwingConstants.CENTER);
			ivjJLabel5.setMaximumSize(new java.awt.Dimension(30, 22));
			ivjJLabel5.setMinimumSize(new java.awt.Dimension(30, 22));
			ivjJLabel5.setPreferredSize(new java.awt.Dimension(30, 22));
			ivjJLabel5.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel5;
}// getJLabel5




/**
 * Return the jspGriglia property value as a JScrollPane.
 */
private JScrollPane getjspGriglia() {
    // The scroll pane hosts the grid; getgrdConti adds its header and sets the scroll mode.
    if (ivjjspGriglia == null) {
        try {
            ivjjspGriglia = new javax.swing.JScrollPane();
            ivjjspGriglia.setName("jspGriglia");
            ivjjspGriglia.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            ivjjspGriglia.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            // getjspGriglia() here returns the pane just assigned, and getgrdConti() builds the
            // table on first call, which in turn finds this pane already existing.
            getjspGriglia().setViewportView(getgrdConti());
            ivjjspGriglia.setBackground(talvalix.BQJAA000.models.GUIParms.txtBackground);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjjspGriglia;
}// getjspGriglia




/**
 * Return the pnlBottom property value as a JPanel.
 */
private JPanel getpnlBottom() {
	// Chiudi, Carica and Salva sit in columns 0, 1 and 2 of one row, each with weight 1, so spare
	// width is shared equally between them.
	if (ivjpnlBottom == null) {
		try {
			ivjpnlBottom = new javax.swing.JPanel();
			ivjpnlBottom.setName("pnlBottom");
			ivjpnlBottom.setPreferredSize(new java.awt.Dimension(400, 25));
			ivjpnlBottom.setLayout(new java.awt.GridBagLayout());
			ivjpnlBottom.setMinimumSize(new java.awt.Dimension(400, 25));
			ivjpnlBottom.setMaximumSize(new java.awt.Dimension(0, 0));

						java.awt.GridBagConstraints constraintsbtnChiudi = 
							new java.awt.GridBagConstraints();
						constraintsbtnChiudi.gridx = 0; constraintsbtnChiudi.gridy = 0;
						constraintsbtnChiudi.weightx = 1.0;
						constraintsbtnChiudi.insets = new java.awt.Insets(5, 0, 5, 0);

						java.awt.GridBagConstraints constraintsbtnCarica = 
								new java.awt.GridBagConstraints();
						constraintsbtnCarica.gridx = 1; constraintsbtnCarica.gridy = 0;
						constraintsbtnCarica.weightx = 1.0;
						constraintsbtnCarica.insets = new java.awt.Insets(5, 0, 5, 0);

			    java.awt.GridBagConstraints constraintsbtnSalva = 
					new java.awt.GridBagConstraints();
							constraintsbtnSalva.gridx = 2; constraintsbtnSalva.gridy = 0;
							constraintsbtnSalva.weightx = 1.0;
							constraintsbtnSalva.insets = new java.awt.Insets(5, 0, 5, 0);
							
			constraintsbtnCarica.fill = java.awt.GridBagConstraints.NONE;
			constraintsbtnChiudi.fill = java.awt.GridBagConstraints.NONE;

			ivjpnlBottom.add(getbtnChiudi(), constraintsbtnChiudi);
			ivjpnlBottom.add(getbtnCarica(), constraintsbtnCarica);
			getpnlBottom().add(getbtnSalva(), constraintsbtnSalva);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpnlBottom;
}// getpnlBottom




/**
 * Return the pnlTop property value as a JPanel.
 */
private JPanel getpnlTop() {
	// Layout of the entry area: row 0 holds Pulisci and the tax-code label and field, row 1 the
	// ABI, CAB, Conto and CIN labels, row 2 their fields. Elimina in column 0 and OK in column 5
	// span rows 1 and 2.
	if (ivjpnlTop == null) {
		try {
			ivjpnlTop = new javax.swing.JPanel();
			ivjpnlTop.setName("pnlTop");
			ivjpnlTop.setPreferredSize(new java.awt.Dimension(120, 80));
			ivjpnlTop.setLayout(new java.awt.GridBagLayout());
			ivjpnlTop.setMinimumSize(new java.awt.Dimension(120, 90));
			ivjpnlTop.setMaximumSize(new java.awt.Dimension(120, 90));

			java.awt.GridBagConstraints constraintsJLabel1 = 
				new java.awt.GridBagConstraints();
			constraintsJLabel1.gridx = 1; constraintsJLabel1.gridy = 0;
			constraintsJLabel1.anchor = java.awt.GridBagConstraints.SOUTHEAST;
			constraintsJLabel1.insets = new java.awt.Insets(5, 5, 0, 2);

			java.awt.GridBagConstraints constraintsJLabel2 = 
				new java.awt.GridBagConstraints();
			constraintsJLabel2.gridx = 1; constraintsJLabel2.gridy = 1;
			constraintsJLabel2.anchor = java.awt.GridBagConstraints.SOUTH;
			constraintsJLabel2.ipadx = 0;
			constraintsJLabel2.insets = new java.awt.Insets(5, 5, 0, 0);

			java.awt.GridBagConstraints constraintstxtCF = 
				new java.awt.GridBagConstraints();
			constraintstxtCF.gridx = 3; constraintstxtCF.gridy = 0;
			constraintstxtCF.gridwidth = 4;
			constraintstxtCF.anchor = java.awt.GridBagConstraints.SOUTHWEST;
			constraintstxtCF.insets = new java.awt.Insets(5, 2, 0, 5);

			java.awt.GridBagConstraints constraintstxtABI = 
				new java.awt.GridBagConstraints();
			constraintstxtABI.gridx = 1; constraintstxtABI.gridy = 2;
			constraintstxtABI.anchor = java.awt.GridBagConstraints.NORTH;
			constraintstxtABI.ipadx = 0;
			constraintstxtABI.insets = new java.awt.Insets(1, 5, 0, 0);

			java.awt.GridBagConstraints constraintsJLabel3 = 
				new java.awt.GridBagConstraints();
			constraintsJLabel3.gridx = 2; constraintsJLabel3.gridy = 1;
			constraintsJLabel3.insets = new java.awt.Insets(5, 5, 0, 0);

			java.awt.GridBagConstraints constraintstxtCAB = 
				new java.awt.GridBagConstraints();
			constraintstxtCAB.gridx = 2; constraintstxtCAB.gridy = 2;
			constraintstxtCAB.ipadx = 0;
			constraintstxtCAB.insets = new java.awt.Insets(1, 5, 0, 0);

			java.awt.GridBagConstraints constraintsJLabel4 = 
				new java.awt.GridBagConstraints();
			constraintsJLabel4.gridx = 3; constraintsJLabel4.gridy = 1;
			constraintsJLabel4.insets = new java.awt.Insets(5, 5, 0, 0);

			java.awt.GridBagConstraints constraintstxtCONTO = 
				new java.awt.GridBagConstraints();
			constraintstxtCONTO.gridx = 3; constraintstxtCONTO.gridy = 2;
			constraintstxtCONTO.ipadx = 0;
			constraintstxtCONTO.insets = new java.awt.Insets(1, 5, 0, 0);

			java.awt.GridBagConstraints constraintsJLabel5 = 
				new java.awt.GridBagConstraints();
			constraintsJLabel5.gridx = 4; constraintsJLabel5.gridy = 1;
			constraintsJLabel5.insets = new java.awt.Insets(5, 5, 0, 5);

			java.awt.GridBagConstraints constraintstxtCIN = 
				new java.awt.GridBagConstraints();
			constraintstxtCIN.gridx = 4; constraintstxtCIN.gridy = 2;
			constraintstxtCIN.ipadx = 0;
			constraintstxtCIN.insets = new java.awt.Insets(1, 5, 0, 5);

			java.awt.GridBagConstraints constraintsbtnOK = 
				new java.awt.GridBagConstraints();
			constraintsbtnOK.gridx = 5; constraintsbtnOK.gridy = 1;
			constraintsbtnOK.gridheight = 2;
			constraintsbtnOK.insets = new java.awt.Insets(5, 25, 5, 5);

			java.awt.GridBagConstraints constraintsbtnElimina = 
				new java.awt.GridBagConstraints();
			constraintsbtnElimina.gridx = 0; constraintsbtnElimina.gridy = 1;
			constraintsbtnElimina.gridheight = 2;
			constraintsbtnElimina.insets = new java.awt.Insets(0, 5, 0, 5);

			java.awt.GridBagConstraints constraintsbtnPulisci = 
				new java.awt.GridBagConstraints();
			// The remaining constraint settings are applied before any component is added;
			// GridBagLayout copies the constraints when a component is added, so later changes to
			// these objects would have no effect.
			constraintsJLabel4.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel4.anchor = java.awt.GridBagConstraints.SOUTH;
			constraintsJLabel2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsbtnOK.weightx = 1.0;
			constraintsbtnOK.anchor = java.awt.GridBagConstraints.WEST;
			constraintsbtnPulisci.gridx = 0; constraintsbtnPulisci.gridy = 0;
			constraintsbtnPulisci.insets = new java.awt.Insets(5, 5, 0, 5);
			constraintsbtnPulisci.weighty = 1.0;
			constraintsbtnPulisci.weightx = 1.0;
			constraintstxtCIN.anchor = java.awt.GridBagConstraints.NORTH;
			constraintstxtCONTO.anchor = java.awt.GridBagConstraints.NORTH;
			constraintsJLabel1.gridwidth = 2;
			constraintsbtnElimina.weighty = 1.0;
			constraintsbtnElimina.weightx = 1.0;
			constraintstxtCAB.anchor = java.awt.GridBagConstraints.NORTH;
			constraintsJLabel5.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel5.anchor = java.awt.GridBagConstraints.SOUTH;
			constraintsJLabel3.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel3.anchor = java.awt.GridBagConstraints.SOUTH;
			// Add order does not decide placement; each component's grid cell comes from its
			// constraints.
			ivjpnlTop.add(getJLabel1(), constraintsJLabel1);
			ivjpnlTop.add(getJLabel2(), constraintsJLabel2);
			ivjpnlTop.add(gettxtCF(), constraintstxtCF);
			ivjpnlTop.add(gettxtABI(), constraintstxtABI);
			ivjpnlTop.add(getJLabel3(), constraintsJLabel3);
			ivjpnlTop.add(gettxtCAB(), constraintstxtCAB);
			ivjpnlTop.add(getJLabel4(), constraintsJLabel4);
			ivjpnlTop.add(gettxtCONTO(), constraintstxtCONTO);
			ivjpnlTop.add(getJLabel5(), constraintsJLabel5);
			ivjpnlTop.add(gettxtCIN(), constraintstxtCIN);
			ivjpnlTop.add(getbtnOK(), constraintsbtnOK);
			ivjpnlTop.add(getbtnElimina(), constraintsbtnElimina);
			ivjpnlTop.add(getbtnPulisci(), constraintsbtnPulisci);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpnlTop;
}// getpnlTop




/**
 * Return the txtABI property value as a JTextField.
 */
private JTextField gettxtABI() {
    if (ivjtxtABI == null) {
        try {
            ivjtxtABI = new javax.swing.JTextField();
            ivjtxtABI.setName("txtABI");
            ivjtxtABI.setText("");
            ivjtxtABI.setMaximumSize(new java.awt.Dimension(50, 22));
            ivjtxtABI.setMinimumSize(new java.awt.Dimension(50, 22));
            ivjtxtABI.setPreferredSize(new java.awt.Dimension(50, 22));
            ivjtxtABI.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
            ivjtxtABI.setBackground(talvalix.BQJAA000.models.GUIParms.txtBackground);
            ivjtxtABI.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
            // The field shows modABI, so reading or clearing the document through the handlers and
            // typing in the field act on the same text.
            ivjtxtABI.setDocument(modABI);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjtxtABI;
}// gettxtABI




/**
 * Return the txtCAB property value as a JTextField.
 */
private JTextField gettxtCAB() {
    if (ivjtxtCAB == null) {
        try {
            ivjtxtCAB = new javax.swing.JTextField();
            ivjtxtCAB.setName("txtCAB");
            ivjtxtCAB.setMaximumSize(new java.awt.Dimension(50, 22));
            ivjtxtCAB.setPreferredSize(new java.awt.Dimension(50, 22));
            ivjtxtCAB.setMinimumSize(new java.awt.Dimension(50, 22));
            ivjtxtCAB.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
            ivjtxtCAB.setBackground(talvalix.BQJAA000.models.GUIParms.txtBackground);
            ivjtxtCAB.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
            // Bound to modCAB, the document btnOK reads after validation.
            ivjtxtCAB.setDocument(modCAB);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjtxtCAB;
}// gettxtCAB




/**
 * Return the txtCF property value as a JTextField.
 */
private JTextField gettxtCF() {
    if (ivjtxtCF == null) {
        try {
            ivjtxtCF = new javax.swing.JTextField();
            ivjtxtCF.setName("txtCF");
            ivjtxtCF.setPreferredSize(new java.awt.Dimension(180, 22));
            ivjtxtCF.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
            ivjtxtCF.setBackground(talvalix.BQJAA000.models.GUIParms.txtBackground);
            ivjtxtCF.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
            ivjtxtCF.setMaximumSize(new java.awt.Dimension(180, 22));
            ivjtxtCF.setMinimumSize(new java.awt.Dimension(180, 22));
            // Bound to modCF, whose text is the key used by btnOK and btnElimina.
            ivjtxtCF.setDocument(modCF);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjtxtCF;
}// gettxtCF




/**
 * Return the txtCIN property value as a JTextField.
 */
private JTextField gettxtCIN() {
    if (ivjtxtCIN == null) {
        try {
            ivjtxtCIN = new javax.swing.JTextField();
            ivjtxtCIN.setName("txtCIN");
            ivjtxtCIN.setMaximumSize(new java.awt.Dimension(22, 22));
            ivjtxtCIN.setPreferredSize(new java.awt.Dimension(22, 22));
            ivjtxtCIN.setMinimumSize(new java.awt.Dimension(22, 22));
            ivjtxtCIN.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
            ivjtxtCIN.setBackground(talvalix.BQJAA000.models.GUIParms.txtBackground);
            ivjtxtCIN.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
            // Bound to modCIN, the single character appended last to the stored coordinates.
            ivjtxtCIN.setDocument(modCIN);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjtxtCIN;
}// gettxtCIN




/**
 * Return the txtCONTO property value as a JTextField.
 */
private JTextField gettxtCONTO() {
    if (ivjtxtCONTO == null) {
        try {
            ivjtxtCONTO = new javax.swing.JTextField();
            ivjtxtCONTO.setName("txtCONTO");
            ivjtxtCONTO.setMaximumSize(new java.awt.Dimension(120, 22));
            ivjtxtCONTO.setPreferredSize(new java.awt.Dimension(120, 22));
            ivjtxtCONTO.setMinimumSize(new java.awt.Dimension(120, 22));
            ivjtxtCONTO.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
            ivjtxtCONTO.setBackground(talvalix.BQJAA000.models.GUIParms.txtBackground);
            ivjtxtCONTO.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
            // Bound to modCONTO; controlli may replace its text with the padded account that
            // passed the CIN check.
            ivjtxtCONTO.setDocument(modCONTO);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjtxtCONTO;
}// gettxtCONTO



/**
 * Copies the selected row into the five fields, trimming each value, and enables Elimina. Trimming
 * turns a padded VAT number back into 11 characters, which OK and Elimina pad again, and strips
 * the account, which controlli pads again to 12 characters.
 */
public void grdConti_MouseEvents() {

    // Nothing happens when the press left no row selected or the table has no rows.
    if ( getgrdConti().getSelectionModel().isSelectionEmpty()    ) return;
    if ( getgrdConti().getRowCount()== 0 ) return;

    GridModel modello = (GridModel)getgrdConti().getModel();
    int riga = getgrdConti().getSelectedRow();

    if ( riga > -1 ) {
        gettxtCF().setText(((String)modello.getValueAt(riga,0)).trim());
        gettxtABI().setText(((String)modello.getValueAt(riga,1)).trim());
        gettxtCAB().setText(((String)modello.getValueAt(riga,2)).trim());
        gettxtCONTO().setText(((String)modello.getValueAt(riga,3)).trim());
        gettxtCIN().setText(((String)modello.getValueAt(riga,4)).trim());

        gettxtABI().requestFocus();
        getbtnElimina().setEnabled(true);
    }

} // grdConti_MouseEvents





/**
 * Prints a fixed header line and the stack trace to standard output; the lazy getters and
 * initialize call it instead of rethrowing, so construction continues after an error.
 */
private void handleException(Throwable exception) {

    System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
    exception.printStackTrace(System.out);

}

/**
 * Inizializza la finestra
 */
private void initialize() {

    // Sets up the window, then disables Elimina and Salva, applies the application background and
    // builds the table header. setTestataGriglia runs last because it needs the table created
    // through the content pane and the data in DATI.
    try {
        setName("DlgArcConti");
        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        setResizable(true);
        setForeground(java.awt.SystemColor.activeCaption);
        setModal(true);
        setFont(new java.awt.Font("serif", 1, 12));
        setSize(470, 340);
        setTitle("Gestione COORDINATE BANCARIE");
        setContentPane(getJDialogContentPane());
        // Keeps the window at least 470 by 300. Width is corrected first and height is checked
        // only when the width was already large enough, so each call of this handler fixes at most
        // one dimension.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent e) {

                if ( getBounds().width < 470 ) 
                    setBounds(getBounds().x,getBounds().y,470,getBounds().height);
                else {
                    if ( getBounds().height < 300 )
                        setBounds(getBounds().x,getBounds().y,getBounds().width,300);
                }

            }
        });
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }

    getbtnElimina().setEnabled(false);
    
    getJDialogContentPane()   .setBackground(talvalix.BQJAA000.models.GUIParms.ApplBackground);
    getpnlTop()               .setBackground(talvalix.BQJAA000.models.GUIParms.ApplBackground);
    getpnlBottom()            .setBackground(talvalix.BQJAA000.models.GUIParms.ApplBackground);
    // Salva starts disabled; setTestataGriglia may enable it again when the list already has a
    // non-zero state.
    getbtnSalva()             .setEnabled(false);

    setTestataGriglia();

}
/**
 * Defines the five column headers and fixes the column widths. It turns off column resizing and
 * reordering, sets single selection and the cell renderer, then fills the table from ListaConti
 * when the list state is not 0.
 */
private void setTestataGriglia() {
    Vector testata = new Vector(5);
    testata.addElement("C.F. Intestatario");
    testata.addElement("ABI"             );
    testata.addElement("CAB"             );
    testata.addElement("CONTO"           );
    testata.addElement("CIN"             );

    // getColumn(0) to getColumn(4) below expect the table to have exactly the five columns named
    // here.
    modGriglia.setColumnIdentifiers(testata);

    getgrdConti().getTableHeader().setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
    getgrdConti().getTableHeader().setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
    getgrdConti().getTableHeader().setFont(talvalix.BQJAA000.models.GUIParms.btnFont);

    // Widths in pixels are 151, 56, 55, 122 and 34, 418 in all against the 424-pixel table bounds.
    // ABI, CAB and CIN are fixed by equal minimum and maximum widths, while the tax code and
    // account are only capped.
    getgrdConti().getColumnModel().getColumn(0).setMaxWidth(151);
    getgrdConti().getColumnModel().getColumn(0).setPreferredWidth(151);
    getgrdConti().getColumnModel().getColumn(1).setMinWidth(56);
    getgrdConti().getColumnModel().getColumn(1).setMaxWidth(56);
    getgrdConti().getColumnModel().getColumn(1).setPreferredWidth(56);
    getgrdConti().getColumnModel().getColumn(2).setMinWidth(55);
    getgrdConti().getColumnModel().getColumn(2).setMaxWidth(55);
    getgrdConti().getColumnModel().getColumn(2).setPreferredWidth(55);
    getgrdConti().getColumnModel().getColumn(3).setMaxWidth(122);
    getgrdConti().getColumnModel().getColumn(3).setPreferredWidth(122);
    getgrdConti().getColumnModel().getColumn(4).setMinWidth(34);
    getgrdConti().getColumnModel().getColumn(4).setMaxWidth(34);
    getgrdConti().getColumnModel().getColumn(4).setPreferredWidth(34);

    getgrdConti().getColumnModel().getColumn(0).setResizable(false);
    getgrdConti().getColumnModel().getColumn(1).setResizable(false);
    getgrdConti().getColumnModel().getColumn(2).setResizable(false);
    getgrdConti().getColumnModel().getColumn(3).setResizable(false);
    getgrdConti().getColumnModel().getColumn(4).setResizable(false);

    getgrdConti().getTableHeader().setReorderingAllowed(false);
    getgrdConti().getTableHeader().repaint();
    // Single selection matches grdConti_MouseEvents, which reads only getSelectedRow().
    getgrdConti().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // One CellRenderer serves every column; the per-column alignments set on the model's cell
    // attributes apply to it.
    getgrdConti().setDefaultRenderer(Object.class,new CellRenderer());
    
    
	// Only when the list state is not 0 are its rows loaded into the table and Salva enabled;
	// any_change is not set, so closing right away asks for no confirmation.
	if(DATI.ListaConti.getStato() != 0){
	    modGriglia.addAllElement(DATI.ListaConti.getRowsForGrid());
	    DefaultCellAttribute attribs = modGriglia.getCellAttribute();
	    
	    attribs.setHorizontalAlignment(SwingConstants.LEFT  ,0);
	    attribs.setHorizontalAlignment(SwingConstants.CENTER,1);
	    attribs.setHorizontalAlignment(SwingConstants.CENTER,2);
	    attribs.setHorizontalAlignment(SwingConstants.LEFT  ,3);
	    attribs.setHorizontalAlignment(SwingConstants.CENTER,4);
	    getbtnSalva().setEnabled(true);
	}	
    // Repaints in both cases, so the empty grid with its header also appears when no rows were
    // loaded.
    getgrdConti().repaint();    
} // setTestataGriglia

} //DlgArcConti
