/*
 * Shows a natural person's registry record as an editable Swing form and writes it back to an
 * AnagPF object. Each input widget is bound to a document or combo model field, and the code reads
 * and writes those models rather than the widgets. initialize loads the province lists, builds the
 * layout through lazy getters, clears the change flags and fills the form from _objAnag through
 * caricaDati. Saving runs controlli, which stops at the first failed check, then salvaDati; the
 * result goes either to the owning panel through chiudi(true) or, in dialog mode, into a relation
 * stored through _owner.DATI.AnagXCBI. Closing asks for confirmation whenever isAnyChange reports
 * an edit.
 */
package talvalix.BQJBQ130.pannelli;

import zallavo.BQJCB102.config.ListaComuni;
import zallavo.BQJCB102.config.ListaProvincie;
import zallavo.BQJCB102.strutture.AnagPF;
import zallavo.BQJCB102.strutture.Anagrafica;
import zallavo.BQJCB102.strutture.Relazione;
import zallavo.BQJCB102.strutture.StrComune;
import zallavo.BQJCB102.strutture.StrProvincia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.DataDoc;
import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.NumericoDoc;
import talvalix.BQJAA000.models.StringaDoc;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.ScreenUtil;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBQ900.utility.Costanti;

/*
 * Classe che visualizza e consente la gestione dei dati relativi ad una
 * anagrafica di persona fisica.
 */

public class PnlAnagPF extends javax.swing.JPanel {
	private static final long serialVersionUID = 7269264292854943476L;
	/**
	 * Main frame, used as the parent of every message box, as the target of the wait cursor and as
	 * the entry point to the archive through its DATI field.
	 */
	private FrmMain _owner = null;
	/**
	 * When this is non-null, save and close both end in its chiudi method and the dialog path in
	 * btnSalva_ActionPerformed is never reached.
	 */
	private PnlGestioneArchivi _pnlOwner = null; // Pannello chiamante
	/**
	 * Used only when _pnlOwner is null; btnSalva_ActionPerformed then casts it to
	 * DlgInsertAnagrafiche without checking the type.
	 */
	private JDialog _dlg = null; // Finestra chiamante
	/**
	 * Record that the form loads from and saves into; the versanti constructor replaces this
	 * default instance with the caller's object, so salvaDati changes the caller's record in
	 * place.
	 */
	private AnagPF _objAnag = new AnagPF(); 	
	/**
	 * Set only by the dialog constructor; when true, initialize disables the fiscal code field and
	 * the search button, and saving requires the code to match the versante code already in the
	 * relation.
	 */
	private boolean _isCfLocked = false;
	/**
	 * The radio buttons have no change-tracking model, so a switch of sex is recorded here and
	 * checked by isAnyChange; initialize clears it after the first load.
	 */
	private boolean sessoChanged = false;

