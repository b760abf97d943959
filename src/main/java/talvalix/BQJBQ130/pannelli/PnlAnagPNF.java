/*
 * Edits one entity record held in an AnagPNF: tax code, denomination, registered-office and
 * fiscal-domicile address, phone, and an e-mail split into two halves. Every Swing field is bound
 * to one of the document or combo-box model fields, and all reads and writes go through those
 * models, not through the widgets. Construction runs initialize, which fills both province lists,
 * builds the widget tree lazily through the get... methods and then calls caricaDati to copy the
 * record into the models. Choosing a province refills the matching commune list. Save runs
 * controlli and then registraDati, and finishes either through the host panel's chiudi(true) or,
 * in dialog mode, by adding a relation to the owner's archive and saving it. Close asks for
 * confirmation when isAnyChange reports edits.
 */
package talvalix.BQJBQ130.pannelli;

import zallavo.BQJCB102.config.ListaComuni;
import zallavo.BQJCB102.config.ListaProvincie;
import zallavo.BQJCB102.strutture.AnagPNF;
import zallavo.BQJCB102.strutture.Relazione;
import zallavo.BQJCB102.strutture.StrComune;
import zallavo.BQJCB102.strutture.StrProvincia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.NumericoDoc;
import talvalix.BQJAA000.models.StringaDoc;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.ScreenUtil;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBQ900.utility.Costanti;

/**
 * A panel is tied to one AnagPNF at a time in _objAnag. The search button can swap that object for
 * another one taken from the archive, and later saves then write into the swapped object.
 */
public class PnlAnagPNF extends JPanel {
	private static final long serialVersionUID = -3065528701841680391L;

	/**
	 * Main application frame. It is the parent for message boxes and the search dialog, carries
	 * the wait cursor, and gives access to the archive through DATI.AnagXCBI. It is null only with
	 * the no-argument constructor.
	 */
	private FrmMain _owner    = null;
	/**
	 * Host panel when the form is embedded. A non-null value selects the embedded path in Close
	 * and Save, where the host's chiudi receives false or true, and it also decides whether the
	 * search button shows.
	 */
	private PnlGestioneArchivi _pnlOwner  = null;
	/**
	 * Dialog that holds the form when there is no host panel. Close and Save dispose it, and Save
	 * casts it to DlgInsertAnagrafiche to read the relation to register.
	 */
	private javax.swing.JDialog _dlg = null;
	/**
	 * Record being edited: caricaDati reads it into the models and registraDati writes the models
	 * back into it, so it must be non-null by the time Save passes validation.
	 */
	private AnagPNF _objAnag = null;
	/**
	 * Set only by the dialog constructor. When true, initialize disables the tax-code field and
	 * the search button, so neither typing nor searching can change the code shown.
	 */
	private boolean _isCfLocked = false;

	/**
	 * Backs the tax-code field with an 11-position numeric document. controlli requires it to be
	 * non-empty and passes it to Stringhe.checkPartIVA.
	 */
	private NumericoDoc modCodFiscPNF = new NumericoDoc(11, false);
	/**
	 * Denomination text of up to 60 positions, restricted to the character set in
	 * Costanti.CARATTERI_PER_DENOMINAZIONE. controlli refuses it when it is empty after trimming.
	 */
	private StringaDoc modDenom = new StringaDoc(60, false, Costanti.CARATTERI_PER_DENOMINAZIONE);

	/**
	 * Province and commune models for the registered office. The province list is loaded once in
	 * initialize, while the commune list is refilled by cboProvSede_ActionPerformed on each action
	 * event of the province combo.
	 */
	private ComboBoxDoc modProvSede = new ComboBoxDoc();
	private ComboBoxDoc modComSede = new ComboBoxDoc();
	/**
	 * Address of up to 35 positions of the address character set, plus a 5-position numeric CAP.
	 * controlli rejects a CAP that is empty or that parses to zero.
	 */
	private StringaDoc modIndirSede = new StringaDoc(35, false, Costanti.CARATTERI_PER_INDIRIZZO);
	private NumericoDoc modCapSede = new NumericoDoc(5, false);
	
	/**
	 * The same four models as the registered-office block, used for the fiscal domicile and driven
	 * by cboProvDomFisc_ActionPerformed.
	 */
	private ComboBoxDoc modProvDomFisc = new ComboBoxDoc();
	private ComboBoxDoc modComDomFisc = new ComboBoxDoc();
	private StringaDoc modIndirDomFisc = new StringaDoc(35, false, Costanti.CARATTERI_PER_INDIRIZZO);
	private NumericoDoc modCapDomFisc = new NumericoDoc(5, false);
	/**
	 * The phone is optional on its own. controlli only raises it when both e-mail halves are empty
	 * as well.
	 */
	private StringaDoc modTelefono = new StringaDoc(12, true);
	/**
	 * The e-mail is held in two halves: the part before the first '@' and the part after it.
	 * caricaDati splits the stored address, and registraDati joins the halves back with '@'.
	 */
	private StringaDoc modEMail1 = new StringaDoc(40, false);
	private StringaDoc modEMail2 = new StringaDoc(40, false);
	
