/*
 * Runs a modal dialog that previews and edits the fonts and colors for labels, text fields, locked
 * fields, titled panels and buttons, starting from the static values in GUIParms. Each category
 * has a sample widget in column 0 of a grid, with controls beside it: a name combo, a style combo,
 * spin buttons next to a read-only size field, and color buttons. While the dialog is open these
 * controls change only the samples, plus the dialog's own inputs for the text settings and its own
 * action buttons for the button settings. Salva reads the state back out of the samples, writes it
 * as key/value pairs to GUI.ini in the PATH_RESOURCES directory, then calls GUIParms.refresh and
 * closes, while Annulla only refreshes and closes. Impostazioni Standard overwrites the GUIParms
 * fields with fixed defaults, restyles the samples and reruns initialize to resync the combos and
 * size fields. Every component is built lazily by its getter, so getters can be called in any
 * order and always return the same instance.
 */
package talvalix.BQJAA000.utility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.NumericoDoc;

/**
 * A modal dialog owned by an application frame. All edits stay inside the preview widgets until
 * save() copies them to GUI.ini; only the Impostazioni Standard button writes to the shared
 * GUIParms fields while the dialog is open.
 */
public class GUIConfig extends JDialog 
{
	private static final long serialVersionUID = -1899638097117415858L;
	
	/**
	 * Built once, when the class loads, from the PATH_RESOURCES system property. The file name is
	 * appended with no separator, so the property has to end with one. If the property is unset,
	 * Java string concatenation puts the text "null" in front of the name. save() builds its own
	 * path to GUI.ini in the same directory.
	 */
	public static final String ConfigFileName = System.getProperty("PATH_RESOURCES") + "personal.cfg";

	private JPanel jContentPane = null;
	private JPanel pnlBody = null;
	private JPanel pnlRiquadri = null;
	private JLabel lblEtichette = null;
	private JPanel pnlButtons = null;
	private JButton btnSave = null;
	private JButton btnAnnulla = null;
	private JTextField txtCaselleTesto = null;
	private JButton btnStandard = null;
	/**
	 * The frame passed to the constructor. Color choosers and error message boxes are parented to
	 * this frame rather than to this dialog.
	 */
	private JFrame OWNER = null;
	private JButton btnBottoni = null;
	private JComboBox cboEtichetteFontName = null;
	private JTextField txtCaselleBloccate = null;
	private JComboBox cboCaselleTestoFontName = null;
	private JComboBox cboRiquadriFontName = null;
	private JComboBox cboBottoniFontName = null;
	private JLabel lblFontName = null;
	private JLabel lblFontSize = null;
	private JLabel lblFontStyle = null;
	private JTextField txtEtichetteFontSize = null;
	private JComboBox cboEtichetteFontStyle = null;
	private JComboBox cboCaselleTestoFontStyle = null;
	private JComboBox cboRiquadriFontStyle = null;
	private JComboBox cboBottoniFontStyle = null;
	private JTextField txtCaselleTestoFontSize = null;
	private JTextField txtRiquadriFontSize = null;
	private JTextField txtBottoniFontSize = null;
	private JButton btnEtichetteForeground = null;
	private JButton btnCaselleTestoForeground = null;
	private JButton btnRiquadribtnForeground = null;
	private JButton btnBottoniForeground = null;
	private JButton btnCaselleTestoBackground = null;
	private JButton btnCaselleBloccateBackground = null;
	private JButton btnRiquadriBackground = null;
	private JButton btnBottoniBackground = null;
	private JButton btnEtichetteSpinUp = null;
	private JButton btnEtichetteSpinDw = null;
	private JButton btnCaselleTestoSpinUp = null;
	private JButton btnCaselleTestoSpinDw = null;
	private JButton btnRiquadriSpinUp = null;
	private JButton btnRiquadriSpinDw = null;
	private JButton btnBottoniSpinUp = null;
	private JButton btnBottoniSpinDw = null;
	/**
	 * Holds the family names of the local graphics environment. It is filled on the first
	 * getListaFontName call and then shared as the item list of all four font-name combos.
	 */
	private Vector vFonts = null;
	/**
	 * Holds the four style items. getListaFontStyle builds it once and the four style combos share
	 * it. Each item's hidden value is the matching java.awt.Font style constant, which the style
	 * listeners and setListaFontStyle cast to Integer.
	 */
	private Vector vStyles = null;

	/**
	 * Creates the modal user interface configuration dialog
	 */
	public GUIConfig(JFrame owner, String titolo) 
	{
		// The true argument makes the dialog modal, so showing it holds the owner's input until
		// Salva, Annulla or the window close ends it.
		super(owner, titolo, true);
		OWNER = owner;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() 
	{
		// initialize runs once from the constructor and again from the Impostazioni Standard
		// button. Because every getter is lazy, the second run reuses the same components and
		// reinstalls the same content pane. It also sets the size back to 527x297, recenters the
		// dialog, and resyncs the combos and size fields.
		setModal(true);
		setResizable(true);
		// getJContentPane triggers the lazy getters that build the whole component tree, including
		// every sample the selection code below reads its fonts from.
		this.setContentPane(getJContentPane());
		this.setSize(527, 297);
		this.setTitle("Configurazione Interfaccia Utente");
		this.setName("GUIConfig");
		// Runs after setSize, so the dialog's final size is already set when it is positioned.
		ScreenUtil.center(this);
		// Selects, in each name combo, the family its sample currently shows. For panels the
		// family comes from the TitledBorder title font, which is also what save() writes, not
		// from the panel's own font. A family missing from the list leaves that combo with no
		// selection.
		setListaFontName((ComboBoxDoc)getCboEtichetteFontName().getModel(), getLblEtichette().getFont().getFamily());
		setListaFontName((ComboBoxDoc)getCboCaselleTestoFontName().getModel(), getTxtCaselleTesto().getFont().getFamily());
		setListaFontName((ComboBoxDoc)getCboRiquadriFontName().getModel(), ((TitledBorder)getPnlRiquadri().getBorder()).getTitleFont().getFamily());
		setListaFontName((ComboBoxDoc)getCboBottoniFontName().getModel(), getBtnBottoni().getFont().getFamily());
		// The size fields are filled from the GUIParms fonts, not from the samples. On first open
		// the two agree, because each sample was built from the same GUIParms font. Impostazioni
		// Standard assigns GUIParms before calling initialize again, so they agree after a reset
		// too.
		getTxtEtichetteFontSize().setText(Integer.toString(GUIParms.lblFont.getSize()));
		getTxtCaselleTestoFontSize().setText(Integer.toString(GUIParms.txtFont.getSize()));
		getTxtRiquadriFontSize().setText(Integer.toString(GUIParms.pnlFont.getSize()));
		getTxtBottoniFontSize().setText(Integer.toString(GUIParms.btnFont.getSize()));
		// Style combos are matched against the samples' style numbers. A Font's style is always
		// one of PLAIN, BOLD, ITALIC or BOLD|ITALIC, and the style list holds all four, so a style
		// is always found and selected.
		setListaFontStyle((ComboBoxDoc)getCboEtichetteFontStyle().getModel(), getLblEtichette().getFont().getStyle());
		setListaFontStyle((ComboBoxDoc)getCboCaselleTestoFontStyle().getModel(), getTxtCaselleTesto().getFont().getStyle());
		setListaFontStyle((ComboBoxDoc)getCboRiquadriFontStyle().getModel(), ((TitledBorder)getPnlRiquadri().getBorder()).getTitleFont().getStyle());
		setListaFontStyle((ComboBoxDoc)getCboBottoniFontStyle().getModel(), getBtnBottoni().getFont().getStyle());
	}

//      START - COMPONENTS DECLARATION     //////////////////////////////////
	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() 
	{
		// Lays out a grid with the body in row 0 and the button bar in row 2. Nothing uses row 1,
		// so GridBagLayout gives it no height.
		if (jContentPane == null) 
		{
			jContentPane = new JPanel();
			GridBagConstraints bodyConstraints = new GridBagConstraints();
			GridBagConstraints buttonsConstraints = new GridBagConstraints();
			// The button bar stretches across the full width but has no vertical weight, so it
			// keeps its preferred height. All spare height goes to the body.
			buttonsConstraints.fill = GridBagConstraints.HORIZONTAL;
			buttonsConstraints.weighty = 0.0;
			buttonsConstraints.weightx = 1.0D;
			buttonsConstraints.gridx = 0;
			buttonsConstraints.gridy = 2;
			buttonsConstraints.anchor = GridBagConstraints.SOUTH;
			// The body fills its cell in both directions with weight 1, so resizing the dialog
			// resizes the body, leaving a 5-pixel margin on every side.
			bodyConstraints.insets = new Insets(5, 5, 5, 5);
			bodyConstraints.ipady = 0;
			bodyConstraints.ipadx = 0;
			bodyConstraints.fill = GridBagConstraints.BOTH;
			bodyConstraints.weighty = 1.0;
			bodyConstraints.weightx = 1.0;
			bodyConstraints.gridy = 0;
			bodyConstraints.gridx = 0;
			bodyConstraints.anchor = GridBagConstraints.NORTH;
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getPnlBody(), bodyConstraints);
			jContentPane.add(getPnlButtons(), buttonsConstraints);
			jContentPane.setBackground(new Color(255, 255, 204));
		}
		return jContentPane;
	}

