/*
 * Shows a modal Swing dialog for editing proxy settings and the three automatic-update modes
 * (search, download, install). It loads them from a ListaFileCfg and, on save, writes them as
 * key=value lines to an updates.ini file. Every component lives in a field and is built once by
 * its lazy getter, so getJContentPane must run before initialize reads or fills any control. The
 * three combos cascade: the search choice rebuilds the download and install lists, and the
 * download choice rebuilds the install list, all through getListaTipoDownload. A successful save
 * calls ListaFileCfg.refreshConfig and closes the dialog; a failed save leaves the dialog open.
 */
package talvalix.BQJAP116.autoAggiornamento;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.NumericoDoc;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.ScreenUtil;
import talvalix.BQJAA000.utility.Stringhe;

/**
 * Dialog della Configurazione (Impostazioni) di Accesso Internet
 */
public class Formulation extends JDialog {
	 
	    private static final long serialVersionUID = 8473839130785313830L;
	    
        // Configurazione Dialogo:
	    private JPanel jContentPane = null;  
	    
	    private JPanel pnlProxyAuth = null;  // Layout: credenziali di accesso
	    private JPanel pnlButtons = null;  // Layout: bottoni
	    
	    private JButton btnSave = null;  
	    private JButton btnAnnulla = null;  
	    private JLabel lblProxyHost = null;  
	    private JTextField txtProxyHost = null;  
	    private JLabel lblProxyPort = null;  
	    private JTextField txtProxyPort = null;  
	    private JTextField txtProxyUser = null;  
	    private JLabel lblProxyUser = null;  
	    private JLabel lblProxyPsw = null;  
	    private JPasswordField txtProxyPsw = null;  
	    private JPanel pnlProxyServer = null;  // Layout: Configurazione server proxy
	    private JCheckBox chkUseProxy = null;  // Chk: utilizza/non utilizza
	    private JButton btnReset = null;  
	    /**
	     * When selected, checkAnonymousProxy empties and disables the user and password fields.
	     * initialize selects it whenever the stored user name is empty.
	     */
	    private JCheckBox chkProxyAnonymousAccess = null;  
	    
		/**
		 * Built once in initialize and only read there, to fill the controls. Saving writes the
		 * file directly instead of going through this object.
		 */
		private ListaFileCfg cfg = null;  
		/**
		 * Parent window for every MessageBox shown by this dialog.
		 */
		private JFrame OWNER = null;  // The calling frame
		/**
		 * Holds the three update-mode combos. getPnlAgg hides it, yet saveFileUpdatesIni still
		 * reads its combos and writes their codes.
		 */
		private JPanel pnlAgg = null;  
		private JLabel jLabel = null;  
		/**
		 * Its selection drives the contents of cboDownload and cboSetup through its
		 * ActionListener.
		 */
		private JComboBox cboFind = null;  
		private JLabel ScaricoLabel = null;  
		private JComboBox cboDownload = null;  
		private JLabel InstallazioneLabel = null;  
		private JComboBox cboSetup = null; 
		/**
		 * Computed once when the class loads, by appending the file name directly to the
		 * PATH_RESOURCES property, so that property must end with a path separator. If the
		 * property is unset, String.valueOf yields the text "null", and the name becomes
		 * "nullupdates.ini".
		 */
		public static String nomeFileIni = String.valueOf(System.getProperty("PATH_RESOURCES")) + "updates.ini"; 

		/**
		 * This is the constructor
		 */
		public Formulation(JFrame owner, String titolo) {
			super(owner,titolo);
			OWNER = owner;
			// initialize needs the owner stored first, because later message boxes use OWNER as
			// their parent.
			initialize();
		}