	/**
	 * Widget fields, each built on first use by its matching get... method and then kept for the
	 * life of the panel.
	 */
	private javax.swing.JLabel ivjlblTestata = null;
	private javax.swing.JPanel ivjpnlDati = null;
	private javax.swing.JLabel ivjlblCodFiscPNF = null;
	private javax.swing.JTextField ivjtxtCodFiscPNF = null;
	private javax.swing.JLabel ivjlblDenom = null;
	private javax.swing.JTextField ivjtxtDenom = null;
	private javax.swing.JPanel ivjfrDatiResidenza = null;
	private javax.swing.JLabel ivjlblProvSede = null;
	private javax.swing.JComboBox ivjcboProvSede = null;
	private javax.swing.JLabel ivjlblComSede = null;
	private javax.swing.JComboBox ivjcboComSede = null;
	private javax.swing.JLabel ivjlblIndSede = null;
	private javax.swing.JTextField ivjtxtIndirSede = null;
	private javax.swing.JLabel ivjlblCapSede = null;
	private javax.swing.JTextField ivjtxtCapSede = null;
	private javax.swing.JPanel ivjfrDomFisc = null;
	private javax.swing.JLabel ivjlblProvDomFisc = null;
	private javax.swing.JComboBox ivjcboProvDomFisc = null;
	private javax.swing.JLabel ivjlblComDomFisc = null;
	private javax.swing.JComboBox ivjcboComDomFisc = null;
	private javax.swing.JLabel ivjlblIndirDomFisc = null;
	private javax.swing.JTextField ivjtxtIndirDomFisc = null;
	private javax.swing.JLabel ivjlblCapDomFisc = null;
	private javax.swing.JTextField ivjtxtCapDomFisc = null;
	private javax.swing.JLabel ivjlblTelefono = null;
	private javax.swing.JTextField ivjtxtTelefono = null;
	private javax.swing.JLabel ivjlblEMail1 = null;
	private javax.swing.JTextField ivjtxtEMail1 = null;
	private javax.swing.JLabel ivjlblEMail2 = null;
	private javax.swing.JTextField ivjtxtEMail2 = null;
	private JPanel pnlBottoni = null;
	private JButton ivjbtnChiudi = null;
	private JButton ivjbtnSalva = null;
	private JButton btnRicVersanti = null;


/**
 * Sets no record, owner, host or dialog, so caricaDati takes its empty branch and only the
 * province lists are filled. main uses this for standalone display. Save, Close and search all
 * rely on a record, a host or dialog, and an owner, and this constructor sets none of them.
 */
public PnlAnagPNF() {
	super();
	initialize();
}


/**
 * Embedded mode: the host decides what happens next, through chiudi(false) from Close and
 * chiudi(true) after a successful Save. On this path the panel only updates the record in memory
 * and persists nothing itself.
 */
public PnlAnagPNF(FrmMain owner, PnlSetAnag pnlOwner, AnagPNF objAnag) {
	_owner = owner;
	_pnlOwner = pnlOwner;
	_objAnag = objAnag;
	initialize();
}


/**
 * Dialog mode: _pnlOwner stays null, so Close and Save act on dlg. With isCfLocked true, the tax
 * code of the given record can be neither edited nor replaced through search.
 */
public PnlAnagPNF(FrmMain owner, AnagPNF anagrafica, javax.swing.JDialog dlg, boolean isCfLocked) {
	_owner = owner;
	_objAnag = anagrafica;
	_dlg = dlg;
	_isCfLocked = isCfLocked;
	initialize();
}


/**
 * Prompts only when at least one model reports a change. A MessageBox.send answer of 1 aborts the
 * close and keeps the edits on screen.
 */
public void btnChiudi_ActionPerformed() {
// Segnala chiusura e ritorna al pannello chiamante

	if (isAnyChange()) {
		// The dialog title comes from the APPL_TITLE system property, read again on each call.
		String Titolo = System.getProperty("APPL_TITLE");
		if (MessageBox.send(_owner, Titolo, "Desideri abbandonare le modifiche apportate?", 3) == 1)
			return;
	}

	// A host panel takes precedence over the dialog. Without a host, a DlgInsertAnagrafiche is
	// told through annulla that the insertion was cancelled before it is disposed; any other
	// dialog type is simply disposed.
	if (_pnlOwner != null) _pnlOwner.chiudi(false); else {
		if (_dlg instanceof DlgInsertAnagrafiche)
			((DlgInsertAnagrafiche)_dlg).annulla();
		_dlg.dispose();
	}
}


/**
 * Nothing is written to the record unless controlli accepts every field. When it refuses, it has
 * already shown its own message and moved focus to the offending field.
 */
public void btnSalva_ActionPerformed() {
// Controlla validita' prima di salvare

	if (!controlli()) return;

// Registra
	registraDati();
	// Embedded mode ends here, with the record updated in memory. In dialog mode, the relation
	// held by the dialog is added to the owner's archive together with the record, and only a
	// successful add leads on to saving the archive.
	if (_pnlOwner != null) _pnlOwner.chiudi(true); else {
		String Msg = "";
		// This cast requires the dialog to be a DlgInsertAnagrafiche whenever there is no host
		// panel.
		DlgInsertAnagrafiche anag = (DlgInsertAnagrafiche) _dlg;
		Relazione objRelazione = anag.getRelazione();
		try {
			// On success the dialog is disposed at once, before the archive is saved below. Any
			// exception from addRelation skips this dispose.
			_owner.DATI.AnagXCBI.addRelazione(objRelazione, _objAnag);
			_dlg.dispose();
		}
		catch (Exception e) {
			// An exception with no text falls back to toString, which then yields just the class
			// name, so Msg is never empty after a failure. For example, a NullPointerException
			// without a message gives "java.lang.NullPointerException".
			Msg = e.getMessage();
			if ((Msg == null) || (Msg.length() == 0))
				Msg = e.toString();
		}
		// A failed add shows the error and returns with the dialog still open, so the user can
		// correct the data and press Save again. The archive is not saved in that case.
		if (Msg.length() > 0) {
			MessageBox.send(_owner, "Gestione anagrafiche dei versanti", Msg, 0);
			return;
		}
		// Reached only when the add succeeded. The save goes through the same archive object that
		// took the relation.
		_owner.DATI.AnagXCBI.salva();
		_dlg.dispose();
	}
}


/**
 * Copies _objAnag into the models. It is called at the end of initialize and again after the
 * search dialog picks a different record, so it may run on models that already hold values.
 */
private void caricaDati() {
	// Change flags of the nine text models are cleared first. The four combo models are not reset
	// here; they receive their starting index through setValoreIniziale instead.
	modCodFiscPNF.resetChange();
	modDenom.resetChange();
	modIndirSede.resetChange();
	modCapSede.resetChange();
	modIndirDomFisc.resetChange();
	modCapDomFisc.resetChange();
	modTelefono.resetChange();
	modEMail1.resetChange();
	modEMail2.resetChange();

	// A record counts as present only if it is non-null and has a non-empty tax code. Otherwise
	// the text models keep their current text and only the province selections are cleared.
	if ((_objAnag != null) && (_objAnag.getCodiceFiscale().length() > 0)) {
		modCodFiscPNF.setText(_objAnag.getCodiceFiscale());
		modDenom.setText(_objAnag.getDenominazione());

		int idx = 0;
		// Provinces are located in the combo model from the stored province value, and communes
		// from the stored commune value. In each block the province is set before its commune is
		// looked up, so if that selection fires the province combo's listener, the commune list
		// already belongs to that province.
		idx = ListaProvincie.findIndex(modProvSede, _objAnag.getProvincia_sede_legale());
		modProvSede.setValoreIniziale(idx);

		idx = ListaComuni.findIndex(modComSede, null, _objAnag.getComune_sede_legale());
		modComSede.setValoreIniziale(idx);

		modIndirSede.setText(_objAnag.getIndirizzo_sede_legale());
		modCapSede.setText(_objAnag.getCap_sede_legale());

		idx = ListaProvincie.findIndex(modProvDomFisc, _objAnag.getProvincia_fiscale());
		modProvDomFisc.setValoreIniziale(idx);

		idx = ListaComuni.findIndex(modComDomFisc, null, _objAnag.getComune_fiscale());
		modComDomFisc.setValoreIniziale(idx);

		modIndirDomFisc.setText(_objAnag.getIndirizzo_fiscale());
		modCapDomFisc.setText(_objAnag.getCap_fiscale());
		modTelefono.setText(_objAnag.getTelefono());

		String valore = _objAnag.getE_mail();
		// Splits at the first '@'. For "abc@xyz", indexOf returns 3, so EMail1 gets "abc" and
		// EMail2 gets "xyz". Without an '@', the whole value goes into EMail1 and EMail2 is not
		// set.
		idx = valore.indexOf("@");
		if (idx > -1) {
			modEMail1.setText(valore.substring(0, idx)); modEMail2.setText(valore.substring(idx+1));
		}
		else
			modEMail1.setText(valore);

	}
	else {
		// -1 requests no province selection. The commune combos start disabled from their getters,
		// so nothing can be picked there until a province is chosen.
		modProvSede.setValoreIniziale(-1);
		modProvDomFisc.setValoreIniziale(-1);
	}
}


/**
 * Refills the fiscal-domicile commune list for the chosen province. It is called by the action
 * listener attached to the province combo in getcboProvDomFisc.
 */
public void cboProvDomFisc_ActionPerformed() {
	// With no province selected, the commune selection is cleared and the combo disabled, so no
	// commune can be chosen without a province.
	if (getcboProvDomFisc().getSelectedIndex() == -1) {
		getcboComDomFisc().setSelectedItem(null);
		getcboComDomFisc().setEnabled(false);
		return;
	}

	// The selected Item carries the StrProvincia in its hidden payload, and its code is the key
	// ListaComuni uses to return the communes of that province.
	StrProvincia strProv = (StrProvincia)((Item)modProvDomFisc.getSelectedItem()).getItemHide();
	String SiglaProvincia = strProv.getCodice();

	// The old list is removed before loading, so a failed load leaves the combo empty as well as
	// disabled, instead of still showing the communes of the previous province.
	modComDomFisc.removeAllObjects();
	Vector v = null;
	try {
		// An IOException is reported to the user and leaves v null, which takes the disabled
		// branch below.
		v = ListaComuni.getVComuXProv(SiglaProvincia);
	}
	catch (IOException e) {
		MessageBox.send(_owner, "Camcio Provincia", e.getMessage(), 0);
	}
	
	if (v != null) {						// Combo listini Comuni
		modComDomFisc.addAllElement(v);
		getcboComDomFisc().setEnabled(true);
	} else
		getcboComDomFisc().setEnabled(false);
	
}


/**
 * Registered-office counterpart of cboProvDomFisc_ActionPerformed: the same steps, applied to
 * modComSede and the registered-office commune combo.
 */
public void cboProvSede_ActionPerformed() {
	if (getcboProvSede().getSelectedIndex() == -1) {
		getcboComSede().setSelectedItem(null);
		getcboComSede().setEnabled(false);
		return;
	}

	StrProvincia strProv = (StrProvincia)((Item)modProvSede.getSelectedItem()).getItemHide();
	String SiglaProvincia = strProv.getCodice();

	// Clearing before the load has the same effect as in the fiscal-domicile handler: a failed
	// load cannot leave stale communes selectable.
	modComSede.removeAllObjects();
	Vector v = null;
	try {
		v = ListaComuni.getVComuXProv(SiglaProvincia);
	}
	catch (IOException e) {
		MessageBox.send(_owner, "Cambio Provincia", e.getMessage(), 0);
	}
	
	if (v != null) {						// Combo listini Comuni
		modComSede.addAllElement(v);
		getcboComSede().setEnabled(true);
	} else
		getcboComSede().setEnabled(false);
}


/**
 * Validates the form for Save and returns true only if the save may proceed. It first trims every
 * text model in place, so the trimmed text is what the user then sees and what registraDati
 * stores. The checks run in a fixed order, each guarded by Msg being empty, so only the first
 * failure is shown and its field receives focus.
 */
private boolean controlli() {
// Controlla validita' e completezza dati di inserimento

	modCodFiscPNF.setText(modCodFiscPNF.getText().trim());
	modDenom.setText(modDenom.getText().trim());
	modIndirSede.setText(modIndirSede.getText().trim());
	modCapSede.setText(modCapSede.getText().trim());
	modIndirDomFisc.setText(modIndirDomFisc.getText().trim());
	modCapDomFisc.setText(modCapDomFisc.getText().trim());
	modTelefono.setText(modTelefono.getText().trim());
	modEMail1.setText(modEMail1.getText().trim());
	modEMail2.setText(modEMail2.getText().trim());

	String Msg = "";

	// The tax code must be present and must pass Stringhe.checkPartIVA. These two checks come
	// first, so they need no Msg guard.
	if (modCodFiscPNF.getText().length() == 0) {
		Msg = "Indicare il Codice Fiscale dell'intermediario.";
		gettxtCodFiscPNF().requestFocus();
	}
	else
		if (!Stringhe.checkPartIVA(modCodFiscPNF.getText())) {
			Msg = "Codice Fiscale: Valore errato";
			gettxtCodFiscPNF().requestFocus();
		}
	if ((Msg.length() == 0) && (modDenom.getText().length() == 0)) {
		Msg = "Indicare la Denominazione dell'intermediario.";
		gettxtDenom().requestFocus();
	}
	// A null selected item means no province was chosen. The commune check that follows catches a
	// province chosen without a commune, for example when the commune list failed to load.
	if ((Msg.length() == 0) && (modProvSede.getSelectedItem() == null)) {
		Msg = "Selezionere la Provincia della Sede.";
		getcboProvSede().requestFocus();
	}
	if ((Msg.length() == 0) && (modComSede.getSelectedItem() == null)) {
		Msg = "Selezionere il Comune della Sede.";
		getcboComSede().requestFocus();
	}
	if ((Msg.length() == 0) && (modIndirSede.getText().length() == 0)) {
		Msg = "Indicare l'Indirizzo della Sede dell'intermediario.";
		gettxtIndirSede().requestFocus();
	}
	// A CAP is rejected when empty or when its digits parse to zero: "00000" gives 0 and fails,
	// while "00100" gives 100 and passes. The empty test comes first, so parseInt is never called
	// on an empty string.
	if ((Msg.length() == 0) && ((modCapSede.getText().length() == 0) || (Integer.parseInt(modCapSede.getText()) == 0))) {
		Msg = "Indicare il CAP della Sede.";
		gettxtCapSede().requestFocus();
	}

	if ((Msg.length() == 0) && (modProvDomFisc.getSelectedItem() == null)) {
		Msg = "Selezionere la Provincia del Domicilio Fiscale.";
		getcboProvDomFisc().requestFocus();
	}
	if ((Msg.length() == 0) && (modComDomFisc.getSelectedItem() == null)) {
		Msg = "Selezionere il Comune del Domicilio Fiscale.";
		getcboComDomFisc().requestFocus();
	}
	if ((Msg.length() == 0) && (modIndirDomFisc.getText().length() == 0)) {
		Msg = "Indicare l'Indirizzo del Domicilio Fiscale dell'intermediario.";
		gettxtIndirDomFisc().requestFocus();
	}
	// The fiscal-domicile CAP follows the same empty-or-zero rule as the registered-office CAP.
	if ((Msg.length() == 0) && ((modCapDomFisc.getText().length() == 0) || (Integer.parseInt(modCapDomFisc.getText()) == 0))) {
		Msg = "Indicare il CAP del Domicilio Fiscale.";
		gettxtCapDomFisc().requestFocus();
	}

	// The title is read once and used for both the warning prompt and the final error box.
	// System.getProperty returns null when APPL_TITLE is not set.
	String Titolo = System.getProperty("APPL_TITLE");
	if (Msg.length() == 0) {							// Controllo recapiti non presenti
		// Contact checks run only after all address data has passed. An e-mail with only one half
		// filled is refused, and focus goes to the empty half: EMail1 "abc" with an empty EMail2
		// puts focus on EMail2.
		if ((modEMail1.getText().trim().length() > 0) && (modEMail2.getText().trim().length() == 0)) {
			Msg = "E-mail: Il valore introdotto non \u00e8 un indirizzo e-mail valido";
			gettxtEMail2().requestFocus();
		}
		else
			if ((modEMail2.getText().trim().length() > 0) && (modEMail1.getText().trim().length() == 0)) {
			Msg = "E-mail: Il valore introdotto non \u00e8 un indirizzo e-mail valido";
			gettxtEMail1().requestFocus();
		}
		else
			if (modTelefono.getText().trim().length() == 0 && modEMail1.getText().trim().length() == 0 && modEMail2.getText().trim().length() == 0) {
				// With no phone and no e-mail, the user is warned rather than blocked. An answer
				// of 0 returns false with focus on the phone field and no further box; any other
				// answer clears Msg and lets Save continue.
				Msg = "Attenzione! E' consigliabile indicare un recapito telefonico e/o\n"+
				      "un riferimento di posta elettronica, per consentire eventuali\n"+
				      "comunicazioni urgenti da parte dell'Agenzia delle Entrate,\n"+
				      "relativamente a questo pagamento.\n"+
				      "Desideri impostare ora i recapiti mancanti?";
				if (MessageBox.send(_owner, Titolo, Msg, 3) == 0) {
					gettxtTelefono().requestFocus();
					return false;
				} else
					Msg = "";
			}
	}

	// At this point Msg holds either the first validation error or nothing. A non-empty Msg is
	// shown as a plain box and stops the save.
	if (Msg.length() > 0) {
		MessageBox.send(_owner, Titolo, Msg, 0);
		return false;
	}
	else
		return true;
}


/**
 * Lazy getter pattern used throughout the panel: the widget is built and configured once, stored
 * in its field and returned on every later call. Any Throwable during setup goes to
 * handleException, which only prints it, so the method still returns whatever the field holds.
 * That is null if construction itself failed.
 */
private javax.swing.JButton getbtnChiudi() {
	if (ivjbtnChiudi == null) {
		try {
			ivjbtnChiudi = new javax.swing.JButton();
			ivjbtnChiudi.setName("btnChiudi");
			ivjbtnChiudi.setToolTipText("Chiude la scheda in linea");
			ivjbtnChiudi.setOpaque(true);
			ivjbtnChiudi.setText("Chiudi");
			// Colours and font come from the shared GUIParms settings rather than being fixed
			// here.
			ivjbtnChiudi.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
			ivjbtnChiudi.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
			ivjbtnChiudi.setActionCommand("Chiudi");
			ivjbtnChiudi.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
			// user code begin {1}
			ivjbtnChiudi.addActionListener(new ActionListener() {
				// The listener is attached only while the button is being created, so repeated
				// getter calls never stack duplicate listeners. Close then runs through
				// btnChiudi_ActionPerformed, which the confirmation prompt can cancel.
				public void actionPerformed(ActionEvent e) {
					btnChiudi_ActionPerformed();
				}
			});
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbtnChiudi;
}


private javax.swing.JButton getbtnSalva() {
	if (ivjbtnSalva == null) {
		try {
			ivjbtnSalva = new javax.swing.JButton();
			ivjbtnSalva.setName("btnSalva");
			ivjbtnSalva.setToolTipText("Registrazione Dati");
			ivjbtnSalva.setOpaque(true);
			ivjbtnSalva.setText("Salva");
			ivjbtnSalva.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
			// Save gets a fixed 75x29 size in all three size hints, whereas Chiudi has no explicit
			// size and follows its text.
			ivjbtnSalva.setMaximumSize(new java.awt.Dimension(75, 29));
			ivjbtnSalva.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
			ivjbtnSalva.setPreferredSize(new java.awt.Dimension(75, 29));
			ivjbtnSalva.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
			ivjbtnSalva.setMinimumSize(new java.awt.Dimension(75, 29));
			// user code begin {1}
			ivjbtnSalva.addActionListener(new ActionListener() {
				// Save is wired to btnSalva_ActionPerformed, and like Close the listener is added
				// only once, on creation.
				public void actionPerformed(ActionEvent e) {
					btnSalva_ActionPerformed();
				}
			});
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbtnSalva;
}


/**
 * Commune combo for the fiscal domicile, bound to modComDomFisc. It starts disabled and is enabled
 * only by cboProvDomFisc_ActionPerformed after a commune list has been loaded.
 */
private javax.swing.JComboBox getcboComDomFisc() {
	if (ivjcboComDomFisc == null) {
		try {
			ivjcboComDomFisc = new javax.swing.JComboBox<>();
			ivjcboComDomFisc.setName("cboComDomFisc");
			ivjcboComDomFisc.setMaximumSize(new java.awt.Dimension(200, 22));
			ivjcboComDomFisc.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjcboComDomFisc.setPreferredSize(new java.awt.Dimension(200, 22));
			ivjcboComDomFisc.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjcboComDomFisc.setEnabled(false);
			ivjcboComDomFisc.setMinimumSize(new java.awt.Dimension(200, 22));
			// user code begin {1}
			ivjcboComDomFisc.setModel(modComDomFisc);
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcboComDomFisc;
}


/**
 * Registered-office commune combo, sized at 120 pixels against 200 for the fiscal-domicile one. It
 * starts disabled and is enabled by cboProvSede_ActionPerformed after a successful load.
 */
private javax.swing.JComboBox getcboComSede() {
	if (ivjcboComSede == null) {
		try {
			ivjcboComSede = new javax.swing.JComboBox<>();
			ivjcboComSede.setName("cboComSede");
			ivjcboComSede.setMaximumSize(new java.awt.Dimension(120, 22));
			ivjcboComSede.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjcboComSede.setPreferredSize(new java.awt.Dimension(120, 22));
			ivjcboComSede.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjcboComSede.setEnabled(false);
			ivjcboComSede.setMinimumSize(new java.awt.Dimension(120, 22));
			// user code begin {1}
			ivjcboComSede.setModel(modComSede);
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcboComSede;
}


/**
 * The wait cursor is set on every call, not only when the combo is first created, when _owner is
 * non-null, and it is reset both on success and in the catch.
 */
private javax.swing.JComboBox getcboProvDomFisc() {
	
	if (_owner != null) _owner.setCursor(new Cursor(Cursor.WAIT_CURSOR));

	if (ivjcboProvDomFisc == null) {
		try {
			ivjcboProvDomFisc = new javax.swing.JComboBox<>();
			ivjcboProvDomFisc.setName("cboProvDomFisc");
			ivjcboProvDomFisc.setMaximumSize(new java.awt.Dimension(120, 22));
			ivjcboProvDomFisc.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjcboProvDomFisc.setPreferredSize(new java.awt.Dimension(120, 22));
			ivjcboProvDomFisc.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjcboProvDomFisc.setMinimumSize(new java.awt.Dimension(120, 22));
			// user code begin {1}
			ivjcboProvDomFisc.setModel(modProvDomFisc);
			// The province combo drives its commune combo: each action event reloads the communes
			// of the newly selected province.
			ivjcboProvDomFisc.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cboProvDomFisc_ActionPerformed();
				}
			});
			// user code end
		} catch (java.lang.Throwable ivjExc) {

			if (_owner != null) _owner.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));

			handleException(ivjExc);
		}
	}

	if (_owner != null) _owner.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));

	return ivjcboProvDomFisc;
}


/**
 * Uses the same wait-cursor handling as getcboProvDomFisc. When _owner is set, the cursor switches
 * to wait on every call and is restored both after creation and in the catch, even though later
 * calls only return the existing combo. This getter is also called from
 * cboProvSede_ActionPerformed and from controlli.
 */
private javax.swing.JComboBox getcboProvSede() {

	if (_owner != null) _owner.setCursor(new Cursor(Cursor.WAIT_CURSOR));

	if (ivjcboProvSede == null) {
		try {
			ivjcboProvSede = new javax.swing.JComboBox<>();
			ivjcboProvSede.setName("cboProvSede");
			ivjcboProvSede.setMaximumSize(new java.awt.Dimension(120, 22));
			ivjcboProvSede.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjcboProvSede.setPreferredSize(new java.awt.Dimension(120, 22));
			ivjcboProvSede.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjcboProvSede.setMinimumSize(new java.awt.Dimension(120, 22));
			// user code begin {1}
			ivjcboProvSede.setModel(modProvSede);
			// Attached once, on creation. Selection changes reload the registered-office commune
			// list through cboProvSede_ActionPerformed.
			ivjcboProvSede.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cboProvSede_ActionPerformed();
				}
			});
			// user code end
		} catch (java.lang.Throwable ivjExc) {

			if (_owner != null) _owner.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));

			handleException(ivjExc);
		}
	}
	
	if (_owner != null) _owner.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));

	return ivjcboProvSede;
}