	/**
	 * This method initializes pnlBody	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlBody() 
	{
		if (pnlBody == null) 
		{
			// Body grid columns: 0 sample widget, 1 font-name combo, 2 size field with its two
			// spin buttons in the same cell, 4 style combo, 5 foreground button, 6 background
			// button. No component uses column 3, so it has no width. Rows: 0 column headings, 1
			// labels, 2 text fields, 4 locked fields, 5 panels, 6 buttons; row 3 is empty. The
			// locked row has only a background button and the label row has no background button,
			// which matches the keys save() writes.
			pnlBody = new JPanel();
			pnlBody.setEnabled(false);
			GridBagConstraints lblEtichetteConstraints = new GridBagConstraints();
			GridBagConstraints txtCaselleTestoConstraints = new GridBagConstraints();
			GridBagConstraints pnlRiquadriConstraints = new GridBagConstraints();
			GridBagConstraints btnBottoniConstraints = new GridBagConstraints();
			GridBagConstraints txtCaselleBloccateConstraints = new GridBagConstraints();
			GridBagConstraints cboCaselleTestoFontNameConstraints = new GridBagConstraints();
			GridBagConstraints cboEtichetteFontNameConstraints = new GridBagConstraints();
			GridBagConstraints cboRiquadriFontNameConstraints = new GridBagConstraints();
			GridBagConstraints lblFontNameConstraints = new GridBagConstraints();
			GridBagConstraints cboBottoniFontNameConstraints = new GridBagConstraints();
			GridBagConstraints lblFontSizeConstraints = new GridBagConstraints();
			GridBagConstraints txtEtichetteFontSizeConstraints = new GridBagConstraints();
			GridBagConstraints cboEtichetteFontStyleConstraints = new GridBagConstraints();
			GridBagConstraints cboCaselleTestoFontStyleConstraints = new GridBagConstraints();
			GridBagConstraints lblFontStyleConstraints = new GridBagConstraints();
			GridBagConstraints cboBottoniFontStyleConstraints = new GridBagConstraints();
			GridBagConstraints cboRiquadriFontStyleConstraints = new GridBagConstraints();
			GridBagConstraints txtCaselleTestoFontSizeConstraints = new GridBagConstraints();
			GridBagConstraints txtBottoniFontSizeConstraints = new GridBagConstraints();
			GridBagConstraints btnEtichetteForegroundConstraints = new GridBagConstraints();
			GridBagConstraints btnCaselleTestoForegroundConstraints = new GridBagConstraints();
			GridBagConstraints btnRiquadriForegroundConstraints = new GridBagConstraints();
			GridBagConstraints btnBottoniForegroundConstraints = new GridBagConstraints();
			GridBagConstraints btnCaselleTestoBackgroundConstraints = new GridBagConstraints();
			GridBagConstraints btnCaselleBloccateBackgroundConstraints = new GridBagConstraints();
			GridBagConstraints txtRiquadriFontSizeConstraints = new GridBagConstraints();
			GridBagConstraints btnRiquadriBackgroundConstraints = new GridBagConstraints();
			GridBagConstraints btnBottoniBackgroundConstraints = new GridBagConstraints();
			GridBagConstraints btnEtichetteSpinUpConstraints = new GridBagConstraints();
			GridBagConstraints btnCaselleTestoSpinUpConstraints = new GridBagConstraints();
			GridBagConstraints btnEtichetteSpinDwConstraints = new GridBagConstraints();
			GridBagConstraints btnCaselleTestoSpinDwConstraints = new GridBagConstraints();
			GridBagConstraints btnRiquadriSpinUpConstraints = new GridBagConstraints();
			GridBagConstraints btnBottoniSpinUpConstraints = new GridBagConstraints();
			GridBagConstraints btnRiquadriSpinDwConstraints = new GridBagConstraints();
			GridBagConstraints btnBottoniSpinDwConstraints = new GridBagConstraints();
			// Each spin pair shares the size field's cell. The up button anchors to the top-right
			// corner and the down button to the bottom-right, both 11 pixels in from the right
			// edge. The vertical insets make the two 11-pixel buttons meet at the row's middle. In
			// row 6 the 25-pixel sample button plus 5+5 insets makes a 35-pixel row, so the up
			// button spans 6 to 17 and the down button 17 to 28.
			btnBottoniSpinDwConstraints.gridy = 6;
			btnBottoniSpinDwConstraints.gridx = 2;
			btnBottoniSpinDwConstraints.anchor = GridBagConstraints.SOUTHEAST;
			btnBottoniSpinDwConstraints.insets = new Insets(0, 0, 7, 11);
			btnBottoniSpinUpConstraints.gridy = 6;
			btnBottoniSpinUpConstraints.gridx = 2;
			btnBottoniSpinUpConstraints.anchor = GridBagConstraints.NORTHEAST;
			btnBottoniSpinUpConstraints.insets = new Insets(6, 0, 0, 11);
			// Row 5 holds the 40-pixel panel sample, so with its 5+5 insets the row is 50 pixels
			// high. Insets of 14 put the up button at 14 to 25 and the down button at 25 to 36,
			// around the middle at 25.
			btnRiquadriSpinDwConstraints.gridy = 5;
			btnRiquadriSpinDwConstraints.gridx = 2;
			btnRiquadriSpinDwConstraints.anchor = GridBagConstraints.SOUTHEAST;
			btnRiquadriSpinDwConstraints.insets = new Insets(0, 0, 14, 11);
			btnRiquadriSpinUpConstraints.gridy = 5;
			btnRiquadriSpinUpConstraints.gridx = 2;
			btnRiquadriSpinUpConstraints.insets = new Insets(14, 0, 0, 11);
			btnRiquadriSpinUpConstraints.anchor = GridBagConstraints.NORTHEAST;
			// Rows 1 and 2 are 32 pixels high (22-pixel widgets plus 5+5 insets). Insets of 5
			// place the up button at 5 to 16 and the down button at 16 to 27.
			btnEtichetteSpinUpConstraints.gridy = 1;
			btnEtichetteSpinUpConstraints.gridx = 2;
			btnEtichetteSpinUpConstraints.anchor = GridBagConstraints.NORTHEAST;
			btnEtichetteSpinUpConstraints.insets = new Insets(5, 0, 0, 11);
			btnCaselleTestoSpinUpConstraints.gridy = 2;
			btnCaselleTestoSpinUpConstraints.gridx = 2;
			btnCaselleTestoSpinUpConstraints.anchor = GridBagConstraints.NORTHEAST;
			btnCaselleTestoSpinUpConstraints.insets = new Insets(5, 0, 0, 11);
			btnEtichetteSpinDwConstraints.gridy = 1;
			btnEtichetteSpinDwConstraints.gridx = 2;
			btnEtichetteSpinDwConstraints.anchor = GridBagConstraints.SOUTHEAST;
			btnEtichetteSpinDwConstraints.insets = new Insets(0, 0, 5, 11);
			btnCaselleTestoSpinDwConstraints.gridy = 2;
			btnCaselleTestoSpinDwConstraints.gridx = 2;
			btnCaselleTestoSpinDwConstraints.insets = new Insets(0, 0, 5, 11);
			btnCaselleTestoSpinDwConstraints.anchor = GridBagConstraints.SOUTHEAST;
			btnRiquadriForegroundConstraints.gridy = 5;
			btnRiquadriForegroundConstraints.gridx = 5;
			btnCaselleTestoForegroundConstraints.gridy = 2;
			btnCaselleTestoForegroundConstraints.gridx = 5;
			btnEtichetteForegroundConstraints.gridy = 1;
			btnEtichetteForegroundConstraints.gridx = 5;
			btnEtichetteForegroundConstraints.insets = new Insets(0, 5, 0, 0);
			btnBottoniForegroundConstraints.gridy = 6;
			btnBottoniForegroundConstraints.gridx = 5;
			btnCaselleTestoBackgroundConstraints.gridy = 2;
			btnCaselleTestoBackgroundConstraints.gridx = 6;
			btnBottoniBackgroundConstraints.gridy = 6;
			btnBottoniBackgroundConstraints.gridx = 6;
			btnRiquadriBackgroundConstraints.gridy = 5;
			btnRiquadriBackgroundConstraints.gridx = 6;
			btnCaselleBloccateBackgroundConstraints.gridy = 4;
			btnCaselleBloccateBackgroundConstraints.gridx = 6;
			// Only the name and style combos carry horizontal weight. When the dialog widens, the
			// extra width is split between columns 1 and 4, while samples, size fields and color
			// buttons keep their fixed sizes.
			cboCaselleTestoFontStyleConstraints.fill = GridBagConstraints.HORIZONTAL;
			cboCaselleTestoFontStyleConstraints.weightx = 1.0;
			cboCaselleTestoFontStyleConstraints.gridy = 2;
			cboCaselleTestoFontStyleConstraints.gridx = 4;
			cboEtichetteFontStyleConstraints.fill = GridBagConstraints.HORIZONTAL;
			cboEtichetteFontStyleConstraints.weightx = 1.0;
			cboEtichetteFontStyleConstraints.gridy = 1;
			cboEtichetteFontStyleConstraints.gridx = 4;
			cboEtichetteFontStyleConstraints.anchor = GridBagConstraints.WEST;
			txtBottoniFontSizeConstraints.fill = GridBagConstraints.NONE;
			txtBottoniFontSizeConstraints.weightx = 0.0;
			txtBottoniFontSizeConstraints.gridy = 6;
			txtBottoniFontSizeConstraints.gridx = 2;
			cboBottoniFontStyleConstraints.fill = GridBagConstraints.HORIZONTAL;
			cboBottoniFontStyleConstraints.weightx = 1.0;
			cboBottoniFontStyleConstraints.gridy = 6;
			cboBottoniFontStyleConstraints.gridx = 4;
			cboBottoniFontStyleConstraints.anchor = GridBagConstraints.WEST;
			cboRiquadriFontStyleConstraints.fill = GridBagConstraints.HORIZONTAL;
			cboRiquadriFontStyleConstraints.weightx = 1.0;
			cboRiquadriFontStyleConstraints.gridy = 5;
			cboRiquadriFontStyleConstraints.gridx = 4;
			cboRiquadriFontStyleConstraints.anchor = GridBagConstraints.WEST;
			txtCaselleTestoFontSizeConstraints.fill = GridBagConstraints.NONE;
			txtCaselleTestoFontSizeConstraints.weightx = 0.0;
			txtCaselleTestoFontSizeConstraints.gridy = 2;
			txtCaselleTestoFontSizeConstraints.gridx = 2;
			cboCaselleTestoFontStyleConstraints.anchor = GridBagConstraints.WEST;
			txtRiquadriFontSizeConstraints.fill = GridBagConstraints.NONE;
			txtRiquadriFontSizeConstraints.weightx = 0.0;
			txtRiquadriFontSizeConstraints.gridy = 5;
			txtRiquadriFontSizeConstraints.gridx = 2;
			cboCaselleTestoFontNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			cboCaselleTestoFontNameConstraints.weightx = 1.0;
			cboCaselleTestoFontNameConstraints.gridy = 2;
			cboCaselleTestoFontNameConstraints.gridx = 1;
			cboCaselleTestoFontNameConstraints.anchor = GridBagConstraints.WEST;
			cboCaselleTestoFontNameConstraints.insets = new Insets(5, 0, 5, 5);
			cboRiquadriFontNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			cboRiquadriFontNameConstraints.weightx = 1.0;
			cboRiquadriFontNameConstraints.gridy = 5;
			cboRiquadriFontNameConstraints.gridx = 1;
			cboRiquadriFontNameConstraints.anchor = GridBagConstraints.WEST;
			lblFontSizeConstraints.gridy = 0;
			lblFontSizeConstraints.gridx = 2;
			lblFontNameConstraints.gridy = 0;
			lblFontNameConstraints.gridx = 1;
			txtEtichetteFontSizeConstraints.fill = GridBagConstraints.NONE;
			txtEtichetteFontSizeConstraints.weightx = 0.0;
			txtEtichetteFontSizeConstraints.gridy = 1;
			txtEtichetteFontSizeConstraints.gridx = 2;
			txtEtichetteFontSizeConstraints.anchor = GridBagConstraints.CENTER;
			btnEtichetteForegroundConstraints.ipadx = 0;
			btnEtichetteForegroundConstraints.ipady = 0;
			lblFontStyleConstraints.gridy = 0;
			lblFontStyleConstraints.gridx = 4;
			cboBottoniFontNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			cboBottoniFontNameConstraints.weightx = 1.0;
			cboBottoniFontNameConstraints.gridy = 6;
			cboBottoniFontNameConstraints.gridx = 1;
			cboBottoniFontNameConstraints.anchor = GridBagConstraints.WEST;
			txtCaselleBloccateConstraints.fill = GridBagConstraints.NONE;
			txtCaselleBloccateConstraints.weightx = 0.0;
			txtCaselleBloccateConstraints.gridy = 4;
			txtCaselleBloccateConstraints.gridx = 0;
			txtCaselleBloccateConstraints.anchor = GridBagConstraints.WEST;
			txtCaselleBloccateConstraints.insets = new Insets(5, 5, 5, 5);
			cboEtichetteFontNameConstraints.fill = GridBagConstraints.HORIZONTAL;
			cboEtichetteFontNameConstraints.weightx = 1.0;
			cboEtichetteFontNameConstraints.gridy = 1;
			cboEtichetteFontNameConstraints.gridx = 1;
			btnBottoniConstraints.gridy = 6;
			btnBottoniConstraints.gridx = 0;
			btnBottoniConstraints.anchor = GridBagConstraints.WEST;
			btnBottoniConstraints.insets = new Insets(5, 5, 5, 5);
			txtCaselleTestoConstraints.fill = GridBagConstraints.NONE;
			txtCaselleTestoConstraints.weightx = 0.0;
			txtCaselleTestoConstraints.gridy = 2;
			txtCaselleTestoConstraints.gridx = 0;
			txtCaselleTestoConstraints.anchor = GridBagConstraints.WEST;
			txtCaselleTestoConstraints.gridwidth = 1;
			txtCaselleTestoConstraints.insets = new Insets(5, 5, 5, 5);
			pnlRiquadriConstraints.fill = GridBagConstraints.NONE;
			pnlRiquadriConstraints.weighty = 0.0;
			pnlRiquadriConstraints.weightx = 0.0;
			pnlRiquadriConstraints.gridx = 0;
			pnlRiquadriConstraints.gridy = 5;
			lblEtichetteConstraints.insets = new Insets(5, 5, 5, 5);
			lblEtichetteConstraints.gridy = 1;
			lblEtichetteConstraints.gridx = 0;
			lblEtichetteConstraints.anchor = GridBagConstraints.WEST;
			lblEtichetteConstraints.fill = GridBagConstraints.NONE;
			pnlRiquadriConstraints.gridwidth = 1;
			pnlRiquadriConstraints.insets = new Insets(5, 5, 5, 5);
			pnlRiquadriConstraints.anchor = GridBagConstraints.WEST;
			btnBottoniForegroundConstraints.insets = new Insets(0, 5, 0, 0);
			btnBottoniForegroundConstraints.ipadx = 0;
			btnBottoniForegroundConstraints.ipady = 0;
			cboEtichetteFontNameConstraints.anchor = GridBagConstraints.WEST;
			btnCaselleTestoForegroundConstraints.ipadx = 0;
			btnCaselleTestoForegroundConstraints.ipady = 0;
			btnCaselleTestoForegroundConstraints.insets = new Insets(0, 5, 0, 0);
			btnCaselleTestoBackgroundConstraints.insets = new Insets(0, 5, 0, 0);
			btnCaselleTestoBackgroundConstraints.ipadx = 0;
			btnCaselleTestoBackgroundConstraints.ipady = 0;
			btnBottoniBackgroundConstraints.insets = new Insets(0, 5, 0, 0);
			btnBottoniBackgroundConstraints.ipadx = 0;
			btnBottoniBackgroundConstraints.ipady = 0;
			txtRiquadriFontSizeConstraints.insets = new Insets(5, 0, 5, 0);
			cboBottoniFontNameConstraints.insets = new Insets(5, 0, 5, 5);
			cboCaselleTestoFontStyleConstraints.insets = new Insets(5, 5, 5, 0);
			btnEtichetteForegroundConstraints.gridheight = 1;
			cboRiquadriFontStyleConstraints.insets = new Insets(5, 5, 5, 0);
			txtEtichetteFontSizeConstraints.gridheight = 1;
			txtEtichetteFontSizeConstraints.insets = new Insets(5, 0, 5, 0);
			cboEtichetteFontStyleConstraints.gridheight = 1;
			cboEtichetteFontStyleConstraints.insets = new Insets(5, 5, 5, 0);
			lblEtichetteConstraints.gridheight = 1;
			btnRiquadriForegroundConstraints.insets = new Insets(0, 5, 0, 0);
			btnRiquadriForegroundConstraints.ipadx = 0;
			btnRiquadriForegroundConstraints.ipady = 0;
			btnCaselleBloccateBackgroundConstraints.ipadx = 0;
			btnCaselleBloccateBackgroundConstraints.ipady = 0;
			btnCaselleBloccateBackgroundConstraints.insets = new Insets(0, 5, 0, 0);
			btnRiquadriBackgroundConstraints.ipadx = 0;
			btnRiquadriBackgroundConstraints.ipady = 0;
			btnRiquadriBackgroundConstraints.insets = new Insets(0, 5, 0, 0);
			txtBottoniFontSizeConstraints.insets = new Insets(5, 0, 5, 0);
			txtCaselleTestoFontSizeConstraints.insets = new Insets(5, 0, 5, 0);
			cboEtichetteFontNameConstraints.gridheight = 1;
			cboEtichetteFontNameConstraints.insets = new Insets(5, 0, 5, 5);
			cboRiquadriFontNameConstraints.insets = new Insets(5, 0, 5, 5);
			cboBottoniFontStyleConstraints.insets = new Insets(5, 5, 5, 0);
			// The add order below does not matter for placement. GridBagLayout positions each
			// component by the constraints object passed with it, and each constraints object is
			// used exactly once.
			pnlBody.setLayout(new GridBagLayout());
			pnlBody.add(getLblEtichette(), lblEtichetteConstraints);
			pnlBody.add(getTxtCaselleTesto(), txtCaselleTestoConstraints);
			pnlBody.add(getPnlRiquadri(), pnlRiquadriConstraints);
			pnlBody.add(getBtnBottoni(), btnBottoniConstraints);
			pnlBody.add(getCboEtichetteFontName(), cboEtichetteFontNameConstraints);
			pnlBody.add(getTxtCaselleBloccate(), txtCaselleBloccateConstraints);
			pnlBody.add(getCboCaselleTestoFontName(), cboCaselleTestoFontNameConstraints);
			pnlBody.add(getCboRiquadriFontName(), cboRiquadriFontNameConstraints);
			pnlBody.add(getCboBottoniFontName(), cboBottoniFontNameConstraints);
			pnlBody.add(getLblFontName(), lblFontNameConstraints);
			pnlBody.add(getLblFontSize(), lblFontSizeConstraints);
			pnlBody.add(getLblFontStyle(), lblFontStyleConstraints);
			pnlBody.add(getTxtEtichetteFontSize(), txtEtichetteFontSizeConstraints);
			pnlBody.add(getCboEtichetteFontStyle(), cboEtichetteFontStyleConstraints);
			pnlBody.add(getCboCaselleTestoFontStyle(), cboCaselleTestoFontStyleConstraints);
			pnlBody.add(getCboRiquadriFontStyle(), cboRiquadriFontStyleConstraints);
			pnlBody.add(getCboBottoniFontStyle(), cboBottoniFontStyleConstraints);
			pnlBody.add(getTxtCaselleTestoFontSize(), txtCaselleTestoFontSizeConstraints);
			pnlBody.add(getTxtRiquadriFontSize(), txtRiquadriFontSizeConstraints);
			pnlBody.add(getTxtBottoniFontSize(), txtBottoniFontSizeConstraints);
			pnlBody.add(getBtnEtichetteForeground(), btnEtichetteForegroundConstraints);
			pnlBody.add(getBtnCaselleTestoForeground(), btnCaselleTestoForegroundConstraints);
			pnlBody.add(getBtnRiquadribtnForeground(), btnRiquadriForegroundConstraints);
			pnlBody.add(getBtnBottoniForeground(), btnBottoniForegroundConstraints);
			pnlBody.add(getBtnCaselleTestoBackground(), btnCaselleTestoBackgroundConstraints);
			pnlBody.add(getBtnCaselleBloccateBackground(), btnCaselleBloccateBackgroundConstraints);
			pnlBody.add(getBtnRiquadriBackground(), btnRiquadriBackgroundConstraints);
			pnlBody.add(getBtnBottoniBackground(), btnBottoniBackgroundConstraints);
			pnlBody.add(getBtnEtichetteSpinUp(), btnEtichetteSpinUpConstraints);
			pnlBody.add(getBtnEtichetteSpinDw(), btnEtichetteSpinDwConstraints);
			pnlBody.add(getBtnCaselleTestoSpinUp(), btnCaselleTestoSpinUpConstraints);
			pnlBody.add(getBtnCaselleTestoSpinDw(), btnCaselleTestoSpinDwConstraints);
			pnlBody.add(getBtnRiquadriSpinUp(), btnRiquadriSpinUpConstraints);
			pnlBody.add(getBtnRiquadriSpinDw(), btnRiquadriSpinDwConstraints);
			pnlBody.add(getBtnBottoniSpinUp(), btnBottoniSpinUpConstraints);
			pnlBody.add(getBtnBottoniSpinDw(), btnBottoniSpinDwConstraints);
			// A small preferred and minimum size. The body still grows to the dialog's size,
			// because its constraint in the content pane has fill BOTH and weight 1.
			pnlBody.setPreferredSize(new Dimension(200, 120));
			pnlBody.setMinimumSize(new Dimension(200, 120));
			pnlBody.setOpaque(true);
			pnlBody.setFont(GUIParms.pnlFont);
			pnlBody.setForeground(Color.black);
			pnlBody.setBackground(Color.white);
			// The border is created with one font, justification and color, and the four calls
			// that follow replace them. The title ends up left-aligned at the top, in a 14-point
			// bold serif face and blue.
			pnlBody.setBorder(BorderFactory.createTitledBorder(null, "Configurazione COLORI e FONT", TitledBorder.LEADING, TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 12), Color.black));
			((TitledBorder)pnlBody.getBorder()).setTitleJustification(TitledBorder.LEFT);
			((TitledBorder)pnlBody.getBorder()).setTitlePosition(TitledBorder.TOP);
			((TitledBorder)pnlBody.getBorder()).setTitleFont(new Font("serif", Font.BOLD, 14));
			((TitledBorder)pnlBody.getBorder()).setTitleColor(new Color(0, 0, 255));
		}
		return pnlBody;
	}

	/**
	 * This method initializes pnlRiquadri	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlRiquadri() 
	{
		if (pnlRiquadri == null) 
		{
			// Sample for titled panels. The look that counts is its TitledBorder: save() writes
			// the border's title font and title color plus the panel background. Every panel font
			// or text-color control edits the border, not the panel's own font or foreground.
			pnlRiquadri = new JPanel();
			pnlRiquadri.setEnabled(false);
			pnlRiquadri.setLayout(new GridBagLayout());
			pnlRiquadri.setMinimumSize(new Dimension(130, 40));
			pnlRiquadri.setPreferredSize(new Dimension(130, 40));
			// Opaque, so the background chosen with the panel background button is actually
			// painted over the white body.
			pnlRiquadri.setOpaque(true);
			pnlRiquadri.setBackground(GUIParms.pnlBackground);
			pnlRiquadri.setForeground(GUIParms.pnlForeground);
			pnlRiquadri.setFont(GUIParms.pnlFont);
			pnlRiquadri.setMaximumSize(new java.awt.Dimension(130,40));
			// As with the body border, the constructor arguments are replaced right after. The
			// title font and color are taken from GUIParms, so the sample opens with the current
			// panel settings.
			pnlRiquadri.setBorder(BorderFactory.createTitledBorder(null, "Riquadri", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), Color.black));
			((TitledBorder)pnlRiquadri.getBorder()).setTitleJustification(TitledBorder.LEFT);
			((TitledBorder)pnlRiquadri.getBorder()).setTitlePosition(TitledBorder.TOP);
			((TitledBorder)pnlRiquadri.getBorder()).setTitleFont(GUIParms.pnlFont);
			((TitledBorder)pnlRiquadri.getBorder()).setTitleColor(GUIParms.pnlForeground);
		}
		return pnlRiquadri;
	}

	/**
	 * This method initializes lblEtichette	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblEtichette() 
	{
		if (lblEtichette == null) 
		{
			// Label sample. Only its font and foreground can be edited and saved. It is not
			// opaque, so it shows the body's white background.
			lblEtichette = new JLabel();
			lblEtichette.setText("Etichette");
			lblEtichette.setOpaque(false);
			lblEtichette.setForeground(GUIParms.lblForeground);
			lblEtichette.setFont(GUIParms.lblFont);
			lblEtichette.setVerticalAlignment(SwingConstants.CENTER);
			lblEtichette.setHorizontalAlignment(SwingConstants.RIGHT);
			lblEtichette.setMaximumSize(new Dimension(130, 22));
			lblEtichette.setMinimumSize(new Dimension(130, 22));
			lblEtichette.setPreferredSize(new Dimension(130, 22));
		}
		return lblEtichette;
	}

	/**
	 * This method initializes pnlButtons	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlButtons() 
	{
		if (pnlButtons == null) 
		{
			// Three cells in a single row, each with the same horizontal weight, so extra width is
			// split evenly among them. The reset button sits in column 1, Salva in 2 and Annulla
			// in 3, whatever the add order below.
			pnlButtons = new JPanel();
			GridBagConstraints btnAnnullaConstraints = new GridBagConstraints();
			GridBagConstraints btnSaveConstraints = new GridBagConstraints();
			GridBagConstraints btnStandardConstraints = new GridBagConstraints();
			btnStandardConstraints.gridy = 0;
			btnStandardConstraints.gridx = 1;
			btnStandardConstraints.insets = new Insets(0, 0, 0, 0);
			btnStandardConstraints.weightx = 1.0D;
			btnAnnullaConstraints.insets = new Insets(0, 0, 0, 0);
			btnAnnullaConstraints.gridy = 0;
			btnAnnullaConstraints.gridx = 3;
			btnAnnullaConstraints.weightx = 1.0D;
			btnSaveConstraints.insets = new Insets(0, 0, 0, 0);
			btnSaveConstraints.gridy = 0;
			btnSaveConstraints.gridx = 2;
			btnSaveConstraints.weightx = 1.0D;
			pnlButtons.setLayout(new GridBagLayout());
			pnlButtons.add(getBtnSave(), btnSaveConstraints);
			pnlButtons.add(getBtnAnnulla(), btnAnnullaConstraints);
			pnlButtons.add(getBtnStandard(), btnStandardConstraints);
			pnlButtons.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
		return pnlButtons;
	}

	/**
	 * This method initializes txtCaselleTesto	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtCaselleTesto() 
	{
		if (txtCaselleTesto == null) 
		{
			// Text field sample. It cannot be edited but stays enabled, so its text is painted in
			// the normal foreground and the disabled text color set here does not show. Its
			// foreground, background and font are written under the TXT_ keys.
			txtCaselleTesto = new JTextField();
			txtCaselleTesto.setMinimumSize(new Dimension(130, 22));
			txtCaselleTesto.setPreferredSize(new Dimension(130, 22));
			txtCaselleTesto.setEditable(false);
			txtCaselleTesto.setEnabled(true);
			txtCaselleTesto.setDisabledTextColor(new java.awt.Color(120,120,120));
			txtCaselleTesto.setForeground(GUIParms.txtForeground);
			txtCaselleTesto.setBackground(GUIParms.txtBackground);
			txtCaselleTesto.setFont(GUIParms.txtFont);
			txtCaselleTesto.setMargin(new java.awt.Insets(0,2,0,0));
			txtCaselleTesto.setMaximumSize(new java.awt.Dimension(130,22));
			txtCaselleTesto.setText("Caselle di Testo");
		}
		return txtCaselleTesto;
	}

	/**
	 * This method initializes btnSave	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSave() 
	{
		if (btnSave == null) 
		{
			btnSave = new JButton("Salva");
			btnSave.setText("Salva");
			btnSave.setOpaque(true);
			btnSave.setMargin(new Insets(0, 0, 0, 0));
			btnSave.setMaximumSize(new java.awt.Dimension(75,25));
			btnSave.setMinimumSize(new java.awt.Dimension(75,25));
			btnSave.setPreferredSize(new java.awt.Dimension(75,25));
			btnSave.setFont(GUIParms.btnFont);
			btnSave.setBackground(GUIParms.btnBackground);
			btnSave.setForeground(GUIParms.btnForeground);
			btnSave.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// save() reports its own errors through a message box. If writing fails the
					// dialog stays open so the edits are kept.
					if(!save())
						return;
					GUIParms.refresh();
					dispose();
				}
			});
		}
		return btnSave;
	}

	/** 
	 * This method saves personal parameters properties.
	 */    
	protected boolean save()
	{
		FileOutputStream out = null;
		Properties p = null;

		// Builds a Properties set from the five samples and writes it in one store call. It
		// returns true only when both store and close succeed. Every failure prints the exception,
		// shows the same message box and returns false.
		try
		{
		    // Opening with append set to false empties any existing GUI.ini straight away, before
		    // a single property is written. A missing directory or an unwritable path raises
		    // FileNotFoundException here.
		    out = new FileOutputStream(System.getProperty("PATH_RESOURCES") + "GUI.ini", false);
		    p = new Properties();
	    	// Every value is read back from the sample widgets, so the file records what the
	    	// preview shows, not the GUIParms fields. A style is stored as the Font style number,
	    	// for example BOLD gives "1". Sizes are stored as decimal text.
	    	p.setProperty("LBL_FONT_NAME", getLblEtichette().getFont().getFamily());
	    	p.setProperty("LBL_FONT_TYPE", new StringBuffer().append(getLblEtichette().getFont().getStyle()).toString());
	    	p.setProperty("LBL_FONT_SIZE", new StringBuffer().append(getLblEtichette().getFont().getSize()).toString());
	    	// A color is stored as its red, green and blue components, in decimal, joined by
	    	// commas, and the alpha channel is dropped. For example, Color(0,0,150) is written as
	    	// "0,0,150".
	    	p.setProperty("LBL_FONT_COLOR", new StringBuffer(String.valueOf(getLblEtichette().getForeground().getRed())).append(",").append(getLblEtichette().getForeground().getGreen()).append(",").append(getLblEtichette().getForeground().getBlue()).toString());
	    	p.setProperty("TXT_FONT_NAME", getTxtCaselleTesto().getFont().getFamily());
	    	p.setProperty("TXT_FONT_TYPE", new StringBuffer().append(getTxtCaselleTesto().getFont().getStyle()).toString());
	    	p.setProperty("TXT_FONT_SIZE", new StringBuffer().append(getTxtCaselleTesto().getFont().getSize()).toString());
	    	p.setProperty("TXT_FONT_COLOR", new StringBuffer(String.valueOf(getTxtCaselleTesto().getForeground().getRed())).append(",").append(getTxtCaselleTesto().getForeground().getGreen()).append(",").append(getTxtCaselleTesto().getForeground().getBlue()).toString());
	    	p.setProperty("TXT_BKG_COLOR", new StringBuffer(String.valueOf(getTxtCaselleTesto().getBackground().getRed())).append(",").append(getTxtCaselleTesto().getBackground().getGreen()).append(",").append(getTxtCaselleTesto().getBackground().getBlue()).toString());
	    	// Locked fields save only a background. Their text color follows TXT_FONT_COLOR,
	    	// because the text-foreground button also sets the locked sample's disabled text
	    	// color.
	    	p.setProperty("LOCKED_BKG_COLOR", new StringBuffer(String.valueOf(getTxtCaselleBloccate().getBackground().getRed())).append(",").append(getTxtCaselleBloccate().getBackground().getGreen()).append(",").append(getTxtCaselleBloccate().getBackground().getBlue()).toString());
	    	// The panel's font and text color come from the sample's TitledBorder, while
	    	// PNL_BKG_COLOR is read from the panel itself.
	    	TitledBorder t = (TitledBorder)this.getPnlRiquadri().getBorder();
	    	p.setProperty("PNL_FONT_NAME", t.getTitleFont().getFamily());
	    	p.setProperty("PNL_FONT_TYPE", new StringBuffer().append(t.getTitleFont().getStyle()).toString());
	    	p.setProperty("PNL_FONT_SIZE", new StringBuffer().append(t.getTitleFont().getSize()).toString());
	    	p.setProperty("PNL_FONT_COLOR", new StringBuffer(String.valueOf(t.getTitleColor().getRed())).append(",").append(t.getTitleColor().getGreen()).append(",").append(t.getTitleColor().getBlue()).toString());
	    	p.setProperty("PNL_BKG_COLOR", new StringBuffer(String.valueOf(getPnlRiquadri().getBackground().getRed())).append(",").append(getPnlRiquadri().getBackground().getGreen()).append(",").append(getPnlRiquadri().getBackground().getBlue()).toString());
	    	p.setProperty("BTN_FONT_NAME", getBtnBottoni().getFont().getFamily());
	    	p.setProperty("BTN_FONT_TYPE", new StringBuffer().append(getBtnBottoni().getFont().getStyle()).toString());
	    	p.setProperty("BTN_FONT_SIZE", new StringBuffer().append(getBtnBottoni().getFont().getSize()).toString());
	    	p.setProperty("BTN_FONT_COLOR", new StringBuffer(String.valueOf(getBtnBottoni().getForeground().getRed())).append(",").append(getBtnBottoni().getForeground().getGreen()).append(",").append(getBtnBottoni().getForeground().getBlue()).toString());
	    	p.setProperty("BTN_BKG_COLOR", new StringBuffer(String.valueOf(getBtnBottoni().getBackground().getRed())).append(",").append(getBtnBottoni().getBackground().getGreen()).append(",").append(getBtnBottoni().getBackground().getBlue()).toString());
		    try
		    {
		        // An I/O error while writing is handled in this inner catch. It returns false at
		        // once, and the finally block below still closes the stream.
		        p.store(out, "");
		    }
		    catch(IOException e1)
		    {
		        System.out.println(e1);
		        MessageBox.send(OWNER, "Salva Impostazioni", "Errore nel salvataggio dei parametri.", 0);
		        return false;
		    }
		    // Setting out to null after a successful close keeps the finally block from closing
		    // the stream a second time. If this close throws, the outer IOException handler takes
		    // it.
		    p = null;
		    out.close();
		    out = null;
		}
		catch(FileNotFoundException e)
		{
		    // FileNotFoundException is a subclass of IOException, so it has to be caught before
		    // the general handler. Returning false makes the Salva listener keep the dialog open.
		    System.out.println(e);
	        MessageBox.send(OWNER, "Salva Impostazioni", "Errore nel salvataggio dei parametri.", 0);
	        return false;
		}
		catch(IOException e2)
		{
		    System.out.println(e2);
	        MessageBox.send(OWNER, "Salva Impostazioni", "Errore nel salvataggio dei parametri.", 0);
	        return false;
		}
		finally
		{
		    // Runs on every path, including the early returns. A failure while closing here is
		    // ignored, because the result has already been decided.
		    try
		    {
		        if(out != null)
		            out.close();
		    }
		    catch(IOException ioexception) { }
		}
		// Reached only when the file was opened, written and closed without an exception.
		return true;
	}

