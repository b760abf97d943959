/*
 * A modal dialog that shows the personal data of the payer linked to a Relazione and lets the user
 * choose the role (codice carica) that ties the payer to the taxpayer. The constructor stores the
 * relation and the lock flag, then calls initialize. Initialize builds the content pane lazily
 * through the getters: the title label, then the relation panel with the taxpayer code field, the
 * role combo and a PnlAnagPF loaded from the payer code. When the trimmed taxpayer code is 16
 * characters long, initialize installs an alphanumeric document and one role list; otherwise it
 * installs an 11-digit numeric document and a different list. Changing the combo writes the role
 * code into the relation and, when the code is not locked, may reload the payer data; callers then
 * validate with controlli and read the result through getRelazione.
 */
package talvalix.BQJBQ130.pannelli;

import zallavo.BQJCB102.strutture.AnagPF;
import zallavo.BQJCB102.strutture.Relazione;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.NumericoDoc;
import talvalix.BQJAA000.models.StringaDoc;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBQ900.utility.Costanti;

public class DlgInsertAnagrafiche extends javax.swing.JDialog
{
	private static final long serialVersionUID = -1411443905137522605L;
	public boolean closeMe = false;
	/**
	 * Main frame that owns the dialog; its DATI.AnagXCBI supplies stored personal data looked up
	 * by tax code and payer type.
	 */
	private FrmMain OWNER = null;
	/**
	 * Relation edited in place by the role combo and returned by getRelazione; annulla sets it to
	 * null, and it must be non-null at construction because initialization reads it.
	 */
	private Relazione _relaz = null;
	private boolean _isCfLocked = false; // Indica se il C.F. è bloccato

	private javax.swing.JPanel ivjJDialogContentPane = null;

	private javax.swing.JLabel ivjlblTitolo = null;
	/** pannello Person Fisica */
	private PnlAnagPF pnlAnagPF = null;
	/** pannello dati Relazione */
	private javax.swing.JPanel pnlRelazione = null;

	private javax.swing.JLabel lblCfContribuente = null;
	private javax.swing.JTextField txtCfContribuente = null;
	private javax.swing.JLabel lblCodiceCarica = null;
	private javax.swing.JComboBox cboCodiceCarica = null;

	/**
	 * Text document for a 16-character taxpayer code, built with the character set
	 * Costanti.CARATTERI_PER_CF; installed only when the trimmed code has 16 characters.
	 */
	private StringaDoc modCF_PF = new StringaDoc(16, true, Costanti.CARATTERI_PER_CF);
	/**
	 * Numeric text document of length 11, used for any other taxpayer code.
	 */
	private NumericoDoc modCF_PNF = new NumericoDoc(11, false);
	/**
	 * The two role models are kept apart because each case shows a different list; initialize
	 * installs just one of them.
	 */
	private ComboBoxDoc modCodiceCaricaPf = new ComboBoxDoc();
	private ComboBoxDoc modCodiceCaricaPnf = new ComboBoxDoc();

	/** Costruttore con parametri; < relaz > non può essere NULL */
	public DlgInsertAnagrafiche(FrmMain owner, String title,
									Relazione relazione, boolean isCfLocked)
	{
		// Modal, so a caller's setVisible(true) blocks until the dialog closes, and the result can
		// be read afterwards.
		super(owner, title, true);
		this.OWNER = owner;
		this._relaz = relazione;
		this._isCfLocked = isCfLocked;
		// Must follow the field assignments, because building the panels reads OWNER, _relaz and
		// _isCfLocked.
		initialize();
	}