		/**
		 * This method initializes this
		 * 
		 * @return void
		 */
		private void initialize() {
			// Being modal, showing the dialog blocks the caller until Salva succeeds or Annulla
			// calls dispose.
			this.setModal(true);
			this.setResizable(true);
			// Builds every component through the lazy getters. All later steps in this method
			// depend on those fields being non-null, including the direct field accesses in
			// checkAnonymousProxy.
			this.setContentPane(getJContentPane());
			this.setSize(533, 245);
			// Replaces the title passed to the constructor, so every instance shows this text.
			this.setTitle("Configurazione Accesso ad Internet");
			this.setName("Formulation");
			ScreenUtil.center(this);
			// Starts from a cleared proxy state: host and port empty and disabled, anonymous
			// access selected and disabled. The stored values below then re-enable what they need.
			this.disableProxyComponent(); // Disabilito gli oggetti del pannello
			
			String appl = System.getProperty("APPL_KEY");
			// The configuration is keyed by the APPL_KEY system property, which is passed as is.
			this.cfg = new ListaFileCfg(appl);
							
			// Replaces the model installed by getCboFind with the unfiltered three-item list. An
			// empty code always yields Automatico, Manuale and Su richiesta.
			this.getCboFind().setModel(this.getListaTipoDownload(""));
			// The download list is filtered by the stored search code, and the install list by the
			// stored download code. For example, a stored search code "M" leaves only Manuale in
			// the download list.
			this.getCboDownload().setModel(this.getListaTipoDownload(cfg.getFindType()));
			this.getCboSetup().setModel(this.getListaTipoDownload(cfg.getDownloadType()));
			
			String Appo = ""; 
			
			this.getTxtProxyHost().setText(cfg.getServerProxyHost());
			// A non-empty stored host is what marks the proxy as in use. With an empty host, the
			// port is never loaded.
			if (getTxtProxyHost().getText().length() > 0) {
				this.getChkUseProxy().setSelected(true);
				this.enableProxyComponent();
				// The stored port goes into the field only when its text form is non-empty and
				// numeric. Otherwise the field stays empty from disableProxyComponent.
				Appo = String.valueOf(cfg.getServerProxyPort());
				if (Appo.length() > 0) {
					if (Stringhe.isNumeric(Appo)) {
						((NumericoDoc)this.getTxtProxyPort().getDocument()).setText(Appo);
					}
				}
			}
			else {
				this.getChkUseProxy().setSelected(false);
				disableProxyComponent();
			}
			// An empty stored user name selects anonymous access. Any other value deselects it, so
			// the credential fields are enabled by the call to checkAnonymousProxy below.
			Appo = cfg.getServerProxyUserName();
			this.getTxtProxyUser().setText(Appo);
			if (Appo.equals("")) {
				this.getChkProxyAnonymousAccess().setSelected(true);
			}
			else {
				chkProxyAnonymousAccess.setSelected(false);
			}
			// Must run before the password block. It sets the enabled state that the block tests,
			// and empties the fields when access is anonymous.
			checkAnonymousProxy();
					
			// Decodifica della password salvata (Hex)
			if (getTxtProxyPsw().isEnabled()) {
				Appo = cfg.getServerProxyPassword();
				if (Appo.length() > 0) {
				  Appo = Stringhe.getCharFromHexCrypt(Appo);
				}
				this.getTxtProxyPsw().setText(Appo);
			}
			ComboBoxDoc mod = null;
			// Disabling the combo makes its ActionListener return at once. Selecting the stored
			// code therefore does not rebuild the download and install models that were just
			// filtered.
			this.getCboFind().setEnabled(false);
			mod = ((talvalix.BQJAA000.models.ComboBoxDoc)this.getCboFind().getModel());
			Appo = cfg.getFindType();
			// An unknown code falls back to "A". An empty code is kept, because indexOf of "" is
			// 0. No item then matches it, and the model's own initial selection stays.
			if ("A,M,R".indexOf(Appo) == -1 ) Appo = "A";
			// Linear search for the item whose hidden code equals the stored code. It stops at the
			// first match, and leaves the selection untouched if none matches.
			for (int i=0; i < mod.getElencoCombo().size();i++ ) {
				 Item elem = (Item) mod.getElementAt(i);
				 if (elem.getItemHide().equals(Appo)) { 
					mod.setSelectedIndex(i);
					break; 
				 }
			} 
			this.getCboFind().setEnabled(true);
			// Disabled for the same reason as cboFind: its listener would otherwise rebuild the
			// install model while the stored download code is being selected.
			this.getCboDownload().setEnabled(false);
			mod = ((ComboBoxDoc)this.getCboDownload().getModel());
			Appo = cfg.getDownloadType();
			// Same fallback as for the search code. An unknown download code becomes "A", and an
			// empty one is kept.
			if ("A,M,R".indexOf(Appo) == -1 ) Appo = "A";
			for (int i=0; i < mod.getElencoCombo().size();i++ ) {
				 Item elem = (Item) mod.getElementAt(i);
				 if (elem.getItemHide().equals(Appo)) { 
					mod.setSelectedIndex(i);
					break; 
				 }
			} 
			this.getCboDownload().setEnabled(true);
			this.getCboSetup().setEnabled(false);
			mod = ((talvalix.BQJAA000.models.ComboBoxDoc)this.getCboSetup().getModel());
			Appo =cfg.getSetupType(); 
			// Unlike the two cases above, an empty install code is mapped explicitly, here to "R".
			// So is any code outside A, M and R.
			if (Appo.length() == 0 || "A,M,R".indexOf(Appo) == -1 ) Appo = "R";
			for (int i=0; i < mod.getElencoCombo().size();i++ ) {
				Item elem = (Item) mod.getElementAt(i);
				 if (elem.getItemHide().equals(Appo)) { 
					mod.setSelectedIndex(i);
					break; 
				}
			} 
			this.getCboSetup().setEnabled(true);
		}
		
		

		/**
		 * This method initializes jContentPane
		 * 
		 * @return javax.swing.JPanel
		 */
		private JPanel getJContentPane() {
			// Built once. Later calls return the same panel, so the layout below runs only on the
			// first call.
			if (jContentPane == null) {
				jContentPane = new JPanel();
				GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
				GridBagConstraints pnlAggGridBagConstraints = new GridBagConstraints();
				pnlAggGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				pnlAggGridBagConstraints.weighty = 1.0;
				pnlAggGridBagConstraints.weightx = 1.0;
				gridBagConstraints5.gridx = 0;
				gridBagConstraints5.gridy = 3;
				pnlAggGridBagConstraints.anchor = GridBagConstraints.NORTH;
				gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints5.weighty = 1.0;
				gridBagConstraints5.weightx = 1.0;
				// These assignments override the gridx and gridy set a few lines above, so the
				// button panel ends in column 0, row 2, anchored to the south.
				gridBagConstraints5.gridx = 0;
				gridBagConstraints5.gridy = 2;
				gridBagConstraints5.anchor = GridBagConstraints.SOUTH;
				pnlAggGridBagConstraints.gridheight = 1;
				pnlAggGridBagConstraints.gridx = 0;
				pnlAggGridBagConstraints.gridy = 2;
				pnlAggGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints6.ipady = 0;
				gridBagConstraints6.ipadx = 0;
				gridBagConstraints6.fill = GridBagConstraints.BOTH;
				gridBagConstraints6.weighty = 1.0;
				gridBagConstraints6.weightx = 1.0;
				gridBagConstraints6.gridy = 1;
				gridBagConstraints6.gridx = 0;
				gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
				pnlAggGridBagConstraints.insets = new Insets(0, 5, 5, 5);
				jContentPane.setLayout(new GridBagLayout());
					// A Swing component has only one parent. Adding pnlAgg to the content pane two
					// lines below moves it out of pnlProxyServer, so it ends up in the content
					// pane at row 2.
					getPnlProxyServer().add(getPnlAgg(), pnlAggGridBagConstraints);
				jContentPane.add(getPnlProxyServer(), gridBagConstraints6);
				jContentPane.add(getPnlAgg(), pnlAggGridBagConstraints);
				jContentPane.add(getPnlButtons(), gridBagConstraints5);
				jContentPane.setBackground(GUIParms.ApplBackground);
				jContentPane.setPreferredSize(new Dimension(850, 290));
			}
		
			return jContentPane;
		}