/**
 * Builds the registered-office frame on a GridBagLayout. Row 0 holds the province and commune
 * labels, row 1 their combos, row 2 address, CAP and phone, and row 3 the two e-mail halves with
 * the '@' label between them. Positions come from the constraints alone, so the add order further
 * down does not change where a widget lands.
 */
private javax.swing.JPanel getfrDatiResidenza() {
	if (ivjfrDatiResidenza == null) {
		try {
			ivjfrDatiResidenza = new javax.swing.JPanel();
			ivjfrDatiResidenza.setName("frDatiResidenza");
			ivjfrDatiResidenza.setOpaque(true);
			ivjfrDatiResidenza.setLayout(new GridBagLayout());
			ivjfrDatiResidenza.setBackground(talvalix.BQJAA000.models.GUIParms.pnlBackground);
			ivjfrDatiResidenza.setForeground(talvalix.BQJAA000.models.GUIParms.pnlForeground);
			ivjfrDatiResidenza.setFont(talvalix.BQJAA000.models.GUIParms.pnlFont);
			ivjfrDatiResidenza.setBorder(new TitledBorder("Dati della Sede Legale"));
			//---------------------- Pianta Layout GridBagLayout Area Principale --------------------
			((javax.swing.border.TitledBorder)ivjfrDatiResidenza.getBorder()).setTitleJustification(javax.swing.border.TitledBorder.LEFT);
			((javax.swing.border.TitledBorder)ivjfrDatiResidenza.getBorder()).setTitlePosition(javax.swing.border.TitledBorder.TOP);
			((javax.swing.border.TitledBorder)ivjfrDatiResidenza.getBorder()).setTitleFont(talvalix.BQJAA000.models.GUIParms.pnlFont);
			((javax.swing.border.TitledBorder)ivjfrDatiResidenza.getBorder()).setTitleColor(talvalix.BQJAA000.models.GUIParms.pnlForeground);
			//-------------------------------------------------------------------------------------------------------------------
			java.awt.GridBagConstraints constraintslblProvSede = new java.awt.GridBagConstraints();
			// The province label and combo span columns 0-1, and the commune label and combo span
			// columns 2-6. The commune combo therefore lines up with the stretch from the address
			// field to the phone field on row 2.
			constraintslblProvSede.gridx = 0; constraintslblProvSede.gridy = 0;
			constraintslblProvSede.gridwidth = 2;
			constraintslblProvSede.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblProvSede.insets = new java.awt.Insets(5, 5, 0, 5);
			java.awt.GridBagConstraints constraintscboProvSede = new java.awt.GridBagConstraints();
			constraintscboProvSede.gridx = 0; constraintscboProvSede.gridy = 1;
			constraintscboProvSede.gridwidth = 2;
			constraintscboProvSede.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintscboProvSede.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintscboProvSede.weightx = 1.0;
			constraintscboProvSede.insets = new java.awt.Insets(1, 5, 0, 5);
			java.awt.GridBagConstraints constraintscboComSede = new java.awt.GridBagConstraints();
			constraintscboComSede.gridx = 2; constraintscboComSede.gridy = 1;
			constraintscboComSede.gridwidth = 5;
			constraintscboComSede.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintscboComSede.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintscboComSede.weightx = 1.0;
			constraintscboComSede.insets = new java.awt.Insets(1, 5, 0, 5);
			java.awt.GridBagConstraints constraintslblComSede = new java.awt.GridBagConstraints();
			constraintslblComSede.gridx = 2; constraintslblComSede.gridy = 0;
			constraintslblComSede.gridwidth = 5;
			constraintslblComSede.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblComSede.insets = new java.awt.Insets(5, 5, 0, 5);
			java.awt.GridBagConstraints constraintslblIndSede = new java.awt.GridBagConstraints();
			constraintslblIndSede.gridx = 0; constraintslblIndSede.gridy = 2;
			constraintslblIndSede.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblIndSede.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblIndSede.insets = new java.awt.Insets(5, 5, 0, 2);
			java.awt.GridBagConstraints constraintstxtIndirSede = new java.awt.GridBagConstraints();
			constraintstxtIndirSede.gridx = 1; constraintstxtIndirSede.gridy = 2;
			constraintstxtIndirSede.gridwidth = 2;
			constraintstxtIndirSede.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtIndirSede.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtIndirSede.weightx = 1.0;
			constraintstxtIndirSede.insets = new java.awt.Insets(5, 2, 0, 5);
			java.awt.GridBagConstraints constraintslblCapSede = new java.awt.GridBagConstraints();
			constraintslblCapSede.gridx = 3; constraintslblCapSede.gridy = 2;
			constraintslblCapSede.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblCapSede.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblCapSede.insets = new java.awt.Insets(5, 5, 0, 2);
			java.awt.GridBagConstraints constraintstxtCapSede = new java.awt.GridBagConstraints();
			constraintstxtCapSede.gridx = 4; constraintstxtCapSede.gridy = 2;
			constraintstxtCapSede.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtCapSede.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtCapSede.insets = new java.awt.Insets(5, 2, 0, 5);
			java.awt.GridBagConstraints constraintslblTelefono = new java.awt.GridBagConstraints();
			constraintslblTelefono.gridx = 5; constraintslblTelefono.gridy = 2;
			constraintslblTelefono.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblTelefono.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblTelefono.insets = new java.awt.Insets(5, 5, 0, 2);
			java.awt.GridBagConstraints constraintstxtTelefono = new java.awt.GridBagConstraints();
			constraintstxtTelefono.gridx = 6; constraintstxtTelefono.gridy = 2;
			constraintstxtTelefono.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtTelefono.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtTelefono.weightx = 1.0;
			constraintstxtTelefono.insets = new java.awt.Insets(5, 2, 0, 5);
			java.awt.GridBagConstraints constraintslblEMail1 = new java.awt.GridBagConstraints();
			constraintslblEMail1.gridx = 0; constraintslblEMail1.gridy = 3;
			constraintslblEMail1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblEMail1.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblEMail1.insets = new java.awt.Insets(5, 5, 5, 2);
			// The e-mail label is added ahead of the other widgets. This does not affect layout,
			// since every widget carries its own gridx and gridy.
			ivjfrDatiResidenza.add(getlblEMail1(), constraintslblEMail1);
			java.awt.GridBagConstraints constraintstxtEMail1 = new java.awt.GridBagConstraints();
			constraintstxtEMail1.gridx = 1; constraintstxtEMail1.gridy = 3;
			constraintstxtEMail1.gridwidth = 3;
			constraintstxtEMail1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtEMail1.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtEMail1.weightx = 1.0;
			constraintstxtEMail1.insets = new java.awt.Insets(5, 2, 5, 0);
			// The domain half shares column 4 with the '@' label. The label is anchored NORTHWEST
			// without fill, and its 14-pixel width plus a 1-pixel left inset (15 in all) fits
			// inside the field's 16-pixel left inset, so the label shows just left of the field.
			java.awt.GridBagConstraints constraintstxtEMail2 = new java.awt.GridBagConstraints();
			constraintstxtEMail2.gridx = 4; constraintstxtEMail2.gridy = 3;
			constraintstxtEMail2.gridwidth = 3;
			constraintstxtEMail2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtEMail2.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtEMail2.weightx = 1.0;
			constraintstxtEMail2.insets = new java.awt.Insets(5, 16, 5, 5);
			java.awt.GridBagConstraints constraintslblEMail2 = new java.awt.GridBagConstraints();
			constraintslblEMail2.gridx = 4; constraintslblEMail2.gridy = 3;
			constraintslblEMail2.fill = java.awt.GridBagConstraints.NONE;
			constraintslblEMail2.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintslblEMail2.insets = new java.awt.Insets(5, 1, 5, 1);
			// Aggiunta oggetti al pannello
			ivjfrDatiResidenza.add(getlblComSede(), constraintslblComSede);
			ivjfrDatiResidenza.add(getlblIndSede(), constraintslblIndSede);
			ivjfrDatiResidenza.add(gettxtIndirSede(), constraintstxtIndirSede);
			ivjfrDatiResidenza.add(getlblCapSede(), constraintslblCapSede);
			ivjfrDatiResidenza.add(gettxtCapSede(), constraintstxtCapSede);
			ivjfrDatiResidenza.add(getlblTelefono(), constraintslblTelefono);
			ivjfrDatiResidenza.add(gettxtTelefono(), constraintstxtTelefono);
			ivjfrDatiResidenza.add(gettxtEMail1(), constraintstxtEMail1);
			ivjfrDatiResidenza.add(gettxtEMail2(), constraintstxtEMail2);
			ivjfrDatiResidenza.add(getlblEMail2(), constraintslblEMail2);
			ivjfrDatiResidenza.add(getlblProvSede(), constraintslblProvSede);
			ivjfrDatiResidenza.add(getcboProvSede(), constraintscboProvSede);
			ivjfrDatiResidenza.add(getcboComSede(), constraintscboComSede);
			//---------------------------------------------------------------------
			ivjfrDatiResidenza.setMinimumSize(new java.awt.Dimension(400, 130));
			ivjfrDatiResidenza.setPreferredSize(new java.awt.Dimension(400, 130));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjfrDatiResidenza;
}


/**
 * Fiscal-domicile frame, laid out like the registered-office one but with only three rows: labels,
 * combos, then address with CAP. It has no phone or e-mail fields.
 */
private javax.swing.JPanel getfrDomFisc() {
	if (ivjfrDomFisc == null) {
		try {
			ivjfrDomFisc = new javax.swing.JPanel();
			ivjfrDomFisc.setName("frDomFisc");
			ivjfrDomFisc.setOpaque(true);
			ivjfrDomFisc.setLayout(new GridBagLayout());
			ivjfrDomFisc.setBackground(talvalix.BQJAA000.models.GUIParms.pnlBackground);
			ivjfrDomFisc.setForeground(talvalix.BQJAA000.models.GUIParms.pnlForeground);
			ivjfrDomFisc.setFont(talvalix.BQJAA000.models.GUIParms.pnlFont);
			ivjfrDomFisc.setBorder(new TitledBorder("Dati del Domicilio Fiscale"));
			//---------------------- Pianta Layout GridBagLayout Area Principale -------------------
			((javax.swing.border.TitledBorder)ivjfrDomFisc.getBorder()).setTitleJustification(javax.swing.border.TitledBorder.LEFT);
			((javax.swing.border.TitledBorder)ivjfrDomFisc.getBorder()).setTitlePosition(javax.swing.border.TitledBorder.TOP);
			((javax.swing.border.TitledBorder)ivjfrDomFisc.getBorder()).setTitleFont(talvalix.BQJAA000.models.GUIParms.pnlFont);
			((javax.swing.border.TitledBorder)ivjfrDomFisc.getBorder()).setTitleColor(talvalix.BQJAA000.models.GUIParms.pnlForeground);
			//------------------------------------------------------------------------------------------------------------------
			java.awt.GridBagConstraints constraintslblProvDomFisc = new java.awt.GridBagConstraints();
			constraintslblProvDomFisc.gridx = 0; constraintslblProvDomFisc.gridy = 0;
			constraintslblProvDomFisc.gridwidth = 2;
			constraintslblProvDomFisc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblProvDomFisc.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblProvDomFisc.insets = new java.awt.Insets(5, 5, 0, 5);
			java.awt.GridBagConstraints constraintscboProvDomFisc = new java.awt.GridBagConstraints();
			constraintscboProvDomFisc.gridx = 0; constraintscboProvDomFisc.gridy = 1;
			constraintscboProvDomFisc.gridwidth = 2;
			constraintscboProvDomFisc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintscboProvDomFisc.anchor = java.awt.GridBagConstraints.WEST;
			constraintscboProvDomFisc.weightx = 1.0;
			constraintscboProvDomFisc.insets = new java.awt.Insets(1, 5, 0, 5);
			java.awt.GridBagConstraints constraintscboComDomFisc = new java.awt.GridBagConstraints();
			constraintscboComDomFisc.gridx = 2; constraintscboComDomFisc.gridy = 1;
			constraintscboComDomFisc.gridwidth = 5;
			constraintscboComDomFisc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintscboComDomFisc.anchor = java.awt.GridBagConstraints.WEST;
			constraintscboComDomFisc.weightx = 1.0;
			constraintscboComDomFisc.insets = new java.awt.Insets(1, 5, 0, 5);
			java.awt.GridBagConstraints constraintslblComDomFisc = new java.awt.GridBagConstraints();
			constraintslblComDomFisc.gridx = 2; constraintslblComDomFisc.gridy = 0;
			constraintslblComDomFisc.gridwidth = 3;
			constraintslblComDomFisc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblComDomFisc.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblComDomFisc.insets = new java.awt.Insets(5, 5, 0, 5);
			java.awt.GridBagConstraints constraintslblIndirDomFisc = new java.awt.GridBagConstraints();
			constraintslblIndirDomFisc.gridx = 0; constraintslblIndirDomFisc.gridy = 2;
			constraintslblIndirDomFisc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblIndirDomFisc.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblIndirDomFisc.insets = new java.awt.Insets(5, 5, 5, 2);
			ivjfrDomFisc.add(getlblIndirDomFisc(), constraintslblIndirDomFisc);
			java.awt.GridBagConstraints constraintstxtIndirDomFisc = new java.awt.GridBagConstraints();
			constraintstxtIndirDomFisc.gridx = 1; constraintstxtIndirDomFisc.gridy = 2;
			constraintstxtIndirDomFisc.gridwidth = 2;
			constraintstxtIndirDomFisc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtIndirDomFisc.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtIndirDomFisc.weightx = 5.0;
			constraintstxtIndirDomFisc.insets = new java.awt.Insets(5, 2, 5, 5);
			ivjfrDomFisc.add(gettxtIndirDomFisc(), constraintstxtIndirDomFisc);
			java.awt.GridBagConstraints constraintslblCapDomFisc = new java.awt.GridBagConstraints();
			constraintslblCapDomFisc.gridx = 3; constraintslblCapDomFisc.gridy = 2;
			constraintslblCapDomFisc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblCapDomFisc.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblCapDomFisc.insets = new java.awt.Insets(5, 5, 5, 2);
			ivjfrDomFisc.add(getlblCapDomFisc(), constraintslblCapDomFisc);
			java.awt.GridBagConstraints constraintstxtCapDomFisc = new java.awt.GridBagConstraints();
			constraintstxtCapDomFisc.gridx = 4; constraintstxtCapDomFisc.gridy = 2;
			// The CAP field has no fill, so it keeps its 55-pixel preferred width instead of
			// stretching with the frame.
			constraintstxtCapDomFisc.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtCapDomFisc.insets = new java.awt.Insets(5, 2, 5, 5);
			ivjfrDomFisc.add(gettxtCapDomFisc(), constraintstxtCapDomFisc);
			// Aggiunta oggetti al pannello
			ivjfrDomFisc.add(getlblComDomFisc(), constraintslblComDomFisc);
			ivjfrDomFisc.add(getlblProvDomFisc(), constraintslblProvDomFisc);
			ivjfrDomFisc.add(getcboProvDomFisc(), constraintscboProvDomFisc);
			ivjfrDomFisc.add(getcboComDomFisc(), constraintscboComDomFisc);
			ivjfrDomFisc.setMinimumSize(new java.awt.Dimension(340, 105));
			ivjfrDomFisc.setPreferredSize(new java.awt.Dimension(340, 105));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjfrDomFisc;
}


private javax.swing.JLabel getlblCapDomFisc() {
	if (ivjlblCapDomFisc == null) {
		try {
			ivjlblCapDomFisc = new javax.swing.JLabel();
			ivjlblCapDomFisc.setName("lblCapDomFisc");
			ivjlblCapDomFisc.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblCapDomFisc.setText("CAP");
			ivjlblCapDomFisc.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblCapDomFisc.setMaximumSize(new java.awt.Dimension(28, 22));
			ivjlblCapDomFisc.setMinimumSize(new java.awt.Dimension(28, 22));
			ivjlblCapDomFisc.setPreferredSize(new java.awt.Dimension(28, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblCapDomFisc;
}


private javax.swing.JLabel getlblCapSede() {
	if (ivjlblCapSede == null) {
		try {
			ivjlblCapSede = new javax.swing.JLabel();
			ivjlblCapSede.setName("lblCapSede");
			ivjlblCapSede.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblCapSede.setText("CAP");
			ivjlblCapSede.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblCapSede.setMaximumSize(new java.awt.Dimension(28, 22));
			ivjlblCapSede.setMinimumSize(new java.awt.Dimension(28, 22));
			ivjlblCapSede.setPreferredSize(new java.awt.Dimension(28, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblCapSede;
}


private javax.swing.JLabel getlblCodFiscPNF() {
	if (ivjlblCodFiscPNF == null) {
		try {
			ivjlblCodFiscPNF = new javax.swing.JLabel();
			ivjlblCodFiscPNF.setName("lblCodFiscPNF");
			ivjlblCodFiscPNF.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblCodFiscPNF.setText("Codice fiscale");
			ivjlblCodFiscPNF.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblCodFiscPNF.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjlblCodFiscPNF.setMaximumSize(new java.awt.Dimension(84, 22));
			ivjlblCodFiscPNF.setMinimumSize(new java.awt.Dimension(84, 22));
			ivjlblCodFiscPNF.setPreferredSize(new java.awt.Dimension(84, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblCodFiscPNF;
}


private javax.swing.JLabel getlblComDomFisc() {
	if (ivjlblComDomFisc == null) {
		try {
			ivjlblComDomFisc = new javax.swing.JLabel();
			ivjlblComDomFisc.setName("lblComDomFisc");
			ivjlblComDomFisc.setText("Comune");
			ivjlblComDomFisc.setMaximumSize(new java.awt.Dimension(48, 22));
			ivjlblComDomFisc.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblComDomFisc.setPreferredSize(new java.awt.Dimension(48, 22));
			ivjlblComDomFisc.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblComDomFisc.setMinimumSize(new java.awt.Dimension(48, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblComDomFisc;
}


private javax.swing.JLabel getlblComSede() {
	if (ivjlblComSede == null) {
		try {
			ivjlblComSede = new javax.swing.JLabel();
			ivjlblComSede.setName("lblComSede");
			ivjlblComSede.setText("Comune");
			ivjlblComSede.setMaximumSize(new java.awt.Dimension(48, 22));
			ivjlblComSede.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblComSede.setPreferredSize(new java.awt.Dimension(48, 22));
			ivjlblComSede.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblComSede.setMinimumSize(new java.awt.Dimension(48, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblComSede;
}


private javax.swing.JLabel getlblDenom() {
	if (ivjlblDenom == null) {
		try {
			ivjlblDenom = new javax.swing.JLabel();
			ivjlblDenom.setName("lblDenom");
			ivjlblDenom.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblDenom.setText("Denominazione");
			ivjlblDenom.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblDenom.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjlblDenom.setMaximumSize(new java.awt.Dimension(95, 22));
			ivjlblDenom.setMinimumSize(new java.awt.Dimension(95, 22));
			ivjlblDenom.setPreferredSize(new java.awt.Dimension(95, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblDenom;
}


private javax.swing.JLabel getlblEMail1() {
	if (ivjlblEMail1 == null) {
		try {
			ivjlblEMail1 = new javax.swing.JLabel();
			ivjlblEMail1.setName("lblEMail1");
			ivjlblEMail1.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblEMail1.setText("E-mail");
			ivjlblEMail1.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblEMail1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjlblEMail1.setMaximumSize(new java.awt.Dimension(40, 22));
			ivjlblEMail1.setMinimumSize(new java.awt.Dimension(40, 22));
			ivjlblEMail1.setPreferredSize(new java.awt.Dimension(40, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEMail1;
}


/**
 * The '@' label sits between the local-part and domain fields, matching how caricaDati splits the
 * e-mail and registraDati joins it.
 */
private javax.swing.JLabel getlblEMail2() {
	if (ivjlblEMail2 == null) {
		try {
			ivjlblEMail2 = new javax.swing.JLabel();
			ivjlblEMail2.setName("lblEMail2");
			ivjlblEMail2.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblEMail2.setText("@");
			ivjlblEMail2.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblEMail2.setMaximumSize(new java.awt.Dimension(14, 22));
			ivjlblEMail2.setMinimumSize(new java.awt.Dimension(14, 22));
			ivjlblEMail2.setPreferredSize(new java.awt.Dimension(14, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEMail2;
}


private javax.swing.JLabel getlblIndirDomFisc() {
	if (ivjlblIndirDomFisc == null) {
		try {
			ivjlblIndirDomFisc = new javax.swing.JLabel();
			ivjlblIndirDomFisc.setName("lblIndirDomFisc");
			ivjlblIndirDomFisc.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblIndirDomFisc.setText("Indirizzo");
			ivjlblIndirDomFisc.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblIndirDomFisc.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjlblIndirDomFisc.setMaximumSize(new java.awt.Dimension(54, 22));
			ivjlblIndirDomFisc.setMinimumSize(new java.awt.Dimension(54, 22));
			ivjlblIndirDomFisc.setPreferredSize(new java.awt.Dimension(54, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblIndirDomFisc;
}


private javax.swing.JLabel getlblIndSede() {
	if (ivjlblIndSede == null) {
		try {
			ivjlblIndSede = new javax.swing.JLabel();
			ivjlblIndSede.setName("lblIndSede");
			ivjlblIndSede.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblIndSede.setText("Indirizzo");
			ivjlblIndSede.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblIndSede.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjlblIndSede.setMaximumSize(new java.awt.Dimension(54, 22));
			ivjlblIndSede.setMinimumSize(new java.awt.Dimension(54, 22));
			ivjlblIndSede.setPreferredSize(new java.awt.Dimension(54, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblIndSede;
}


private javax.swing.JLabel getlblProvDomFisc() {
	if (ivjlblProvDomFisc == null) {
		try {
			ivjlblProvDomFisc = new javax.swing.JLabel();
			ivjlblProvDomFisc.setName("lblProvDomFisc");
			ivjlblProvDomFisc.setText("Provincia");
			ivjlblProvDomFisc.setMaximumSize(new java.awt.Dimension(48, 22));
			ivjlblProvDomFisc.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblProvDomFisc.setPreferredSize(new java.awt.Dimension(48, 22));
			ivjlblProvDomFisc.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblProvDomFisc.setMinimumSize(new java.awt.Dimension(48, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblProvDomFisc;
}


private javax.swing.JLabel getlblProvSede() {
	if (ivjlblProvSede == null) {
		try {
			ivjlblProvSede = new javax.swing.JLabel();
			ivjlblProvSede.setName("lblProvSede");
			ivjlblProvSede.setText("Provincia");
			ivjlblProvSede.setMaximumSize(new java.awt.Dimension(48, 22));
			ivjlblProvSede.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblProvSede.setPreferredSize(new java.awt.Dimension(48, 22));
			ivjlblProvSede.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblProvSede.setMinimumSize(new java.awt.Dimension(48, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblProvSede;
}


private javax.swing.JLabel getlblTelefono() {
	if (ivjlblTelefono == null) {
		try {
			ivjlblTelefono = new javax.swing.JLabel();
			ivjlblTelefono.setName("lblTelefono");
			ivjlblTelefono.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
			ivjlblTelefono.setText("Telefono");
			ivjlblTelefono.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
			ivjlblTelefono.setMaximumSize(new java.awt.Dimension(53, 22));
			ivjlblTelefono.setMinimumSize(new java.awt.Dimension(53, 22));
			ivjlblTelefono.setPreferredSize(new java.awt.Dimension(53, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblTelefono;
}


private javax.swing.JLabel getlblTestata() {
	if (ivjlblTestata == null) {
		try {
			ivjlblTestata = new javax.swing.JLabel();
			ivjlblTestata.setName("lblTestata");
			// Font style 1 is bold, so the header is drawn in an 18-point bold dialog font, in
			// white over the application background set in initialize.
			ivjlblTestata.setFont(new java.awt.Font("dialog", 1, 18));
			ivjlblTestata.setText("DATI ANAGRAFICI PERSONA NON FISICA");
			ivjlblTestata.setForeground(java.awt.Color.white);
			ivjlblTestata.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblTestata;
}


/**
 * Central data panel: row 0 holds the tax code with the search button beside it, row 1 the
 * denomination, rows 2 and 3 the two address frames, and row 4 the button bar.
 */
private javax.swing.JPanel getpnlDati() {
	if (ivjpnlDati == null) {
		try {
			ivjpnlDati = new javax.swing.JPanel();
			ivjpnlDati.setName("pnlDati");
			ivjpnlDati.setLayout(new GridBagLayout());
			ivjpnlDati.setBackground(talvalix.BQJAA000.models.GUIParms.pnlBackground);
			//---------------------- Pianta Layout GridBagLayout Area Principale -------------------------------------
			java.awt.GridBagConstraints constraintslblCodFiscPNF = new java.awt.GridBagConstraints();
			constraintslblCodFiscPNF.gridx = 0; constraintslblCodFiscPNF.gridy = 0;
			constraintslblCodFiscPNF.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblCodFiscPNF.insets = new java.awt.Insets(10, 5, 0, 2);
			java.awt.GridBagConstraints constraintstxtCodFiscPNF = new java.awt.GridBagConstraints();
			constraintstxtCodFiscPNF.gridx = 1; constraintstxtCodFiscPNF.gridy = 0;
			constraintstxtCodFiscPNF.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintstxtCodFiscPNF.insets = new java.awt.Insets(10, 2, 0, 5);
			java.awt.GridBagConstraints constraintslblDenom = new java.awt.GridBagConstraints();
			constraintslblDenom.gridx = 0; constraintslblDenom.gridy = 1;
			constraintslblDenom.ipadx = 11;
			constraintslblDenom.insets = new java.awt.Insets(5, 5, 5, 2);
			java.awt.GridBagConstraints constraintstxtDenom = new java.awt.GridBagConstraints();
			constraintstxtDenom.gridx = 1; constraintstxtDenom.gridy = 1;
			constraintstxtDenom.gridwidth = 2;
			constraintstxtDenom.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtDenom.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintstxtDenom.weightx = 3.0;
			constraintstxtDenom.ipadx = 3;
			constraintstxtDenom.insets = new java.awt.Insets(5, 2, 5, 5);
			java.awt.GridBagConstraints constraintsfrDatiResidenza = new java.awt.GridBagConstraints();
			constraintsfrDatiResidenza.gridx = 0; constraintsfrDatiResidenza.gridy = 2;
			constraintsfrDatiResidenza.gridwidth = 3;
			constraintsfrDatiResidenza.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsfrDatiResidenza.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsfrDatiResidenza.insets = new java.awt.Insets(5, 5, 5, 5);
			java.awt.GridBagConstraints constraintsfrDomFisc = new java.awt.GridBagConstraints();
			constraintsfrDomFisc.gridx = 0; constraintsfrDomFisc.gridy = 3;
			constraintsfrDomFisc.gridwidth = 3;
			constraintsfrDomFisc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsfrDomFisc.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsfrDomFisc.insets = new java.awt.Insets(5, 5, 5, 5);
			// consGridBagConstraints1 places the button bar and consGridBagConstraints2 the search
			// button. Their settings are assigned below, in a different order from their creation.
			java.awt.GridBagConstraints consGridBagConstraints1 = new java.awt.GridBagConstraints();	
			java.awt.GridBagConstraints consGridBagConstraints2 = new java.awt.GridBagConstraints();
			// The search button sits in column 2 of row 0, right of the tax-code field. Its WEST
			// anchor keeps it against the field even though weightx 1 widens that cell.
			consGridBagConstraints2.gridy = 0;
			consGridBagConstraints2.gridx = 2;
			consGridBagConstraints2.weightx = 1;
			consGridBagConstraints2.anchor =java.awt.GridBagConstraints.WEST;
			consGridBagConstraints2.insets = new java.awt.Insets(10, 5, 0, 0);
			// The button bar spans all three columns in row 4 and is the only cell in this panel
			// with weighty, so it absorbs any extra height below the frames.
			consGridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
			consGridBagConstraints1.weighty = 1.0;
			consGridBagConstraints1.weightx = 1.0;
			consGridBagConstraints1.gridy = 4;
			consGridBagConstraints1.gridx = 0;
			consGridBagConstraints1.gridwidth = 3;
			ivjpnlDati.add(getlblDenom(), constraintslblDenom);
			ivjpnlDati.add(gettxtCodFiscPNF(), constraintstxtCodFiscPNF);
			ivjpnlDati.add(gettxtDenom(), constraintstxtDenom);
			ivjpnlDati.add(getlblCodFiscPNF(), constraintslblCodFiscPNF);
			ivjpnlDati.add(getfrDatiResidenza(), constraintsfrDatiResidenza);
			ivjpnlDati.add(getfrDomFisc(), constraintsfrDomFisc);
			ivjpnlDati.add(getJPanel(), consGridBagConstraints1);
			ivjpnlDati.add(getBtnRicVersanti(), consGridBagConstraints2);
			ivjpnlDati.setMinimumSize(new java.awt.Dimension(400, 370));
			ivjpnlDati.setPreferredSize(new java.awt.Dimension(400, 370));
			//----------------------------------------------------------------------------------------------------------
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpnlDati;
}


/**
 * CAP field bound to modCapDomFisc. The document model, not the text field, holds the value that
 * controlli and registraDati read.
 */
private javax.swing.JTextField gettxtCapDomFisc() {
	if (ivjtxtCapDomFisc == null) {
		try {
			ivjtxtCapDomFisc = new javax.swing.JTextField();
			ivjtxtCapDomFisc.setName("txtCapDomFisc");
			ivjtxtCapDomFisc.setMaximumSize(new java.awt.Dimension(55, 22));
			ivjtxtCapDomFisc.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjtxtCapDomFisc.setDocument(modCapDomFisc);
			ivjtxtCapDomFisc.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjtxtCapDomFisc.setPreferredSize(new java.awt.Dimension(55, 22));
			ivjtxtCapDomFisc.setMinimumSize(new java.awt.Dimension(55, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtCapDomFisc;
}


private javax.swing.JTextField gettxtCapSede() {
	if (ivjtxtCapSede == null) {
		try {
			ivjtxtCapSede = new javax.swing.JTextField();
			ivjtxtCapSede.setName("txtCapSede");
			ivjtxtCapSede.setMaximumSize(new java.awt.Dimension(55, 22));
			ivjtxtCapSede.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjtxtCapSede.setDocument(modCapSede);
			ivjtxtCapSede.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjtxtCapSede.setPreferredSize(new java.awt.Dimension(55, 22));
			ivjtxtCapSede.setMinimumSize(new java.awt.Dimension(55, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtCapSede;
}


private javax.swing.JTextField gettxtCodFiscPNF() {
	if (ivjtxtCodFiscPNF == null) {
		try {
			ivjtxtCodFiscPNF = new javax.swing.JTextField();
			ivjtxtCodFiscPNF.setName("txtCodFiscPNF");
			// setDocument on the lines below replaces the field's default document, so this
			// setText("") only clears the document that is about to be discarded. The field then
			// shows whatever modCodFiscPNF holds.
			ivjtxtCodFiscPNF.setText("");
			ivjtxtCodFiscPNF.setMaximumSize(new java.awt.Dimension(140, 22));
			ivjtxtCodFiscPNF.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjtxtCodFiscPNF.setDocument(modCodFiscPNF);
			ivjtxtCodFiscPNF.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjtxtCodFiscPNF.setPreferredSize(new java.awt.Dimension(140, 22));
			ivjtxtCodFiscPNF.setMinimumSize(new java.awt.Dimension(140, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtCodFiscPNF;
}


private javax.swing.JTextField gettxtDenom() {
	if (ivjtxtDenom == null) {
		try {
			ivjtxtDenom = new javax.swing.JTextField();
			ivjtxtDenom.setName("txtDenom");
			ivjtxtDenom.setMaximumSize(new java.awt.Dimension(200, 22));
			ivjtxtDenom.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjtxtDenom.setDocument(modDenom);
			ivjtxtDenom.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjtxtDenom.setPreferredSize(new java.awt.Dimension(200, 22));
			ivjtxtDenom.setMinimumSize(new java.awt.Dimension(200, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtDenom;
}


private javax.swing.JTextField gettxtEMail1() {
	if (ivjtxtEMail1 == null) {
		try {
			ivjtxtEMail1 = new javax.swing.JTextField();
			ivjtxtEMail1.setName("txtEMail1");
			ivjtxtEMail1.setMaximumSize(new java.awt.Dimension(80, 22));
			ivjtxtEMail1.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjtxtEMail1.setDocument(modEMail1);
			ivjtxtEMail1.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			// The preferred width is only 4 pixels, so the field's width comes mostly from the
			// extra space weightx hands out in getfrDatiResidenza. The 80-pixel minimum applies
			// only when the frame is squeezed below its preferred size, and GridBagLayout does not
			// use the maximum size.
			ivjtxtEMail1.setPreferredSize(new java.awt.Dimension(4, 22));
			ivjtxtEMail1.setMinimumSize(new java.awt.Dimension(80, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtEMail1;
}


private javax.swing.JTextField gettxtEMail2() {
	if (ivjtxtEMail2 == null) {
		try {
			ivjtxtEMail2 = new javax.swing.JTextField();
			ivjtxtEMail2.setName("txtEMail2");
			// GridBagLayout does not use maximum size, so this 0x0 value has no effect. Like the
			// local part, the domain field is sized by its 4-pixel preferred width plus its
			// weightx share, with no minimum set here.
			ivjtxtEMail2.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjtxtEMail2.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjtxtEMail2.setDocument(modEMail2);
			ivjtxtEMail2.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjtxtEMail2.setPreferredSize(new java.awt.Dimension(4, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtEMail2;
}


private javax.swing.JTextField gettxtIndirDomFisc() {
	if (ivjtxtIndirDomFisc == null) {
		try {
			ivjtxtIndirDomFisc = new javax.swing.JTextField();
			ivjtxtIndirDomFisc.setName("txtIndirDomFisc");
			ivjtxtIndirDomFisc.setMaximumSize(new java.awt.Dimension(90, 22));
			ivjtxtIndirDomFisc.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjtxtIndirDomFisc.setDocument(modIndirDomFisc);
			ivjtxtIndirDomFisc.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjtxtIndirDomFisc.setPreferredSize(new java.awt.Dimension(90, 22));
			ivjtxtIndirDomFisc.setMinimumSize(new java.awt.Dimension(90, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtIndirDomFisc;
}


private javax.swing.JTextField gettxtIndirSede() {
	if (ivjtxtIndirSede == null) {
		try {
			ivjtxtIndirSede = new javax.swing.JTextField();
			ivjtxtIndirSede.setName("txtIndirSede");
			ivjtxtIndirSede.setMaximumSize(new java.awt.Dimension(120, 22));
			ivjtxtIndirSede.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjtxtIndirSede.setDocument(modIndirSede);
			ivjtxtIndirSede.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjtxtIndirSede.setPreferredSize(new java.awt.Dimension(120, 22));
			ivjtxtIndirSede.setMinimumSize(new java.awt.Dimension(120, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtIndirSede;
}


private javax.swing.JTextField gettxtTelefono() {
	if (ivjtxtTelefono == null) {
		try {
			ivjtxtTelefono = new javax.swing.JTextField();
			ivjtxtTelefono.setName("txtTelefono");
			// As with the tax code, this setText("") acts on the default document, which
			// setDocument replaces a few lines further on.
			ivjtxtTelefono.setText("");
			ivjtxtTelefono.setMaximumSize(new java.awt.Dimension(80, 22));
			ivjtxtTelefono.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
			ivjtxtTelefono.setDocument(modTelefono);
			ivjtxtTelefono.setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
			ivjtxtTelefono.setPreferredSize(new java.awt.Dimension(80, 22));
			ivjtxtTelefono.setMinimumSize(new java.awt.Dimension(80, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtTelefono;
}


/**
 * Per rilevare e segnalare eventuale eccezioni
 */
private void handleException(Throwable exception) {
	// Errors from widget setup end here: the trace is printed to standard output and nothing is
	// rethrown, so the caller carries on with whatever it has built.
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	exception.printStackTrace(System.out);
}


/**
 * Inizializza il pannello
 */
private void initialize() {
	// Order matters. The province lists are filled first, then the layout is built (binding the
	// models to the widgets and attaching the province listeners), and only then does caricaDati
	// load the record.
	try {
		try {													// Dati iniziali combo Province
			// ListaProvincie.getVProvVal is called once for each model. If the first call throws
			// an IOException, the second model is never filled, but the panel is still built with
			// whatever lists were loaded.
			modProvSede.addAllElement( ListaProvincie.getVProvVal() );
			modProvDomFisc.addAllElement( ListaProvincie.getVProvVal() );
		}
		catch (IOException e) {
			// The message box uses _owner as its parent, and _owner is null under the no-argument
			// constructor.
			MessageBox.send(_owner, "Caricamento Liste di Selezione", e.getMessage(), 0);
		}
		setName("PnlAnagPNF");
		setLayout(new GridBagLayout());
		setBackground(talvalix.BQJAA000.models.GUIParms.ApplBackground);
		// Preferred and minimum size are both 450x380. The setSize of 503x418 is the size main
		// reads to size its standalone frame.
		setMaximumSize(new java.awt.Dimension(0, 0));
		setPreferredSize(new java.awt.Dimension(450, 380));
		setSize(503, 418);
		setMinimumSize(new java.awt.Dimension(450, 380));
		//--------	Pianta Layout Layout GridBag Principale -------------------------
		java.awt.GridBagConstraints constraintslblTestata = new java.awt.GridBagConstraints();
		constraintslblTestata.gridx = 0; constraintslblTestata.gridy = 0;
		constraintslblTestata.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintslblTestata.insets = new java.awt.Insets(5, 25, 2, 5);
		java.awt.GridBagConstraints constraintspnlDati = new java.awt.GridBagConstraints();
		constraintspnlDati.gridx = 0; constraintspnlDati.gridy = 1;
		constraintspnlDati.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintspnlDati.weightx = 1.0;constraintspnlDati.weighty = 1.0;
		constraintspnlDati.insets = new java.awt.Insets(2, 5, 5, 5);
		constraintspnlDati.anchor = java.awt.GridBagConstraints.NORTH;
		// Aggiunta oggetti al pannello
		add(getlblTestata(), constraintslblTestata);
		// The data panel fills the width and takes all the vertical weight but has no vertical
		// fill, so it stays anchored at the top when the panel is taller than needed.
		add(getpnlDati(), constraintspnlDati);
	} catch (java.lang.Throwable ivjExc) {
		// A Throwable during layout is only printed, and caricaDati and the button rules below
		// still run.
		handleException(ivjExc);
	} // Completa layout e aggiungi componenti *** fine ***

	// user code begin {3}
	caricaDati();
	// caricaDati, just above, works on models that are already bound to their widgets. The search
	// button is shown only when the host panel is a PnlVersanti and is hidden for other hosts.
	// Without a host it stays visible, and in dialog mode with a locked tax code it is disabled
	// along with the tax-code field.
	if (_pnlOwner != null)	//Gestisce PanelAnagraf
	{
		if (_pnlOwner instanceof PnlVersanti) {
			getBtnRicVersanti().setVisible(true);
		} else {
			getBtnRicVersanti().setVisible(false);
		}
	} else
		if (_isCfLocked) {			// in DlgInsertAnagrafiche: cfCurrenteDelVersante locked
			gettxtCodFiscPNF().setEnabled(false);
			this.getBtnRicVersanti().setEnabled(false);
		}
	// user code end
}


/**
 * Reports whether any of the 13 models (nine text and four combo) records a change. Within this
 * panel it is used only by Close, to decide whether to ask before discarding.
 */
private boolean isAnyChange() {
	if (!modCodFiscPNF.isChanged() && !modDenom.isChanged() && !modProvSede.isChanged() && !modComSede.isChanged() &&
		  !modIndirSede.isChanged() && !modCapSede.isChanged() && !modProvDomFisc.isChanged() && !modComDomFisc.isChanged() &&
		  !modIndirDomFisc.isChanged() && !modCapDomFisc.isChanged() && !modTelefono.isChanged() && !modEMail1.isChanged() &&
			!modEMail2.isChanged())
		return false;
	else
		return true;
}


/**
 * Metodo che consente l'avvio autonomo di questo pannello
 */
public static void main(java.lang.String[] args) {
	// Standalone launcher: builds a panel with no record or owner, sizes a frame to the panel's
	// 503x418 setSize, and ends the JVM when the window closes.
	try {
		JFrame frame = new JFrame();
		PnlAnagPNF aPnlAnagPNF;
		aPnlAnagPNF = new PnlAnagPNF();
		frame.setContentPane(aPnlAnagPNF);
		frame.setSize(aPnlAnagPNF.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		// The heading goes to standard error, while the stack trace goes to standard output.
		System.err.println("Eccezione verificatasi in main() di JPanel");
		exception.printStackTrace(System.out);
	}
}


/**
 * Copies the models back into _objAnag. It runs only after controlli has returned true, which
 * guarantees that all four combo selections are non-null, so the casts of the selected Items never
 * meet a null.
 */
private void registraDati() {
// Registra anagrafica nell'oggetto sorgente

	_objAnag.setCodiceFiscale(modCodFiscPNF.getText());
	_objAnag.setDenominazione(modDenom.getText());

	// The province is stored as its code and the commune as its description. caricaDati hands
	// these same stored values back to ListaProvincie.findIndex and ListaComuni.findIndex when the
	// record is loaded again.
	StrProvincia strProv = (StrProvincia)((Item)modProvSede.getSelectedItem()).getItemHide();
	_objAnag.setProvincia_sede_legale(strProv.getCodice());
	StrComune strComu = (StrComune)((Item)modComSede.getSelectedItem()).getItemHide();
	_objAnag.setComune_sede_legale(strComu.getDescrizione());
	_objAnag.setIndirizzo_sede_legale(modIndirSede.getText());
	_objAnag.setCap_sede_legale(modCapSede.getText());

	strProv = (StrProvincia)((Item)modProvDomFisc.getSelectedItem()).getItemHide();
	_objAnag.setProvincia_fiscale(strProv.getCodice());
	strComu = (StrComune)((Item)modComDomFisc.getSelectedItem()).getItemHide();
	_objAnag.setComune_fiscale(strComu.getDescrizione());
	_objAnag.setIndirizzo_fiscale(modIndirDomFisc.getText());
	_objAnag.setCap_fiscale(modCapDomFisc.getText());
	_objAnag.setTelefono(modTelefono.getText());

	// Rebuilds the address from its halves: "abc" and "xyz" give "abc@xyz". The '@' is added only
	// when the local part is non-empty, so two empty halves store an empty string; controlli has
	// already refused a form with exactly one half filled.
	String email = modEMail1.getText().trim();
	if (email.length() > 0) email += "@";
	email += modEMail2.getText().trim();
	_objAnag.setE_mail(email);
}


/**
 * Button bar holding Close in columns 0-1 and Save in column 2, each anchored to the top of an
 * equally weighted cell. It is transparent, so the data panel's background shows through. It is
 * built without the try/catch that most getters use.
 */
private JPanel getJPanel() {
	if(pnlBottoni == null) {
		pnlBottoni = new JPanel();
		java.awt.GridBagConstraints consGridBagConstraints2 = new java.awt.GridBagConstraints();
		java.awt.GridBagConstraints consGridBagConstraints3 = new java.awt.GridBagConstraints();
		consGridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		consGridBagConstraints2.gridwidth = 2;
		consGridBagConstraints2.gridy = 0;
		consGridBagConstraints2.gridx = 0;
		consGridBagConstraints2.weightx = 1.0;
		consGridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTH;
		consGridBagConstraints2.weighty = 1.0;
		consGridBagConstraints2.fill = java.awt.GridBagConstraints.NONE;
		consGridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
		consGridBagConstraints3.gridy = 0;
		consGridBagConstraints3.gridx = 2;
		consGridBagConstraints3.weightx = 1.0;
		consGridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTH;
		consGridBagConstraints3.weighty = 1.0;
		//--------------------------------------------------------------------------------------
		pnlBottoni.setLayout(new GridBagLayout());
		// Aggiunta oggetti al pannello
		pnlBottoni.add(getbtnChiudi(), consGridBagConstraints2);
		pnlBottoni.add(getbtnSalva(), consGridBagConstraints3);
		pnlBottoni.setOpaque(false);
	}
	return pnlBottoni;
}


/**
 * This method initializes BtnRicVersanti
 *
 * @return JButton
 */
private JButton getBtnRicVersanti() {
	// Search button with fixed colours instead of the GUIParms theme. Its visibility and enabled
	// state are decided in initialize.
	if (btnRicVersanti == null) {
		btnRicVersanti = new JButton();
		btnRicVersanti.setName("btnRicVersanti"); //$NON-NLS-1$
		btnRicVersanti.setPreferredSize(new Dimension(35,22));
		btnRicVersanti.setText("..."); //$NON-NLS-1$
		btnRicVersanti.setBackground(new Color(227, 224, 254));
		btnRicVersanti.setForeground(new Color(0, 0, 130));
		btnRicVersanti.setMaximumSize(new Dimension(35, 22));
		btnRicVersanti.setMinimumSize(new Dimension(20, 22));
		btnRicVersanti.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnRicercaVersanti_ActionPerformed();
			}
		});
	}
	return btnRicVersanti;
}


/**
 * Lets the user pick another record from the archive and loads it into the form. The list comes
 * from the owner's archive through getModelAnagPNF. When the dialog reports closeMe right after
 * construction, it is never shown and nothing changes.
 */
public void btnRicercaVersanti_ActionPerformed() {
	DlgAnagrafiche d = new DlgAnagrafiche(_owner, "Selezionare l'Anagrafica desiderata", _owner.DATI.AnagXCBI.getModelAnagPNF());
	if (!d.closeMe) {
		// The dialog is positioned through ScreenUtil.rightBottom relative to the owner and then
		// shown. The selection is read once setVisible returns.
		ScreenUtil.rightBottom(_owner, d);
		d.setVisible(true);
		// An empty tax code from the dialog means nothing was picked, and the form is left as it
		// is.
		String cf = d.getCfSelezionato();
		if (cf.length() > 0) {
			// The picked record replaces _objAnag itself, so a later Save writes into this archive
			// object and not into the one given to the constructor. caricaDati then reloads the
			// models from it.
			_objAnag = (AnagPNF)_owner.DATI.AnagXCBI.getAnagrafica(cf);
			caricaDati();
		}
	}
	d = null;
}

}