	/**
	 * This method initializes btnAnnulla	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnAnnulla() 
	{
		if (btnAnnulla == null) 
		{
			btnAnnulla = new JButton("Annulla");
			btnAnnulla.setText("Annulla");
			btnAnnulla.setOpaque(true);
			btnAnnulla.setMargin(new Insets(0, 0, 0, 0));
			btnAnnulla.setMaximumSize(new java.awt.Dimension(75,25));
			btnAnnulla.setMinimumSize(new java.awt.Dimension(75,25));
			btnAnnulla.setPreferredSize(new java.awt.Dimension(75,25));
			btnAnnulla.setFont(GUIParms.btnFont);
			btnAnnulla.setBackground(GUIParms.btnBackground);
			btnAnnulla.setForeground(GUIParms.btnForeground);
			btnAnnulla.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// Cancel saves nothing, and the preview changes are dropped along with the
					// dialog. Impostazioni Standard, however, writes straight into the GUIParms
					// fields, so those values stay unless GUIParms.refresh replaces them.
					GUIParms.refresh();
					dispose();
				}
			});
		}
		return btnAnnulla;
	}

	/**
	 * This method initializes btnStandard	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnStandard() 
	{
		if (btnStandard == null) 
		{
			btnStandard = new JButton();
			btnStandard.setText("Impostazioni Standard");
			btnStandard.setOpaque(true);
			btnStandard.setMargin(new Insets(0, 0, 0, 0));
			btnStandard.setPreferredSize(new java.awt.Dimension(170,25));
			btnStandard.setMinimumSize(new java.awt.Dimension(170,25));
			btnStandard.setMaximumSize(new java.awt.Dimension(170,25));
			btnStandard.setFont(GUIParms.btnFont);
			btnStandard.setBackground(GUIParms.btnBackground);
			btnStandard.setForeground(GUIParms.btnForeground);
			btnStandard.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
			    	// Resets every GUIParms appearance field to a fixed default, in memory only.
			    	// This includes fields the dialog does not preview: the application colors,
			    	// the disabled-text background and the grid font. Nothing reaches disk until
			    	// Salva is pressed.
			    	GUIParms.ApplBackground = new Color(227,224,254);			// Application background color
			    	GUIParms.ApplForeground = new Color(0,0,205);				// Application foreground color
			    	GUIParms.lblForeground = new Color(150,0,0);				// For labels forecolor color
			    	GUIParms.lblFont = new Font("serif", Font.BOLD, 14);			// For labels font
			    	GUIParms.txtDisabledBK = SystemColor.lightGray;				// For disabled texts background color
			    	GUIParms.txtBkgLocked = new Color(230,230,255);				// For locked data background color
			    	GUIParms.txtBackground = new Color(255,255,255);			// For texts background color
			    	GUIParms.txtForeground = new Color(0,0,150);				// For texts forecolor color
			    	GUIParms.txtFont = new Font("serif", Font.BOLD, 14);			// For texts font
			    	GUIParms.pnlBackground = new Color(239,237,254);			// For panels background color
			    	GUIParms.pnlForeground = new Color(0,0,220);				// For panels forecolor
			    	GUIParms.pnlFont = new Font("serif", Font.BOLD, 14);			// For panels font
			    	GUIParms.btnBackground = new Color(227,224,254);			// For buttons background
			    	GUIParms.btnForeground = new Color(0,0,130);				// For buttons text forecolor
			    	GUIParms.btnFont = new Font("serif", Font.BOLD, 14);			// font used for buttons
			    	GUIParms.grdFont = new Font("Courier New", Font.BOLD,14);	// font used for grd
					// Restyles the samples from the new GUIParms values. save() reads the samples,
					// so after this it would write the defaults.
					getLblEtichette().setForeground(GUIParms.lblForeground);
					getLblEtichette().setFont(GUIParms.lblFont);
					getTxtCaselleTesto().setForeground(GUIParms.txtForeground);
					getTxtCaselleTesto().setBackground(GUIParms.txtBackground);
					getTxtCaselleTesto().setFont(GUIParms.txtFont);
					getTxtCaselleBloccate().setFont(GUIParms.txtFont);
					getTxtCaselleBloccate().setBackground(GUIParms.txtBkgLocked);
					// The locked sample is disabled, so its text is painted with the disabled text
					// color. That is the property that has to follow the text foreground.
					getTxtCaselleBloccate().setDisabledTextColor(GUIParms.txtForeground);
			    	getPnlRiquadri().setBackground(GUIParms.pnlBackground);
			    	getPnlRiquadri().setForeground(GUIParms.pnlForeground);
			    	getPnlRiquadri().setFont(GUIParms.pnlFont);
			    	TitledBorder t = (TitledBorder)getPnlRiquadri().getBorder();
			    	t.setTitleFont(GUIParms.pnlFont);
			    	t.setTitleColor(GUIParms.pnlForeground);
			    	getBtnBottoni().setFont(GUIParms.btnFont);
			    	getBtnBottoni().setBackground(GUIParms.btnBackground);
			    	getBtnBottoni().setForeground(GUIParms.btnForeground);
			    	// initialize reselects the name and style combos from the restyled samples and
			    	// rewrites the four size fields from the new GUIParms fonts. It has to run
			    	// after the assignments and sample updates above, or the combos and sizes
			    	// would still show the old settings.
			    	initialize();
			    	// The dialog's own controls are restyled to match. The action buttons take the
			    	// button settings. The size fields and combos take the text font and text
			    	// foreground, with the locked-field background.
			    	getBtnAnnulla().setBackground(GUIParms.btnBackground);
			    	getBtnAnnulla().setForeground(GUIParms.btnForeground);
			    	getBtnAnnulla().setFont(GUIParms.btnFont);
			    	getBtnStandard().setBackground(GUIParms.btnBackground);
			    	getBtnStandard().setForeground(GUIParms.btnForeground);
			    	getBtnStandard().setFont(GUIParms.btnFont);
			    	getBtnSave().setBackground(GUIParms.btnBackground);
			    	getBtnSave().setForeground(GUIParms.btnForeground);
			    	getBtnSave().setFont(GUIParms.btnFont);
			    	getTxtCaselleTestoFontSize().setFont(GUIParms.txtFont);
			    	getTxtCaselleTestoFontSize().setBackground(GUIParms.txtBkgLocked);
			    	getTxtCaselleTestoFontSize().setForeground(GUIParms.txtForeground);
			    	getTxtEtichetteFontSize().setFont(GUIParms.txtFont);
			    	getTxtEtichetteFontSize().setBackground(GUIParms.txtBkgLocked);
			    	getTxtEtichetteFontSize().setForeground(GUIParms.txtForeground);
			    	getTxtRiquadriFontSize().setFont(GUIParms.txtFont);
			    	getTxtRiquadriFontSize().setBackground(GUIParms.txtBkgLocked);
			    	getTxtRiquadriFontSize().setForeground(GUIParms.txtForeground);
			    	getTxtBottoniFontSize().setFont(GUIParms.txtFont);
			    	getTxtBottoniFontSize().setBackground(GUIParms.txtBkgLocked);
			    	getTxtBottoniFontSize().setForeground(GUIParms.txtForeground);
			    	getCboBottoniFontName().setFont(GUIParms.txtFont);
			    	getCboBottoniFontName().setBackground(GUIParms.txtBkgLocked);
			    	getCboBottoniFontName().setForeground(GUIParms.txtForeground);
			    	getCboBottoniFontStyle().setFont(GUIParms.txtFont);
			    	getCboBottoniFontStyle().setBackground(GUIParms.txtBkgLocked);
			    	getCboBottoniFontStyle().setForeground(GUIParms.txtForeground);
			    	getCboCaselleTestoFontName().setFont(GUIParms.txtFont);
			    	getCboCaselleTestoFontName().setBackground(GUIParms.txtBkgLocked);
			    	getCboCaselleTestoFontName().setForeground(GUIParms.txtForeground);
			    	getCboCaselleTestoFontStyle().setFont(GUIParms.txtFont);
			    	getCboCaselleTestoFontStyle().setBackground(GUIParms.txtBkgLocked);
			    	getCboCaselleTestoFontStyle().setForeground(GUIParms.txtForeground);
			    	getCboEtichetteFontName().setFont(GUIParms.txtFont);
			    	getCboEtichetteFontName().setBackground(GUIParms.txtBkgLocked);
			    	getCboEtichetteFontName().setForeground(GUIParms.txtForeground);
			    	getCboEtichetteFontStyle().setFont(GUIParms.txtFont);
			    	getCboEtichetteFontStyle().setBackground(GUIParms.txtBkgLocked);
			    	getCboEtichetteFontStyle().setForeground(GUIParms.txtForeground);
			    	getCboRiquadriFontName().setFont(GUIParms.txtFont);
			    	getCboRiquadriFontName().setBackground(GUIParms.txtBkgLocked);
			    	getCboRiquadriFontName().setForeground(GUIParms.txtForeground);
			    	getCboRiquadriFontStyle().setFont(GUIParms.txtFont);
			    	getCboRiquadriFontStyle().setBackground(GUIParms.txtBkgLocked);
			    	getCboRiquadriFontStyle().setForeground(GUIParms.txtForeground);
				}
			});
		}
		return btnStandard;
	}

	/**
	 * This method initializes btnBottoni	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnBottoni() 
	{
		if (btnBottoni == null) 
		{
			// Button sample, with no listener of its own. Its font, foreground and background are
			// what save() writes under the BTN_ keys.
			btnBottoni = new JButton();
			btnBottoni.setMargin(new Insets(0, 0, 0, 0));
			btnBottoni.setMaximumSize(new java.awt.Dimension(80,25));
			btnBottoni.setMinimumSize(new java.awt.Dimension(80,25));
			btnBottoni.setPreferredSize(new java.awt.Dimension(80,25));
			btnBottoni.setFont(GUIParms.btnFont);
			btnBottoni.setBackground(GUIParms.btnBackground);
			btnBottoni.setForeground(GUIParms.btnForeground);
			btnBottoni.setText("Bottoni");
		}
		return btnBottoni;
	}

	/**
	 * This method initializes cboEtichetteFontName	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCboEtichetteFontName() 
	{
		if (cboEtichetteFontName == null) 
		{
			// Each name combo gets its own ComboBoxDoc over the single cached family list, via
			// getListaFontName.
			cboEtichetteFontName = new JComboBox();
			cboEtichetteFontName.setMaximumSize(new Dimension(32767, 22));
			cboEtichetteFontName.setMinimumSize(new Dimension(125, 22));
			cboEtichetteFontName.setPreferredSize(new Dimension(125, 22));
			cboEtichetteFontName.setModel(this.getListaFontName());
			cboEtichetteFontName.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Builds a font with the chosen family and the label's current style and size.
					// For example, picking Serif while the label is bold 14 gives Font("Serif",
					// BOLD, 14). A null selection, as left by setListaFontName when a family is
					// not in the list, changes nothing.
					ComboBoxDoc mod = (ComboBoxDoc)cboEtichetteFontName.getModel();
					Item elem = (Item)mod.getSelectedItem();
					if(elem != null)
					{
						Font f = getLblEtichette().getFont();
						f = new Font(elem.getItemDescr(), f.getStyle(), f.getSize());
						getLblEtichette().setFont(f);
					}
				}
			});
		}
		return cboEtichetteFontName;
	}

	/**
	 * This method initializes txtCaselleBloccate	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtCaselleBloccate() 
	{
		if (txtCaselleBloccate == null) 
		{
			txtCaselleBloccate = new JTextField();
			txtCaselleBloccate.setMaximumSize(new Dimension(130, 22));
			txtCaselleBloccate.setMinimumSize(new Dimension(130, 22));
			txtCaselleBloccate.setPreferredSize(new Dimension(130, 22));
			txtCaselleBloccate.setEditable(false);
			// Disabled as well as read-only, so the sample is painted with its disabled text
			// color. Only its background is saved, as LOCKED_BKG_COLOR.
			txtCaselleBloccate.setEnabled(false);
			txtCaselleBloccate.setFont(GUIParms.txtFont);
			txtCaselleBloccate.setBackground(GUIParms.txtBkgLocked);
			txtCaselleBloccate.setForeground(GUIParms.txtForeground);
			txtCaselleBloccate.setDisabledTextColor(GUIParms.txtForeground);
			txtCaselleBloccate.setMargin(new java.awt.Insets(0, 2, 0, 0));
			txtCaselleBloccate.setText("Caselle Bloccate");
		}
		return txtCaselleBloccate;
	}

	/**
	 * This method initializes cboCaselleTestoFontName	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCboCaselleTestoFontName() 
	{
		if (cboCaselleTestoFontName == null) 
		{
			cboCaselleTestoFontName = new JComboBox();
			cboCaselleTestoFontName.setMaximumSize(new Dimension(32767, 22));
			cboCaselleTestoFontName.setMinimumSize(new Dimension(125, 22));
			cboCaselleTestoFontName.setPreferredSize(new Dimension(125, 22));
			cboCaselleTestoFontName.setModel(this.getListaFontName());
			cboCaselleTestoFontName.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// The text font drives more than its sample. The new font goes to both text
					// samples and to all twelve name, size and style inputs of the dialog, so the
					// dialog's own inputs preview the text font. save() reads it back from
					// txtCaselleTesto only.
					ComboBoxDoc mod = (ComboBoxDoc)cboCaselleTestoFontName.getModel();
					Item elem = (Item)mod.getSelectedItem();
					if(elem != null)
					{
						Font f = getTxtCaselleTesto().getFont();
						f = new Font(elem.getItemDescr(), f.getStyle(), f.getSize());
						getCboEtichetteFontName().setFont(f);
				    	getTxtEtichetteFontSize().setFont(f);
				    	getCboEtichetteFontStyle().setFont(f);
				    	getTxtCaselleTesto().setFont(f);
				    	getCboCaselleTestoFontName().setFont(f);
				    	getTxtCaselleTestoFontSize().setFont(f);
				    	getCboCaselleTestoFontStyle().setFont(f);
				    	getTxtCaselleBloccate().setFont(f);
				    	getCboRiquadriFontName().setFont(f);
				    	getTxtRiquadriFontSize().setFont(f);
				    	getCboRiquadriFontStyle().setFont(f);
				    	getCboBottoniFontName().setFont(f);
				    	getTxtBottoniFontSize().setFont(f);
				    	getCboBottoniFontStyle().setFont(f);
					}
				}
			});
		}
		return cboCaselleTestoFontName;
	}

	/**
	 * This method initializes cboRiquadriFontName	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCboRiquadriFontName() 
	{
		if (cboRiquadriFontName == null) 
		{
			cboRiquadriFontName = new JComboBox();
			cboRiquadriFontName.setMaximumSize(new Dimension(32767, 22));
			cboRiquadriFontName.setMinimumSize(new Dimension(125, 22));
			cboRiquadriFontName.setPreferredSize(new Dimension(125, 22));
			cboRiquadriFontName.setModel(this.getListaFontName());
			cboRiquadriFontName.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Panel font changes go to the border's title font. A Border is not a
					// component, so the panel is not told when it changes, and repaint is called
					// to show the new title.
					ComboBoxDoc mod = (ComboBoxDoc)cboRiquadriFontName.getModel();
					Item elem = (Item)mod.getSelectedItem();
					if(elem != null)
					{
						TitledBorder titolo = (TitledBorder)getPnlRiquadri().getBorder();
				    	Font f = titolo.getTitleFont();
				    	f = new Font(elem.getItemDescr(), f.getStyle(), f.getSize());
				    	titolo.setTitleFont(f);
				    	getPnlRiquadri().repaint();
					}
				}
			});
		}
		return cboRiquadriFontName;
	}

	/**
	 * This method initializes cboBottoniFontName	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCboBottoniFontName() 
	{
		if (cboBottoniFontName == null) 
		{
			cboBottoniFontName = new JComboBox();
			cboBottoniFontName.setMaximumSize(new Dimension(32767, 22));
			cboBottoniFontName.setMinimumSize(new Dimension(125, 22));
			cboBottoniFontName.setPreferredSize(new Dimension(125, 22));
			cboBottoniFontName.setModel(this.getListaFontName());
			cboBottoniFontName.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Applies the new font to the button sample and mirrors it on the dialog's
					// three action buttons. save() reads only the sample.
					ComboBoxDoc mod = (ComboBoxDoc)cboBottoniFontName.getModel();
					Item elem = (Item)mod.getSelectedItem();
					if(elem != null)
					{
						Font f = getBtnBottoni().getFont();
						f = new Font(elem.getItemDescr(), f.getStyle(), f.getSize());
						getBtnBottoni().setFont(f);
				    	getBtnAnnulla().setFont(f);
				    	getBtnSave().setFont(f);
				    	getBtnStandard().setFont(f);
					}
				}
			});
		}
		return cboBottoniFontName;
	}

	/**
	 * This method initializes lblFontName	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblFontName() 
	{
		if (lblFontName == null) 
		{
			// Column heading over the name combos. All three headings use the label settings in
			// force when the dialog is built, and no control in this dialog updates them later.
			lblFontName = new JLabel();
			lblFontName.setForeground(GUIParms.lblForeground);
			lblFontName.setFont(GUIParms.lblFont);
			lblFontName.setText("Nome");
		}
		return lblFontName;
	}

	/**
	 * This method initializes lblFontSize	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblFontSize() 
	{
		if (lblFontSize == null) 
		{
			lblFontSize = new JLabel();
			lblFontSize.setForeground(GUIParms.lblForeground);
			lblFontSize.setFont(GUIParms.lblFont);
			lblFontSize.setText("Dimensione");
		}
		return lblFontSize;
	}

	/**
	 * This method initializes lblFontStyle	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblFontStyle() 
	{
		if (lblFontStyle == null) 
		{
			lblFontStyle = new JLabel();
			lblFontStyle.setForeground(GUIParms.lblForeground);
			lblFontStyle.setFont(GUIParms.lblFont);
			lblFontStyle.setText("Stile");
		}
		return lblFontStyle;
	}

	/**
	 * This method initializes txtEtichetteFontSize	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtEtichetteFontSize() 
	{
		if (txtEtichetteFontSize == null) 
		{
			// Read-only field showing the label font size. The spin buttons read and write its
			// NumericoDoc text directly. Its background is the locked-field color, which the
			// locked background button also changes.
			txtEtichetteFontSize = new JTextField();
			txtEtichetteFontSize.setMinimumSize(new Dimension(25, 22));
			txtEtichetteFontSize.setPreferredSize(new Dimension(25, 22));
			txtEtichetteFontSize.setMaximumSize(new Dimension(25, 22));
			txtEtichetteFontSize.setDocument(new NumericoDoc(2, true));
			txtEtichetteFontSize.setHorizontalAlignment(SwingConstants.RIGHT);
			txtEtichetteFontSize.setMargin(new java.awt.Insets(0, 0, 0, 2));
			txtEtichetteFontSize.setFont(GUIParms.txtFont);
			txtEtichetteFontSize.setForeground(GUIParms.txtForeground);
			txtEtichetteFontSize.setBackground(GUIParms.txtBkgLocked);
			txtEtichetteFontSize.setEditable(false);
		}
		return txtEtichetteFontSize;
	}

	/**
	 * This method initializes cboEtichetteFontStyle	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCboEtichetteFontStyle() 
	{
		if (cboEtichetteFontStyle == null) 
		{
			cboEtichetteFontStyle = new JComboBox();
			cboEtichetteFontStyle.setMinimumSize(new Dimension(70, 22));
			cboEtichetteFontStyle.setMaximumSize(new Dimension(32767, 22));
			cboEtichetteFontStyle.setPreferredSize(new Dimension(70, 22));
			cboEtichetteFontStyle.setModel(this.getListaFontStyle());
			cboEtichetteFontStyle.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// The style item's hidden value holds the Font style constant, which this
					// listener and the other style listeners cast to Integer.
					ComboBoxDoc mod = (ComboBoxDoc)cboEtichetteFontStyle.getModel();
					Item elem = (Item)mod.getSelectedItem();
					if(elem != null)
					{
						Font f = getLblEtichette().getFont();
						// The new font is built from the family of the current font, not its
						// face name. Only the style changes here; the size is kept.
						f = new Font(f.getFamily(), ((Integer)elem.getItemHide()).intValue(), f.getSize());
						getLblEtichette().setFont(f);
					}
				}
			});
		}
		return cboEtichetteFontStyle;
	}

	/**
	 * This method initializes cboCaselleTestoFontStyle	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCboCaselleTestoFontStyle() 
	{
		if (cboCaselleTestoFontStyle == null) 
		{
			cboCaselleTestoFontStyle = new JComboBox();
			cboCaselleTestoFontStyle.setMinimumSize(new Dimension(70, 22));
			cboCaselleTestoFontStyle.setMaximumSize(new Dimension(32767, 22));
			cboCaselleTestoFontStyle.setPreferredSize(new Dimension(70, 22));
			cboCaselleTestoFontStyle.setModel(this.getListaFontStyle());
			cboCaselleTestoFontStyle.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Same spread as the text font-name combo: both text samples and all twelve
					// inputs receive the font with the new style.
					ComboBoxDoc mod = (ComboBoxDoc)cboCaselleTestoFontStyle.getModel();
					Item elem = (Item)mod.getSelectedItem();
					if(elem != null)
					{
						Font f = getTxtCaselleTesto().getFont();
						f = new Font(f.getFamily(), ((Integer)elem.getItemHide()).intValue(), f.getSize());
						getCboEtichetteFontName().setFont(f);
				    	getTxtEtichetteFontSize().setFont(f);
				    	getCboEtichetteFontStyle().setFont(f);
				    	getTxtCaselleTesto().setFont(f);
				    	getCboCaselleTestoFontName().setFont(f);
				    	getTxtCaselleTestoFontSize().setFont(f);
				    	getCboCaselleTestoFontStyle().setFont(f);
				    	getTxtCaselleBloccate().setFont(f);
				    	getCboRiquadriFontName().setFont(f);
				    	getTxtRiquadriFontSize().setFont(f);
				    	getCboRiquadriFontStyle().setFont(f);
				    	getCboBottoniFontName().setFont(f);
				    	getTxtBottoniFontSize().setFont(f);
				    	getCboBottoniFontStyle().setFont(f);
					}
				}
			});
		}
		return cboCaselleTestoFontStyle;
	}

	/**
	 * This method initializes cboRiquadriFontStyle	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCboRiquadriFontStyle() 
	{
		if (cboRiquadriFontStyle == null) 
		{
			cboRiquadriFontStyle = new JComboBox();
			cboRiquadriFontStyle.setMinimumSize(new Dimension(70, 22));
			cboRiquadriFontStyle.setMaximumSize(new Dimension(32767, 22));
			cboRiquadriFontStyle.setPreferredSize(new Dimension(70, 22));
			cboRiquadriFontStyle.setModel(this.getListaFontStyle());
			cboRiquadriFontStyle.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Only the border title's style changes. Family and size are kept, and repaint
					// makes the panel show the new title.
					ComboBoxDoc mod = (ComboBoxDoc)cboRiquadriFontStyle.getModel();
					Item elem = (Item)mod.getSelectedItem();
					if(elem != null)
					{
						TitledBorder titolo = (TitledBorder)getPnlRiquadri().getBorder();
				    	Font f = titolo.getTitleFont();
				    	f = new Font(f.getFamily(), ((Integer)elem.getItemHide()).intValue(), f.getSize());
				    	titolo.setTitleFont(f);
				    	getPnlRiquadri().repaint();
					}
				}
			});
		}
		return cboRiquadriFontStyle;
	}

	/**
	 * This method initializes cboBottoniFontStyle	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCboBottoniFontStyle() 
	{
		if (cboBottoniFontStyle == null) 
		{
			cboBottoniFontStyle = new JComboBox();
			cboBottoniFontStyle.setMaximumSize(new Dimension(32767, 22));
			cboBottoniFontStyle.setMinimumSize(new Dimension(70, 22));
			cboBottoniFontStyle.setPreferredSize(new Dimension(70, 22));
			cboBottoniFontStyle.setModel(this.getListaFontStyle());
			cboBottoniFontStyle.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// The button sample and the dialog's three action buttons all take the new
					// style.
					ComboBoxDoc mod = (ComboBoxDoc)cboBottoniFontStyle.getModel();
					Item elem = (Item)mod.getSelectedItem();
					if(elem != null)
					{
						Font f = getBtnBottoni().getFont();
						f = new Font(f.getFamily(), ((Integer)elem.getItemHide()).intValue(), f.getSize());
						getBtnBottoni().setFont(f);
				    	getBtnAnnulla().setFont(f);
				    	getBtnSave().setFont(f);
				    	getBtnStandard().setFont(f);
					}
				}
			});
		}
		return cboBottoniFontStyle;
	}

	/**
	 * This method initializes txtCaselleTestoFontSize	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtCaselleTestoFontSize() 
	{
		if (txtCaselleTestoFontSize == null) 
		{
			txtCaselleTestoFontSize = new JTextField();
			txtCaselleTestoFontSize.setMinimumSize(new Dimension(25, 22));
			txtCaselleTestoFontSize.setPreferredSize(new Dimension(25, 22));
			txtCaselleTestoFontSize.setMaximumSize(new Dimension(25, 22));
			txtCaselleTestoFontSize.setDocument(new NumericoDoc(2, true));
			txtCaselleTestoFontSize.setHorizontalAlignment(SwingConstants.RIGHT);
			txtCaselleTestoFontSize.setMargin(new java.awt.Insets(0, 0, 0, 2));
			txtCaselleTestoFontSize.setFont(GUIParms.txtFont);
			txtCaselleTestoFontSize.setForeground(GUIParms.txtForeground);
			txtCaselleTestoFontSize.setBackground(GUIParms.txtBkgLocked);
			txtCaselleTestoFontSize.setEditable(false);
		}
		return txtCaselleTestoFontSize;
	}

	/**
	 * This method initializes txtRiquadriFontSize	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtRiquadriFontSize() 
	{
		if (txtRiquadriFontSize == null) 
		{
			txtRiquadriFontSize = new JTextField();
			txtRiquadriFontSize.setPreferredSize(new Dimension(25, 22));
			txtRiquadriFontSize.setMinimumSize(new Dimension(25, 22));
			txtRiquadriFontSize.setMaximumSize(new Dimension(25, 22));
			txtRiquadriFontSize.setDocument(new NumericoDoc(2, true));
			txtRiquadriFontSize.setHorizontalAlignment(SwingConstants.RIGHT);
			txtRiquadriFontSize.setMargin(new java.awt.Insets(0, 0, 0, 2));
			txtRiquadriFontSize.setFont(GUIParms.txtFont);
			txtRiquadriFontSize.setForeground(GUIParms.txtForeground);
			txtRiquadriFontSize.setBackground(GUIParms.txtBkgLocked);
			txtRiquadriFontSize.setEditable(false);
		}
		return txtRiquadriFontSize;
	}

	/**
	 * This method initializes txtBottoniFontSize	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtBottoniFontSize() 
	{
		if (txtBottoniFontSize == null) 
		{
			txtBottoniFontSize = new JTextField();
			txtBottoniFontSize.setMaximumSize(new Dimension(25, 22));
			txtBottoniFontSize.setMinimumSize(new Dimension(25, 22));
			txtBottoniFontSize.setPreferredSize(new Dimension(25, 22));
			txtBottoniFontSize.setDocument(new NumericoDoc(2, true));
			txtBottoniFontSize.setHorizontalAlignment(SwingConstants.RIGHT);
			txtBottoniFontSize.setMargin(new java.awt.Insets(0, 0, 0, 2));
			txtBottoniFontSize.setFont(GUIParms.txtFont);
			txtBottoniFontSize.setForeground(GUIParms.txtForeground);
			txtBottoniFontSize.setBackground(GUIParms.txtBkgLocked);
			txtBottoniFontSize.setEditable(false);
		}
		return txtBottoniFontSize;
	}

	/**
	 * This method initializes btnEtichetteForeground	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnEtichetteForeground() 
	{
		if (btnEtichetteForeground == null) 
		{
			btnEtichetteForeground = new JButton();
			// Foreground buttons use forecolor.gif and background buttons use backcolor.gif, both
			// loaded from the PATH_RESOURCES directory.
			btnEtichetteForeground.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "forecolor.gif"));
			btnEtichetteForeground.setMargin(new Insets(0, 0, 0, 0));
			btnEtichetteForeground.setMinimumSize(new Dimension(22, 22));
			btnEtichetteForeground.setPreferredSize(new Dimension(22, 22));
			btnEtichetteForeground.setMaximumSize(new Dimension(22, 22));
			btnEtichetteForeground.setToolTipText("Colore del Testo");
			btnEtichetteForeground.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// The chooser is parented to OWNER and seeded with the sample's current color.
					// The result is read right after setVisible returns. A null result leaves the
					// color unchanged, and the chooser is disposed either way.
					DlgChooseColor x = new DlgChooseColor(OWNER, "Colore Testo delle ETICHETTE", getLblEtichette().getForeground());
					ScreenUtil.rightBottom(OWNER, x);
					x.setVisible(true);
					if(x.getColor() != null)
						getLblEtichette().setForeground(x.getColor());
					x.dispose();
					x = null;
				}
			});
		}
		return btnEtichetteForeground;
	}

	/**
	 * This method initializes btnCaselleTestoForeground	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCaselleTestoForeground() 
	{
		if (btnCaselleTestoForeground == null) 
		{
			btnCaselleTestoForeground = new JButton();
			btnCaselleTestoForeground.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "forecolor.gif"));
			btnCaselleTestoForeground.setMargin(new Insets(0, 0, 0, 0));
			btnCaselleTestoForeground.setMaximumSize(new Dimension(22, 22));
			btnCaselleTestoForeground.setMinimumSize(new Dimension(22, 22));
			btnCaselleTestoForeground.setPreferredSize(new Dimension(22, 22));
			btnCaselleTestoForeground.setToolTipText("Colore del Testo");
			btnCaselleTestoForeground.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					DlgChooseColor x = new DlgChooseColor(OWNER, "Colore Testo delle CASELLE DI TESTO", getTxtCaselleTesto().getForeground());
					ScreenUtil.rightBottom(OWNER, x);
					x.setVisible(true);
					// The text color goes to both text samples and to all twelve inputs. The
					// locked sample is disabled, so its disabled text color is set too, since that
					// is the color actually painted.
					if(x.getColor() != null)
					{
				    	getCboEtichetteFontName().setForeground(x.getColor());
				    	getTxtEtichetteFontSize().setForeground(x.getColor());
				    	getCboEtichetteFontStyle().setForeground(x.getColor());
				    	getTxtCaselleTesto().setForeground(x.getColor());
				    	getCboCaselleTestoFontName().setForeground(x.getColor());
				    	getTxtCaselleTestoFontSize().setForeground(x.getColor());
				    	getCboCaselleTestoFontStyle().setForeground(x.getColor());
				    	getTxtCaselleBloccate().setForeground(x.getColor());
				    	getTxtCaselleBloccate().setDisabledTextColor(x.getColor());
				    	getCboRiquadriFontName().setForeground(x.getColor());
				    	getTxtRiquadriFontSize().setForeground(x.getColor());
				    	getCboRiquadriFontStyle().setForeground(x.getColor());
				    	getCboBottoniFontName().setForeground(x.getColor());
				    	getTxtBottoniFontSize().setForeground(x.getColor());
				    	getCboBottoniFontStyle().setForeground(x.getColor());
					}
					x.dispose();
					x = null;
				}
			});
		}
		return btnCaselleTestoForeground;
	}

	/**
	 * This method initializes btnRiquadribtnForeground	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnRiquadribtnForeground() 
	{
		if (btnRiquadribtnForeground == null) 
		{
			btnRiquadribtnForeground = new JButton();
			btnRiquadribtnForeground.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "forecolor.gif"));
			btnRiquadribtnForeground.setMargin(new Insets(0, 0, 0, 0));
			btnRiquadribtnForeground.setMaximumSize(new Dimension(22, 22));
			btnRiquadribtnForeground.setMinimumSize(new Dimension(22, 22));
			btnRiquadribtnForeground.setPreferredSize(new Dimension(22, 22));
			btnRiquadribtnForeground.setToolTipText("Colore del Testo");
			btnRiquadribtnForeground.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// The border's current title color seeds the chooser. The new color is set on
					// the border, not the panel, so a repaint is needed to show it.
					TitledBorder titolo = (TitledBorder)getPnlRiquadri().getBorder();
					DlgChooseColor x = new DlgChooseColor(OWNER, "Colore Testo del titolo dei RIQUADRI", titolo.getTitleColor());
					ScreenUtil.rightBottom(OWNER, x);
					x.setVisible(true);
					if(x.getColor() != null)
					{
						titolo.setTitleColor(x.getColor());
						getPnlRiquadri().repaint();
					}
					x.dispose();
					x = null;
					titolo = null;
				}
			});
		}
		return btnRiquadribtnForeground;
	}

	/**
	 * This method initializes btnBottoniForeground	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnBottoniForeground() 
	{
		if (btnBottoniForeground == null) 
		{
			btnBottoniForeground = new JButton();
			btnBottoniForeground.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "forecolor.gif"));
			btnBottoniForeground.setMargin(new Insets(0, 0, 0, 0));
			btnBottoniForeground.setMaximumSize(new Dimension(22, 22));
			btnBottoniForeground.setMinimumSize(new Dimension(22, 22));
			btnBottoniForeground.setPreferredSize(new Dimension(22, 22));
			btnBottoniForeground.setToolTipText("Colore del Testo");
			btnBottoniForeground.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					DlgChooseColor x = new DlgChooseColor(OWNER, "Colore Testo dei BOTTONI", getBtnBottoni().getForeground());
					ScreenUtil.rightBottom(OWNER, x);
					x.setVisible(true);
					if(x.getColor() != null)
					{
						getBtnBottoni().setForeground(x.getColor());
						getBtnAnnulla().setForeground(x.getColor());
						getBtnSave().setForeground(x.getColor());
						getBtnStandard().setForeground(x.getColor());
					}
					x.dispose();
					x = null;
				}
			});
		}
		return btnBottoniForeground;
	}

	/**
	 * This method initializes btnCaselleTestoBackground	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCaselleTestoBackground() 
	{
		if (btnCaselleTestoBackground == null) 
		{
			btnCaselleTestoBackground = new JButton();
			btnCaselleTestoBackground.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "backcolor.gif"));
			btnCaselleTestoBackground.setMargin(new Insets(0, 0, 0, 0));
			btnCaselleTestoBackground.setMaximumSize(new Dimension(22, 22));
			btnCaselleTestoBackground.setMinimumSize(new Dimension(22, 22));
			btnCaselleTestoBackground.setPreferredSize(new Dimension(22, 22));
			btnCaselleTestoBackground.setToolTipText("Colore di Sfondo");
			btnCaselleTestoBackground.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					DlgChooseColor x = new DlgChooseColor(OWNER, "Colore di sfondo delle CASELLE DI TESTO", getTxtCaselleTesto().getBackground());
					ScreenUtil.rightBottom(OWNER, x);
					x.setVisible(true);
					// The text background goes to the text sample and the eight combos. The four
					// size fields are left out because they follow the locked-field background
					// instead.
					if(x.getColor() != null)
					{
						getTxtCaselleTesto().setBackground(x.getColor());
				    	getCboEtichetteFontName().setBackground(x.getColor());
				    	getCboEtichetteFontStyle().setBackground(x.getColor());
				    	getTxtCaselleTesto().setBackground(x.getColor());
				    	getCboCaselleTestoFontName().setBackground(x.getColor());
				    	getCboCaselleTestoFontStyle().setBackground(x.getColor());
				    	getCboRiquadriFontName().setBackground(x.getColor());
				    	getCboRiquadriFontStyle().setBackground(x.getColor());
				    	getCboBottoniFontName().setBackground(x.getColor());
				    	getCboBottoniFontStyle().setBackground(x.getColor());
					}
					x.dispose();
					x = null;
				}
			});
		}
		return btnCaselleTestoBackground;
	}

	/**
	 * This method initializes btnCaselleBloccateBackground	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCaselleBloccateBackground() 
	{
		if (btnCaselleBloccateBackground == null) 
		{
			btnCaselleBloccateBackground = new JButton();
			btnCaselleBloccateBackground.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "backcolor.gif"));
			btnCaselleBloccateBackground.setMargin(new Insets(0, 0, 0, 0));
			btnCaselleBloccateBackground.setMaximumSize(new Dimension(22, 22));
			btnCaselleBloccateBackground.setMinimumSize(new Dimension(22, 22));
			btnCaselleBloccateBackground.setPreferredSize(new Dimension(22, 22));
			btnCaselleBloccateBackground.setToolTipText("Colore di Sfondo");
			btnCaselleBloccateBackground.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					DlgChooseColor x = new DlgChooseColor(OWNER, "Colore di sfondo delle CASELLE BLOCCATE", getTxtCaselleBloccate().getBackground());
					ScreenUtil.rightBottom(OWNER, x);
					x.setVisible(true);
					// The locked background goes to the locked sample and to the four read-only
					// size fields, so the dialog's read-only inputs preview it. save() reads it
					// only from txtCaselleBloccate.
					if(x.getColor() != null)
					{
				    	getTxtEtichetteFontSize().setBackground(x.getColor());
				    	getTxtCaselleTestoFontSize().setBackground(x.getColor());
				    	getTxtCaselleBloccate().setBackground(x.getColor());
				    	getTxtRiquadriFontSize().setBackground(x.getColor());
				    	getTxtBottoniFontSize().setBackground(x.getColor());
					}
					x.dispose();
					x = null;
				}
			});
		}
		return btnCaselleBloccateBackground;
	}

	/**
	 * This method initializes btnRiquadriBackground	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnRiquadriBackground() 
	{
		if (btnRiquadriBackground == null) 
		{
			btnRiquadriBackground = new JButton();
			btnRiquadriBackground.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "backcolor.gif"));
			btnRiquadriBackground.setMargin(new Insets(0, 0, 0, 0));
			btnRiquadriBackground.setMaximumSize(new Dimension(22, 22));
			btnRiquadriBackground.setMinimumSize(new Dimension(22, 22));
			btnRiquadriBackground.setPreferredSize(new Dimension(22, 22));
			btnRiquadriBackground.setToolTipText("Colore di Sfondo");
			btnRiquadriBackground.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Sets the panel sample's own background, which save() writes as
					// PNL_BKG_COLOR. The panel is opaque, so the color is painted.
					DlgChooseColor x = new DlgChooseColor(OWNER, "Colore Testo del titolo dei RIQUADRI", getPnlRiquadri().getBackground());
					ScreenUtil.rightBottom(OWNER, x);
					x.setVisible(true);
					if(x.getColor() != null)
						getPnlRiquadri().setBackground(x.getColor());
					x.dispose();
					x = null;
				}
			});
		}
		return btnRiquadriBackground;
	}

	/**
	 * This method initializes btnBottoniBackground	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnBottoniBackground() 
	{
		if (btnBottoniBackground == null) 
		{
			btnBottoniBackground = new JButton();
			btnBottoniBackground.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "backcolor.gif"));
			btnBottoniBackground.setMargin(new Insets(0, 0, 0, 0));
			btnBottoniBackground.setMaximumSize(new Dimension(22, 22));
			btnBottoniBackground.setMinimumSize(new Dimension(22, 22));
			btnBottoniBackground.setPreferredSize(new Dimension(22, 22));
			btnBottoniBackground.setToolTipText("Colore di Sfondo");
			btnBottoniBackground.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// The chosen color goes to the button sample and the three action buttons, the
					// same spread used by the button font controls.
					DlgChooseColor x = new DlgChooseColor(OWNER, "Colore dei BOTTONI", getBtnBottoni().getBackground());
					ScreenUtil.rightBottom(OWNER, x);
					x.setVisible(true);
					if(x.getColor() != null)
					{
						getBtnBottoni().setBackground(x.getColor());
				    	getBtnAnnulla().setBackground(x.getColor());
				    	getBtnSave().setBackground(x.getColor());
				    	getBtnStandard().setBackground(x.getColor());
					}
					x.dispose();
					x = null;
				}
			});
		}
		return btnBottoniBackground;
	}

	/**
	 * This method initializes vFonts and returns a new model over it	
	 * 	
	 * @return ComboBoxDoc	
	 */
	private ComboBoxDoc getListaFontName() 
	{
		// The family list is queried from the local graphics environment only once. Later calls
		// reuse the cached Vector and wrap it in a new ComboBoxDoc each time, so each combo gets
		// its own model object. These items hold only a description, and their hidden value is
		// null, unlike the style items.
		if(vFonts == null)
		{
			vFonts = new Vector();
		    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			String[] fontNames = ge.getAvailableFontFamilyNames();
			for (int i=0; i<fontNames.length; i++)
				vFonts.addElement(new Item(fontNames[i], null));
		}
		return new ComboBoxDoc(vFonts);
	}

