/*
 * Shows a modal message dialog with an icon, a message wrapped into rows, and up to three buttons,
 * then reports which of the first two buttons was pressed. The static send methods build the
 * dialog, block while it is shown, and return the shared static rc that the button handlers set
 * before dispose. Construction runs initialize, which builds the panel tree lazily through the
 * get* methods and picks the icon and labels from the type. It then splits the message into label
 * rows and sizes the window from the longest row and the row count. Button labels come from the
 * optional _buttons array by position: index 0 is the first button, 1 the second and 2 the third.
 */
package talvalix.BQJAA000.utility;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import talvalix.BQJAA000.models.GUIParms;

public class MessageBox extends JDialog {
	private static final long serialVersionUID = 2198154705951441834L;

	/**
	 * Dialog type codes passed as _type; initialize maps each one to an icon file and a button
	 * set, and any other value hides the icon.
	 */
	public static final int typeError = 0;
	public static final int typeWarning = 1;
	public static final int typeInfo = 2;
	public static final int typeQuestion = 3;
	/**
	 * Stays -1 for the no-argument constructor, which falls into the default case of initialize.
	 */
	private int myType = -1;

	/**
	 * Values returned by send: rcYES when the second button is pressed, rcNO when the first one
	 * is.
	 */
	public static final int rcYES = 0;
	public static final int rcNO = 1;
	/**
	 * Static, so every dialog shares it and it holds the answer of the most recently pressed
	 * button; send reads it right after the modal dialog closes.
	 */
	private static int rc = 0;

	/**
	 * Joined directly to each icon file name with no separator added, so the resource path must
	 * end with its own separator.
	 */
	private String PATH_IMAGES = "";
	private String messaggio = "";
	/**
	 * Optional labels by position; an empty string at an index keeps that button's default label.
	 */
	private String _buttons[] = null;
	/**
	 * Command that the third button passes to ListaPDF.exOSCmdNoWait; when it is empty the third
	 * button is not created.
	 */
	private String btnAltroOSCommand = "";

	// ### JBSB BEGIN GUI Elements Declaration ###
	private JLabel ivjlblMsg1 = null;
	private javax.swing.JPanel ivjpnlButtons = null;
	private javax.swing.JPanel ivjpnlMessage = null;
	private javax.swing.JPanel ivjpnlSfondo = null;
	private javax.swing.JLabel ivjlblIcon = null;
	private javax.swing.JButton btnNo = null;
	private javax.swing.JButton btnYes = null;
	private javax.swing.JButton btnAltro = null;
	// ### JBSB END GUI Elements Declaration ###

	public MessageBox() {
		super();
		initialize();
	}

	/**
	 * Leaves _buttons null and the command empty, so only the first two buttons can appear.
	 */
	public MessageBox(JFrame owner, String _title, String _msg, int _type) {
		super(owner, _title, true);

		PATH_IMAGES = System.getProperty("PATH_RESOURCES");
		messaggio = _msg;
		myType = _type;
		initialize();
	}

	public MessageBox(JFrame owner, String _title, String _msg, int _type,
			String[] _buttons, String _btnAltroCommand) {
		super(owner, _title, true);

		PATH_IMAGES = System.getProperty("PATH_RESOURCES");
		messaggio = _msg;
		myType = _type;
		this._buttons = _buttons;
		btnAltroOSCommand = _btnAltroCommand;
		initialize();
	}

	/**
	 * Adds one extra message line below the first: row 2 goes to gridy 1, row 3 to gridy 2, and so
	 * on, in column 1 beside the icon. It copies the font, colour and size limits of lblMsg1 so
	 * every row looks like the first.
	 */
	private void addRow(int nRow, String riga) {
		GridBagConstraints cstLblMsg = new GridBagConstraints();
		cstLblMsg.gridx = 1;
		cstLblMsg.gridy = nRow - 1;
		cstLblMsg.fill = GridBagConstraints.HORIZONTAL;
		cstLblMsg.anchor = GridBagConstraints.WEST;
		cstLblMsg.weightx = 1.0;
		cstLblMsg.weighty = 1.0;
		cstLblMsg.insets = new Insets(0, 0, 0, 10);

		JLabel lblMsg = new JLabel(riga);
		lblMsg.setFont(getlblMsg1().getFont());
		lblMsg.setForeground(getlblMsg1().getForeground());
		lblMsg.setMaximumSize(getlblMsg1().getMaximumSize());
		lblMsg.setPreferredSize(getlblMsg1().getPreferredSize());
		lblMsg.setMinimumSize(getlblMsg1().getMinimumSize());

		getpnlMessage().add(lblMsg, cstLblMsg);
	}