		/**
		 * This method initializes pnlProxyAuth
		 * 	
		 * @return javax.swing.JPanel
		 */
		private JPanel getPnlProxyAuth() {
			// Grid: row 0 holds the anonymous-access checkbox across four columns. Row 1 holds
			// user label, user field, password label and password field, and only the two fields
			// stretch horizontally.
			if (pnlProxyAuth == null) {
				pnlProxyAuth = new JPanel();
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				gridBagConstraints.insets = new Insets(2, 5, 5, 2);
				gridBagConstraints.gridy = 1;
				gridBagConstraints.gridx = 0;
				gridBagConstraints1.insets = new Insets(2, 2, 5, 5);
				gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints1.weightx = 1.0;
				gridBagConstraints1.gridy = 1;
				gridBagConstraints1.gridx = 1;
				gridBagConstraints2.insets = new Insets(2, 2, 5, 5);
				gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints2.weightx = 1.0;
				gridBagConstraints2.gridwidth = 1;
				gridBagConstraints2.gridy = 1;
				gridBagConstraints2.gridx = 3;
				gridBagConstraints3.gridy = 0;
				gridBagConstraints3.gridx = 0;
				gridBagConstraints3.insets = new Insets(5, 35, 0, 35);
				gridBagConstraints3.gridwidth = 4;
				gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints4.insets = new Insets(2, 5, 5, 2);
				gridBagConstraints4.gridy = 1;
				gridBagConstraints4.gridx = 2;
				gridBagConstraints3.anchor = GridBagConstraints.WEST;
				pnlProxyAuth.setLayout(new GridBagLayout());
				pnlProxyAuth.add(getLblProxyUser(), gridBagConstraints);
				pnlProxyAuth.add(getTxtProxyUser(), gridBagConstraints1);
				pnlProxyAuth.add(getLblProxyPsw(), gridBagConstraints4);
				pnlProxyAuth.add(getTxtProxyPsw(), gridBagConstraints2);
				pnlProxyAuth.add(getChkProxyAnonymousAccess(), gridBagConstraints3);
				pnlProxyAuth.setMinimumSize(new Dimension(300, 80));
				pnlProxyAuth.setPreferredSize(new Dimension(300, 80));
				
				// Not opaque, so the proxy-server panel's background shows through behind the
				// credentials.
				pnlProxyAuth.setOpaque(false);
				pnlProxyAuth.setBackground(GUIParms.pnlBackground);
				pnlProxyAuth.setForeground(GUIParms.pnlForeground);
				pnlProxyAuth.setFont(GUIParms.pnlFont);
				pnlProxyAuth.setBorder(new TitledBorder("Credenziali di accesso"));
				((TitledBorder)pnlProxyAuth.getBorder()).setTitleJustification(TitledBorder.LEFT);
				((TitledBorder)pnlProxyAuth.getBorder()).setTitlePosition(TitledBorder.TOP);
				((TitledBorder)pnlProxyAuth.getBorder()).setTitleFont(GUIParms.pnlFont);
				((TitledBorder)pnlProxyAuth.getBorder()).setTitleColor(GUIParms.pnlForeground);
			}
			return pnlProxyAuth;
		}

		/**
		 * This method initializes jPanel
		 * 
		 * @return javax.swing.JPanel
		 */
		private JPanel getPnlButtons() {
			// The three buttons share row 0 with equal weightx, so extra width is split evenly
			// between their cells.
			if (pnlButtons == null) {
				pnlButtons = new JPanel();
				GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
				gridBagConstraints10.gridy = 0;
				gridBagConstraints10.gridx = 2;
				gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints10.weightx = 1.0;
				gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints9.gridy = 0;
				gridBagConstraints9.gridx = 1;
				gridBagConstraints9.weightx = 1.0;
				gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints8.gridy = 0;
				gridBagConstraints8.gridx = 0;
				gridBagConstraints8.weightx = 1.0;
				pnlButtons.setLayout(new GridBagLayout());
				pnlButtons.add(getBtnSave(), gridBagConstraints8);
				pnlButtons.add(getBtnAnnulla(), gridBagConstraints9);
				pnlButtons.add(getBtnReset(), gridBagConstraints10);
				pnlButtons.setBackground(GUIParms.ApplBackground);
				
			}
			return pnlButtons;
		}

		/**
		 * This method initializes lblProxyHost	
		 * 	
		 * @return javax.swing.JLabel	
		 */
		private JLabel getLblProxyHost() {
			if (lblProxyHost == null) {
				lblProxyHost = new JLabel();
				lblProxyHost.setText("Nome Host / IP");
				lblProxyHost.setOpaque(false);
				lblProxyHost.setForeground(GUIParms.lblForeground);
				lblProxyHost.setFont(GUIParms.lblFont);
				lblProxyHost.setMaximumSize(new Dimension(170, 22));
				lblProxyHost.setMinimumSize(new Dimension(170, 22));
				lblProxyHost.setPreferredSize(new Dimension(170, 22));
				lblProxyHost.setHorizontalAlignment(SwingConstants.RIGHT);
				
			}
			return lblProxyHost;
		}