	/**
	 * Setta l'elemento selezionato nella lista font name
	 * @param mod ComboBoxDoc
	 * @param nome String
	 */
	private void setListaFontName(ComboBoxDoc mod, String nome)
	{
		// Any text from the first dot onward is dropped before matching, so a name such as
		// "Dialog.bold" is compared as "Dialog". A name with no dot is used whole.
		if(nome.indexOf(".") > -1)
			nome = nome.substring(0, nome.indexOf("."));
		Vector v = mod.getElencoCombo();
		// A linear, case-insensitive search, so "serif" selects an entry named "Serif". The first
		// match wins. When nothing matches, the selection is cleared to null, and the name
		// listeners skip a null selection.
		for (int i=0; i<v.size(); i++)
		{
			Item elem = (Item)v.elementAt(i);
			if(nome.equalsIgnoreCase(elem.getItemDescr()))
			{
				mod.setSelectedIndex(i);
				return;
			}
		}
		mod.setSelectedItem(null);
	}

	/**
	 * This method initializes vStyles and returns a new model over it	
	 * 	
	 * @return ComboBoxDoc	
	 */
	private ComboBoxDoc getListaFontStyle() 
	{
		if(vStyles == null)
		{
			vStyles = new Vector();
			// The items are, in order, plain, italic, bold and bold italic. Each hidden value is
			// the matching Font constant, the last one being the bitwise OR of ITALIC and BOLD.
			vStyles.addElement(new Item("Normale", new Integer(Font.PLAIN)));
			vStyles.addElement(new Item("Corsivo", new Integer(Font.ITALIC)));
			vStyles.addElement(new Item("Grassetto", new Integer(Font.BOLD)));
			vStyles.addElement(new Item("Grassetto Corsivo", new Integer(Font.ITALIC | Font.BOLD)));
		}
		return new ComboBoxDoc(vStyles);
	}