	/** Ritorna la JDialogContentPane con una inizializzazione lazy (inizializzata solo quando acceduta per la prima volta. */
	private javax.swing.JPanel getJDialogContentPane()
	{
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new javax.swing.JPanel();
				// The title in row 0 stretches only horizontally, while the relation panel in row
				// 1 takes all the extra width and height.
				GridBagConstraints consGridBagConstraints11 = new GridBagConstraints();
				GridBagConstraints consGridBagConstraints21 = new GridBagConstraints();
				consGridBagConstraints11.insets = new Insets(0, 0, 0, 0);
				consGridBagConstraints11.gridy = 0;
				consGridBagConstraints11.gridx = 0;
				consGridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
				consGridBagConstraints11.anchor = GridBagConstraints.WEST;
				consGridBagConstraints11.weightx = 1.0D;
				consGridBagConstraints21.fill = GridBagConstraints.BOTH;
				consGridBagConstraints21.weighty = 1.0;
				consGridBagConstraints21.weightx = 1.0;
				consGridBagConstraints21.gridy = 1;
				consGridBagConstraints21.gridx = 0;
				ivjJDialogContentPane.setLayout(new GridBagLayout());
				ivjJDialogContentPane.add(getlblTitolo(), consGridBagConstraints11);
				ivjJDialogContentPane.add(getPnlRelazione(), consGridBagConstraints21);
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setBackground(GUIParms.pnlBackground);
				ivjJDialogContentPane.setForeground(GUIParms.pnlForeground);
				ivjJDialogContentPane.setFont(GUIParms.pnlFont);
			} catch (Throwable ivjExc) {
				// A failure is only printed, so the pane may be returned partly built.
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}

	/** Questo metodo ritorna il pnlAnagPF (pannello visibile) */
	private PnlAnagPF getPnlAnagPF()
	{
		if (pnlAnagPF == null) {
			AnagPF anag = null;
			// The lookup runs only for a payer code of exactly 16 characters, untrimmed, and its
			// result is cast to AnagPF.
			if (this._relaz.getCfVersante().length() == 16) {
				anag = (AnagPF) OWNER.DATI.AnagXCBI.getAnagrafica(this._relaz.getCfVersante());
			}

			// When no record is stored, or the code has another length, an empty AnagPF carrying
			// just the payer code is used.
			if (anag == null) {
				anag = new AnagPF();
				anag.setCodiceFiscale(_relaz.getCfVersante());
			}

			// The lock flag is passed on so the panel applies the same tax code lock.
			pnlAnagPF = new PnlAnagPF(OWNER, this, this._isCfLocked);
			pnlAnagPF.caricaDati(anag);
		}
		return pnlAnagPF;
	}

