/*
 * Shows a modal information dialog with a logo, a fixed title and subtitle, the application
 * version and date, the Java runtime version, the operating system and an OK button. Each label
 * and the button come from a lazy getter that builds the component on its first call and returns
 * the same instance afterwards. The content pane getter calls all of these, and initialize
 * installs that pane and then fills the labels from system properties. Both the OK button and the
 * window's close control end in btnOk_ActionPerformed, which disposes the dialog.
 */
package talvalix.BQJBQ130.pannelli;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.utility.ScreenUtil;

public class DialogSplash extends JDialog{
	private static final long serialVersionUID = 3812142309580372619L;
	private JPanel ivjJDialogContentPane = null;
	private JLabel lblCopyright = null;
	private JLabel lblTalvalix = null;
	private JLabel lblTitle = null;
	private JLabel lblSubTitle = null;
	private JLabel lblVersion = null;
	private JLabel lblJreVersion = null;
	private JLabel lblOSVersion = null;
	private JButton btnOk = null;

	/**
	 * Both constructors run initialize, so a dialog is fully laid out and labelled as soon as it
	 * is constructed.
	 */
	public DialogSplash() {
		super();
		initialize();
	}
	
	public DialogSplash(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * Gestisce il comando di chiusura del pannello
	 */
	public void btnOk_ActionPerformed() {
		// This is the only exit path: the OK button and the window listener added in initialize
		// both call this method.
		this.dispose();
	}

	/**
	 * An exception during setup goes to handleException and is swallowed, so the method can return
	 * a partly configured button.
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			try {
				btnOk = new JButton();
				btnOk.setName("btnOk");
				btnOk.setOpaque(true);
				btnOk.setText("OK");
				btnOk.setBackground(GUIParms.btnBackground);
				btnOk.setFocusPainted(false);
				btnOk.setForeground(GUIParms.btnForeground);
				btnOk.setFont(GUIParms.btnFont);
				btnOk.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnOk_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return btnOk;
	}

	/**
	 * The grid has two columns. The logo sits in column 0 and spans rows 0 to 5 (gridheight 6),
	 * the six text labels fill rows 0 to 5 of column 1, and the OK button takes row 6 across both
	 * columns (gridwidth 2).
	 */
	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				GridBagConstraints gbcTalvalix;
				GridBagConstraints gbcTitle;
				GridBagConstraints gbcSubTitle;
				GridBagConstraints gbcVersion;
				GridBagConstraints gbcJreVersion;
				GridBagConstraints gbcOSVersion;
				GridBagConstraints gbcCopyright;
				GridBagConstraints gbcBtnOk;

				gbcTalvalix = new GridBagConstraints();
				gbcTalvalix.insets = new Insets(10, 10, 10, 5);
				gbcTalvalix.anchor = GridBagConstraints.CENTER;
				gbcTalvalix.gridx = 0;
				gbcTalvalix.gridy = 0;
				gbcTalvalix.ipadx = 0;
				gbcTalvalix.ipady = 0;
				gbcTalvalix.gridheight = 6;

				gbcTitle = new GridBagConstraints();
				gbcTitle.insets = new Insets(5, 5, 0, 5);
				gbcTitle.anchor = GridBagConstraints.WEST;
				gbcTitle.gridx = 1;
				gbcTitle.gridy = 0;
				gbcTitle.ipadx = 0;
				gbcTitle.ipady = 0;

				gbcSubTitle = new GridBagConstraints();
				// The negative top inset pulls the subtitle 5 pixels up toward the title, and the
				// left inset of 25 indents it under the title.
				gbcSubTitle.insets = new Insets(-5, 25, 10, 5);
				gbcSubTitle.anchor = GridBagConstraints.WEST;
				gbcSubTitle.gridx = 1;
				gbcSubTitle.gridy = 1;
				gbcSubTitle.ipadx = 0;
				gbcSubTitle.ipady = 0;

				gbcVersion = new GridBagConstraints();
				gbcVersion.insets = new Insets(5, 5, 5, 5);
				gbcVersion.anchor = GridBagConstraints.WEST;
				gbcVersion.gridx = 1;
				gbcVersion.gridy = 2;
				gbcVersion.ipadx = 0;
				gbcVersion.ipady = 0;

				gbcJreVersion = new GridBagConstraints();
				gbcJreVersion.insets = new Insets(5, 5, 0, 5);
				gbcJreVersion.anchor = GridBagConstraints.WEST;
				gbcJreVersion.gridx = 1;
				gbcJreVersion.gridy = 3;
				gbcJreVersion.ipadx = 0;
				gbcJreVersion.ipady = 0;

				gbcOSVersion = new GridBagConstraints();
				gbcOSVersion.insets = new Insets(5, 5, 0, 5);
				gbcOSVersion.anchor = GridBagConstraints.WEST;
				gbcOSVersion.gridx = 1;
				gbcOSVersion.gridy = 4;
				gbcOSVersion.ipadx = 0;
				gbcOSVersion.ipady = 0;

				gbcCopyright = new GridBagConstraints();
				gbcCopyright.insets = new Insets(5, 5, 0, 5);
				gbcCopyright.anchor = GridBagConstraints.WEST;
				gbcCopyright.gridx = 1;
				gbcCopyright.gridy = 5;
				gbcCopyright.ipadx = 0;
				gbcCopyright.ipady = 0;

				gbcBtnOk = new GridBagConstraints();
				gbcBtnOk.insets = new Insets(5, 5, 5, 5);
				gbcBtnOk.anchor = GridBagConstraints.CENTER;
				gbcBtnOk.gridx = 0;
				gbcBtnOk.gridy = 6;
				gbcBtnOk.ipadx = 0;
				gbcBtnOk.gridwidth = 2;
				gbcBtnOk.ipady = 0;

				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new GridBagLayout());
				// This colour is replaced by GUIParms.ApplBackground at the end of initialize.
				ivjJDialogContentPane.setBackground(new Color(185, 183, 255));
				ivjJDialogContentPane.setForeground(Color.blue);