	/**
	 * Setta l'elemento selezionato nella lista font style
	 * @param mod ComboBoxDoc
	 * @param style int
	 */
	private void setListaFontStyle(ComboBoxDoc mod, int style)
	{
		// Matches by the hidden style number and returns at the first hit. Every model from
		// getListaFontStyle has an Integer hidden value, so the cast holds. The null hidden values
		// of a font-name model would throw here.
		Vector v = mod.getElencoCombo();
		for (int i=0; i<v.size(); i++)
		{
			Item elem = (Item)v.elementAt(i);
			if(((Integer)elem.getItemHide()).intValue() == style)
			{
				mod.setSelectedIndex(i);
				return;
			}
		}
		mod.setSelectedItem(null);
	}

	/**
	 * This method initializes btnEtichetteSpinUp	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnEtichetteSpinUp() 
	{
		if (btnEtichetteSpinUp == null) 
		{
			btnEtichetteSpinUp = new JButton();
			btnEtichetteSpinUp.setPreferredSize(new Dimension(11, 11));
			btnEtichetteSpinUp.setMaximumSize(new Dimension(11, 11));
			btnEtichetteSpinUp.setMinimumSize(new Dimension(11, 11));
			btnEtichetteSpinUp.setMargin(new Insets(0, 0, 0, 0));
			btnEtichetteSpinUp.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "spinup.gif"));
			btnEtichetteSpinUp.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// The text is prefixed with "0" so an empty field parses as 0 instead of
					// throwing, and "14" becomes "014", still 14. The value is then raised by one
					// and kept within 6 to 30. From an empty field, 0+1 = 1 is lifted to 6 without
					// a beep. From 30, the result 31 beeps and stays at 30.
					NumericoDoc mod = (NumericoDoc)txtEtichetteFontSize.getDocument();
					int newSize = Integer.parseInt(new StringBuffer("0").append(mod.getText()).toString());
					if(++newSize < 6)
						newSize = 6;
					else
						if (newSize > 30)
							{
								getToolkit().beep();
								newSize = 30;
							}
					mod.setText(Integer.toString(newSize));
					// Builds the new font from the label's face name and current style, with the
					// clamped size.
					Font f = getLblEtichette().getFont();
					f = new Font(f.getFontName(), f.getStyle(), newSize);
					getLblEtichette().setFont(f);
				}
			});
		}
		return btnEtichetteSpinUp;
	}

	/**
	 * This method initializes btnEtichetteSpinDw	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnEtichetteSpinDw() 
	{
		if (btnEtichetteSpinDw == null) 
		{
			btnEtichetteSpinDw = new JButton();
			btnEtichetteSpinDw.setMargin(new Insets(0, 0, 0, 0));
			btnEtichetteSpinDw.setMaximumSize(new Dimension(11, 11));
			btnEtichetteSpinDw.setMinimumSize(new Dimension(11, 11));
			btnEtichetteSpinDw.setPreferredSize(new Dimension(11, 11));
			btnEtichetteSpinDw.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "spindw.gif"));
			btnEtichetteSpinDw.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Lowering below 6 beeps and keeps 6, so 6-1 = 5 becomes 6. The other branch
					// only caps a value still above 30: a field showing 35 gives 34, then 30, with
					// no beep.
					NumericoDoc mod = (NumericoDoc)txtEtichetteFontSize.getDocument();
					int newSize = Integer.parseInt(new StringBuffer("0").append(mod.getText()).toString());
					if(--newSize < 6)
					{
						getToolkit().beep();
						newSize = 6;
					}
					else
						if (newSize > 30)
							newSize = 30;
					mod.setText(Integer.toString(newSize));
					Font f = getLblEtichette().getFont();
					f = new Font(f.getFontName(), f.getStyle(), newSize);
					getLblEtichette().setFont(f);
				}
			});
		}
		return btnEtichetteSpinDw;
	}

	/**
	 * This method initializes btnCaselleTestoSpinUp	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCaselleTestoSpinUp() 
	{
		if (btnCaselleTestoSpinUp == null) 
		{
			btnCaselleTestoSpinUp = new JButton();
			btnCaselleTestoSpinUp.setMargin(new Insets(0, 0, 0, 0));
			btnCaselleTestoSpinUp.setMaximumSize(new Dimension(11, 11));
			btnCaselleTestoSpinUp.setMinimumSize(new Dimension(11, 11));
			btnCaselleTestoSpinUp.setPreferredSize(new Dimension(11, 11));
			btnCaselleTestoSpinUp.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "spinup.gif"));
			btnCaselleTestoSpinUp.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Same parse and clamp as the label spin-up. The resulting font then goes to
					// both text samples and to all twelve inputs, like the text font combos.
					NumericoDoc mod = (NumericoDoc)txtCaselleTestoFontSize.getDocument();
					int newSize = Integer.parseInt(new StringBuffer("0").append(mod.getText()).toString());
					if(++newSize < 6)
						newSize = 6;
					else
						if (newSize > 30)
						{
							getToolkit().beep();
							newSize = 30;
						}
					mod.setText(Integer.toString(newSize));
					Font f = getTxtCaselleTesto().getFont();
					f = new Font(f.getFontName(), f.getStyle(), newSize);
					getCboEtichetteFontName().setFont(f);
			    	getTxtEtichetteFontSize().setFont(f);
			    	getCboEtichetteFontStyle().setFont(f);
			    	getTxtCaselleTesto().setFont(f);
			    	getCboCaselleTestoFontName().setFont(f);
			    	getTxtCaselleTestoFontSize().setFont(f);
			    	getCboCaselleTestoFontStyle().setFont(f);
			    	getTxtCaselleBloccate().setFont(f);
			    	getCboRiquadriFontName().setFont(f);
			    	getTxtRiquadriFontSize().setFont(f);
			    	getCboRiquadriFontStyle().setFont(f);
			    	getCboBottoniFontName().setFont(f);
			    	getTxtBottoniFontSize().setFont(f);									
			    	getCboBottoniFontStyle().setFont(f);
				}
			});
		}
		return btnCaselleTestoSpinUp;
	}

	/**
	 * This method initializes btnCaselleTestoSpinDw	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCaselleTestoSpinDw() 
	{
		if (btnCaselleTestoSpinDw == null) 
		{
			btnCaselleTestoSpinDw = new JButton();
			btnCaselleTestoSpinDw.setMargin(new Insets(0, 0, 0, 0));
			btnCaselleTestoSpinDw.setMaximumSize(new Dimension(11, 11));
			btnCaselleTestoSpinDw.setMinimumSize(new Dimension(11, 11));
			btnCaselleTestoSpinDw.setPreferredSize(new Dimension(11, 11));
			btnCaselleTestoSpinDw.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "spindw.gif"));
			btnCaselleTestoSpinDw.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Going below 6 is clamped to 6 without a beep. The beep sounds only when the
					// lowered value is still above 30, for example 32 gives 31, then 30.
					NumericoDoc mod = (NumericoDoc)txtCaselleTestoFontSize.getDocument();
					int newSize = Integer.parseInt(new StringBuffer("0").append(mod.getText()).toString());
					if(--newSize < 6)
						newSize = 6;
					else
						if (newSize > 30)
						{
							getToolkit().beep();
							newSize = 30;
						}
					mod.setText(Integer.toString(newSize));
					Font f = getTxtCaselleTesto().getFont();
					f = new Font(f.getFontName(), f.getStyle(), newSize);
					getCboEtichetteFontName().setFont(f);
			    	getTxtEtichetteFontSize().setFont(f);
			    	getCboEtichetteFontStyle().setFont(f);
			    	getTxtCaselleTesto().setFont(f);
			    	getCboCaselleTestoFontName().setFont(f);
			    	getTxtCaselleTestoFontSize().setFont(f);
			    	getCboCaselleTestoFontStyle().setFont(f);
			    	getTxtCaselleBloccate().setFont(f);
			    	getCboRiquadriFontName().setFont(f);
			    	getTxtRiquadriFontSize().setFont(f);
			    	getCboRiquadriFontStyle().setFont(f);
			    	getCboBottoniFontName().setFont(f);
			    	getTxtBottoniFontSize().setFont(f);									
			    	getCboBottoniFontStyle().setFont(f);
				}
			});
		}
		return btnCaselleTestoSpinDw;
	}

	/**
	 * This method initializes btnRiquadriSpinUp	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnRiquadriSpinUp() 
	{
		if (btnRiquadriSpinUp == null) 
		{
			btnRiquadriSpinUp = new JButton();
			btnRiquadriSpinUp.setMargin(new Insets(0, 0, 0, 0));
			btnRiquadriSpinUp.setMaximumSize(new Dimension(11, 11));
			btnRiquadriSpinUp.setMinimumSize(new Dimension(11, 11));
			btnRiquadriSpinUp.setPreferredSize(new Dimension(11, 11));
			btnRiquadriSpinUp.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "spinup.gif"));
			btnRiquadriSpinUp.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Same parse and clamp as the other spin-up buttons, working on the panel size
					// field.
					NumericoDoc mod = (NumericoDoc)txtRiquadriFontSize.getDocument();
					int newSize = Integer.parseInt(new StringBuffer("0").append(mod.getText()).toString());
					if(++newSize < 6)
						newSize = 6;
					else
						if (newSize > 30)
						{
							getToolkit().beep();
							newSize = 30;
						}
					mod.setText(Integer.toString(newSize));
			    	// Panel size edits the border's title font, keeping its face name and style,
			    	// then repaints the panel to show it.
			    	TitledBorder titolo = (TitledBorder)getPnlRiquadri().getBorder();
			    	Font f = titolo.getTitleFont();
			    	f = new Font(f.getFontName(), f.getStyle(), newSize);
			    	titolo.setTitleFont(f);
			    	getPnlRiquadri().repaint();
				}
			});
		}
		return btnRiquadriSpinUp;
	}

	/**
	 * This method initializes btnRiquadriSpinDw	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnRiquadriSpinDw() 
	{
		if (btnRiquadriSpinDw == null) 
		{
			btnRiquadriSpinDw = new JButton();
			btnRiquadriSpinDw.setMargin(new Insets(0, 0, 0, 0));
			btnRiquadriSpinDw.setMaximumSize(new Dimension(11, 11));
			btnRiquadriSpinDw.setMinimumSize(new Dimension(11, 11));
			btnRiquadriSpinDw.setPreferredSize(new Dimension(11, 11));
			btnRiquadriSpinDw.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "spindw.gif"));
			btnRiquadriSpinDw.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Same rule as the text spin-down: 6 is the silent floor and a value above 30
					// beeps and is capped at 30.
					NumericoDoc mod = (NumericoDoc)txtRiquadriFontSize.getDocument();
					int newSize = Integer.parseInt(new StringBuffer("0").append(mod.getText()).toString());
					if(--newSize < 6)
						newSize = 6;
					else
						if (newSize > 30)
						{
							getToolkit().beep();
							newSize = 30;
						}
					mod.setText(Integer.toString(newSize));
			    	TitledBorder titolo = (TitledBorder)getPnlRiquadri().getBorder();
			    	Font f = titolo.getTitleFont();
			    	f = new Font(f.getFontName(), f.getStyle(), newSize);
			    	titolo.setTitleFont(f);
			    	getPnlRiquadri().repaint();
				}
			});
		}
		return btnRiquadriSpinDw;
	}

	/**
	 * This method initializes btnBottoniSpinUp	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnBottoniSpinUp() 
	{
		if (btnBottoniSpinUp == null) 
		{
			btnBottoniSpinUp = new JButton();
			btnBottoniSpinUp.setMargin(new Insets(0, 0, 0, 0));
			btnBottoniSpinUp.setMaximumSize(new Dimension(11, 11));
			btnBottoniSpinUp.setMinimumSize(new Dimension(11, 11));
			btnBottoniSpinUp.setPreferredSize(new Dimension(11, 11));
			btnBottoniSpinUp.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "spinup.gif"));
			btnBottoniSpinUp.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Same parse and clamp as the other spin-up buttons, working on the button
					// size field.
					NumericoDoc mod = (NumericoDoc)txtBottoniFontSize.getDocument();
					int newSize = Integer.parseInt(new StringBuffer("0").append(mod.getText()).toString());
					if(++newSize < 6)
						newSize = 6;
					else
						if (newSize > 30)
						{
							getToolkit().beep();
							newSize = 30;
						}
					mod.setText(Integer.toString(newSize));
					// The resized font goes to the button sample and the three action buttons,
					// matching the other button font controls.
					Font f = getBtnBottoni().getFont();
					f = new Font(f.getFontName(), f.getStyle(), newSize);
					getBtnBottoni().setFont(f);
			    	getBtnAnnulla().setFont(f);
			    	getBtnSave().setFont(f);
			    	getBtnStandard().setFont(f);
				}
			});
		}
		return btnBottoniSpinUp;
	}

	/**
	 * This method initializes btnBottoniSpinDw	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnBottoniSpinDw() 
	{
		if (btnBottoniSpinDw == null) 
		{
			btnBottoniSpinDw = new JButton();
			btnBottoniSpinDw.setMargin(new Insets(0, 0, 0, 0));
			btnBottoniSpinDw.setMaximumSize(new Dimension(11, 11));
			btnBottoniSpinDw.setMinimumSize(new Dimension(11, 11));
			btnBottoniSpinDw.setPreferredSize(new Dimension(11, 11));
			btnBottoniSpinDw.setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES") + "spindw.gif"));
			btnBottoniSpinDw.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Same rule as the text spin-down: 6 is the silent floor and a value above 30
					// beeps and is capped at 30.
					NumericoDoc mod = (NumericoDoc)txtBottoniFontSize.getDocument();
					int newSize = Integer.parseInt(new StringBuffer("0").append(mod.getText()).toString());
					if(--newSize < 6)
						newSize = 6;
					else
						if (newSize > 30)
						{
							getToolkit().beep();
							newSize = 30;
						}
					mod.setText(Integer.toString(newSize));
					Font f = getBtnBottoni().getFont();
					f = new Font(f.getFontName(), f.getStyle(), newSize);
					getBtnBottoni().setFont(f);
			    	getBtnAnnulla().setFont(f);
			    	getBtnSave().setFont(f);
			    	getBtnStandard().setFont(f);
				}
			});
		}
		return btnBottoniSpinDw;
	}

}