	/**
	 * Each handler records the answer before dispose; dispose ends the modal setVisible call
	 * inside send, which then returns rc.
	 */
	public void btnNo_ActionPerformed() {
		rc = rcNO;
		dispose();
	}

	public void btnYes_ActionPerformed() {
		rc = rcYES;
		dispose();
	}

	/**
	 * First button, which also gives the No answer. A non-empty _buttons[0] is its label;
	 * otherwise initialize sets the label of the type.
	 */
	private javax.swing.JButton getbtnNo() {
		if (btnNo == null) {
			try {
				// The subclass calls ScreenUtil.buttonResize after normal painting on every
				// repaint; all three buttons use the same pattern.
				btnNo = new javax.swing.JButton() {
					private static final long serialVersionUID = -412559537717295803L;

					public void paintComponent(Graphics g) {
						super.paintComponent(g);
						ScreenUtil.buttonResize(this, (Graphics2D) g);
					}
				};
				btnNo.setName("btnNo");
				// Default label; initialize later replaces it with the type's label, and a
				// non-empty _buttons[0] replaces that in turn.
				String label = "OK";
				if (_buttons != null) {
					if (_buttons.length >= 1 && _buttons[0].length() > 0) {
						label = _buttons[0];
					}
				}
				btnNo.setText(label);
				btnNo.setFont(GUIParms.btnFont);
				btnNo.setBackground(GUIParms.btnBackground);
				btnNo.setForeground(GUIParms.btnForeground);
				btnNo.setMargin(new Insets(0, 0, 0, 0));
				btnNo.setPreferredSize(new Dimension(60, 25));
				btnNo.setMinimumSize(new Dimension(60, 25));

				btnNo.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnNo_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return btnNo;
	}

	/**
	 * Second button, which answers rcYES; initialize hides it unless the type is typeQuestion. Its
	 * label is _buttons[1] when that is non-empty, otherwise "Si".
	 */
	private javax.swing.JButton getbtnYes() {
		if (btnYes == null) {
			try {
				btnYes = new javax.swing.JButton() {
					private static final long serialVersionUID = 6394835086734785178L;

					public void paintComponent(Graphics g) {
						super.paintComponent(g);
						ScreenUtil.buttonResize(this, (Graphics2D) g);
					}
				};
				btnYes.setName("btnYes");
				String label = "Si";
				if (_buttons != null) {
					if (_buttons.length >= 2 && _buttons[1].length() > 0) {
						label = _buttons[1];
					}
				}
				btnYes.setText(label);
				btnYes.setFont(GUIParms.btnFont);
				btnYes.setBackground(GUIParms.btnBackground);
				btnYes.setForeground(GUIParms.btnForeground);
				btnYes.setMargin(new Insets(0, 0, 0, 0));
				btnYes.setPreferredSize(new Dimension(60, 25));
				btnYes.setMinimumSize(new Dimension(60, 25));

				btnYes.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnYes_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return btnYes;
	}

	/**
	 * Returns null and builds nothing unless both a non-empty third label and a non-empty command
	 * were given; the length check runs before _buttons[2] is read.
	 */
	private javax.swing.JButton getbtnAltro() {
		if (btnAltro == null) {
			if (_buttons == null || _buttons.length < 3
					|| _buttons[2].length() == 0
					|| btnAltroOSCommand.length() == 0) {
				return null;
			}

			try {
				btnAltro = new javax.swing.JButton() {
					private static final long serialVersionUID = 7709505136951079996L;

					public void paintComponent(Graphics g) {
						super.paintComponent(g);
						ScreenUtil.buttonResize(this, (Graphics2D) g);
					}
				};
				btnAltro.setName("getbtnAltro");
				btnAltro.setText(_buttons[2]);
				btnAltro.setFont(GUIParms.btnFont);
				btnAltro.setBackground(GUIParms.btnBackground);
				btnAltro.setForeground(GUIParms.btnForeground);
				btnAltro.setMargin(new Insets(0, 0, 0, 0));
				btnAltro.setPreferredSize(new Dimension(60, 25));
				btnAltro.setMinimumSize(new Dimension(60, 25));

				// Clicking runs the command without touching rc or closing the dialog, so the user
				// must still answer with one of the other two buttons.
				btnAltro.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ListaPDF.exOSCmdNoWait(btnAltroOSCommand);
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return btnAltro;
	}

	private javax.swing.JLabel getlblIcon() {
		if (ivjlblIcon == null) {
			try {
				ivjlblIcon = new javax.swing.JLabel();
				ivjlblIcon.setName("lblIcon");
				ivjlblIcon.setPreferredSize(new java.awt.Dimension(50, 50));
				ivjlblIcon.setText("");
				ivjlblIcon.setMaximumSize(new java.awt.Dimension(50, 50));
				ivjlblIcon.setMinimumSize(new java.awt.Dimension(50, 50));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblIcon;
	}

	private JLabel getlblMsg1() {
		if (ivjlblMsg1 == null) {
			try {
				ivjlblMsg1 = new JLabel();
				ivjlblMsg1.setName("lblMsg1");
				ivjlblMsg1.setFont(GUIParms.lblFont);
				ivjlblMsg1.setText("lblMsg1");
				ivjlblMsg1.setForeground(GUIParms.lblForeground);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblMsg1;
	}

	private javax.swing.JPanel getpnlButtons() {
		if (ivjpnlButtons == null) {
			try {
				ivjpnlButtons = new JPanel();
				ivjpnlButtons.setName("pnlButtons");
				// The large width lets GridBagLayout spread the buttons across the whole dialog;
				// each column gets weightx 1.0, so the space is shared evenly.
				ivjpnlButtons.setPreferredSize(new Dimension(10000, 30));
				ivjpnlButtons.setLayout(new GridBagLayout());
				ivjpnlButtons.setMinimumSize(new Dimension(10000, 30));
				ivjpnlButtons.setMaximumSize(new Dimension(10000, 30));
				ivjpnlButtons.setOpaque(false);

				GridBagConstraints constraintsbtnNo = new GridBagConstraints();
				constraintsbtnNo.gridy = 0;
				constraintsbtnNo.gridx = 0;
				constraintsbtnNo.weightx = 1.0;
				GridBagConstraints constraintsbtnYes = new GridBagConstraints();
				constraintsbtnYes.gridy = 0;
				constraintsbtnYes.gridx = 1;
				constraintsbtnYes.weightx = 1.0;

				// The nested getpnlButtons() calls return the field already assigned above, so no
				// second panel is built.
				getpnlButtons().add(getbtnNo(), constraintsbtnNo);
				getpnlButtons().add(getbtnYes(), constraintsbtnYes);
				// Called twice, but the second call returns the cached button; nothing is added
				// when it is null.
				if (getbtnAltro() != null) {
					GridBagConstraints constraintsbtnAltro = new GridBagConstraints();
					constraintsbtnAltro.gridy = 0;
					constraintsbtnAltro.gridx = 2;
					constraintsbtnAltro.weightx = 1.0;
					getpnlButtons().add(getbtnAltro(), constraintsbtnAltro);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpnlButtons;
	}

	private javax.swing.JPanel getpnlMessage() {
		if (ivjpnlMessage == null) {
			try {
				ivjpnlMessage = new JPanel();
				ivjpnlMessage.setName("pnlMessage");
				ivjpnlMessage.setLayout(new GridBagLayout());
				ivjpnlMessage.setOpaque(false);

				GridBagConstraints constraintslblIcon = new GridBagConstraints();
				constraintslblIcon.gridy = 0;
				constraintslblIcon.gridx = 0;
				// The icon spans up to 100 grid rows in column 0, so it stays beside every message
				// row that addRow adds.
				constraintslblIcon.gridheight = 100;
				constraintslblIcon.weighty = 1.0;
				constraintslblIcon.insets = new Insets(0, 10, 0, 10);
				GridBagConstraints constraintslblMsg1 = new GridBagConstraints();
				constraintslblMsg1.gridy = 0;
				constraintslblMsg1.gridx = 1;
				constraintslblMsg1.fill = GridBagConstraints.HORIZONTAL;
				constraintslblMsg1.anchor = GridBagConstraints.WEST;
				constraintslblMsg1.weightx = 1.0;
				constraintslblMsg1.weighty = 1.0;
				constraintslblMsg1.insets = new Insets(0, 0, 0, 10);

				// lblMsg1 at gridy 0 holds the first message row; rows added by addRow follow at
				// higher gridy values.
				getpnlMessage().add(getlblMsg1(), constraintslblMsg1);
				getpnlMessage().add(getlblIcon(), constraintslblIcon);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}

		}
		return ivjpnlMessage;
	}

	private javax.swing.JPanel getpnlSfondo() {
		if (ivjpnlSfondo == null) {
			try {
				ivjpnlSfondo = new javax.swing.JPanel();
				ivjpnlSfondo.setName("pnlSfondo");
				ivjpnlSfondo.setLayout(new GridBagLayout());
				ivjpnlSfondo.setBackground(GUIParms.pnlBackground);

				GridBagConstraints constraintspnlMessage = new GridBagConstraints();
				constraintspnlMessage.gridy = 0;
				constraintspnlMessage.gridx = 0;
				constraintspnlMessage.fill = GridBagConstraints.BOTH;
				constraintspnlMessage.weightx = 1.0;
				constraintspnlMessage.weighty = 1.0;
				GridBagConstraints constraintspnlButtons = new GridBagConstraints();
				// Buttons sit in the row below the message panel; only the message panel takes
				// extra vertical space.
				constraintspnlButtons.gridy = 1;
				constraintspnlButtons.gridx = 0;
				constraintspnlButtons.fill = GridBagConstraints.HORIZONTAL;

				getpnlSfondo().add(getpnlMessage(), constraintspnlMessage);
				getpnlSfondo().add(getpnlButtons(), constraintspnlButtons);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpnlSfondo;
	}

	/**
	 * Prints the throwable to standard output and returns, so a failure inside a getter leaves
	 * that component null or partly set up while the dialog carries on.
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}

	private void initialize() {
		try {
			// Creates the second button first and hides it; only the typeQuestion case shows it
			// again.
			getbtnYes().setVisible(false);
			setName("MessageBox");
			// The window close control does nothing, so only the first two buttons can close the
			// dialog, and each of them sets rc.
			setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
			// Provisional size, replaced at the end once the rows are measured.
			setSize(426, 123);
			setResizable(false);
			setContentPane(getpnlSfondo());

			// Each case sets the icon and the first button's label: "Chiudi" for errors, "OK" for
			// warnings and info, "No" for questions.
			switch (myType) {
			case typeError: {
				getlblIcon().setIcon(
						new ImageIcon(PATH_IMAGES + "ERRORE.GIF"));
				getbtnNo().setText("Chiudi");
				getbtnYes().setVisible(false);
			}
				break;
			case typeWarning: {
				getlblIcon().setIcon(
						new ImageIcon(PATH_IMAGES + "Attenz.gif"));
				getbtnNo().setText("OK");
				getbtnYes().setVisible(false);
			}
				break;
			case typeInfo: {
				getlblIcon().setIcon(
						new ImageIcon(PATH_IMAGES + "INFO.GIF"));
				getbtnNo().setText("OK");
				getbtnYes().setVisible(false);
			}
				break;
			case typeQuestion: {
				getlblIcon().setIcon(
						new ImageIcon(PATH_IMAGES + "DOMANDA.GIF"));
				getbtnNo().setText("No");
				getbtnYes().setVisible(true);
			}
				break;
			default:
				getlblIcon().setVisible(false);
				break;
			}
			// A label given by the caller replaces the type's default one.
			if (_buttons != null && _buttons.length >= 1 && _buttons[0].length() > 0) {
				getbtnNo().setText(_buttons[0]);
			}

			// Clears the placeholder text set when the label was created; the first row is written
			// into it later.
			getlblMsg1().setText("");

			/* Adatto grandezza */
			StringTokenizer tk = null;
			String riga = "";
			String elem = "";
			// Base width and height before room for the text is added: 7.3 pixels per character of
			// the longest row, and 20 pixels per row after the first.
			int w = 80;
			int h = 100;
			int maxRowLen = 0;
			int nRow = 1;

			// Messages with line breaks keep the caller's lines; StringTokenizer skips empty
			// tokens, so blank lines produce no row.
			if (messaggio.indexOf("\n") > -1) {
				// messaggio da suddividere nelle righe nella stringa
				tk = new StringTokenizer(messaggio + "\n", "\n");
				while (tk.countTokens() > 0) {
					elem = tk.nextToken();

					if (elem.length() > 0) {
						if (elem.length() > maxRowLen) {
							maxRowLen = elem.length();
						}

						if (nRow == 1) {
							getlblMsg1().setText(elem);
						} else {
							addRow(nRow, elem);
							h += 20;
						}
						nRow++;
					}
				}
			} else {
				// calcolo il new maxRowLength (rowLen)
				tk = new StringTokenizer(messaggio + " ", " ");
				// Target row length is a fifth of the trimmed message length, with a floor of 50
				// characters; a 400-character message gives 80, and a 120-character one gives 24,
				// raised to 50.
				int rowLen = messaggio.trim().length();
				rowLen /= 5;
				if (rowLen < 50) {
					rowLen = 50;
				}
				while (tk.countTokens() > 0) {
					elem = tk.nextToken();

					if (elem.length() > 0) {
						// Words gather with a leading space, and a row is flushed once it grows
						// past rowLen or the last token is read, so each row but the last ends
						// with the word that pushed it past rowLen.
						riga += (" " + elem);
					}
					if (riga.length() > rowLen || tk.countTokens() == 0) {
						riga = riga.trim();
						if (riga.length() > maxRowLen) {
							maxRowLen = riga.length();
						}

						if (nRow == 1) {
							getlblMsg1().setText(riga);
						} else {
							addRow(nRow, riga);
							h += 20;
						}
						nRow++;
						riga = "";
					}
				}
			}

			// Example: a longest row of 60 characters gives 80 + 438 = 518 pixels, and any width
			// below 300 is raised to 300; three rows give a height of 100 + 2*20 = 140.
			w += (int) (maxRowLen * 7.3);
			if (w < 300) {
				w = 300;
			}

			this.setSize(w, h);
			// Centering comes after the final size is set, so placement uses the measured size.
			ScreenUtil.center(this);
			// Only errors and questions beep; warnings and info stay silent.
			if (myType == typeError || myType == typeQuestion) {
				getToolkit().beep();
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Blocks until one of the first two buttons is pressed, because the dialog is modal and
	 * setVisible returns only after dispose. With a null owner, a new unshown frame serves as
	 * owner and is disposed afterwards; a given owner is disabled during the call and then
	 * re-enabled.
	 */
	public static int send(JFrame owner, String _title, String _msg, int _type) {
		boolean createdOwner = (owner == null);
		if (createdOwner) {
			owner = new JFrame();
			owner.setName("UNI03_PRE_LOAD");
		}
		owner.setEnabled(false);
		MessageBox x = new MessageBox(owner, _title, _msg, _type);
		x.setVisible(true);
		owner.setEnabled(true);
		if (createdOwner) {
			owner.dispose();
		}
		return rc;
	}

	/**
	 * Same flow as the four-argument send, with custom button labels and an optional command for
	 * the third button.
	 */
	public static int send(JFrame owner, String _title, String _msg,
			int _type, String _buttons[], String _btnAltroCommand) {
		boolean createdOwner = (owner == null);
		if (createdOwner) {
			owner = new JFrame();
			owner.setName("UNI03_PRE_LOAD");
		}
		owner.setEnabled(false);
		MessageBox x = new MessageBox(owner, _title, _msg, _type, _buttons,
				_btnAltroCommand);
		x.setVisible(true);
		owner.setEnabled(true);
		if (createdOwner) {
			owner.dispose();
		}
		return rc;
	}
}