				ivjJDialogContentPane.add(getLblTalvalix(), gbcTalvalix);
				ivjJDialogContentPane.add(getLblTitle(), gbcTitle);
				ivjJDialogContentPane.add(getLblSubTitle(), gbcSubTitle);
				ivjJDialogContentPane.add(getLblVersion(), gbcVersion);
				ivjJDialogContentPane.add(getLblJreVersion(), gbcJreVersion);
				ivjJDialogContentPane.add(getLblOSVersion(), gbcOSVersion);
				ivjJDialogContentPane.add(getLblCopyright(), gbcCopyright);
				ivjJDialogContentPane.add(getBtnOk(), gbcBtnOk);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}

	private JLabel getLblCopyright() {
		if (lblCopyright == null) {
			try {
				lblCopyright = new JLabel();
				lblCopyright.setName("lblCopyright");
				lblCopyright.setFont(new Font("serif", Font.PLAIN, 14));
				lblCopyright.setText("Copyright (C) TALVALIX S.p.A.");
				lblCopyright.setBackground(new Color(185, 183, 255));
				lblCopyright.setForeground(Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblCopyright;
	}

	private JLabel getLblTalvalix() {
		if (lblTalvalix == null) {
			try {
				lblTalvalix = new JLabel();
				lblTalvalix.setName("lblTalvalix");
				// The text stays empty because initialize gives this label an image icon, so the
				// label shows only the logo.
				lblTalvalix.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblTalvalix;
	}

	private JLabel getLblTitle() {
		if (lblTitle == null) {
			try {
				lblTitle = new JLabel();
				lblTitle.setName("lblTitle");
				lblTitle.setFont(new Font("serif", Font.BOLD, 26));
				lblTitle.setText("F24 On Line");
				lblTitle.setBackground(new Color(185, 183, 255));
				lblTitle.setForeground(Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblTitle;
	}

	private JLabel getLblSubTitle() {
		if (lblSubTitle == null) {
			try {
				lblSubTitle = new JLabel();
				lblSubTitle.setName("lblSubTitle");
				lblSubTitle.setFont(new Font("serif", Font.BOLD, 26));
				lblSubTitle.setText("per Intermediari");
				lblSubTitle.setBackground(new Color(185, 183, 255));
				lblSubTitle.setForeground(Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblSubTitle;
	}

	private JLabel getLblVersion() {
		if (lblVersion == null) {
			try {
				lblVersion = new JLabel();
				lblVersion.setName("lblVersione");
				lblVersion.setFont(new Font("serif", Font.BOLD, 16));
				// Placeholder text only; initialize overwrites it with values taken from APPL_VERS
				// and APPL_DATA.
				lblVersion.setText("Versione ?.?.? del ??/??/????");
				lblVersion.setBackground(new Color(185, 183, 255));
				lblVersion.setForeground(Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblVersion;
	}

	private JLabel getLblJreVersion() {
		if (lblJreVersion == null) {
			try {
				lblJreVersion = new JLabel();
				lblJreVersion.setName("lblJreVersion");
				lblJreVersion.setFont(new Font("serif", Font.PLAIN, 14));
				lblJreVersion.setText("Run Time Java ( vers. ...... )");
				lblJreVersion.setBackground(new Color(185, 183, 255));
				lblJreVersion.setForeground(Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblJreVersion;
	}

	private JLabel getLblOSVersion() {
		if (lblOSVersion == null) {
			try {
				lblOSVersion = new JLabel();
				lblOSVersion.setName("lblOSVersion");
				lblOSVersion.setFont(new Font("serif", Font.PLAIN, 14));
				lblOSVersion.setText("Sistemaoperativo ( ...... )");
				lblOSVersion.setBackground(new Color(185, 183, 255));
				lblOSVersion.setForeground(Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblOSVersion;
	}

	/**
	 * Prints the stack trace to standard output and does not rethrow, so the calling getter
	 * carries on and returns whatever it has built.
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}

	/** Inizializza il pannello e ne valorizza le etichette */
	private void initialize() {
		try {
			this.setName("DlgSplash");
			// The default close is disabled so that the window listener below handles closing and
			// sends it through the same dispose path as the OK button.
			this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			this.setTitle("");
			this.setSize(360, 260);
			// Because the dialog is modal, showing it blocks the caller until the dialog is
			// disposed.
			this.setModal(true);
			this.setResizable(false);
			// This first call to the content pane getter creates every label and the button.
			this.setContentPane(getJDialogContentPane());
			this.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					btnOk_ActionPerformed();
				}
			});

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// This and the following steps are outside the try block, so they run even if the window
		// setup above failed, and any exception they raise leaves the constructor.
		getJDialogContentPane().setBackground(GUIParms.ApplBackground);
		
		String titolo = System.getProperty("APPL_TITLE");
		this.setTitle(titolo);
		// The file name is appended directly to PATH_RESOURCES, so that property has to end with a
		// path separator for the image to be found.
		getLblTalvalix().setIcon(
				new ImageIcon(System.getProperty("PATH_RESOURCES") + "logoTalvalix_ico.jpg"));

		// APPL_VERS: tre coppie di cifre; APPL_DATA: ggmmaaaa
		int versionMajor = Integer.parseInt(System.getProperty("APPL_VERS").substring(0, 2));
		// APPL_VERS is read as three two-digit fields. For example "010203" gives 01, 02 and 03,
		// which Integer.parseInt turns into 1, 2 and 3, shown as "1.2.3". A missing property, a
		// value shorter than six characters or a value with non-digits raises an exception here.
		int versionMinor = Integer.parseInt(System.getProperty("APPL_VERS").substring(2, 4));
		int versionBuild = Integer.parseInt(System.getProperty("APPL_VERS").substring(4, 6));
		// APPL_DATA is cut into day (characters 0-2), month (2-4) and year (4-8). These parts are
		// shown as they are, joined by "/", without parsing, so the property needs at least eight
		// characters.
		String gg = System.getProperty("APPL_DATA").substring(0, 2);
		String mm = System.getProperty("APPL_DATA").substring(2, 4);
		String aa = System.getProperty("APPL_DATA").substring(4, 8);
		getLblVersion().setText(
				"Versione " + Integer.toString(versionMajor) + "." + Integer.toString(versionMinor)
						+ "." + Integer.toString(versionBuild) + " del " + gg + "/" + mm + "/" + aa);
		getLblJreVersion().setText(
				"Run Time Java ( vers. " + System.getProperty("java.version") + " )");
		// os.name and os.version are standard JVM properties, so this label does not depend on
		// application settings.
		String osv = System.getProperty("os.version");
		getLblOSVersion().setText(
				"Sistema operativo ( " + System.getProperty("os.name") + " " + osv + " )");

		// Centering comes last, after setSize above has fixed the 360 by 260 dialog size that the
		// centering is based on.
		ScreenUtil.center(this);
	}
}
