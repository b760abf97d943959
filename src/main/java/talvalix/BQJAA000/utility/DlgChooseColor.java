/*
 * Shows a modal colour picker and reports which colour the user picked, if any. The constructor
 * stores the starting colour. initialize then builds the content pane, with a JColorChooser above
 * a row holding two buttons, and loads that colour into the chooser. Conferma copies the chooser's
 * colour into the field, and Annulla sets the field to null; both then hide the dialog. Because
 * the dialog is modal, a caller's setVisible(true) blocks until it is hidden, and getColor can
 * then be read. Closing from the title bar changes nothing, so getColor keeps returning the
 * starting colour.
 */
package talvalix.BQJAA000.utility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import talvalix.BQJAA000.models.GUIParms;

public class DlgChooseColor extends JDialog {
	private static final long serialVersionUID = -6516042091883583578L;
	private Color color = null;
	private JPanel jContentPane = null;
	private JColorChooser jColorChooser = null;
	private JButton btnConferma = null;
	private JButton btnAnnulla = null;
	private JPanel jPanel = null;

	/**
	 * Crea il dialog modale con il colore iniziale indicato
	 */
	public DlgChooseColor(JFrame owner, String title, Color oldColor) {
		super(owner, title, true);
		// This must be set before initialize runs, because initialize loads this value into the
		// chooser.
		color = oldColor;
		initialize();
	}


	private void initialize() {
		this.setContentPane(getJContentPane());
		this.setSize(443, 408);
		this.setModal(true);
		this.setResizable(false);
		
		// The chooser already exists at this point, because getJContentPane built it through
		// getJColorChooser.
		getJColorChooser().setColor(this.color);
	}

	/**
	 * This method initializes jContentPane
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();

			// The button row sits at gridy 2 and spans both columns, stretched to full width.
			// Nothing is placed in row 1, so that row takes up no space.
			GridBagConstraints consGridBagConstraints11 = new GridBagConstraints();
			GridBagConstraints consGridBagConstraints14 = new GridBagConstraints();
			consGridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
			consGridBagConstraints14.weighty = 0.0;
			consGridBagConstraints14.weightx = 1.0;
			consGridBagConstraints14.gridy = 2;
			consGridBagConstraints14.gridx = 0;
			consGridBagConstraints14.gridwidth = 2;

			// The chooser sits in row 0. weighty 1.0 gives this row all the extra height, but fill
			// is left at NONE, so the chooser keeps its preferred size and stays centred.
			consGridBagConstraints11.ipady = 0;
			consGridBagConstraints11.ipadx = 0;
			consGridBagConstraints11.gridy = 0;
			consGridBagConstraints11.gridx = 0;
			consGridBagConstraints11.gridheight = 1;
			consGridBagConstraints11.gridwidth = 2;
			consGridBagConstraints11.weighty = 1.0;
			
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJColorChooser(), consGridBagConstraints11);
			jContentPane.add(getJPanel(), consGridBagConstraints14);
			
			
			
			jContentPane.setBackground(new Color(255, 255, 204));
		}
		return jContentPane;
	}

	/**
	 * This method initializes jColorChooser	
	 * @return javax.swing.JColorChooser	
	 */
	private JColorChooser getJColorChooser() {
		if (jColorChooser == null) {
			jColorChooser = new JColorChooser();
		}
		return jColorChooser;
	}

	/**
	 * This method initializes btnConferma	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnConferma() {
		if (btnConferma == null) {
			btnConferma = new JButton();
			btnConferma.setText("Conferma");
			btnConferma.setOpaque(true);
			btnConferma.setFont(GUIParms.btnFont);
			btnConferma.setForeground(GUIParms.btnForeground);
			btnConferma.setBackground(GUIParms.btnBackground);
			btnConferma.setMargin(new Insets(0, 10, 0, 10));
			btnConferma.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					// The jColorChooser field is used directly here. It cannot be null, since it
					// is created with the content pane, before the button can be seen.
					color = jColorChooser.getColor();
					setVisible(false);
				}
			});
			
		}
		return btnConferma;
	}

	/**
	 * This method initializes btnAnnulla	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnAnnulla() {
		if (btnAnnulla == null) {
			btnAnnulla = new JButton();
			btnAnnulla.setText("Annulla");
			btnAnnulla.setOpaque(true);
			btnAnnulla.setFont(GUIParms.btnFont);
			btnAnnulla.setForeground(GUIParms.btnForeground);
			btnAnnulla.setBackground(GUIParms.btnBackground);
			btnAnnulla.setMargin(new Insets(0, 10, 0, 10));
			btnAnnulla.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					// Setting null here is how getColor tells the caller the choice was cancelled.
					color = null;
					setVisible(false);
				}
			});
		}
		return btnAnnulla;
	}

	/**
	 * This method initializes jPanel	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			
			GridBagConstraints consGridBagConstraints15 = new GridBagConstraints();
			GridBagConstraints consGridBagConstraints16 = new GridBagConstraints();

			// Both buttons share row 0 with equal weightx. The extra width is split in half, so
			// each button is centred in its own half.
			consGridBagConstraints15.insets = new Insets(0, 0, 0, 0);
			consGridBagConstraints15.ipadx = 0;
			consGridBagConstraints15.weightx = 1.0;
			consGridBagConstraints15.gridy = 0;
			consGridBagConstraints15.gridx = 0;

			consGridBagConstraints16.insets = new Insets(0, 0, 0, 0);
			consGridBagConstraints16.weightx = 1.0;
			consGridBagConstraints16.gridy = 0;
			consGridBagConstraints16.gridx = 1;

			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getBtnConferma(), consGridBagConstraints15);
			jPanel.add(getBtnAnnulla(), consGridBagConstraints16);

			// Minimum and preferred sizes both pin the bar to 31 pixels high. Because weighty is
			// 0, it never grows taller.
			jPanel.setMinimumSize(new Dimension(180, 31));
			jPanel.setPreferredSize(new Dimension(180, 31));
			jPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
		return jPanel;
	}

	/**
	 * Returns the starting colour before any button is pressed, the picked colour after Conferma,
	 * and null after Annulla.
	 */
	public Color getColor() {
		return color;
	}

}