		/**
		 * This method initializes txtProxyHost	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		private JTextField getTxtProxyHost() {
			if (txtProxyHost == null) {
				txtProxyHost = new JTextField("");
				txtProxyHost.setMinimumSize(new Dimension(89, 22));
				txtProxyHost.setPreferredSize(new Dimension(89, 22));
				// Created disabled with the disabled background. enableProxyComponent and
				// disableProxyComponent switch the state and colour together.
				txtProxyHost.setBackground(GUIParms.txtDisabledBK);
				txtProxyHost.setForeground(GUIParms.txtForeground);
				txtProxyHost.setFont(GUIParms.txtFont);
				txtProxyHost.setMargin(new Insets(0, 2, 0, 0));
				txtProxyHost.setEnabled(false);
			}
			return txtProxyHost;
		}

		/**
		 * This method initializes lblProxyPort	
		 * 	
		 * @return javax.swing.JLabel	
		 */
		private JLabel getLblProxyPort() {
			if (lblProxyPort == null) {
				lblProxyPort = new JLabel();
				lblProxyPort.setText("Porta");
				lblProxyPort.setOpaque(false);
				lblProxyPort.setForeground(GUIParms.lblForeground);
				lblProxyPort.setFont(GUIParms.lblFont);
				lblProxyPort.setMaximumSize(new Dimension(40, 22));
				lblProxyPort.setMinimumSize(new Dimension(40, 22));
				lblProxyPort.setPreferredSize(new Dimension(40, 22));
				lblProxyPort.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			return lblProxyPort;
		}

		/**
		 * This method initializes txtProxyPort	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		private JTextField getTxtProxyPort() {
			if (txtProxyPort == null) {
				txtProxyPort = new JTextField();
				txtProxyPort.setMinimumSize(new Dimension(40, 22));
				txtProxyPort.setPreferredSize(new Dimension(40, 22));
				txtProxyPort.setMaximumSize(new Dimension(40, 22));
				txtProxyPort.setBackground(GUIParms.txtDisabledBK);
				txtProxyPort.setForeground(GUIParms.txtForeground);
				txtProxyPort.setFont(GUIParms.txtFont);
				txtProxyPort.setMargin(new Insets(0, 2, 0, 0));
				// The port is read and written through this NumericoDoc document, both in
				// initialize and in saveFileUpdatesIni, rather than through the field's own text.
				txtProxyPort.setDocument(new NumericoDoc(5, false));
				txtProxyPort.setEnabled(false);
			}
			return txtProxyPort;
		}

		
		/**
		 * This method initializes txtProxyUser	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		private JTextField getTxtProxyUser() {
			if (txtProxyUser == null) {
				txtProxyUser = new JTextField("");
				txtProxyUser.setMinimumSize(new Dimension(70, 22));
				txtProxyUser.setPreferredSize(new Dimension(70, 22));
				// Keeps the user name drawn in the normal text colour even while the field is
				// disabled.
				txtProxyUser.setDisabledTextColor(GUIParms.txtForeground);
				txtProxyUser.setBackground(GUIParms.txtDisabledBK);
				txtProxyUser.setForeground(GUIParms.txtForeground);
				txtProxyUser.setFont(GUIParms.txtFont);
				txtProxyUser.setMargin(new Insets(0, 2, 0, 0));
				txtProxyUser.setText("");
				txtProxyUser.setEnabled(false);
			}
			return txtProxyUser;
		}

		/**
		 * This method initializes lblProxyUser	
		 * 	
		 * @return javax.swing.JLabel	
		 */
		private JLabel getLblProxyUser() {
			if (lblProxyUser == null) {
				lblProxyUser = new JLabel();
				lblProxyUser.setText("Nome Utente");
				lblProxyUser.setMaximumSize(new Dimension(80, 22));
				lblProxyUser.setMinimumSize(new Dimension(80, 22));
				lblProxyUser.setPreferredSize(new Dimension(80, 22));
				lblProxyUser.setHorizontalAlignment(SwingConstants.RIGHT);
				lblProxyUser.setOpaque(false);
				lblProxyUser.setForeground(GUIParms.lblForeground);
				lblProxyUser.setFont(GUIParms.lblFont);
			}
			return lblProxyUser;
		}

		/**
		 * This method initializes lblProxyPsw	
		 * 	
		 * @return javax.swing.JLabel	
		 */
		private JLabel getLblProxyPsw() {
			if (lblProxyPsw == null) {
				lblProxyPsw = new JLabel();
				lblProxyPsw.setText("Password");
				lblProxyPsw.setMaximumSize(new Dimension(80, 22));
				lblProxyPsw.setMinimumSize(new Dimension(80, 22));
				lblProxyPsw.setPreferredSize(new Dimension(80, 22));
				lblProxyPsw.setHorizontalAlignment(SwingConstants.RIGHT);
				lblProxyPsw.setOpaque(false);
				lblProxyPsw.setForeground(GUIParms.lblForeground);
				lblProxyPsw.setFont(GUIParms.lblFont);
			}
			return lblProxyPsw;
		}

		/**
		 * This method initializes txtProxyPsw	
		 * 	
		 * @return javax.swing.JPasswordField	
		 */
		private JPasswordField getTxtProxyPsw() {
			if (txtProxyPsw == null) {
				txtProxyPsw = new JPasswordField();
				txtProxyPsw.setMinimumSize(new Dimension(70, 22));
				txtProxyPsw.setPreferredSize(new Dimension(70, 22));
				txtProxyPsw.setDisabledTextColor(GUIParms.txtForeground);
				txtProxyPsw.setBackground(GUIParms.txtDisabledBK);
				txtProxyPsw.setForeground(GUIParms.txtForeground);
				txtProxyPsw.setFont(GUIParms.txtFont);
				txtProxyPsw.setMargin(new Insets(0, 2, 0, 0));
				txtProxyPsw.setEnabled(false);
			}
			return txtProxyPsw;
		}

		/**
		 * This method initializes btnSave	
		 * 	
		 * @return javax.swing.JButton	
		 */
		private JButton getBtnSave() {
			if (btnSave == null) {
				btnSave = new JButton("Salva");
				btnSave.setText("Salva");
				btnSave.setOpaque(true);
				btnSave.setBackground(GUIParms.btnBackground);
				btnSave.setForeground(GUIParms.btnForeground);
				btnSave.setFont(GUIParms.btnFont);
				btnSave.setMargin(new Insets(0, 0, 0, 0));
				btnSave.setMaximumSize(new Dimension(75, 25));
				btnSave.setMinimumSize(new Dimension(75, 25));
				btnSave.setPreferredSize(new Dimension(75, 25));
				// The dialog closes only when the save reports success. On failure it stays open,
				// so the user can retry or cancel.
				btnSave.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						if (saveFileUpdatesIni( nomeFileIni))
						    Formulation.this.dispose();
						
					}
				});
			}
			return btnSave;
		}
		
		/**
		 * <B>Metodo:</B> saveFileUpdateIni
		 * <p><I>Questo metodo si occupa di salvare le variabili nel file 'updates.ini'.
		 * Qualora il file fosse presente (già esistente) sara' eliminato automaticamente
		 * e sostituito con uno nuovo.
		 * </I></p>
		 * 
		 * 
		 * @param nomeFile
		 * @return boolean indicante il completamento o meno dell'operazione.
		 */
		protected boolean saveFileUpdatesIni(String nomeFile) {
				 
			  // Set to true only once every line has been written and the confirmation shown.
			  boolean sCompletato = false;
			  File myFile = new File(nomeFile);
              
			  // An existing file is deleted before writing. If the delete fails, the method warns
			  // and returns false without touching the streams or the configuration.
			  if ( (myFile.exists() && (! myFile.delete() ))) {
				  
				  MessageBox.send(OWNER, "Salva impostazioni",
					  "Il file '" + myFile.getAbsolutePath() + "'  è in" +
					  " uso da un'altra applicazione, impossibile continuare.",
					  0);
				  
				  return false;
				  
			  }
			  			 
			  FileOutputStream myFileOs = null;
			  OutputStreamWriter myOs = null;
			  try {
				   // Se le password sono state digitate, Criptiamo (in Hex)...
				    String PROXY_PSW = new String(getTxtProxyPsw().getPassword());
				    // Only a non-empty password is trimmed and hex-encoded. An empty one is
				    // written as a bare "PROXY_PSW=".
				    if (PROXY_PSW.length()>0)
					 PROXY_PSW = Stringhe.getHexCryptFromChar(PROXY_PSW.trim());
			    
				 	Item elem = null;
				 	ComboBoxDoc mod = null;
				 	
					// Each code defaults to the empty string, so a combo with no selection writes
					// its key with an empty value.
					String download_ricerca = "";
					String download_scarico = "";
					String download_inst = "";
				
					// Reads the combo fields directly, which relies on the getters having created
					// them during initialize.
					mod = ((talvalix.BQJAA000.models.ComboBoxDoc)cboFind.getModel());
					if (mod!= null) {
						elem = (talvalix.BQJAA000.models.Item)mod.getSelectedItem();
					}
					if (elem != null)
						download_ricerca = elem.getItemHide().toString();
				
					mod = ((ComboBoxDoc)cboDownload.getModel());
					if (mod!= null) {
						elem = (Item)mod.getSelectedItem();
					}
					if (elem != null) 
						download_scarico = elem.getItemHide().toString();
													
				
					mod = ((ComboBoxDoc)cboSetup.getModel());
					if (mod!= null) {
						elem = (Item)mod.getSelectedItem();
					}
					if (elem != null)
						download_inst = elem.getItemHide().toString();
					
					// Creates the file anew, since any earlier copy was deleted above.
					myFileOs = new FileOutputStream(myFile);
					 
					// Scrivo il contenuto su disco:
					myOs = new OutputStreamWriter(myFileOs, "windows-1252");
				
					  // Fixed banner lines before and after the settings. Each write is followed
					  // by flush, so completed lines reach the stream as they are written.
					  myOs.write("**********************************************************************\r\n");
					  myOs.flush();
					  myOs.write("*          Agenzia delle Entrate - Applicazione F24 On Line          *\r\n");
					  myOs.flush();
					  myOs.write("**********************************************************************\r\n");
					  myOs.flush();
					  myOs.write("* ATTENZIONE! L'alterazione dei parametri presenti in questo file,   *\r\n");
					  myOs.flush();
					  myOs.write("*             potrebbe compromettere il corretto funzionamento del-  *\r\n");
					  myOs.flush();
					  myOs.write("*             l'automatismo di ricerca ed installazione degli aggior-*\r\n");
					  myOs.flush();
					  myOs.write("*             namenti software relativi all'applicazione in oggetto. *\r\n");
					  myOs.flush();
					  myOs.write("**********************************************************************\r\n");
					  myOs.flush();
					  // Host, user name and port are trimmed before writing. A cleared proxy
					  // therefore writes empty values for host and port.
					  myOs.write("PROXY_HOST=" + getTxtProxyHost().getText().trim()    + '\r' + '\n');
					  myOs.flush();
					  myOs.write("PROXY_PORT=" + ((NumericoDoc)getTxtProxyPort().getDocument()).getText().trim() + '\r' + '\n');
					  myOs.flush();
					  myOs.write("PROXY_USER=" + getTxtProxyUser().getText().trim()   + '\r' + '\n');
					  myOs.flush();
					  myOs.write("PROXY_PSW=" + PROXY_PSW + '\r' + '\n');
					  myOs.flush();
					  // Keys are written exactly as spelled here, followed by the hidden codes A,
					  // M or R taken from the combos.
					  myOs.write("DOWLOAD_RICERCA=" + download_ricerca + '\r' + '\n');
					  myOs.flush();
					  myOs.write("DOWLOAD_SCARICO=" + download_scarico + '\r' + '\n');
					  myOs.flush();
					  myOs.write("DOWLOAD_INST=" + download_inst + '\r' + '\n');
					  myOs.flush();

					  myOs.write("**********************************************************************\r\n");
					  myOs.flush();
					  myOs.write("*          Agenzia delle Entrate - Applicazione F24 On Line          *\r\n");
					  myOs.flush();
					  myOs.write("**********************************************************************\r\n");
					  myOs.flush();
					
					// The success message is shown before the streams are closed in the finally
					// block.
					MessageBox.send(OWNER, "Salva impostazioni", 		
					"Salvataggio parametri effettuato correttamente.", 2);
				
					sCompletato = true;
										  
					  
			  } catch (IOException e) {
				  
				  System.out.println(e);
				  MessageBox.send(OWNER, "Salva Impostazioni", 		
				  "Errore nel salvataggio dei parametri.", 0);
				  // Returning here skips refreshConfig, so the configuration is reloaded only
				  // after a successful write.
				  return false;
				  
			  } finally {
				  
				  // Each close has its own try, so an exception while closing the writer does not
				  // prevent the file stream from being closed.
				  try { if (myOs != null) myOs.close();         } catch (IOException e) {}
				  try { if (myFileOs != null) myFileOs.close(); } catch (IOException e) {}
				  
			  }
			  // Reached only on success. It reloads the configuration so that other code sees the
			  // values just written.
			  ListaFileCfg.refreshConfig();
			 
	      return sCompletato;
	      
		} 		
                    
		
		/**
		 * This method initializes btnAnnulla	
		 * 	
		 * @return javax.swing.JButton	
		 */
		private JButton getBtnAnnulla() {
			if (btnAnnulla == null) {
				btnAnnulla = new JButton("Annulla");
				btnAnnulla.setText("Annulla");
				btnAnnulla.setOpaque(true);
				btnAnnulla.setBackground(GUIParms.btnBackground);
				btnAnnulla.setForeground(GUIParms.btnForeground);
				btnAnnulla.setFont(GUIParms.btnFont);
				btnAnnulla.setMargin(new Insets(0, 0, 0, 0));
				btnAnnulla.setMaximumSize(new Dimension(75, 25));
				btnAnnulla.setMinimumSize(new Dimension(75, 25));
				btnAnnulla.setPreferredSize(new Dimension(75, 25));
				btnAnnulla.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						// Closes without saving. The file stays as it was, and any edits in the
						// controls are discarded.
						Formulation.this.dispose();
					}
				});
			}
			return btnAnnulla;
		}
		
		

		/**
		 * This method initializes pnlProxyServer	
		 * 	
		 * @return javax.swing.JPanel	
		 */
		private JPanel getPnlProxyServer() {
			// Grid: row 0 holds the use-proxy checkbox across four columns, row 1 holds host
			// label, host field, port label and port field, and row 3 holds the credentials panel
			// across four columns.
			if (pnlProxyServer == null) {
				pnlProxyServer = new JPanel();
				GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints7.gridx = 0;
				gridBagConstraints7.gridy = 0;
				gridBagConstraints7.gridwidth = 4;
				gridBagConstraints7.anchor = GridBagConstraints.CENTER;
				gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints1.weightx = 1.0;
				gridBagConstraints1.gridx = 1;
				gridBagConstraints1.gridy = 1;
				gridBagConstraints1.anchor = GridBagConstraints.WEST;
				gridBagConstraints1.insets = new Insets(0, 2, 0, 5);
				gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints2.weightx = 0.0D;
				// Column 3 has zero weightx, so only the host field in column 1 absorbs extra
				// width and the port field keeps its fixed size.
				gridBagConstraints2.gridx = 3;
				gridBagConstraints2.gridy = 1;
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 1;
				gridBagConstraints4.gridx = 2;
				gridBagConstraints4.gridy = 1;
				gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints3.weighty = 0.0D;
				gridBagConstraints3.weightx = 1.0D;
				gridBagConstraints3.gridy = 3;
				gridBagConstraints3.gridx = 0;
				gridBagConstraints3.gridwidth = 4;
				gridBagConstraints7.insets = new Insets(0, 45, 5, 45);
				gridBagConstraints2.anchor = GridBagConstraints.WEST;
				gridBagConstraints2.insets = new Insets(0, 2, 0, 5);
				gridBagConstraints4.insets = new Insets(0, 5, 0, 2);
				gridBagConstraints4.anchor = GridBagConstraints.EAST;
				gridBagConstraints.insets = new Insets(0, 5, 0, 2);
				gridBagConstraints.anchor = GridBagConstraints.EAST;
				pnlProxyServer.setLayout(new GridBagLayout());
				pnlProxyServer.add(getPnlProxyAuth(), gridBagConstraints3);
				pnlProxyServer.add(getChkUseProxy(), gridBagConstraints7);
				pnlProxyServer.add(getLblProxyHost(), gridBagConstraints);
				pnlProxyServer.add(getTxtProxyHost(), gridBagConstraints1);
				pnlProxyServer.add(getLblProxyPort(), gridBagConstraints4);
				pnlProxyServer.add(getTxtProxyPort(), gridBagConstraints2);
				
				pnlProxyServer.setPreferredSize(new Dimension(400, 160));
				pnlProxyServer.setMinimumSize(new Dimension(400, 160));
				pnlProxyServer.setOpaque(true);
				pnlProxyServer.setBackground(GUIParms.pnlBackground);
				pnlProxyServer.setForeground(GUIParms.pnlForeground);
				pnlProxyServer.setFont(GUIParms.pnlFont);
				pnlProxyServer.setBorder(new TitledBorder("Configurazione Proxy"));
				((TitledBorder)pnlProxyServer.getBorder()).setTitleJustification(TitledBorder.LEFT);
				((TitledBorder)pnlProxyServer.getBorder()).setTitlePosition(TitledBorder.TOP);
				((TitledBorder)pnlProxyServer.getBorder()).setTitleFont(GUIParms.pnlFont);
				((TitledBorder)pnlProxyServer.getBorder()).setTitleColor(GUIParms.pnlForeground);
			}
			return pnlProxyServer;
		}

		/**
		 * This method initializes chkUseProxy	
		 * 	
		 * @return javax.swing.JCheckBox	
		 */
		private JCheckBox getChkUseProxy() {
			if (chkUseProxy == null) {
				chkUseProxy = new JCheckBox();
				chkUseProxy.setText("Utilizza un server proxy per la connessione al sito FTP");
				chkUseProxy.setOpaque(false);
				chkUseProxy.setForeground(GUIParms.lblForeground);
				chkUseProxy.setFont(GUIParms.lblFont);
				chkUseProxy.setSelected(false);
				chkUseProxy.setMaximumSize(new Dimension(357, 22));
				chkUseProxy.setMinimumSize(new Dimension(357, 22));
				chkUseProxy.setPreferredSize(new Dimension(357, 22));
				chkUseProxy.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						// Unchecking clears host, port and credentials at once, so checking the
						// box again does not bring the old values back.
						if (! chkUseProxy.isSelected()) disableProxyComponent();
						else
							enableProxyComponent();
					}
				});
			}
			return chkUseProxy;
		}

		/**
		 * <B>Metodo:</B> disableProxyComponent
		 * <p><I>Questo metodo si occupa di svuotare e disabilitare i componenti
		 * relativi al pannello "proxy".
		 * </I></p>
		 */
		protected void disableProxyComponent() {
			// Clears and disables host and port, then forces anonymous access, which empties and
			// disables user and password through checkAnonymousProxy.
			getTxtProxyHost().setText("");
			getTxtProxyHost().setEnabled(false);
			getTxtProxyHost().setBackground(GUIParms.txtDisabledBK);
			((NumericoDoc)getTxtProxyPort().getDocument()).setText("");
			getTxtProxyPort().setEnabled(false);
			getTxtProxyPort().setBackground(GUIParms.txtDisabledBK);
			// The order matters: the checkbox is selected before checkAnonymousProxy reads it, and
			// it is disabled last, so it cannot be unchecked while the proxy is off.
			getChkProxyAnonymousAccess().setSelected(true);
			checkAnonymousProxy();
			getChkProxyAnonymousAccess().setEnabled(false);
		}
		
		/**
		 * <B>Metodo:</B> enableProxyComponent
		 * <p><I>Questo metodo si occupa di abilitare i componenti
		 * relativi al pannello "proxy".</I></p>
		 */
		protected void enableProxyComponent() {
             
			// Enables only host, port and the anonymous checkbox. The user and password fields
			// stay under the control of the anonymous checkbox.
			getTxtProxyHost().setEnabled(true);
			getTxtProxyHost().setBackground(GUIParms.txtBackground);
			getTxtProxyPort().setEnabled(true);
			getTxtProxyPort().setBackground(GUIParms.txtBackground);
			getChkProxyAnonymousAccess().setEnabled(true);
			
		}

		/**
		 * This method initializes btnReset	
		 * 	
		 * @return javax.swing.JButton	
		 */
		private JButton getBtnReset() {
			if (btnReset == null) {
				btnReset = new JButton();
				btnReset.setText("Impostazioni Standard");
				btnReset.setOpaque(true);
				btnReset.setBackground(GUIParms.btnBackground);
				btnReset.setForeground(GUIParms.btnForeground);
				btnReset.setFont(GUIParms.btnFont);
				btnReset.setMargin(new Insets(0, 0, 0, 0));
				btnReset.setPreferredSize(new Dimension(150, 25));
				btnReset.setMinimumSize(new Dimension(150, 25));
				btnReset.setMaximumSize(new Dimension(150, 25));
				btnReset.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						// Resets only the proxy controls. The three update-mode combos keep their
						// current selections.
						resetField();
					}
				});
			}
			return btnReset;
		}

		/**
		 * <B>Metodo:</B> resetField
		 * <p><I>Questo metodo si occupa di reimpostare tutti i parametri
		 * con i valori iniziali.
		 * </I></p>
		 */
		protected void resetField() {
			// Resets only when MessageBox.send returns 0. Nothing is written to disk here; the
			// reset values reach the file only through a later save.
			if (MessageBox.send(OWNER, "reimpostazione Parametri",
					"Si desidera reimpostare i parametri con i valori iniziali?", 3) == 
					0) {
							
				// Clears host, port and credentials and disables them. The use-proxy checkbox
				// itself is not changed here.
				this.disableProxyComponent(); 
				getTxtProxyHost().setText("");
				((NumericoDoc)getTxtProxyPort().getDocument()).setText("");
				getChkProxyAnonymousAccess().setSelected(true);
				getTxtProxyUser().setText("");
				getTxtProxyPsw().setText("");
				 
			}
		}

		/**
		 * This method initializes chkProxyAnonymousAccess	
		 * 	
		 * @return javax.swing.JCheckBox	
		 */
		private JCheckBox getChkProxyAnonymousAccess() {
			if (chkProxyAnonymousAccess == null) {
				chkProxyAnonymousAccess = new JCheckBox();
				chkProxyAnonymousAccess.setText("Accesso Anonimo");
				chkProxyAnonymousAccess.setOpaque(false);
				chkProxyAnonymousAccess.setForeground(GUIParms.lblForeground);
				chkProxyAnonymousAccess.setFont(GUIParms.lblFont);
				// Starts selected and disabled, matching the initial state in which no proxy is
				// configured.
				chkProxyAnonymousAccess.setSelected(true);
				chkProxyAnonymousAccess.setMaximumSize(new Dimension(133, 22));
				chkProxyAnonymousAccess.setMinimumSize(new Dimension(133, 22));
				chkProxyAnonymousAccess.setPreferredSize(new Dimension(133, 22));
				chkProxyAnonymousAccess.setEnabled(false);
				chkProxyAnonymousAccess.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						checkAnonymousProxy();
					}
				});
			}
			return chkProxyAnonymousAccess;
		}
		
		/**
		 * <B>Metodo:</B> checkAnonymousProxy
		 * <p><I>Questo metodo si occupa di controllare il checkBox 'chkProxyAnonymousAccess' 
		 * corrispondente all'accesso anonimo. </I></p>
		 * 
		 */
		protected void checkAnonymousProxy() {
			// Reads the field directly, so the checkbox must already exist.
			// getChkProxyAnonymousAccess creates it while the content pane is being built.
			if (chkProxyAnonymousAccess.isSelected()) {
				getTxtProxyUser().setText("");
                getTxtProxyUser().setEnabled(false);
                getTxtProxyUser().setBackground(GUIParms.txtDisabledBK);
                getTxtProxyPsw().setText("");
                getTxtProxyPsw().setEnabled(false);
                getTxtProxyPsw().setBackground(GUIParms.txtDisabledBK);
			} else {
				// Re-enabled fields keep whatever text they hold. After an anonymous selection
				// that text is empty, so earlier credentials are not restored.
				getTxtProxyUser().setEnabled(true);
                getTxtProxyUser().setBackground(GUIParms.txtBackground);
                getTxtProxyPsw().setEnabled(true);
                getTxtProxyPsw().setBackground(GUIParms.txtBackground);
			}
				
		}

		/**
		 * This method initializes pnlAgg	
		 * 	
		 * @return javax.swing.JPanel	
		 */
		private JPanel getPnlAgg() {
			// The first label is pinned to cell 0,0. The rest use the default RELATIVE position,
			// so all six components flow left to right in one row, in the order they are added.
			if (pnlAgg == null) {
				GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
				GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
				pnlAgg = new JPanel();
				gridBagConstraints22.insets = new Insets(5, 5, 5, 1);
				gridBagConstraints21.insets = new Insets(5, 5, 5, 1);
				gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints20.weightx = 1.0;
				gridBagConstraints20.insets = new Insets(5, 1, 5, 5);
				gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints13.weightx = 1.0;
				gridBagConstraints11.gridx = 0;
				gridBagConstraints11.gridy = 0;
				gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints12.weightx = 1.0;
				gridBagConstraints12.insets = new Insets(5, 1, 5, 5);
				gridBagConstraints13.insets = new Insets(5, 1, 5, 5);
				gridBagConstraints11.insets = new Insets(5, 5, 5, 1);
				pnlAgg.setLayout(new GridBagLayout());
				pnlAgg.add(getJLabel(), gridBagConstraints11);
				pnlAgg.add(getCboFind(), gridBagConstraints12);
				pnlAgg.add(getScaricoLabel(), gridBagConstraints22);
				pnlAgg.add(getCboDownload(), gridBagConstraints13);
				pnlAgg.add(getInstallazioneLabel(), gridBagConstraints21);
				pnlAgg.add(getCboSetup(), gridBagConstraints20);
				pnlAgg.setOpaque(true);
				pnlAgg.setBackground(GUIParms.pnlBackground);
				pnlAgg.setForeground(GUIParms.pnlForeground);
				pnlAgg.setFont(GUIParms.pnlFont);
				pnlAgg.setBorder(BorderFactory.createTitledBorder(null, "Configurazione Aggiornamenti Automatici", TitledBorder.LEADING, TitledBorder.TOP, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12), java.awt.Color.black));
				pnlAgg.setPreferredSize(new Dimension(400, 60));
				pnlAgg.setMinimumSize(new Dimension(400, 60));
				// Hidden, so the update-mode combos are not visible. They still load and save
				// their codes.
				pnlAgg.setVisible(false);
				((TitledBorder)pnlAgg.getBorder()).setTitleJustification(TitledBorder.LEFT);
				((TitledBorder)pnlAgg.getBorder()).setTitlePosition(TitledBorder.TOP);
				((TitledBorder)pnlAgg.getBorder()).setTitleFont(GUIParms.pnlFont);
				((TitledBorder)pnlAgg.getBorder()).setTitleColor(GUIParms.pnlForeground);
			}
			return pnlAgg;
		}

		/**
		 * This method initializes jLabel	
		 * 	
		 * @return javax.swing.JLabel	
		 */
		private JLabel getJLabel() {
			if (jLabel == null) {
				jLabel = new JLabel();
				jLabel.setText("Ricerca");
				jLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				jLabel.setPreferredSize(new Dimension(80, 22));
				jLabel.setForeground(GUIParms.lblForeground);
				jLabel.setFont(GUIParms.lblFont);
			}
			return jLabel;
		}

		/**
		 * This method initializes cboFind	
		 * 	
		 * @return javax.swing.JComboBox	
		 */
		private JComboBox getCboFind() {
			if (cboFind == null) {
				cboFind = new JComboBox();
				cboFind.setFont(GUIParms.txtFont);
				cboFind.setForeground(GUIParms.txtForeground);
				cboFind.setBackground(GUIParms.txtBackground);
				cboFind.setPreferredSize(new Dimension(110, 22));
				// This initial model is replaced in initialize by the unfiltered list from
				// getListaTipoDownload, which has the same three items.
				cboFind.setModel(getListaTipoRicerca());
				cboFind.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						// Returns early while initialize has the combo disabled, so selections
						// made in code do not rebuild the dependent lists.
						if (!cboFind.isEnabled()) return;
						String codD = "";
						String codS = "";
						ComboBoxDoc mod = (ComboBoxDoc) cboFind.getModel();
						Item elem = (Item) mod.getSelectedItem();
						// With no selection, the download list is built from "A" and the install
						// list from "R". Otherwise both use the selected code.
						codD = (elem == null)? "A" : elem.getItemHide().toString();
						codS = (elem == null)? "R" : elem.getItemHide().toString();
						// Both dependent combos get fresh models, which drops their previous
						// selections. For example, selecting Manuale (M) leaves only Manuale in
						// both the download and the install list.
						getCboDownload().setModel(getListaTipoDownload(codD));
						getCboSetup().setModel(getListaTipoDownload(codS));
					}
				});
				
			}
			return cboFind;
		}

		/**
		 * This method initializes listaTipoRicerca	
		 * 	
		 * @return talvalix.BQJAA000.models.ComboBoxDoc	
		 */
		private ComboBoxDoc getListaTipoRicerca() {			
			// Fixed list of display text paired with a hidden code. The hidden code is what
			// initialize matches against and what saveFileUpdatesIni writes.
			Vector v = new Vector();
			v.addElement(new Item("Automatico","A"));
			v.addElement(new Item("Manuale","M"));
			v.addElement(new Item("Su richiesta","R"));
			ComboBoxDoc mod = new ComboBoxDoc(v);
			  
		    return mod;
		}

		/**
		 * This method initializes ScaricoLabel	
		 * 	
		 * @return javax.swing.JLabel	
		 */
		private JLabel getScaricoLabel() {
			if (ScaricoLabel == null) {
				ScaricoLabel = new JLabel();
				ScaricoLabel.setText("Scarico");
				ScaricoLabel.setPreferredSize(new Dimension(80, 22));
				ScaricoLabel.setForeground(GUIParms.lblForeground);
				ScaricoLabel.setFont(GUIParms.lblFont);
			}
			return ScaricoLabel;
		}

		/**
		 * This method initializes cboDownload	
		 * 	
		 * @return javax.swing.JComboBox	
		 */
		private JComboBox getCboDownload() {
			if (cboDownload == null) {
				cboDownload = new JComboBox();
				cboDownload.setFont(GUIParms.txtFont);
				cboDownload.setForeground(GUIParms.txtForeground);
				cboDownload.setBackground(GUIParms.txtBackground);
				cboDownload.setPreferredSize(new Dimension(110, 22));
				// Starts with the unfiltered list. initialize replaces it with one filtered by the
				// stored search code.
				cboDownload.setModel(getListaTipoDownload(""));
				cboDownload.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						// Skipped while initialize has the combo disabled. Otherwise the selected
						// code rebuilds the install list: for example "A" offers Automatico and Su
						// richiesta.
						if (!cboDownload.isEnabled()) return;
						ComboBoxDoc mod = (ComboBoxDoc) cboDownload.getModel();
						Item elem = (Item) mod.getSelectedItem();
						if (elem !=null) {
							getCboSetup().setModel(getListaTipoDownload(elem.getItemHide().toString()));
						}
					}
				});
			}
			return cboDownload;
		}

		/**
		 * This method initializes InstallazioneLabel	
		 * 	
		 * @return javax.swing.JLabel	
		 */
		private JLabel getInstallazioneLabel() {
			if (InstallazioneLabel == null) {
				InstallazioneLabel = new JLabel();
				InstallazioneLabel.setText("Installazione");
				InstallazioneLabel.setPreferredSize(new Dimension(80, 22));
				InstallazioneLabel.setForeground(GUIParms.lblForeground);
				InstallazioneLabel.setFont(GUIParms.lblFont);
			}
			return InstallazioneLabel;
		}

		/**
		 * This method initializes cboSetup	
		 * 	
		 * @return javax.swing.JComboBox	
		 */
		private JComboBox getCboSetup() {
			if (cboSetup == null) {
				cboSetup = new JComboBox();
				cboSetup.setFont(GUIParms.txtFont);
				cboSetup.setForeground(GUIParms.txtForeground);
				cboSetup.setBackground(GUIParms.txtBackground);
				cboSetup.setPreferredSize(new Dimension(110, 22));
				// Starts unfiltered. initialize and the listeners on cboFind and cboDownload
				// replace this model as the selections change.
				cboSetup.setModel(getListaTipoDownload(""));
			}
			return cboSetup;
		}

		/**
		 * This method initializes listaTipoDownload	
		 * 	
		 * @return talvalix.BQJAA000.models.ComboBoxDoc	
		 */
		private ComboBoxDoc getListaTipoDownload(String tipo) {
			// Builds the options allowed after a choice of tipo. An empty tipo gives all three.
			// "A" gives Automatico and Su richiesta. Any other code, such as "M" or "R", falls to
			// the last branch and gives Manuale only.
			Vector v = new Vector();
			if (tipo.equals("")) {
				v.addElement(new Item("Automatico","A"));
				v.addElement(new Item("Manuale","M"));
				v.addElement(new Item("Su richiesta","R"));
			} else if (tipo.equals("A")) {
				v.addElement(new Item("Automatico","A"));
				v.addElement(new Item("Su richiesta","R"));
			} else {
				v.addElement(new Item("Manuale","M"));
			}
			// A new model is returned on each call, so callers that install it lose the previous
			// selection.
			ComboBoxDoc mod = new ComboBoxDoc(v);
			  
		    return mod;

		}
 
}