	/** Return the lblTitolo property value. */
	private javax.swing.JLabel getlblTitolo()
	{
		if (ivjlblTitolo == null) {
			try {
				ivjlblTitolo = new javax.swing.JLabel();
				ivjlblTitolo.setName("lblTitolo");
				ivjlblTitolo.setText("lblTitolo");
				ivjlblTitolo.setMaximumSize(new Dimension(46, 22));
				ivjlblTitolo.setMinimumSize(new Dimension(46, 22));
				ivjlblTitolo.setPreferredSize(new Dimension(46, 22));
				ivjlblTitolo.setOpaque(false);
				ivjlblTitolo.setForeground(GUIParms.lblForeground);
				ivjlblTitolo.setFont(GUIParms.lblFont);
				ivjlblTitolo.setAlignmentY(Component.CENTER_ALIGNMENT);
				ivjlblTitolo.setComponentOrientation(ComponentOrientation.UNKNOWN);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblTitolo;
	}

	/** Maneggia le eccezioni non registrate nel codice */
	private void handleException(Throwable e)
	{
		// Writes a banner and the stack trace to standard output and returns, so the caller
		// carries on.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		e.printStackTrace(System.out);
	}

	/** Initialize the class */
	private void initialize()
	{
		try {
			this.setName("DlgInsertAnagrafiche");
			this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			this.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.setSize(700, 510);
			this.setResizable(true);
			// Setting the content pane builds the whole component tree, including the combo and
			// the personal data panel used below.
			this.setContentPane(getJDialogContentPane());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		getJDialogContentPane().setBackground(GUIParms.pnlBackground);
		getlblTitolo().setText("Selezionare l'anagrafica desiderata");

		// inizializzo gli items della combo
		Vector v = null;
		// Maps tipoVersante to a combo index: "1" and "2" give 1, "3" gives 2, "7" gives 3, and
		// any other value gives 0, the blank entry.
		int idx = 0;
		if (_relaz.getTipoVersante().equals("1"))
			idx = 1;
		if (_relaz.getTipoVersante().equals("2"))
			idx = 1;
		if (_relaz.getTipoVersante().equals("3"))
			idx = 2;
		if (_relaz.getTipoVersante().equals("7"))
			idx = 3;

		// Uses the same trimmed-length test as cboCodiceCarica_actionPerformed, so both pick the
		// same model.
		if (_relaz.getCfContribuente().trim().length() == 16) // CF persona fisica
		{
			// inizializza il modello alfanumerico
			modCF_PF.setText(_relaz.getCfContribuente());
			getTxtCfContribuente().setDocument(modCF_PF);

			// inizializza la combo con l'Item
			v = new Vector();
			v.addElement(new Item("", "0"));
			v.addElement(new Item("Genitore o Tutore", "2"));
			v.addElement(new Item("Curatore Fallimentare", "3"));
			v.addElement(new Item("Erede", "7"));
			modCodiceCaricaPf.removeAllObjects();
			modCodiceCaricaPf.addAllElement(v);
			modCodiceCaricaPf.setValoreIniziale(idx);
			// Uses the field directly; getCboCodiceCarica created it while the content pane was
			// being built.
			cboCodiceCarica.setModel(modCodiceCaricaPf);
		}
		else // CF persona NON fisica
		{
			// inizializza il modello numerico
			modCF_PNF.setText(_relaz.getCfContribuente());
			getTxtCfContribuente().setDocument(modCF_PNF);

			// inizializza la combo con l'Item
			v = new Vector();
			v.addElement(new Item("", "0"));
			v.addElement(new Item("Rappr. Legale / Socio Amministr.", "1"));
			v.addElement(new Item("Curatore Fallimentare", "3"));
			// This list has three entries, so index 3 (from "7") falls back to the blank entry.
			if (idx >= v.size())
				idx = 0;
			modCodiceCaricaPnf.removeAllObjects();
			modCodiceCaricaPnf.addAllElement(v);
			modCodiceCaricaPnf.setValoreIniziale(null);
			cboCodiceCarica.setModel(modCodiceCaricaPnf);
		}

		// The selection fires the combo's action listener, which writes the chosen item's hidden
		// code back into tipoVersante. With a 16-character taxpayer code, "1" selects index 1 and
		// becomes "2"; with any other code, "3" selects index 2 and stays "3".
		getCboCodiceCarica().setSelectedIndex(idx);

	} // fine INIT()

	// --------------------------------------------------------
	// - PANNELLO DATI RELAZIONE
	// --------------------------------------------------------

	/** Ritorna il pannello Relazione */
	private javax.swing.JPanel getPnlRelazione()
	{
		if (pnlRelazione == null) {
			try {
				pnlRelazione = new javax.swing.JPanel();
				// Row 0 holds the label and code field in columns 0 and 1 and the role label and
				// combo in columns 2 and 3. Row 1 spans all four columns with the personal data
				// panel, which takes the extra space.
				GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
				GridBagConstraints consGridBagConstraints2 = new GridBagConstraints();
				GridBagConstraints consGridBagConstraints3 = new GridBagConstraints();
				GridBagConstraints consGridBagConstraints4 = new GridBagConstraints();
				GridBagConstraints consGridBagConstraints5 = new GridBagConstraints();
				consGridBagConstraints1.gridx = 2;
				consGridBagConstraints1.gridy = 0;
				consGridBagConstraints1.insets = new Insets(5, 5, 5, 2);
				consGridBagConstraints2.gridx = 3;
				consGridBagConstraints2.gridy = 0;
				consGridBagConstraints2.insets = new Insets(5, 2, 5, 5);
				consGridBagConstraints3.gridx = 0;
				consGridBagConstraints3.gridy = 0;
				consGridBagConstraints3.insets = new Insets(5, 5, 5, 2);
				consGridBagConstraints4.gridx = 1;
				consGridBagConstraints4.gridy = 0;
				consGridBagConstraints4.insets = new Insets(5, 2, 5, 5);
				consGridBagConstraints5.gridx = 0;
				consGridBagConstraints5.gridy = 1;
				consGridBagConstraints5.gridwidth = 4;
				consGridBagConstraints5.weightx = 1.0;
				consGridBagConstraints5.weighty = 1.0;
				consGridBagConstraints5.fill = GridBagConstraints.BOTH;
				consGridBagConstraints5.insets = new Insets(0, 5, 5, 5);
				pnlRelazione.setLayout(new GridBagLayout());
				pnlRelazione.add(getLblCfContribuente(), consGridBagConstraints3);
				pnlRelazione.add(getTxtCfContribuente(), consGridBagConstraints4);
				pnlRelazione.add(getLblCodiceCarica(), consGridBagConstraints1);
				pnlRelazione.add(getCboCodiceCarica(), consGridBagConstraints2);

				// Creates the personal data panel, so OWNER and _relaz must already be set.
				pnlRelazione.add(getPnlAnagPF(), consGridBagConstraints5);

				pnlRelazione.setOpaque(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pnlRelazione;
	}

	/** Return the lblCfContribuente */
	private javax.swing.JLabel getLblCfContribuente()
	{
		if (lblCfContribuente == null) {
			try {
				lblCfContribuente = new javax.swing.JLabel();
				lblCfContribuente.setText("C.F. Contribuente");
				lblCfContribuente.setName("lblCfContribuente");
				lblCfContribuente.setMaximumSize(new Dimension(100, 15));
				lblCfContribuente.setOpaque(false);
				lblCfContribuente.setBackground(GUIParms.pnlBackground);
				lblCfContribuente.setForeground(GUIParms.lblForeground);
				lblCfContribuente.setFont(GUIParms.lblFont);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblCfContribuente;
	}

	/** Return the txtCfContribuente */
	private javax.swing.JTextField getTxtCfContribuente()
	{
		if (txtCfContribuente == null) {
			try {
				txtCfContribuente = new javax.swing.JTextField();
				txtCfContribuente.setName("txtCfContribuente");
				txtCfContribuente.setText("");
				txtCfContribuente.setMaximumSize(new Dimension(180, 22));
				txtCfContribuente.setBackground(GUIParms.txtBackground);
				txtCfContribuente.setForeground(GUIParms.txtForeground);
				txtCfContribuente.setFont(GUIParms.txtFont);
				txtCfContribuente.setPreferredSize(new Dimension(180, 22));
				txtCfContribuente.setMinimumSize(new Dimension(180, 22));
				// Disabled, so the code shown comes from the relation rather than from typing;
				// controlli still checks it.
				txtCfContribuente.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return txtCfContribuente;
	}

	/** Return the lblCodiceCarica */
	private javax.swing.JLabel getLblCodiceCarica()
	{
		if (lblCodiceCarica == null) {
			try {
				lblCodiceCarica = new javax.swing.JLabel();
				lblCodiceCarica.setText("Codice carica");
				lblCodiceCarica.setName("lblCodiceCarica");
				lblCodiceCarica.setMaximumSize(new Dimension(100, 15));
				lblCodiceCarica.setOpaque(false);
				lblCodiceCarica.setBackground(GUIParms.pnlBackground);
				lblCodiceCarica.setForeground(GUIParms.lblForeground);
				lblCodiceCarica.setFont(GUIParms.lblFont);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblCodiceCarica;
	}

	/** Return the cboCodiceCarica */
	private javax.swing.JComboBox getCboCodiceCarica()
	{
		if (cboCodiceCarica == null) {
			try {
				cboCodiceCarica = new javax.swing.JComboBox();
				cboCodiceCarica = new javax.swing.JComboBox();
				cboCodiceCarica.setName("cboCodicecarica");
				cboCodiceCarica.setActionCommand("cboCodicecarica");
				cboCodiceCarica.setForeground(GUIParms.txtForeground);
				cboCodiceCarica.setFont(GUIParms.txtFont);
				// Selection changes, including the one made by initialize, update the relation
				// through this listener.
				cboCodiceCarica.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						cboCodiceCarica_actionPerformed();
					}
				});
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return cboCodiceCarica;
	}

	/** Aggiorna il tipo versante della relazione al cambio del codice carica */
	private void cboCodiceCarica_actionPerformed()
	{
		// Cambiare i dati relazione
		if (this._relaz.getCfContribuente().trim().length() == 16) // se persona fisica
		{
			// With no selection, the relation and the panel are left unchanged.
			if (modCodiceCaricaPf.getSelectedItem() == null)
				return;
			// The item's hidden code becomes the payer type; the selection must be an Item whose
			// hidden value is a String.
			this._relaz.setTipoVersante((String) ((Item) modCodiceCaricaPf.getSelectedItem()).getItemHide());
		}
		else
		{
			if (modCodiceCaricaPnf.getSelectedItem() == null)
				return;
			this._relaz.setTipoVersante((String) ((Item) modCodiceCaricaPnf.getSelectedItem()).getItemHide());
		}

		// Cercare l'anagrafica dentro anagXcbi;
		// se presente, allora usarla.
		if (!this._isCfLocked) {
			// When the code is unlocked, stored data for this taxpayer code and the new payer type
			// replaces the panel content; if none is found, the panel keeps what it already shows.
			AnagPF anag = (AnagPF) OWNER.DATI.AnagXCBI.getAnagraficaVersante(_relaz.getCfContribuente(),
																	_relaz.getTipoVersante());
			if (anag != null)
				getPnlAnagPF().caricaDati(anag);
		}
	} // fine ACTION

	// --------------------------------------------------------
	// - METODI DI UTILITA'
	// --------------------------------------------------------

	/** Ritorna i dati relazione modificati */
	public Relazione getRelazione()
	{
		// The same object the combo has been updating, or null after annulla.
		return this._relaz;
	}

	/** Se l'utente annulla, torna null */
	public void annulla()
	{
		// Marks the dialog as cancelled for callers that then read getRelazione.
		this._relaz = null;
	}

	/**
	 * Returns an empty string when every check passes; otherwise it returns the message of the
	 * first failing check and moves focus to the field at fault. The checks run in order: missing
	 * code, then missing role or index 0 (the blank entry in both lists), then a formal check
	 * chosen by the installed document.
	 */
	public String controlli()
	{
		String rc = "";
		if (getTxtCfContribuente().getText().length() == 0) {
			rc = "Indicare il Codice Fiscale del contribuente.";
			getTxtCfContribuente().requestFocus();
		}
		else if (getCboCodiceCarica().getSelectedItem() == null
					|| getCboCodiceCarica().getSelectedIndex() == 0) {
			rc = "Selezionare il codice carica del versante.";
			getCboCodiceCarica().requestFocus();
		}
		else {
			// An installed NumericoDoc marks the 11-digit case, which is checked as a partita IVA
			// on the trimmed text; otherwise the untrimmed text is checked as a natural person's
			// tax code.
			if (getTxtCfContribuente().getDocument() instanceof NumericoDoc) // se persona NON fisica
			{
				if (!Stringhe.checkPartIVA(getTxtCfContribuente().getText().trim())) {
					rc = "Attenzione! Il Codice Fiscale del contribuente è formalmente errato.";
					getTxtCfContribuente().requestFocus();
				}
			}
			else {
				if (!Stringhe.checkCodFisc(getTxtCfContribuente().getText())) {
					rc = "Attenzione! Il Codice Fiscale del contribuente è formalmente errato.";
					getTxtCfContribuente().requestFocus();
				}
			}
		}
		return rc;
	}

} // FINE CLASSE