	/**
	 * Each model below becomes the Document or ComboBoxModel of one widget through that widget's
	 * getter, so setText and getText on the model are what the rest of the class uses.
	 */
	private StringaDoc modCodFiscPF     =  new StringaDoc(16, true, Costanti.CARATTERI_PER_CF);
	private StringaDoc modCognome       =  new StringaDoc(24, true, Costanti.CARATTERI_PER_ANAGRAFICA);
	private StringaDoc modNome          =  new StringaDoc(20, true, Costanti.CARATTERI_PER_ANAGRAFICA);
	/**
	 * Filled in initialize from ListaProvincie.getVProvEE(); the residence combo is filled from
	 * getVProvVal() instead.
	 */
	private ComboBoxDoc modProvNasc     =  new ComboBoxDoc();
	private StringaDoc modComNasc       =  new StringaDoc(40, false, Costanti.CARATTERI_PER_COMUNE);
	private StringaDoc modStatoEsteroNasc = new StringaDoc(40, false, Costanti.CARATTERI_PER_DENOMINAZIONE);
	private DataDoc modDataNasc         =  new DataDoc();
	private ComboBoxDoc modProvResid    =  new ComboBoxDoc();
	/**
	 * Starts empty and is refilled from ListaComuni each time the residence province changes.
	 */
	private ComboBoxDoc modComResid     =  new ComboBoxDoc();
	private StringaDoc modIndirResid    =  new StringaDoc(35, false, Costanti.CARATTERI_PER_INDIRIZZO);
	/**
	 * controlli passes this text to Integer.parseInt when checking for an empty or zero CAP.
	 */
	private NumericoDoc modCapResid     =  new NumericoDoc(5, false);
	private StringaDoc modTelefono      =  new StringaDoc(12, true, Costanti.CARATTERI_PER_DENOMINAZIONE);
	private StringaDoc modEMail1        =  new StringaDoc(40, false, Costanti.CARATTERI_PER_DENOMINAZIONE);
	private StringaDoc modEMail2        =  new StringaDoc(40, false, Costanti.CARATTERI_PER_DENOMINAZIONE);
	/**
	 * All ivj fields stay null until their getter first runs; each getter creates and configures
	 * its component once and returns the same instance afterwards.
	 */
	private JLabel ivjlblCodFiscPF = null;
	private javax.swing.JPanel ivjframeSesso = null;
	private javax.swing.JPanel ivjfrDatiNascita = null;
	private javax.swing.JPanel ivjfrDatiResidenza = null;
	private JLabel ivjJLabel = null;
	private JLabel ivjlblCognome = null;
	private JLabel ivjlblComune = null;
	private JLabel ivjlblDataNasc = null;
	private JLabel ivjlblFormatoData = null;
	private JLabel ivjlblNome = null;
	private JLabel ivjlblProv = null;
	private JLabel ivjlblStatoEstero = null;
	private javax.swing.JRadioButton ivjoptFemmina = null;
	private javax.swing.JRadioButton ivjoptMaschio = null;
	private JTextField ivjtxtCodFiscPF = null;
	private JTextField ivjtxtCognome = null;
	private JTextField ivjtxtDataNasc = null;
	private JTextField ivjtxtEMail1 = null;
	private JTextField ivjtxtEMail2 = null;
	private JTextField ivjtxtNome = null;
	private javax.swing.JPanel ivjpnlDati = null;
	private javax.swing.JComboBox ivjcboComResid = null;
	private javax.swing.JComboBox ivjcboProvNasc = null;
	private javax.swing.JComboBox ivjcboProvResid = null;
	private JTextField ivjtxtCapResid = null;
	private JTextField ivjtxtComNasc = null;
	private JTextField ivjtxtIndirResid = null;
	private JTextField ivjtxtStatoEsteroNasc = null;
	private JLabel ivjlblCapResid = null;
	private JLabel ivjlblComResid = null;
	private JLabel ivjlblEMail1 = null;
	private JLabel ivjlblEMail2 = null;
	private JLabel ivjlblIndResid = null;
	private JLabel ivjlblProvResid = null;
	private JLabel ivjlblTelefono = null;
	private JTextField ivjtxtTelefono = null;
	private JButton ivjbtnChiudi = null;
	private JButton ivjbtnSalva = null;
	private JLabel ivjJLabel2 = null;
	/**
	 * Shown only when the owning panel is a PnlVersanti, and disabled in dialog mode when the
	 * fiscal code is locked.
	 */
	private JButton btnRicVersanti = null;
	/**
	 * Empty label that fills the space between the search button and the sex panel on the first
	 * row.
	 */
	private JLabel jLabel = null;


/*
 * Costruttore usato con una finestra di dialogo chiamante.
 */
	public PnlAnagPF(FrmMain owner, JDialog dlg, boolean isCfLocked)
		{
		// Dialog mode: _pnlOwner stays null, which sends both Save and Close down the dialog
		// branch, and _objAnag keeps its default empty instance.
		super();
		this._owner = owner;
		this._dlg = dlg;
		this._isCfLocked = isCfLocked;
		// Must run after the fields are assigned, because initialize reads _objAnag, _pnlOwner and
		// _isCfLocked.
		initialize();
		}
/*
 * Costruttore usato per la gestione dei versanti.
 */
	public PnlAnagPF(FrmMain owner, PnlGestioneArchivi pnlOwner, AnagPF objAnag)
		{
		// Owner-panel mode: _dlg stays null and _isCfLocked stays false, so the fiscal code field
		// stays editable.
		super();
		this._owner = owner;
		this._pnlOwner = pnlOwner;
		// The no-argument caricaDati returns early when this is null, so a null record leaves the
		// form empty.
		this._objAnag = objAnag;
		initialize();
		}
/*
 * Bottone - Chiusura in Linea
 */
	private void btnChiudi_ActionPerformed()
		{
		// The confirmation is skipped when no model reports a change, so an untouched form closes
		// at once.
		if (isAnyChange())
			{
			String titolo = System.getProperty("APPL_TITLE");
			// A result of 1 keeps the panel open; any other answer goes on to close and drops the
			// edits.
			if (MessageBox.send(_owner, titolo, "Desideri abbandonare le modifiche apportate?", 3) == 1)
				return;
			}
		// Owner mode hands the closing to the owning panel with false, and nothing is written to
		// _objAnag.
		if (_pnlOwner != null)
			_pnlOwner.chiudi(false); //Chiudo "simulando" un Cancel
		else
			{
			// Gives an insert dialog the chance to run annulla before the window goes away; any
			// other JDialog type is only disposed.
			if (_dlg instanceof DlgInsertAnagrafiche)
				((DlgInsertAnagrafiche)_dlg).annulla();

			_dlg.dispose();
			}
		}
/*
 * Bottone - Registrazione Dati
 */
	private void btnSalva_ActionPerformed()
		{
		// controlli has already shown its own message and set the focus, so a failure simply ends
		// the save here.
		if (!controlli())
			return;

		// The form values are copied into _objAnag before any relation check, so an abort further
		// down still leaves _objAnag holding the edited data.
		salvaDati();
		if (_pnlOwner == null)
			{
	/*
	 * Proseguo con l'esecuzione dalla gestione dei dati delle anagrafiche
	 */
			DlgInsertAnagrafiche dlg = (DlgInsertAnagrafiche)_dlg;
			// In dialog mode the relation being built comes from the dialog; its versante code
			// decides the locked-code check below.
			Relazione objRelazione = dlg.getRelazione();
			// Example: relation versante 'AAA' with 'BBB' entered in a locked form shows the
			// message, puts 'AAA' back into the field and stops. A blank versante in the relation
			// skips this check.
			if ( _isCfLocked &&
				 objRelazione.getCfVersante().trim().length() > 0 &&
				 !objRelazione.getCfVersante().trim().equals(_objAnag.getCodiceFiscale().trim()))
				{
				MessageBox.send(_owner,
						"Gestione anagrafiche dei versanti",
						new StringBuffer("Indicare i dati anagrafici del soggetto '")
								.append(objRelazione.getCfVersante().trim())
								.append("', indicato come versante del pagamento in oggetto.")
								.toString(),
						0);
				// Puts the expected code back into the field so the next Save attempt starts from
				// the required value.
				this.gettxtCodFiscPF().setText(objRelazione.getCfVersante().trim());				
				return;
				}
			// From here on the relation points to the code just entered, trimmed.
			objRelazione.setCfVersante(_objAnag.getCodiceFiscale().trim());
			try
				{
//check storicizzazione
				Anagrafica old = _owner.DATI.AnagXCBI.getAnagraficaVersante(objRelazione.getCfContribuente(), objRelazione.getTipoVersante());
				// A null result, or the same fiscal code, adds the relation with no question.
				if (old != null && !old.getCodiceFiscale().trim().equals(objRelazione.getCfVersante().trim()))
					{
					// Label used in the message; types "2", "3" and "7" get their own wording and
					// every other type keeps this default.
					String tipoR = "Rappresentante Legale o Socio Amministratore";
					if (objRelazione.getTipoVersante().equals("2"))
						tipoR = "Genitore o Tutore";
					if (objRelazione.getTipoVersante().equals("3"))
						tipoR = "Curatore Fallimentare";
					if (objRelazione.getTipoVersante().equals("7"))
						tipoR = "Erede";
					String msg = new StringBuffer("Attenzione! Per il contribuente '")
										.append(objRelazione.getCfContribuente().trim())
										.append("' ha già come '")
										.append(tipoR)
										.append("' il soggetto '")
										.append(old.getCodiceFiscale().trim())
										.append("'.\nDesideri sovrascrivere la precedente relazione ?")
										.toString();
					// A result of 1 stops without adding the relation or saving, and the dialog
					// stays open.
					if (MessageBox.send(_owner, "Gestione anagrafiche dei versanti", msg, 3) == 1)
						return;
					}
//fine check storicizzazione
				_owner.DATI.AnagXCBI.addRelazione(objRelazione, _objAnag);
				}
			catch(Exception e)
				{
				// Falls back to toString when the exception carries no message, so the box never
				// shows an empty text.
				String msg = (e.getMessage() != null) ? e.getMessage() : e.toString();
				MessageBox.send(_owner, "Gestione anagrafiche dei versanti", msg, 0);
				// Returns before salva and dispose, so the dialog stays open and the archive is
				// not written.
				return;
				}
			// The archive is saved only after addRelazione succeeds, and then the dialog is
			// closed.
			_owner.DATI.AnagXCBI.salva();
			_dlg.dispose();
			return;
			}
		// Owner mode needs no relation handling; the owning panel gets true together with the
		// updated _objAnag.
		_pnlOwner.chiudi(true); //Chiudo "simulando" un OK
		}
/*
 * Carica in finestra i dati dell'oggetto AnagPF.
 */	
	private void caricaDati()
		{
		// Lets initialize load the constructor's record without a separate null check.
		if (_objAnag == null)
			return;

		caricaDati(_objAnag);
		}
	
/*
 * Carica in finestra i dati dell'oggetto AnagPF.
 */	
	public void caricaDati(AnagPF anagPF)
		{
		if (anagPF == null)
			return;

		int idx;
		String valore;

		// A non-empty fiscal code is treated as an existing record; otherwise only the two
		// province combos are set to no selection.
		if (anagPF.getCodiceFiscale().length() > 0)
			{
			modCodFiscPF.setText(anagPF.getCodiceFiscale());
			modCognome.setText(anagPF.getCognome());			
			modNome.setText(anagPF.getNome());			
			// Any sex value other than "F" selects M. The handlers are called directly rather than
			// through the buttons, and they raise sessoChanged when the selection switches.
			if (anagPF.getSesso().equals("F"))
				optFemmina_ActionPerformed();
			else
				optMaschio_ActionPerformed();

			modDataNasc.setText(anagPF.getData_nascita());
			
			// findIndex turns the stored province code into a position in the combo model, and
			// that position is passed to setValoreIniziale.
			idx = ListaProvincie.findIndex(modProvNasc, anagPF.getProvincia_nascita());
			modProvNasc.setValoreIniziale(idx);
			// For "EE" the stored birthplace is put into the foreign-state field and the comune
			// field is disabled; the same AnagPF property holds either value, and salvaDati
			// follows the same rule.
			if (anagPF.getProvincia_nascita().equals("EE"))
				{
				gettxtComNasc().setEnabled(false);
				modStatoEsteroNasc.setText(anagPF.getComune_nascita());
				gettxtStatoEsteroNasc().setEnabled(true);
				gettxtStatoEsteroNasc().setBackground(GUIParms.txtBackground);
				}
			else
				{
				modComNasc.setText(anagPF.getComune_nascita());
				gettxtComNasc().setEnabled(true);
				gettxtComNasc().setBackground(GUIParms.txtBackground);
				gettxtStatoEsteroNasc().setEnabled(false);
				gettxtStatoEsteroNasc().setBackground(GUIParms.txtDisabledBK);
				}
			// The residence province is selected before the comune, which is looked up in
			// modComResid with a null second argument.
			idx = ListaProvincie.findIndex(modProvResid, anagPF.getProvincia_residenza());
			modProvResid.setValoreIniziale(idx);
			
			idx = ListaComuni.findIndex(modComResid, null, anagPF.getComune_residenza());
			modComResid.setValoreIniziale(idx);
			modIndirResid.setText(anagPF.getIndirizzo_residenza());
			modCapResid.setText(anagPF.getCap_residenza());
			modTelefono.setText(anagPF.getTelefono());
			valore=anagPF.getE_mail();
			// The stored e-mail is split at its first "@": "name@host" becomes "name" in the first
			// field and "host" in the second. With no "@" the whole value goes into the first
			// field and the second is left as it is.
			idx = valore.indexOf("@");
			if (idx > -1)
				{
				modEMail1.setText(valore.substring(0, idx));
				modEMail2.setText(valore.substring(idx + 1));
				}
			else
				modEMail1.setText(valore);
			}
		else
			{
			// -1 leaves the combos with nothing selected for a new record.
			modProvNasc.setValoreIniziale(-1);
			modProvResid.setValoreIniziale(-1);
			}
		}
/*
 * ComboBox - Cambio Provincia di Nascita
 */
	private void cboProvNasc_ActionPerformed()
		{
		// With no province selected both birthplace fields are cleared and disabled, so neither
		// can keep a value from an earlier choice.
		if (getcboProvNasc().getSelectedIndex() == -1)
			{
			gettxtComNasc().setText("");
			gettxtComNasc().setEnabled(false);
			gettxtComNasc().setBackground(GUIParms.txtDisabledBK);

			gettxtStatoEsteroNasc().setText("");
			gettxtStatoEsteroNasc().setEnabled(false);
			gettxtStatoEsteroNasc().setBackground(GUIParms.txtDisabledBK);
			}
		else
			{
			String SiglaProvincia;
			// Each combo entry is an Item whose hidden payload is a StrProvincia; the province
			// code comes from that payload, not from the text shown.
			StrProvincia strProv = (StrProvincia)((Item)modProvNasc.getSelectedItem()).getItemHide();
			SiglaProvincia = strProv.getCodice();
			// "EE" clears and disables the comune field and enables the foreign-state field; any
			// other code does the opposite, so only one birthplace field is editable at a time.
			if (SiglaProvincia.equals("EE"))
				{
				modComNasc.setText("");
				gettxtComNasc().setEnabled(false);
				gettxtComNasc().setBackground(GUIParms.txtDisabledBK);

				gettxtStatoEsteroNasc().setEnabled(true);
				gettxtStatoEsteroNasc().setBackground(GUIParms.txtBackground);
				}
			else
				{
				gettxtComNasc().setEnabled(true);
				gettxtComNasc().setBackground(GUIParms.txtBackground);

				modStatoEsteroNasc.setText("");
				gettxtStatoEsteroNasc().setEnabled(false);
				gettxtStatoEsteroNasc().setBackground(GUIParms.txtDisabledBK);
				}
			}
		}
/*
 * ComboBox - Cambio Provincia di Residenza
 */
	private void cboProvResid_ActionPerformed()
		{
		String SiglaProvincia;
		// The wait cursor covers the comune list load; it is put back at the end of the method and
		// also in the error branch.
		_owner.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if (getcboProvResid().getSelectedIndex() == -1)
			{
			// Without a province the comune combo is cleared and disabled, and controlli then
			// reports the missing comune.
			getcboComResid().setSelectedItem(null);
			getcboComResid().setEnabled(false);
			}
		else
			{
			StrProvincia strProv = (StrProvincia)((Item)modProvResid.getSelectedItem()).getItemHide();
			SiglaProvincia = strProv.getCodice();
			// Empties the model first so comuni of the previous province don't stay in the list.
			modComResid.removeAllObjects();
			try{
				// A null list leaves the combo disabled; an IOException shows its message and
				// leaves the combo empty.
				Vector v = ListaComuni.getVComuXProv(SiglaProvincia);
				if(v!=null){
					modComResid.addAllElement(v);
					getcboComResid().setEnabled(true);
				}else
					getcboComResid().setEnabled(false);
			}catch (IOException e){
				// The cursor is reset before the message box so the box isn't shown under the wait
				// cursor.
				_owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				MessageBox.send(this._owner, "Cambio Domicilio Fiscale", e.getMessage(), 0);	
			}

			}
		_owner.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
		}
	/**
	 * Runs the checks in a fixed order. Each one runs only while Msg is still empty, so the first
	 * failure sets the message and the focus, and at most one message box is shown at the end.
	 */
	private boolean controlli()
		{
		// Trims the text models in place, so blank-only input fails the length checks and
		// salvaDati later saves the trimmed values.
		modCodFiscPF.setText(modCodFiscPF.getText().trim());
		modCognome.setText(modCognome.getText().trim()); 
		modNome.setText(modNome.getText().trim());
		modStatoEsteroNasc.setText(modStatoEsteroNasc.getText().trim());
		modComNasc.setText(modComNasc.getText().trim());
		modIndirResid.setText(modIndirResid.getText().trim());
		modEMail1.setText(modEMail1.getText().trim());
		modEMail2.setText(modEMail2.getText().trim());

		String Msg = "";
		// Word used inside the messages; it changes to "del versante" when a PnlVersanti owner or
		// an insert dialog is present.
		String soggetto = "dell'intermediario";
		if (_pnlOwner != null && _pnlOwner instanceof PnlVersanti)
			{
			// The owner's or the dialog's own checks run first, and a non-empty result from them
			// replaces all the checks below.
			Msg = ((PnlVersanti)_pnlOwner).controlli();
			soggetto = "del versante";
			}
		if (_dlg != null && _dlg instanceof DlgInsertAnagrafiche)
			{
			Msg = ((DlgInsertAnagrafiche)_dlg).controlli();
			soggetto = "del versante";
			}
//Codice fiscale		
		if ((Msg.length() == 0) && (modCodFiscPF.getText().length() == 0))
			{
			Msg = new StringBuffer("Indicare il Codice Fiscale ").append(soggetto).append(".").toString();
			this.gettxtCodFiscPF().requestFocus();
			}
//COGNOME
		if ((Msg.length() == 0) && (modCognome.getText().length() == 0))
			{
			Msg = new StringBuffer("Indicare il Cognome ").append(soggetto).append(".").toString();
			this.gettxtCognome().requestFocus();
			}
//NOME
		if ((Msg.length() == 0) && (modNome.getText().length() == 0))
			{
			Msg = new StringBuffer("Indicare il Nome ").append(soggetto).append(".").toString();
			this.gettxtNome().requestFocus();
			}
//SESSO
		if ((Msg.length() == 0) && !getoptMaschio().isSelected() && !getoptFemmina().isSelected())
			{
			Msg = "Selezionere l'indicatore del sesso.";
			this.getoptMaschio().requestFocus();
			}
//DATA
		if ((Msg.length() == 0) && (modDataNasc.getText().length() == 0))
			{
		    Msg = "Indicare la DATA DI NASCITA.";
			this.gettxtDataNasc().requestFocus();
		    }
		if (Msg.length() == 0)
			{
			// Strict parsing rejects impossible dates such as 31022000. parse with a ParsePosition
			// returns null instead of throwing, and it need not read the whole text, so the length
			// check below also requires exactly 8 characters.
			SimpleDateFormat simpleDate = new SimpleDateFormat("ddMMyyyy", Locale.ITALY);
			simpleDate.setLenient(false);
			Calendar cal = Calendar.getInstance();
			int anno_corr = cal.get(Calendar.YEAR);
			Date DT = simpleDate.parse(modDataNasc.getText(), new ParsePosition(0));
			if ((DT == null) || (modDataNasc.getText().trim().length() != 8))
				{
				Msg = "Indicare la Data di Nascita nel formato ggmmaaaa";
				this.gettxtDataNasc().requestFocus();
				}
			else
			if ((Integer.parseInt(modDataNasc.getText().substring(4)) < 1880) ||
				(Integer.parseInt(modDataNasc.getText().substring(4)) > anno_corr))
				{
				Msg = "Indicare l'anno della Data di Nascita in modo congruente.";
				this.gettxtDataNasc().requestFocus();
				}
			}
		// Stays empty unless a province is selected; the birthplace check below only runs when Msg
		// is still empty, and by then this has been set.
		String SiglaProvincia = "";
//PROV NASCITA
		if (Msg.length() == 0){
			if (this.getcboProvNasc().getSelectedIndex() == -1)
				{
				Msg = "Selezionere la Provincia di Nascita.";
				this.getcboProvNasc().requestFocus();
				}
			else
				{
				StrProvincia strProv = (StrProvincia)((Item)modProvNasc.getSelectedItem()).getItemHide();
				SiglaProvincia = strProv.getCodice();
				}
			}
//STATO O COMUNE ESTERO DI NASCITA
		if (Msg.length() == 0)
			{
			// "EE" requires the foreign state; every other province requires the comune of birth.
			if (SiglaProvincia.equals("EE"))
				{
				if (this.modStatoEsteroNasc.getText().length() == 0)
					{
					Msg = "Indicare lo Stato Estero di Nascita.";
					this.gettxtStatoEsteroNasc().requestFocus();
					}
				}
			else
				{
				if (this.modComNasc.getText().length() == 0)
					{
					Msg = "Indicare il comune di Nascita.";
					this.gettxtComNasc().requestFocus();
					}
				}
			}
	
//CODICE FISCALE
		if (Msg.length() == 0)
	    	{
			// All earlier checks have passed at this point, so the date has 8 valid digits and a
			// sex is selected.
			String cf = modCodFiscPF.getText();
			String cogn = modCognome.getText();
			String nome = modNome.getText();
			String dtnasc = modDataNasc.getText();
			// Example: "15081975" gives anno "1975", mese 8 and giorno 15, which are passed to
			// Stringhe.checkCodFisc with the names and the sex.
			String anno = dtnasc.substring(4,8);
			int mese = Integer.valueOf(dtnasc.substring(2,4)).intValue();
			int giorno = Integer.valueOf(dtnasc.substring(0,2)).intValue();
			String sesso = "";
			if (this.getoptMaschio().isSelected())
				sesso = "M";
			else 
				sesso = "F";
			// 0 means the code passed; codes 1, 2, 4, 5, 6 and 7 get their own messages below, and
			// any other non-zero value, such as 3, gets the generic message.
			int rc = Stringhe.checkCodFisc(cf,cogn,nome,anno,mese,giorno,sesso);
			if (rc != 0)
				{
				switch (rc)
					{
					case 1:
						{
					    Msg = "CheckDigit Errato.";
					    break;
					    }
					case 2:
						{
						Msg = "Lunghezza CF diversa da 16.";
					    break;
						}
					case 4:
						{
						Msg = "Carattere non ammesso.";
						break;
					    }
					case 5:
						{
						Msg = "Incongruenza con il Cognome.";
						break;
					    }
					case 6:
						{
					    Msg = "Incongruenza con il Nome.";
					    break;
						}
					case 7:
						{
						Msg = "Incongruenza con la data di nascita.";
						break;
					    }
					default:
						{
						Msg = "Indicare un Codice Fiscale formalmente corretto.";
						break;
					    }
					}
				// Every fiscal code failure puts the focus back on the code field, whatever the
				// return code.
				this.gettxtCodFiscPF().requestFocus();
				}
			}
//PROVINCIA DEL DOMICILIO FISCALE
		if ((Msg.length() == 0) && (this.modProvResid.getSelectedItem() == null))
			{
			Msg = "Selezionere la Provincia del Domicilio Fiscale.";
			this.getcboProvResid().requestFocus();
			}
//COMUNE DEL DOMICILIO FISCALE
		if ((Msg.length() == 0) && (this.modComResid.getSelectedItem() == null))
			{
			Msg = "Selezionere il Comune del Domicilio Fiscale.";
			this.getcboComResid().requestFocus();
			}
//INDIRIZZO DEL DOMICILIO FISCALE
		if ((Msg.length() == 0) && (this.modIndirResid.getText().length() == 0))
			{
			Msg = "Indicare l'Indirizzo del Domicilio Fiscale.";
			this.gettxtIndirResid().requestFocus();
			}
//CAP DEL DOMICILIO FISCALE
		if ((Msg.length() == 0) && ((this.modCapResid.getText().length() == 0) || (Integer.parseInt(modCapResid.getText()) == 0))) 
			{
			Msg = "Indicare il CAP del Domicilio Fiscale.";
			this.gettxtCapResid().requestFocus();
			}
		// Dialog title read from the APPL_TITLE system property, used for both the confirmation
		// and the error box.
		String titolo = System.getProperty("APPL_TITLE");
//CONTROLLO SUI RECAPITI DI CONTATTO
		if (Msg.length() == 0)
			{
			// The e-mail is entered in two halves around a fixed "@" label; both must be filled or
			// both left empty.
			if ((modEMail1.getText().trim().length() > 0) && (modEMail2.getText().trim().length() == 0))
				{
				Msg = "E-mail: Il valore introdotto non è un indirizzo e-mail valido";
				this.gettxtEMail2().requestFocus();
				}
			else
			if ((modEMail2.getText().trim().length() > 0) && (modEMail1.getText().trim().length() == 0))
				{
				Msg = "E-mail: Il valore introdotto non è un indirizzo e-mail valido";
				this.gettxtEMail1().requestFocus();
				}
			else
			if ((modTelefono.getText().trim().length() == 0) && ((modEMail1.getText().trim().length() == 0) && (modEMail2.getText().trim().length() == 0)))
				{
				Msg =
					"Attenzione! E' consigliabile indicare un recapito telefonico e/o\n" +
					"un riferimento di posta elettronica, per consentire eventuali\n" +
					"comunicazioni urgenti da parte dell'Agenzia delle Entrate,\n" +
					"relativamente a questo pagamento.\n" +
					"Desideri impostare ora i recapiti mancanti?";
				if (MessageBox.send(_owner, titolo, Msg, 3) == 0)
					{
					this.gettxtTelefono().requestFocus();
					return false;
					}
				Msg = "";
				}
			}
		// Only the first failure found is shown, together with the focus set by that check.
		if (Msg.length() > 0)
			{
			MessageBox.send(_owner, titolo, Msg, 0);
			return false;
			}
		return true;
		}
/**
 * Return the btnChiudi property value.
 * @return javax.swing.JButton
 */
	private JButton getbtnChiudi()
		{
		// Built on first call only; every getter below follows the same pattern and sends any
		// Throwable to handleException instead of rethrowing it.
		if (ivjbtnChiudi == null)
			{
			try
				{
				ivjbtnChiudi = new JButton();
				ivjbtnChiudi.setName("btnChiudi");
				ivjbtnChiudi.setToolTipText("Chiude la scheda in linea");
				ivjbtnChiudi.setOpaque(true);
				ivjbtnChiudi.setText("Chiudi");
				ivjbtnChiudi.setBackground(GUIParms.btnBackground);
			ivjbtnChiudi.setForeground(GUIParms.btnForeground);
				ivjbtnChiudi.setActionCommand("Chiudi");
				ivjbtnChiudi.setFont(GUIParms.btnFont);
				// The listener only forwards to btnChiudi_ActionPerformed, which holds the
				// confirmation and close logic.
				ivjbtnChiudi.addActionListener(new java.awt.event.ActionListener()
					{ 
					public void actionPerformed(java.awt.event.ActionEvent e)
						{ 
						btnChiudi_ActionPerformed();
						} 
					});
				}
			catch (java.lang.Throwable ivjExc)
				{
				handleException(ivjExc);
				}
			}
		return ivjbtnChiudi;
		}
/**
 * Return the btnSalva property value.
 * @return javax.swing.JButton
 */
	private JButton getbtnSalva()
		{
		if (ivjbtnSalva == null)
			{
			try
				{
				ivjbtnSalva = new JButton();
				ivjbtnSalva.setName("btnSalva");
				ivjbtnSalva.setToolTipText("Registrazione Dati");
				ivjbtnSalva.setOpaque(true);
				ivjbtnSalva.setText("Salva");
				ivjbtnSalva.setBackground(GUIParms.btnBackground);
				ivjbtnSalva.setMaximumSize(new java.awt.Dimension(87, 27));
				ivjbtnSalva.setForeground(GUIParms.btnForeground);
				ivjbtnSalva.setPreferredSize(new java.awt.Dimension(87, 27));
				ivjbtnSalva.setFont(GUIParms.btnFont);
				ivjbtnSalva.setMinimumSize(new java.awt.Dimension(87, 27));
				// Forwards to btnSalva_ActionPerformed, where validation, copying and the owner or
				// dialog handling happen in that order.
				ivjbtnSalva.addActionListener(new java.awt.event.ActionListener()
					{ 
					public void actionPerformed(java.awt.event.ActionEvent e)
						{ 
						btnSalva_ActionPerformed();
						} 
					});
				}
			catch (java.lang.Throwable ivjExc)
				{
				handleException(ivjExc);
				}
			}
		return ivjbtnSalva;
		}
	/**
	 * Return the cboComResid property value.
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getcboComResid()
		{
	if (ivjcboComResid == null) {
		try {
		ivjcboComResid = new javax.swing.JComboBox();
		ivjcboComResid.setName("cboComResid");
		ivjcboComResid.setMaximumSize(new java.awt.Dimension(600, 22));
		ivjcboComResid.setForeground(GUIParms.txtForeground);
		ivjcboComResid.setPreferredSize(new java.awt.Dimension(120, 22));
		ivjcboComResid.setFont(GUIParms.txtFont);
		// Starts disabled; only cboProvResid_ActionPerformed enables it, after a comuni list for
		// the selected province has loaded.
		ivjcboComResid.setEnabled(false);
		ivjcboComResid.setMinimumSize(new java.awt.Dimension(120, 22));
		// Binding the model here is what makes modComResid's contents and selection the combo's
		// own.
		ivjcboComResid.setModel(modComResid);
		} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
			}
		}
	return ivjcboComResid;
		}
/**
 * Return the cboProvNasc property value.
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getcboProvNasc() {
	if (ivjcboProvNasc == null) {
		try {
			ivjcboProvNasc = new javax.swing.JComboBox();
			ivjcboProvNasc.setName("cboProvNasc");
			ivjcboProvNasc.setMaximumSize(new java.awt.Dimension(250, 22));
			ivjcboProvNasc.setForeground(GUIParms.txtForeground);
			ivjcboProvNasc.setPreferredSize(new java.awt.Dimension(250, 22));
			ivjcboProvNasc.setFont(GUIParms.txtFont);
			ivjcboProvNasc.setMinimumSize(new java.awt.Dimension(160, 22));
			ivjcboProvNasc.setRequestFocusEnabled(true);
			// The combo shows modProvNasc, already filled by initialize before the layout is
			// built.
			ivjcboProvNasc.setModel(modProvNasc);
			// Each selection change runs cboProvNasc_ActionPerformed, which switches between the
			// comune and foreign-state fields.
			ivjcboProvNasc.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					cboProvNasc_ActionPerformed();
				} 
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcboProvNasc;
}
/**
 * Return the cboProvResid property value.
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getcboProvResid() {
	if (ivjcboProvResid == null) {
		try {
			ivjcboProvResid = new javax.swing.JComboBox();
			ivjcboProvResid.setName("cboProvResid");
			ivjcboProvResid.setMaximumSize(new java.awt.Dimension(250, 22));
			ivjcboProvResid.setForeground(GUIParms.txtForeground);
			ivjcboProvResid.setPreferredSize(new java.awt.Dimension(250, 22));
			ivjcboProvResid.setFont(GUIParms.txtFont);
			ivjcboProvResid.setMinimumSize(new java.awt.Dimension(160, 22));
			ivjcboProvResid.setModel(modProvResid);
			// Each selection change reloads the comuni list through cboProvResid_ActionPerformed.
			ivjcboProvResid.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					cboProvResid_ActionPerformed();
				} 
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcboProvResid;
}
/**
 * Return the frameSesso property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getframeSesso() {
	if (ivjframeSesso == null) {
		try {
			ivjframeSesso = new javax.swing.JPanel();
			ivjframeSesso.setName("frameSesso");
			ivjframeSesso.setOpaque(false);
			ivjframeSesso.setLayout(new java.awt.GridBagLayout());
			ivjframeSesso.setMaximumSize(new java.awt.Dimension(200, 22));
			ivjframeSesso.setPreferredSize(new java.awt.Dimension(200, 22));
			ivjframeSesso.setMinimumSize(new java.awt.Dimension(120, 22));

			// The label sits in column 0 and the M and F buttons in columns 2 and 3. The recursive
			// getframeSesso() calls below return the field assigned above instead of building a
			// new panel.
			java.awt.GridBagConstraints constraintsoptMaschio = new java.awt.GridBagConstraints();
			constraintsoptMaschio.gridx = 2; constraintsoptMaschio.gridy = 0;
			constraintsoptMaschio.insets = new java.awt.Insets(0, 0, 0, 5);
			getframeSesso().add(getoptMaschio(), constraintsoptMaschio);

			java.awt.GridBagConstraints constraintsoptFemmina = new java.awt.GridBagConstraints();
			constraintsoptFemmina.gridx = 3; constraintsoptFemmina.gridy = 0;
			constraintsoptFemmina.insets = new java.awt.Insets(0, 0, 0, 5);
			getframeSesso().add(getoptFemmina(), constraintsoptFemmina);

			java.awt.GridBagConstraints constraintsJLabel2 = new java.awt.GridBagConstraints();
			constraintsJLabel2.gridx = 0; constraintsJLabel2.gridy = 0;
			constraintsJLabel2.insets = new java.awt.Insets(0, 5, 0, 5);
			getframeSesso().add(getJLabel2(), constraintsJLabel2);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjframeSesso;
}
/**
 * Return the frDatiNascita property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getfrDatiNascita() {
	if (ivjfrDatiNascita == null) {
		try {
			ivjfrDatiNascita = new javax.swing.JPanel();
			ivjfrDatiNascita.setName("frDatiNascita");
			ivjfrDatiNascita.setOpaque(true);
			ivjfrDatiNascita.setBorder(new TitledBorder("Dati di Nascita"));
			((TitledBorder)ivjfrDatiNascita.getBorder()).setTitleJustification(TitledBorder.LEFT);
			((TitledBorder)ivjfrDatiNascita.getBorder()).setTitlePosition(TitledBorder.TOP);
			((TitledBorder)ivjfrDatiNascita.getBorder()).setTitleFont(GUIParms.pnlFont);
			((TitledBorder)ivjfrDatiNascita.getBorder()).setTitleColor(GUIParms.pnlForeground);
			ivjfrDatiNascita.setLayout(new java.awt.GridBagLayout());
			ivjfrDatiNascita.setBackground(GUIParms.pnlBackground);
			ivjfrDatiNascita.setMaximumSize(new java.awt.Dimension(400, 130));
			ivjfrDatiNascita.setForeground(GUIParms.pnlForeground);
			ivjfrDatiNascita.setPreferredSize(new java.awt.Dimension(400, 130));
			ivjfrDatiNascita.setFont(GUIParms.pnlFont);
			ivjfrDatiNascita.setMinimumSize(new java.awt.Dimension(400, 130));

			// Row 0 holds the labels and the date format hint, row 1 the province combo, comune
			// field and date field, and rows 3 and 4 the foreign-state label and field across four
			// columns.
			java.awt.GridBagConstraints constraintslblDataNasc = new java.awt.GridBagConstraints();
			constraintslblDataNasc.gridx = 2; constraintslblDataNasc.gridy = 1;
			constraintslblDataNasc.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblDataNasc.insets = new java.awt.Insets(1, 5, 0, 2);
			getfrDatiNascita().add(getlblDataNasc(), constraintslblDataNasc);

			// The date field sits in column 3 of row 1, right under the ggmmaaaa hint placed in
			// row 0 of the same column.
			java.awt.GridBagConstraints constraintstxtDataNasc = new java.awt.GridBagConstraints();
			constraintstxtDataNasc.gridx = 3; constraintstxtDataNasc.gridy = 1;
			constraintstxtDataNasc.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtDataNasc.insets = new java.awt.Insets(1, 2, 0, 5);
			getfrDatiNascita().add(gettxtDataNasc(), constraintstxtDataNasc);

			java.awt.GridBagConstraints constraintslblFormatoData = new java.awt.GridBagConstraints();
			constraintslblFormatoData.gridx = 3; constraintslblFormatoData.gridy = 0;
			constraintslblFormatoData.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblFormatoData.insets = new java.awt.Insets(5, 2, 0, 5);
			getfrDatiNascita().add(getlblFormatoData(), constraintslblFormatoData);

			java.awt.GridBagConstraints constraintstxtStatoEsteroNasc = new java.awt.GridBagConstraints();
			constraintstxtStatoEsteroNasc.gridx = 0; constraintstxtStatoEsteroNasc.gridy = 4;
			constraintstxtStatoEsteroNasc.gridwidth = 4;
			constraintstxtStatoEsteroNasc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtStatoEsteroNasc.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtStatoEsteroNasc.weightx = 1.0;
			constraintstxtStatoEsteroNasc.insets = new java.awt.Insets(1, 5, 5, 5);
			getfrDatiNascita().add(gettxtStatoEsteroNasc(), constraintstxtStatoEsteroNasc);

			java.awt.GridBagConstraints constraintslblStatoEstero = new java.awt.GridBagConstraints();
			constraintslblStatoEstero.gridx = 0; constraintslblStatoEstero.gridy = 3;
			constraintslblStatoEstero.gridwidth = 4;
			constraintslblStatoEstero.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblStatoEstero.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblStatoEstero.weightx = 1.0;
			constraintslblStatoEstero.insets = new java.awt.Insets(5, 5, 0, 5);
			getfrDatiNascita().add(getlblStatoEstero(), constraintslblStatoEstero);

			java.awt.GridBagConstraints constraintslblComune = new java.awt.GridBagConstraints();
			constraintslblComune.gridx = 1; constraintslblComune.gridy = 0;
			constraintslblComune.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblComune.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblComune.weightx = 1.0;
			constraintslblComune.insets = new java.awt.Insets(5, 5, 0, 5);
			getfrDatiNascita().add(getlblComune(), constraintslblComune);

			java.awt.GridBagConstraints constraintstxtComNasc = new java.awt.GridBagConstraints();
			constraintstxtComNasc.gridx = 1; constraintstxtComNasc.gridy = 1;
			constraintstxtComNasc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtComNasc.anchor = java.awt.GridBagConstraints.WEST;
			// Weight 2.0 gives the comune field twice the spare width of the other weighted cells
			// in this panel.
			constraintstxtComNasc.weightx = 2.0;
			constraintstxtComNasc.insets = new java.awt.Insets(1, 5, 0, 5);
			getfrDatiNascita().add(gettxtComNasc(), constraintstxtComNasc);

			java.awt.GridBagConstraints constraintslblProv = new java.awt.GridBagConstraints();
			constraintslblProv.gridx = 0; constraintslblProv.gridy = 0;
			constraintslblProv.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblProv.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblProv.weightx = 1.0;
			constraintslblProv.insets = new java.awt.Insets(5, 5, 0, 5);
			getfrDatiNascita().add(getlblProv(), constraintslblProv);

			java.awt.GridBagConstraints constraintscboProvNasc = new java.awt.GridBagConstraints();
			constraintscboProvNasc.gridx = 0; constraintscboProvNasc.gridy = 1;
			constraintscboProvNasc.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintscboProvNasc.anchor = java.awt.GridBagConstraints.WEST;
			constraintscboProvNasc.weightx = 1.0;
			constraintscboProvNasc.insets = new java.awt.Insets(1, 5, 0, 5);
			getfrDatiNascita().add(getcboProvNasc(), constraintscboProvNasc);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjfrDatiNascita;
}
/**
 * Return the frDatiResidenza property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getfrDatiResidenza() {
	if (ivjfrDatiResidenza == null) {
		try {
			ivjfrDatiResidenza = new javax.swing.JPanel();
			ivjfrDatiResidenza.setName("frDatiResidenza");
			ivjfrDatiResidenza.setOpaque(true);
			ivjfrDatiResidenza.setBorder(new TitledBorder("Dati del Domicilio Fiscale"));
			((TitledBorder)ivjfrDatiResidenza.getBorder()).setTitleJustification(TitledBorder.LEFT);
			((TitledBorder)ivjfrDatiResidenza.getBorder()).setTitlePosition(TitledBorder.TOP);
			((TitledBorder)ivjfrDatiResidenza.getBorder()).setTitleFont(GUIParms.pnlFont);
			((TitledBorder)ivjfrDatiResidenza.getBorder()).setTitleColor(GUIParms.pnlForeground);
			ivjfrDatiResidenza.setLayout(new java.awt.GridBagLayout());
			ivjfrDatiResidenza.setBackground(GUIParms.pnlBackground);
			ivjfrDatiResidenza.setMaximumSize(new java.awt.Dimension(400, 140));
			ivjfrDatiResidenza.setForeground(GUIParms.pnlForeground);
			ivjfrDatiResidenza.setPreferredSize(new java.awt.Dimension(400, 140));
			ivjfrDatiResidenza.setFont(GUIParms.pnlFont);
			ivjfrDatiResidenza.setMinimumSize(new java.awt.Dimension(400, 140));

			// Row 0 holds the province and comune labels, row 1 their combos, row 2 address, CAP
			// and phone, and row 3 the two e-mail halves.
			java.awt.GridBagConstraints constraintslblComResid = new java.awt.GridBagConstraints();
			constraintslblComResid.gridx = 2; constraintslblComResid.gridy = 0;
			constraintslblComResid.gridwidth = 5;
			constraintslblComResid.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblComResid.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblComResid.weightx = 1.0;
			constraintslblComResid.insets = new java.awt.Insets(5, 5, 0, 5);
			getfrDatiResidenza().add(getlblComResid(), constraintslblComResid);

			java.awt.GridBagConstraints constraintslblIndResid = new java.awt.GridBagConstraints();
			constraintslblIndResid.gridx = 0; constraintslblIndResid.gridy = 2;
			constraintslblIndResid.fill = java.awt.GridBagConstraints.NONE;
			constraintslblIndResid.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblIndResid.insets = new java.awt.Insets(5, 5, 0, 2);
			getfrDatiResidenza().add(getlblIndResid(), constraintslblIndResid);

			java.awt.GridBagConstraints constraintstxtIndirResid = new java.awt.GridBagConstraints();
			constraintstxtIndirResid.gridx = 1; constraintstxtIndirResid.gridy = 2;
			constraintstxtIndirResid.gridwidth = 2;
			constraintstxtIndirResid.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtIndirResid.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtIndirResid.weightx = 1.0;
			constraintstxtIndirResid.insets = new java.awt.Insets(5, 2, 0, 5);
			getfrDatiResidenza().add(gettxtIndirResid(), constraintstxtIndirResid);

			java.awt.GridBagConstraints constraintslblCapResid = new java.awt.GridBagConstraints();
			constraintslblCapResid.gridx = 3; constraintslblCapResid.gridy = 2;
			constraintslblCapResid.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblCapResid.insets = new java.awt.Insets(5, 5, 0, 2);
			getfrDatiResidenza().add(getlblCapResid(), constraintslblCapResid);

			java.awt.GridBagConstraints constraintstxtCapResid = new java.awt.GridBagConstraints();
			constraintstxtCapResid.gridx = 4; constraintstxtCapResid.gridy = 2;
			constraintstxtCapResid.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtCapResid.insets = new java.awt.Insets(5, 2, 0, 5);
			getfrDatiResidenza().add(gettxtCapResid(), constraintstxtCapResid);

			java.awt.GridBagConstraints constraintslblTelefono = new java.awt.GridBagConstraints();
			constraintslblTelefono.gridx = 5; constraintslblTelefono.gridy = 2;
			constraintslblTelefono.fill = java.awt.GridBagConstraints.NONE;
			constraintslblTelefono.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblTelefono.insets = new java.awt.Insets(5, 5, 0, 2);
			getfrDatiResidenza().add(getlblTelefono(), constraintslblTelefono);

			java.awt.GridBagConstraints constraintstxtTelefono = new java.awt.GridBagConstraints();
			constraintstxtTelefono.gridx = 6; constraintstxtTelefono.gridy = 2;
			constraintstxtTelefono.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtTelefono.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtTelefono.insets = new java.awt.Insets(5, 2, 0, 5);
			getfrDatiResidenza().add(gettxtTelefono(), constraintstxtTelefono);

			java.awt.GridBagConstraints constraintslblEMail1 = new java.awt.GridBagConstraints();
			constraintslblEMail1.gridx = 0; constraintslblEMail1.gridy = 3;
			constraintslblEMail1.fill = java.awt.GridBagConstraints.NONE;
			constraintslblEMail1.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblEMail1.insets = new java.awt.Insets(5, 5, 0, 2);
			getfrDatiResidenza().add(getlblEMail1(), constraintslblEMail1);

			java.awt.GridBagConstraints constraintstxtEMail1 = new java.awt.GridBagConstraints();
			constraintstxtEMail1.gridx = 1; constraintstxtEMail1.gridy = 3;
			constraintstxtEMail1.gridwidth = 2;
			constraintstxtEMail1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtEMail1.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtEMail1.weightx = 1.0;
			constraintstxtEMail1.insets = new java.awt.Insets(5, 2, 5, 0);
			getfrDatiResidenza().add(gettxtEMail1(), constraintstxtEMail1);

			// The second e-mail half shares column 3 with the "@" label; its left inset of 15
			// leaves room for that label, which is anchored NORTHWEST in the same cell.
			java.awt.GridBagConstraints constraintstxtEMail2 = new java.awt.GridBagConstraints();
			constraintstxtEMail2.gridx = 3; constraintstxtEMail2.gridy = 3;
			constraintstxtEMail2.gridwidth = 4;
			constraintstxtEMail2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtEMail2.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtEMail2.weightx = 1.0;
			constraintstxtEMail2.insets = new java.awt.Insets(5, 15, 5, 5);
			getfrDatiResidenza().add(gettxtEMail2(), constraintstxtEMail2);

			java.awt.GridBagConstraints constraintslblEMail2 = new java.awt.GridBagConstraints();
			constraintslblEMail2.gridx = 3; constraintslblEMail2.gridy = 3;
			constraintslblEMail2.fill = java.awt.GridBagConstraints.NONE;
			constraintslblEMail2.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintslblEMail2.insets = new java.awt.Insets(5, 0, 5, 0);
			getfrDatiResidenza().add(getlblEMail2(), constraintslblEMail2);

			java.awt.GridBagConstraints constraintslblProvResid = new java.awt.GridBagConstraints();
			constraintslblProvResid.gridx = 0; constraintslblProvResid.gridy = 0;
			constraintslblProvResid.gridwidth = 2;
			constraintslblProvResid.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblProvResid.anchor = java.awt.GridBagConstraints.WEST;
			constraintslblProvResid.weightx = 1.0;
			constraintslblProvResid.insets = new java.awt.Insets(5, 5, 0, 5);
			getfrDatiResidenza().add(getlblProvResid(), constraintslblProvResid);

			java.awt.GridBagConstraints constraintscboProvResid = new java.awt.GridBagConstraints();
			constraintscboProvResid.gridx = 0; constraintscboProvResid.gridy = 1;
			constraintscboProvResid.gridwidth = 2;
			constraintscboProvResid.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintscboProvResid.anchor = java.awt.GridBagConstraints.WEST;
			constraintscboProvResid.weightx = 1.0;
			constraintscboProvResid.insets = new java.awt.Insets(1, 5, 0, 5);
			getfrDatiResidenza().add(getcboProvResid(), constraintscboProvResid);

			java.awt.GridBagConstraints constraintscboComResid = new java.awt.GridBagConstraints();
			constraintscboComResid.gridx = 2; constraintscboComResid.gridy = 1;
			constraintscboComResid.gridwidth = 5;
			constraintscboComResid.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintscboComResid.anchor = java.awt.GridBagConstraints.WEST;
			constraintscboComResid.weightx = 1.0;
			constraintscboComResid.insets = new java.awt.Insets(1, 5, 0, 5);
			getfrDatiResidenza().add(getcboComResid(), constraintscboComResid);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjfrDatiResidenza;
}
/**
 * Return the JLabel property value.
 * @return javax.swing.JLabel
 */
	private JLabel getJLabel()
		{
		if (ivjJLabel == null)
			{
			try
				{
				ivjJLabel = new JLabel();
				ivjJLabel.setName("JLabel");
				// Title label in bold 18-point dialog font and white, placed above the data panel
				// by initialize.
				ivjJLabel.setFont(new java.awt.Font("dialog",1,18));
				ivjJLabel.setText("DATI ANAGRAFICI PERSONA FISICA");
				ivjJLabel.setForeground(java.awt.Color.white);
				ivjJLabel.setHorizontalAlignment(SwingConstants.LEFT);
				}
			catch (java.lang.Throwable ivjExc)
				{
				handleException(ivjExc);
				}
		}
	return ivjJLabel;
		}
	/** 
	 * Return the JLabel2 property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel2()
		{
	if (ivjJLabel2 == null) {
		try {
			ivjJLabel2 = new javax.swing.JLabel();
			ivjJLabel2.setName("JLabel2");
			// Caption placed in column 0 of the sex panel, in front of the M and F buttons.
			ivjJLabel2.setText("Sesso");
			ivjJLabel2.setFont(GUIParms.lblFont);
			ivjJLabel2.setForeground(GUIParms.lblForeground);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel2;
		}
/**
 * Return the lblCapResid property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblCapResid() {
	if (ivjlblCapResid == null) {
		try {
			ivjlblCapResid = new JLabel();
			ivjlblCapResid.setName("lblCapResid");
			ivjlblCapResid.setText("CAP");
			ivjlblCapResid.setFont(GUIParms.lblFont);
			ivjlblCapResid.setForeground(GUIParms.lblForeground);
			ivjlblCapResid.setMaximumSize(new java.awt.Dimension(28, 22));
			ivjlblCapResid.setMinimumSize(new java.awt.Dimension(28, 22));
			ivjlblCapResid.setPreferredSize(new java.awt.Dimension(28, 22));
			ivjlblCapResid.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblCapResid;
}
/**
 * Return the lblCodFiscPF property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblCodFiscPF() {
	if (ivjlblCodFiscPF == null) {
		try {
			ivjlblCodFiscPF = new JLabel();
			ivjlblCodFiscPF.setName("lblCodFiscPF");
			ivjlblCodFiscPF.setText("Codice fiscale");
			ivjlblCodFiscPF.setHorizontalAlignment(SwingConstants.RIGHT);
			ivjlblCodFiscPF.setFont(GUIParms.lblFont);
			ivjlblCodFiscPF.setForeground(GUIParms.lblForeground);
			ivjlblCodFiscPF.setMaximumSize(new java.awt.Dimension(84, 22));
			ivjlblCodFiscPF.setMinimumSize(new java.awt.Dimension(84, 22));
			ivjlblCodFiscPF.setPreferredSize(new java.awt.Dimension(84, 22));
			ivjlblCodFiscPF.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblCodFiscPF;
}
/**
 * Return the lblCognome property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblCognome() {
	if (ivjlblCognome == null) {
		try {
			ivjlblCognome = new JLabel();
			ivjlblCognome.setName("lblCognome");
			ivjlblCognome.setText("Cognome");
			ivjlblCognome.setHorizontalAlignment(SwingConstants.RIGHT);
			ivjlblCognome.setFont(GUIParms.lblFont);
			ivjlblCognome.setForeground(GUIParms.lblForeground);
			ivjlblCognome.setMaximumSize(new java.awt.Dimension(58, 22));
			ivjlblCognome.setMinimumSize(new java.awt.Dimension(58, 22));
			ivjlblCognome.setPreferredSize(new java.awt.Dimension(58, 22));
			ivjlblCognome.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblCognome;
}
	/**
	 * Return the lblComResid property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblComResid()
		{
	if (ivjlblComResid == null) {
		try {
			ivjlblComResid = new JLabel();
			ivjlblComResid.setName("lblComResid");
			ivjlblComResid.setText("Comune");
			ivjlblComResid.setMaximumSize(new java.awt.Dimension(600, 22));
			ivjlblComResid.setPreferredSize(new java.awt.Dimension(120, 22));
			ivjlblComResid.setMinimumSize(new java.awt.Dimension(120, 22));
			ivjlblComResid.setFont(GUIParms.lblFont);
			ivjlblComResid.setForeground(GUIParms.lblForeground);
			ivjlblComResid.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblComResid;
		}
/**
 * Return the lblComune property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblComune() {
	if (ivjlblComune == null) {
		try {
			ivjlblComune = new JLabel();
			ivjlblComune.setName("lblComune");
			ivjlblComune.setText("Comune");
			ivjlblComune.setFont(GUIParms.lblFont);
			ivjlblComune.setForeground(GUIParms.lblForeground);
			ivjlblComune.setMaximumSize(new java.awt.Dimension(600, 22));
			ivjlblComune.setMinimumSize(new java.awt.Dimension(120, 22));
			ivjlblComune.setPreferredSize(new java.awt.Dimension(120, 22));
			ivjlblComune.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblComune;
}
/**
 * Return the lblDataNasc property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblDataNasc() {
	if (ivjlblDataNasc == null) {
		try {
			ivjlblDataNasc = new JLabel();
			ivjlblDataNasc.setName("lblDataNasc");
			ivjlblDataNasc.setText("Data");
			ivjlblDataNasc.setFont(GUIParms.lblFont);
			ivjlblDataNasc.setForeground(GUIParms.lblForeground);
			ivjlblDataNasc.setMaximumSize(new java.awt.Dimension(29, 22));
			ivjlblDataNasc.setMinimumSize(new java.awt.Dimension(29, 22));
			ivjlblDataNasc.setPreferredSize(new java.awt.Dimension(29, 22));
			ivjlblDataNasc.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblDataNasc;
}
	/**
	 * Return the lblEMail1 property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblEMail1()
		{
	if (ivjlblEMail1 == null) {
		try {
			ivjlblEMail1 = new JLabel();
			ivjlblEMail1.setName("lblEMail1");
			ivjlblEMail1.setText("E-mail");
			ivjlblEMail1.setHorizontalAlignment(SwingConstants.RIGHT);
			ivjlblEMail1.setFont(GUIParms.lblFont);
			ivjlblEMail1.setForeground(GUIParms.lblForeground);
			ivjlblEMail1.setMaximumSize(new java.awt.Dimension(40, 22));
			ivjlblEMail1.setMinimumSize(new java.awt.Dimension(40, 22));
			ivjlblEMail1.setPreferredSize(new java.awt.Dimension(40, 22));
			ivjlblEMail1.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEMail1;
		}
	/**
	 * Return the lblEMail2 property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblEMail2()
		{
	if (ivjlblEMail2 == null) {
		try {
			ivjlblEMail2 = new JLabel();
			ivjlblEMail2.setName("lblEMail2");
			// Fixed "@" shown between the two e-mail fields; it is not part of either model, and
			// salvaDati inserts the character when joining the halves.
			ivjlblEMail2.setText("@");
			ivjlblEMail2.setFont(GUIParms.lblFont);
			ivjlblEMail2.setForeground(GUIParms.lblForeground);
			ivjlblEMail2.setMaximumSize(new java.awt.Dimension(14, 22));
			ivjlblEMail2.setMinimumSize(new java.awt.Dimension(14, 22));
			ivjlblEMail2.setPreferredSize(new java.awt.Dimension(14, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEMail2;
		}
/**
 * Return the lblFormatoData property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblFormatoData() {
	if (ivjlblFormatoData == null) {
		try {
			ivjlblFormatoData = new JLabel();
			ivjlblFormatoData.setName("lblFormatoData");
			// Format hint that matches the ddMMyyyy pattern controlli uses to parse the date.
			ivjlblFormatoData.setText("ggmmaaaa");
			ivjlblFormatoData.setHorizontalAlignment(SwingConstants.CENTER);
			ivjlblFormatoData.setFont(GUIParms.lblFont);
			ivjlblFormatoData.setForeground(GUIParms.lblForeground);
			ivjlblFormatoData.setMaximumSize(new java.awt.Dimension(66, 22));
			ivjlblFormatoData.setMinimumSize(new java.awt.Dimension(66, 22));
			ivjlblFormatoData.setPreferredSize(new java.awt.Dimension(66, 22));
			ivjlblFormatoData.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblFormatoData;
}
/**
 * Return the lblIndResid property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblIndResid() {
	if (ivjlblIndResid == null) {
		try {
			ivjlblIndResid = new JLabel();
			ivjlblIndResid.setName("lblIndResid");
			ivjlblIndResid.setText("Indirizzo");
			ivjlblIndResid.setHorizontalAlignment(SwingConstants.RIGHT);
			ivjlblIndResid.setFont(GUIParms.lblFont);
			ivjlblIndResid.setForeground(GUIParms.lblForeground);
			ivjlblIndResid.setMaximumSize(new java.awt.Dimension(54, 22));
			ivjlblIndResid.setMinimumSize(new java.awt.Dimension(54, 22));
			ivjlblIndResid.setPreferredSize(new java.awt.Dimension(54, 22));
			ivjlblIndResid.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblIndResid;
}
/**
 * Return the lblNome property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblNome() {
	if (ivjlblNome == null) {
		try {
			ivjlblNome = new JLabel();
			ivjlblNome.setName("lblNome");
			ivjlblNome.setText("Nome");
			ivjlblNome.setHorizontalAlignment(SwingConstants.RIGHT);
			ivjlblNome.setFont(GUIParms.lblFont);
			ivjlblNome.setForeground(GUIParms.lblForeground);
			ivjlblNome.setMaximumSize(new java.awt.Dimension(35, 22));
			ivjlblNome.setMinimumSize(new java.awt.Dimension(35, 22));
			ivjlblNome.setPreferredSize(new java.awt.Dimension(35, 22));
			ivjlblNome.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblNome;
}
/**
 * Return the lblProv property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblProv() {
	if (ivjlblProv == null) {
		try {
			ivjlblProv = new JLabel();
			ivjlblProv.setName("lblProv");
			ivjlblProv.setText("Provincia");
			ivjlblProv.setFont(GUIParms.lblFont);
			ivjlblProv.setForeground(GUIParms.lblForeground);
			ivjlblProv.setMaximumSize(new java.awt.Dimension(300, 22));
			ivjlblProv.setMinimumSize(new java.awt.Dimension(60, 22));
			ivjlblProv.setPreferredSize(new java.awt.Dimension(60, 22));
			ivjlblProv.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblProv;
}
	/**
	 * Return the lblProvResid property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblProvResid()
		{
	if (ivjlblProvResid == null) {
		try {
			ivjlblProvResid = new JLabel();
			ivjlblProvResid.setName("lblProvResid");
			ivjlblProvResid.setText("Provincia");
			ivjlblProvResid.setMaximumSize(new java.awt.Dimension(300, 22));
			ivjlblProvResid.setPreferredSize(new java.awt.Dimension(300, 22));
			ivjlblProvResid.setMinimumSize(new java.awt.Dimension(60, 22));
			ivjlblProvResid.setFont(GUIParms.lblFont);
			ivjlblProvResid.setForeground(GUIParms.lblForeground);
			ivjlblProvResid.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblProvResid;
		}
/**
 * Return the lblStatoEstero property value.
 * @return javax.swing.JLabel
 */
private JLabel getlblStatoEstero() {
	if (ivjlblStatoEstero == null) {
		try {
			ivjlblStatoEstero = new JLabel();
			ivjlblStatoEstero.setName("lblStatoEstero");
			ivjlblStatoEstero.setText("Stato estero");
			ivjlblStatoEstero.setFont(GUIParms.lblFont);
			ivjlblStatoEstero.setForeground(GUIParms.lblForeground);
			ivjlblStatoEstero.setMaximumSize(new java.awt.Dimension(74, 22));
			ivjlblStatoEstero.setMinimumSize(new java.awt.Dimension(74, 22));
			ivjlblStatoEstero.setPreferredSize(new java.awt.Dimension(74, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblStatoEstero;
}
	/**
	 * Return the lblTelefono property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblTelefono()
		{
	if (ivjlblTelefono == null) {
		try {
			ivjlblTelefono = new JLabel();
			ivjlblTelefono.setName("lblTelefono");
			ivjlblTelefono.setText("Telefono");
			ivjlblTelefono.setFont(GUIParms.lblFont);
			ivjlblTelefono.setForeground(GUIParms.lblForeground);
			ivjlblTelefono.setMaximumSize(new java.awt.Dimension(53, 22));
			ivjlblTelefono.setMinimumSize(new java.awt.Dimension(53, 22));
			ivjlblTelefono.setPreferredSize(new java.awt.Dimension(53, 22));
			ivjlblTelefono.setVerticalAlignment(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblTelefono;
		}
/**
 * Return the optFemmina property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getoptFemmina() {
	if (ivjoptFemmina == null) {
		try {
			ivjoptFemmina = new javax.swing.JRadioButton();
			ivjoptFemmina.setName("optFemmina");
			ivjoptFemmina.setToolTipText("Femmina");
			ivjoptFemmina.setText("F");
			ivjoptFemmina.setMaximumSize(new java.awt.Dimension(36, 16));
			ivjoptFemmina.setPreferredSize(new java.awt.Dimension(36, 16));
			ivjoptFemmina.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjoptFemmina.setHorizontalAlignment(SwingConstants.CENTER);
			ivjoptFemmina.setMinimumSize(new java.awt.Dimension(36, 16));
			ivjoptFemmina.setFont(GUIParms.lblFont);
			ivjoptFemmina.setForeground(GUIParms.lblForeground);
			ivjoptFemmina.setOpaque(false);
			// Exclusivity of the two sex buttons is kept by optFemmina_ActionPerformed and
			// optMaschio_ActionPerformed, not by a ButtonGroup.
			ivjoptFemmina.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					optFemmina_ActionPerformed();
				}
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjoptFemmina;
}
/**
 * Return the optMaschio property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getoptMaschio() {
	if (ivjoptMaschio == null) {
		try {
			ivjoptMaschio = new javax.swing.JRadioButton();
			ivjoptMaschio.setName("optMaschio");
			ivjoptMaschio.setToolTipText("Maschio");
			ivjoptMaschio.setText("M");
			ivjoptMaschio.setMaximumSize(new java.awt.Dimension(36, 16));
			ivjoptMaschio.setPreferredSize(new java.awt.Dimension(36, 16));
			ivjoptMaschio.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjoptMaschio.setHorizontalAlignment(SwingConstants.CENTER);
			ivjoptMaschio.setMinimumSize(new java.awt.Dimension(36, 16));
			ivjoptMaschio.setFont(GUIParms.lblFont);
			ivjoptMaschio.setForeground(GUIParms.lblForeground);
			ivjoptMaschio.setOpaque(false);
			ivjoptMaschio.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					optMaschio_ActionPerformed();
				}
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjoptMaschio;
}
	/**
	 * Return the pnlDati property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getpnlDati()
		{
	if (ivjpnlDati == null) {
		try {
			ivjpnlDati = new javax.swing.JPanel();
			ivjpnlDati.setName("pnlDati");
			ivjpnlDati.setLayout(new java.awt.GridBagLayout());
			ivjpnlDati.setBackground(GUIParms.pnlBackground);

			// Row 0 holds the code label, code field, search button, filler label and sex panel;
			// row 1 surname and name; rows 2 and 3 the birth and residence frames across five
			// columns; row 4 the Close and Save buttons.
			java.awt.GridBagConstraints constraintstxtCodFiscPF = new java.awt.GridBagConstraints();
			constraintstxtCodFiscPF.gridx = 1; constraintstxtCodFiscPF.gridy = 0;
			constraintstxtCodFiscPF.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtCodFiscPF.insets = new java.awt.Insets(10, 2, 0, 2);
			constraintstxtCodFiscPF.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtCodFiscPF.weightx = 1.0;
			getpnlDati().add(gettxtCodFiscPF(), constraintstxtCodFiscPF);
			
			java.awt.GridBagConstraints constraintsframeSesso = new java.awt.GridBagConstraints();
			constraintsframeSesso.gridx = 4; constraintsframeSesso.gridy = 0;
			constraintsframeSesso.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsframeSesso.insets = new java.awt.Insets(5, 5, 0, 5);
			getpnlDati().add(getframeSesso(), constraintsframeSesso);

			java.awt.GridBagConstraints constraintslblCodFiscPF = new java.awt.GridBagConstraints();
			constraintslblCodFiscPF.gridx = 0; constraintslblCodFiscPF.gridy = 0;
			constraintslblCodFiscPF.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblCodFiscPF.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblCodFiscPF.ipadx = 0;
			constraintslblCodFiscPF.ipady = 0;
			constraintslblCodFiscPF.insets = new java.awt.Insets(10, 5, 0, 2);
			getpnlDati().add(getlblCodFiscPF(), constraintslblCodFiscPF);

			java.awt.GridBagConstraints constraintslblCognome = new java.awt.GridBagConstraints();
			constraintslblCognome.gridx = 0; constraintslblCognome.gridy = 1;
			constraintslblCognome.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblCognome.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblCognome.ipadx = 0;
			constraintslblCognome.insets = new java.awt.Insets(5, 5, 2, 2);
			getpnlDati().add(getlblCognome(), constraintslblCognome);

			java.awt.GridBagConstraints constraintstxtCognome = new java.awt.GridBagConstraints();
			constraintstxtCognome.gridx = 1; constraintstxtCognome.gridy = 1;
			constraintstxtCognome.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtCognome.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtCognome.weightx = 1.0;
			constraintstxtCognome.ipadx = 0;
			constraintstxtCognome.insets = new java.awt.Insets(5, 2, 0, 50);
			// The surname spans columns 1 to 3 with a right inset of 50, which keeps space before
			// the name label in column 3.
			constraintstxtCognome.gridwidth = 3;
			getpnlDati().add(gettxtCognome(), constraintstxtCognome);

			java.awt.GridBagConstraints constraintslblNome = new java.awt.GridBagConstraints();
			constraintslblNome.gridx = 3; constraintslblNome.gridy = 1;
			constraintslblNome.anchor = java.awt.GridBagConstraints.EAST;
			constraintslblNome.ipadx = 0;
			constraintslblNome.insets = new java.awt.Insets(5, 5, 0, 2);
			getpnlDati().add(getlblNome(), constraintslblNome);

			java.awt.GridBagConstraints constraintstxtNome = new java.awt.GridBagConstraints();
			constraintstxtNome.gridx = 4; constraintstxtNome.gridy = 1;
			constraintstxtNome.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintstxtNome.anchor = java.awt.GridBagConstraints.WEST;
			constraintstxtNome.weightx = 1.0;
			constraintstxtNome.ipadx = 0;
			constraintstxtNome.insets = new java.awt.Insets(5, 2, 0, 5);
			getpnlDati().add(gettxtNome(), constraintstxtNome);

			java.awt.GridBagConstraints constraintsfrDatiNascita = new java.awt.GridBagConstraints();
			constraintsfrDatiNascita.gridx = 0; constraintsfrDatiNascita.gridy = 2;
			constraintsfrDatiNascita.gridwidth = 5;
			constraintsfrDatiNascita.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsfrDatiNascita.weightx = 1.0;
			constraintsfrDatiNascita.insets = new java.awt.Insets(5, 5, 0, 5);
			getpnlDati().add(getfrDatiNascita(), constraintsfrDatiNascita);

			java.awt.GridBagConstraints constraintsfrDatiResidenza = new java.awt.GridBagConstraints();
			constraintsfrDatiResidenza.gridx = 0; constraintsfrDatiResidenza.gridy = 3;
			constraintsfrDatiResidenza.gridwidth = 5;
			constraintsfrDatiResidenza.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsfrDatiResidenza.weightx = 1.0;
			constraintsfrDatiResidenza.insets = new java.awt.Insets(5, 5, 0, 5);
			getpnlDati().add(getfrDatiResidenza(), constraintsfrDatiResidenza);

			java.awt.GridBagConstraints constraintsbtnChiudi = new java.awt.GridBagConstraints();
			constraintsbtnChiudi.gridx = 0; constraintsbtnChiudi.gridy = 4;
			constraintsbtnChiudi.gridwidth = 2;
			constraintsbtnChiudi.insets = new java.awt.Insets(5, 5, 5, 5);
			constraintsbtnChiudi.weightx = 1.0;
			constraintsbtnChiudi.weighty = 1.0;
			getpnlDati().add(getbtnChiudi(), constraintsbtnChiudi);

			java.awt.GridBagConstraints constraintsbtnSalva = new java.awt.GridBagConstraints();
			constraintsbtnSalva.gridx = 3; constraintsbtnSalva.gridy = 4;
			constraintsbtnSalva.gridwidth = 2;
			constraintsbtnSalva.insets = new java.awt.Insets(5, 5, 5, 5);
			constraintsbtnSalva.weightx = 1.0;
			constraintsbtnSalva.weighty = 1.0;
			getpnlDati().add(getbtnSalva(), constraintsbtnSalva);

			// Constraints for the search button, placed right after the code field in column 2
			// with no extra width.
			java.awt.GridBagConstraints consGridBagConstraints1 = new java.awt.GridBagConstraints();
			consGridBagConstraints1.gridy = 0;
			consGridBagConstraints1.gridx = 2;
			consGridBagConstraints1.anchor = GridBagConstraints.EAST;
			consGridBagConstraints1.weightx = 0.0;
			consGridBagConstraints1.insets = new java.awt.Insets(10,0,0,2);
			consGridBagConstraints1.fill = GridBagConstraints.NONE;
			
			java.awt.GridBagConstraints consGridBagConstraints11 = new java.awt.GridBagConstraints();
			consGridBagConstraints11.gridy = 0;
			consGridBagConstraints11.gridx = 3;
			consGridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			consGridBagConstraints11.weightx = 1;
			consGridBagConstraints11.gridwidth = 1;

			// The search button and filler label are added through the field, not through
			// getpnlDati(), the same panel this method has just built.
			ivjpnlDati.add(getbtnRicVersanti(), consGridBagConstraints1);
			ivjpnlDati.add(getJLabel3() , consGridBagConstraints11);
			ivjpnlDati.setMinimumSize(new java.awt.Dimension(410, 380));
			ivjpnlDati.setPreferredSize(new java.awt.Dimension(410, 380));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpnlDati;
		}
/**
 * Return the txtCapResid property value.
 * @return javax.swing.JTextField
 */
private JTextField gettxtCapResid() {
	if (ivjtxtCapResid == null) {
		try {
			ivjtxtCapResid = new JTextField();
			ivjtxtCapResid.setName("txtCapResid");
			ivjtxtCapResid.setMaximumSize(new java.awt.Dimension(50, 22));
			ivjtxtCapResid.setBackground(GUIParms.txtBackground);
			ivjtxtCapResid.setForeground(GUIParms.txtForeground);
			ivjtxtCapResid.setFont(GUIParms.txtFont);
			ivjtxtCapResid.setPreferredSize(new java.awt.Dimension(50, 22));
			ivjtxtCapResid.setMinimumSize(new java.awt.Dimension(50, 22));
			ivjtxtCapResid.setMargin(new java.awt.Insets(0, 2, 0, 0));
			ivjtxtCapResid.setDocument(modCapResid);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtCapResid;
}
/**
 * Return the txtCodFiscPF property value.
 * @return javax.swing.JTextField
 */
private JTextField gettxtCodFiscPF() {
	if (ivjtxtCodFiscPF == null) {
		try {
			ivjtxtCodFiscPF = new JTextField();
			ivjtxtCodFiscPF.setName("txtCodFiscPF");
			ivjtxtCodFiscPF.setText("");
			ivjtxtCodFiscPF.setMaximumSize(new java.awt.Dimension(140, 22));
			ivjtxtCodFiscPF.setBackground(GUIParms.txtBackground);
			ivjtxtCodFiscPF.setForeground(GUIParms.txtForeground);
			ivjtxtCodFiscPF.setFont(GUIParms.txtFont);
			ivjtxtCodFiscPF.setPreferredSize(new java.awt.Dimension(140, 22));
			ivjtxtCodFiscPF.setMinimumSize(new java.awt.Dimension(100, 22));
			// From here on every edit of the code goes into modCodFiscPF, which controlli trims
			// and checks.
			ivjtxtCodFiscPF.setDocument(modCodFiscPF);
			ivjtxtCodFiscPF.setHorizontalAlignment(JTextField.LEADING);
			ivjtxtCodFiscPF.setAlignmentX((float) 0.5);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtCodFiscPF;
}
/**
 * Return the txtCognome property value.
 * @return javax.swing.JTextField
 */
private JTextField gettxtCognome() {
	if (ivjtxtCognome == null) {
		try {
			ivjtxtCognome = new JTextField();
			ivjtxtCognome.setName("txtCognome");
			ivjtxtCognome.setMaximumSize(new java.awt.Dimension(200, 22));
			ivjtxtCognome.setBackground(GUIParms.txtBackground);
			ivjtxtCognome.setForeground(GUIParms.txtForeground);
			ivjtxtCognome.setDocument(modCognome);
			ivjtxtCognome.setFont(GUIParms.txtFont);
			ivjtxtCognome.setPreferredSize(new java.awt.Dimension(200, 22));
			ivjtxtCognome.setMinimumSize(new java.awt.Dimension(100, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtCognome;
}
/**
 * Return the txtComNasc property value.
 * @return javax.swing.JTextField
 */
private JTextField gettxtComNasc() {
	if (ivjtxtComNasc == null) {
		try {
			ivjtxtComNasc = new JTextField();
			ivjtxtComNasc.setName("txtComNasc");
			// Starts disabled with the disabled background; a province selection or caricaDati
			// turns it on when the province is not "EE".
			ivjtxtComNasc.setBackground(GUIParms.txtDisabledBK);
			ivjtxtComNasc.setMaximumSize(new java.awt.Dimension(600, 22));
			ivjtxtComNasc.setForeground(GUIParms.txtForeground);
			ivjtxtComNasc.setDocument(modComNasc);
			ivjtxtComNasc.setFont(GUIParms.txtFont);
			ivjtxtComNasc.setPreferredSize(new java.awt.Dimension(600, 22));
			ivjtxtComNasc.setEnabled(false);
			ivjtxtComNasc.setMinimumSize(new java.awt.Dimension(120, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtComNasc;
}
/**
 * Return the txtDataNasc property value.
 * @return javax.swing.JTextField
 */
private JTextField gettxtDataNasc() {
	if (ivjtxtDataNasc == null) {
		try {
			ivjtxtDataNasc = new JTextField();
			ivjtxtDataNasc.setName("txtDataNasc");
			ivjtxtDataNasc.setMaximumSize(new java.awt.Dimension(80, 22));
			ivjtxtDataNasc.setBackground(GUIParms.txtBackground);
			ivjtxtDataNasc.setForeground(GUIParms.txtForeground);
			ivjtxtDataNasc.setFont(GUIParms.txtFont);
			ivjtxtDataNasc.setPreferredSize(new java.awt.Dimension(80, 22));
			ivjtxtDataNasc.setHorizontalAlignment(JTextField.RIGHT);
			ivjtxtDataNasc.setMinimumSize(new java.awt.Dimension(80, 22));
			// modDataNasc holds the ggmmaaaa text that controlli slices by position and salvaDati
			// saves as it is.
			ivjtxtDataNasc.setDocument(modDataNasc);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtDataNasc;
}
	/**
	 * Return the txtEMail1 property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField gettxtEMail1()
		{
	if (ivjtxtEMail1 == null) {
		try {
			ivjtxtEMail1 = new JTextField();
			ivjtxtEMail1.setName("txtEMail1");
			ivjtxtEMail1.setMaximumSize(new java.awt.Dimension(300, 22));
			ivjtxtEMail1.setBackground(GUIParms.txtBackground);
			ivjtxtEMail1.setForeground(GUIParms.txtForeground);
			ivjtxtEMail1.setFont(GUIParms.txtFont);
			ivjtxtEMail1.setPreferredSize(new java.awt.Dimension(300, 22));
			ivjtxtEMail1.setMinimumSize(new java.awt.Dimension(60, 22));
			ivjtxtEMail1.setMargin(new java.awt.Insets(0, 2, 0, 0));
			ivjtxtEMail1.setDocument(modEMail1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtEMail1;
		}
/**
 * Return the txtEMail2 property value.
 * @return javax.swing.JTextField
 */
private JTextField gettxtEMail2() {
	if (ivjtxtEMail2 == null) {
		try {
			ivjtxtEMail2 = new JTextField();
			ivjtxtEMail2.setName("txtEMail2");
			ivjtxtEMail2.setMaximumSize(new java.awt.Dimension(120, 22));
			ivjtxtEMail2.setBackground(GUIParms.txtBackground);
			ivjtxtEMail2.setForeground(GUIParms.txtForeground);
			ivjtxtEMail2.setFont(GUIParms.txtFont);
			ivjtxtEMail2.setPreferredSize(new java.awt.Dimension(120, 22));
			ivjtxtEMail2.setMinimumSize(new java.awt.Dimension(60, 22));
			ivjtxtEMail2.setMargin(new java.awt.Insets(0, 2, 0, 0));
			ivjtxtEMail2.setDocument(modEMail2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtEMail2;
}
/**
 * Return the txtIndirResid property value.
 * @return javax.swing.JTextField
 */
private JTextField gettxtIndirResid() {
	if (ivjtxtIndirResid == null) {
		try {
			ivjtxtIndirResid = new JTextField();
			ivjtxtIndirResid.setName("txtIndirResid");
			ivjtxtIndirResid.setMaximumSize(new java.awt.Dimension(300, 22));
			ivjtxtIndirResid.setBackground(GUIParms.txtBackground);
			ivjtxtIndirResid.setForeground(GUIParms.txtForeground);
			ivjtxtIndirResid.setFont(GUIParms.txtFont);
			ivjtxtIndirResid.setPreferredSize(new java.awt.Dimension(160, 22));
			ivjtxtIndirResid.setMinimumSize(new java.awt.Dimension(60, 22));
			ivjtxtIndirResid.setMargin(new java.awt.Insets(0, 2, 0, 0));
			ivjtxtIndirResid.setDocument(modIndirResid);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtIndirResid;
}
/**
 * Return the txtNome property value.
 * @return javax.swing.JTextField
 */
private JTextField gettxtNome() {
	if (ivjtxtNome == null) {
		try {
			ivjtxtNome = new JTextField();
			ivjtxtNome.setName("txtNome");
			ivjtxtNome.setMaximumSize(new java.awt.Dimension(160, 22));
			ivjtxtNome.setBackground(GUIParms.txtBackground);
			ivjtxtNome.setForeground(GUIParms.txtForeground);
			ivjtxtNome.setDocument(modNome);
			ivjtxtNome.setFont(GUIParms.txtFont);
			ivjtxtNome.setPreferredSize(new java.awt.Dimension(160, 22));
			ivjtxtNome.setMinimumSize(new java.awt.Dimension(80, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtNome;
}
/**
 * Return the txtStatoEsteroNasc property value.
 * @return javax.swing.JTextField
 */
private JTextField gettxtStatoEsteroNasc() {
	if (ivjtxtStatoEsteroNasc == null) {
		try {
			ivjtxtStatoEsteroNasc = new JTextField();
			ivjtxtStatoEsteroNasc.setName("txtStatoEsteroNasc");
			// Starts disabled; it is enabled only when the birth province is "EE".
			ivjtxtStatoEsteroNasc.setBackground(GUIParms.txtDisabledBK);
			ivjtxtStatoEsteroNasc.setMaximumSize(new java.awt.Dimension(120, 22));
			ivjtxtStatoEsteroNasc.setForeground(GUIParms.txtForeground);
			ivjtxtStatoEsteroNasc.setDocument(modStatoEsteroNasc);
			ivjtxtStatoEsteroNasc.setFont(GUIParms.txtFont);
			ivjtxtStatoEsteroNasc.setPreferredSize(new java.awt.Dimension(120, 22));
			ivjtxtStatoEsteroNasc.setEnabled(false);
			ivjtxtStatoEsteroNasc.setMinimumSize(new java.awt.Dimension(120, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtStatoEsteroNasc;
}
	/**
	 * Return the txtTelefono property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField gettxtTelefono()
		{
	if (ivjtxtTelefono == null) {
		try {
			ivjtxtTelefono = new JTextField();
			ivjtxtTelefono.setName("txtTelefono");
			ivjtxtTelefono.setMaximumSize(new java.awt.Dimension(140, 22));
			ivjtxtTelefono.setBackground(GUIParms.txtBackground);
			ivjtxtTelefono.setForeground(GUIParms.txtForeground);
			ivjtxtTelefono.setFont(GUIParms.txtFont);
			ivjtxtTelefono.setPreferredSize(new java.awt.Dimension(140, 22));
			ivjtxtTelefono.setMinimumSize(new java.awt.Dimension(140, 22));
			ivjtxtTelefono.setMargin(new java.awt.Insets(0, 2, 0, 0));
			ivjtxtTelefono.setDocument(modTelefono);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtTelefono;
		}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		// Prints the failure and its stack trace to standard output and returns, so the calling
		// getter goes on and returns the component as far as it was built.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}
	/** 
	 * Initializes the panel and loads the data.
	 */
	private void initialize() {
		try {
			try
				{
//			Provincie di selezione (con caricamento liste in linea)
				modProvNasc.addAllElement(ListaProvincie.getVProvEE());
				modProvResid.addAllElement(ListaProvincie.getVProvVal());
				}
			catch (IOException e)
				{
				MessageBox.send(this._owner, "Caricamento Liste di Selezione", e.getMessage(), 0);
				e.printStackTrace();
				}
			this.setName("PnlAnagPF");
			this.setLayout(new java.awt.GridBagLayout());
			this.setBackground(GUIParms.ApplBackground);
			this.setMaximumSize(new java.awt.Dimension(0, 0));
			this.setPreferredSize(new java.awt.Dimension(450, 380));
			this.setSize(587, 488);
			this.setMinimumSize(new java.awt.Dimension(450, 380));
			java.awt.GridBagConstraints constraintsJLabel = new java.awt.GridBagConstraints();
			constraintsJLabel.gridx = 0; constraintsJLabel.gridy = 0;
			constraintsJLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel.insets = new java.awt.Insets(5, 25, 2, 5);
			// The title label takes row 0 of this panel and the data panel row 1, anchored to the
			// top.
			add(getJLabel(), constraintsJLabel);

			java.awt.GridBagConstraints constraintspnlDati = new java.awt.GridBagConstraints();
			constraintspnlDati.gridx = 0; constraintspnlDati.gridy = 1;
			constraintspnlDati.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintspnlDati.weightx = 1.0;
			constraintspnlDati.weighty = 1.0;
			constraintspnlDati.ipadx = 0;
			constraintspnlDati.ipady = 0;
			constraintspnlDati.insets = new java.awt.Insets(2, 5, 5, 5);
			constraintspnlDati.anchor = java.awt.GridBagConstraints.NORTH;
			add(getpnlDati(), constraintspnlDati);

			}
		catch (java.lang.Throwable ivjExc)
			{
			handleException(ivjExc);
			}
	
		// Clears the change flags of the text models before the record is loaded; the combo models
		// are not cleared here, and caricaDati passes their starting index to setValoreIniziale
		// instead.
		modCodFiscPF.resetChange();
		modCognome.resetChange(); 
		modNome.resetChange();
		modComNasc.resetChange();
		modStatoEsteroNasc.resetChange();
		modDataNasc.resetChange();
		modIndirResid.resetChange();
		modCapResid.resetChange();		
		modTelefono.resetChange();
		modEMail1.resetChange();
		modEMail2.resetChange();		
		caricaDati();		
		// caricaDati calls the sex handlers, which can raise this flag, so it is cleared to keep
		// loading from counting as an edit.
		sessoChanged = false;
		this.validate();
		
		// The search button shows only for a PnlVersanti owner; with any other owner it is hidden.
		if (this._pnlOwner != null)
			{
			if (this._pnlOwner instanceof PnlVersanti)
				this.getbtnRicVersanti().setVisible(true);
			else
				this.getbtnRicVersanti().setVisible(false);
			}
		else
			{
			// In dialog mode with a locked code, both the code field and the search that could
			// replace it are disabled.
			if (this._isCfLocked)
				{
				this.gettxtCodFiscPF().setEnabled(false);
				this.getbtnRicVersanti().setEnabled(false);
				}
			}
		}
/**
 * Verifica se sono state apportate delle modifiche ai dati anagrafici.
 * @return boolean
 */
	private boolean isAnyChange()
		{
		// True as soon as any model or the sex flag reports a change; the single result controls
		// only the close confirmation.
		if (	modCodFiscPF.isChanged() ||
				sessoChanged ||
				modCognome.isChanged() || 
				modNome.isChanged() ||
				modProvNasc.isChanged() ||
				modComNasc.isChanged() ||
				modStatoEsteroNasc.isChanged() ||
				modDataNasc.isChanged() ||
				modProvResid.isChanged() ||
				modComResid.isChanged() ||
				modIndirResid.isChanged() ||
				modCapResid.isChanged() ||
				modTelefono.isChanged() ||
				modEMail1.isChanged() ||
				modEMail2.isChanged())
			return true;
	
		return false;
		}
/*
 * Click Opzione - Persona Fisica di Sesso Femminile
 */
	private void optFemmina_ActionPerformed()
		{
		// Sets the flag only when the selection actually switches, so repeated clicks on the
		// selected button or a matching load don't count as a change.
		if (!this.getoptFemmina().isSelected())
			sessoChanged = true;
		getoptFemmina().setSelected(true);
		// Clears the other button by hand, since the two buttons share no ButtonGroup.
		getoptMaschio().setSelected(false);
		}
/*
 * Click Opzione - Persona Fisica di Sesso Maschile
 */
	private void optMaschio_ActionPerformed()
		{
		if (!this.getoptMaschio().isSelected())
			sessoChanged = true;
		getoptMaschio().setSelected(true);
		getoptFemmina().setSelected(false);
		}
/*
 * Salva i dati inseriti in finestra nell'oggetto AnagPF
 */	
	private void salvaDati()
		{
		// Runs only after controlli has passed, so every combo below has a selected item and the
		// casts and getItemHide calls find a payload.
		_objAnag.setCodiceFiscale(modCodFiscPF.getText());
		_objAnag.setCognome(modCognome.getText());
		_objAnag.setNome(modNome.getText());
		if (getoptFemmina().isSelected())
			_objAnag.setSesso("F");
		else
			_objAnag.setSesso("M");
		
		_objAnag.setData_nascita(modDataNasc.getText());
		StrProvincia strProv = (StrProvincia)((Item)modProvNasc.getSelectedItem()).getItemHide();
		_objAnag.setProvincia_nascita(strProv.getCodice());
		// The birth province code decides which field fills comune_nascita: the foreign state for
		// "EE", the comune text otherwise.
		if (_objAnag.getProvincia_nascita().equals("EE"))
			_objAnag.setComune_nascita(modStatoEsteroNasc.getText());
		else
			_objAnag.setComune_nascita(this.gettxtComNasc().getText());
		strProv = (StrProvincia)((Item)modProvResid.getSelectedItem()).getItemHide();
		_objAnag.setProvincia_residenza(strProv.getCodice());
		StrComune strComu = (StrComune)((Item)modComResid.getSelectedItem()).getItemHide();
		// Stores the comune's description from the StrComune payload, not its code; caricaDati
		// looks the comune up again by this stored value.
		_objAnag.setComune_residenza(strComu.getDescrizione());
		_objAnag.setIndirizzo_residenza(modIndirResid.getText());
		_objAnag.setCap_residenza(modCapResid.getText());
		_objAnag.setTelefono(modTelefono.getText());
		// Joins the halves back together: "name" and "host" give "name@host". controlli lets only
		// both or neither through, so an empty first half here means the stored e-mail is empty.
		String email = modEMail1.getText().trim();
		if (email.length() > 0)
			email = new StringBuffer(email).append("@").toString();
		email = new StringBuffer(email).append(modEMail2.getText().trim()).toString();
		_objAnag.setE_mail(email);	
		}

	
		/**
	 * Return the btnRicVersanti property value.
	 * @return javax.swing.JButton
	 */
	private JButton getbtnRicVersanti()
		{
	// Built without the try/handleException wrapper the other getters use, so any exception here
	// reaches the caller.
	if (btnRicVersanti == null) {
		btnRicVersanti = new JButton();
		btnRicVersanti.setText("...");
		btnRicVersanti.setBackground(new Color(227, 224, 254));
		btnRicVersanti.setPreferredSize(new Dimension(35, 22));
		btnRicVersanti.setName("btnRicVersanti");
		btnRicVersanti.setMinimumSize(new Dimension(20, 22));
		btnRicVersanti.setMaximumSize(new Dimension(20, 22));
		btnRicVersanti.setVerticalAlignment(SwingConstants.BOTTOM);
		btnRicVersanti.setForeground(new Color(0, 0, 130));
		btnRicVersanti.setFont(new Font("Serif", Font.BOLD, 14));
		btnRicVersanti.setHorizontalAlignment(SwingConstants.CENTER);
		btnRicVersanti.setHorizontalTextPosition(SwingConstants.CENTER);
		btnRicVersanti.addActionListener(new java.awt.event.ActionListener()
			{ 
			public void actionPerformed(java.awt.event.ActionEvent e)
				{ 
				// Opens the person search; a code chosen there replaces the form contents.
				btnRicercaVersanti_ActionPerformed();
				} 
				});
		}
	return btnRicVersanti;
		}
	/*
	 * Ricerca dell'anagrafica delle persone fisiche in archivio.
	 */
	private void btnRicercaVersanti_ActionPerformed()
		{
		// The search dialog lists the anagrafiche from AnagXCBI.getModelAnagPF().
		DlgAnagrafiche d = new DlgAnagrafiche(	this._owner,
												"Selezionare l'Anagrafica desiderata",
												this._owner.DATI.AnagXCBI.getModelAnagPF());
		
		// When closeMe is set the dialog is never shown and the form stays as it was.
		if (!d.closeMe)
			{
			ScreenUtil.rightBottom(this._owner, d);		
			d.setVisible(true);
			// An empty code means nothing was selected, and the form is left unchanged.
			String cf = d.getCfSelezionato();
			if (cf.length() > 0)
				{
				// The found record is cast to AnagPF; the code field is then disabled so the
				// loaded person's code stays fixed, and caricaDati refills every field from that
				// record.
				AnagPF appo = (AnagPF)this._owner.DATI.AnagXCBI.getAnagrafica(cf);
				this.gettxtCodFiscPF().setEnabled(false);
				// sessoChanged is not cleared after this load, unlike in initialize, so a sex
				// change between records counts as a change for the close check.
				this.caricaDati(appo);
				}
			}
		d = null;
		}
	/**
	 * This method initializes jLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */    
	private JLabel getJLabel3() {
		// Empty filler that takes the spare width of row 0; any exception while building it is
		// ignored without a message.
		if (jLabel == null) {
			try {
				jLabel = new JLabel();
				jLabel.setText("");
				jLabel.setMaximumSize(new Dimension(200, 20));
				jLabel.setMinimumSize(new Dimension(20, 20));
				jLabel.setPreferredSize(new Dimension(200, 20));
			} catch (java.lang.Throwable e) {
			}		
		}
		return jLabel;
	}
	}
