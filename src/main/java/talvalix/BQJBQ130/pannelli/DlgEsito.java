/*
 * Shows a dialog that reports the outcome of a check next to a label and displays the full text of
 * a file. Each constructor stores the file path, the name shown in the label and the outcome code,
 * then calls initialize(). initialize() builds the content panel through lazily created
 * components, sets the outcome label, reads the file as windows-1252 line by line through
 * getLine() into the text area, and passes the finished dialog to ScreenUtil.center. Build and
 * read errors are printed to standard output by handleException; read errors are also written into
 * the text area. Pressing the button and closing the window both lead to
 * btnChiudi_ActionPerformed, which hides and disposes the dialog.
 */
package talvalix.BQJBQ130.pannelli;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class DlgEsito extends JDialog
{
    private static final long serialVersionUID = -8466381901628490906L;
    private JPanel ivjDlgEsito = null;
    private JLabel ivjlblEsito = null;
    private JLabel ivjlblNomeFile = null;
    private JButton ivjbtnChiudi = null;
    private JTextArea ivjJTextArea1 = null;
    private JScrollPane ivjPnlEsito = null;
    /**
     * Outcome codes that callers pass as the esito argument; initialize() compares ESITO against
     * these two values only.
     */
    public static final int esitoOK = 0;
    public static final int esitoNOK = 1;
    /**
     * Defaults to OK, so the constructors without an esito argument always report OK.
     */
    int ESITO = esitoOK;
    /**
     * Text shown after "File: " in the top label; it stays empty unless the four-argument
     * constructor is used, because the label shows this value and never NOMEFILE.
     */
    String SELEZIONATO = "";
    /**
     * Path of the file whose contents fill the text area.
     */
    String NOMEFILE = "";
    
    /**
     * No owner and no title, and unlike the other constructors it does not request a modal dialog;
     * main sets modality afterwards.
     */
    public DlgEsito()
    {
        initialize();
    }

    public DlgEsito(java.awt.Frame owner, String nomefile)
    {
        // Field initializers run once super(...) returns, so the defaults are already in place and
        // the assignments below override them before initialize() reads them.
        super(owner, "Esito della procedura di controllo e validazione", true);
        NOMEFILE = nomefile;
        initialize();
    }

    public DlgEsito(java.awt.Frame owner, String nomefile, int esito)
    {
        super(owner, "Esito della procedura di controllo e validazione", true);
        NOMEFILE = nomefile;
        ESITO = esito;
        initialize();
    }

    public DlgEsito(java.awt.Frame owner, String nomefile, String selezionato, int esito)
    {
        super(owner, "Esito della procedura di controllo e validazione", true);
        NOMEFILE = nomefile;
        SELEZIONATO = selezionato;
        ESITO = esito;
        // initialize() must come after the assignments, because it reads NOMEFILE, SELEZIONATO and
        // ESITO while building the labels and loading the file.
        initialize();
    }

    /**
     * Shared by the button listener and the windowClosing listener added in initialize(), so both
     * ways of closing release the dialog the same way.
     */
    public void btnChiudi_ActionPerformed()
    {
        setVisible(false);
        dispose();
        return;
    }

    /**
    * Return the btnChiudi property value.
    * @return javax.swing.JButton
    */
    private JButton getbtnChiudi()
    {
        // Each getter creates its component on the first call only; later calls return the same
        // instance, so initialize() can call them again to update text.
        if (ivjbtnChiudi == null)
        {
            try
            {
                ivjbtnChiudi = new JButton();
                ivjbtnChiudi.setName("btnChiudi");
                ivjbtnChiudi.setOpaque(true);
                ivjbtnChiudi.setText("Chiudi");
                // Colors and font come from shared static GUI settings, so the button matches
                // others built with them.
                ivjbtnChiudi.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
                ivjbtnChiudi.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
                ivjbtnChiudi.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
                ivjbtnChiudi.setMargin(new Insets(1, 1, 1, 1));
                // Equal minimum, preferred and maximum sizes keep the button at 80 by 25 pixels
                // whatever the layout does.
                ivjbtnChiudi.setMaximumSize(new Dimension(80, 25));
                ivjbtnChiudi.setMinimumSize(new Dimension(80, 25));
                ivjbtnChiudi.setPreferredSize(new Dimension(80, 25));
                ivjbtnChiudi.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent e)
                    {
                        btnChiudi_ActionPerformed();
                    }
                });
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjbtnChiudi;
    }

    /**
    * Return the ContentPane property value.
    * @return javax.swing.JPanel
    */
    private JPanel getDlgEsito()
    {
        if (ivjDlgEsito == null)
        {
            try
            {
                // The field is assigned before the constraints below, because the nested
                // getDlgEsito() calls would otherwise find it null and recurse without end.
                ivjDlgEsito = new JPanel();
                ivjDlgEsito.setName("DlgEsito");
                ivjDlgEsito.setLayout(new GridBagLayout());
                ivjDlgEsito.setBackground(new java.awt.Color(210, 215, 255));
                GridBagConstraints constraintslblNomeFile = new GridBagConstraints();
                constraintslblNomeFile.gridx = 0;
                constraintslblNomeFile.gridy = 0;
                constraintslblNomeFile.fill = GridBagConstraints.HORIZONTAL;
                // The weights 5.0 and 1.0 split extra width between the two labels in row 0: with
                // 120 spare pixels the file label gets 100 and the outcome label 20.
                constraintslblNomeFile.weightx = 5.0;
                constraintslblNomeFile.insets = new Insets(5, 5, 5, 5);
                getDlgEsito().add(getlblNomeFile(), constraintslblNomeFile);
                GridBagConstraints constraintslblEsito = new GridBagConstraints();
                constraintslblEsito.gridx = 1;
                constraintslblEsito.gridy = 0;
                constraintslblEsito.fill = GridBagConstraints.HORIZONTAL;
                constraintslblEsito.weightx = 1.0;
                constraintslblEsito.insets = new Insets(5, 5, 5, 5);
                getDlgEsito().add(getlblEsito(), constraintslblEsito);
                GridBagConstraints constraintsbtnChiudi = new GridBagConstraints();
                constraintsbtnChiudi.gridx = 0;
                constraintsbtnChiudi.gridy = 2;
                constraintsbtnChiudi.gridwidth = 2;
                // A gridheight of 0 equals GridBagConstraints.REMAINDER, making the button the
                // last cell in its column; with no fill it keeps its fixed size and is centred
                // across both columns.
                constraintsbtnChiudi.gridheight = 0;
                constraintsbtnChiudi.insets = new Insets(5, 5, 5, 5);
                getDlgEsito().add(getbtnChiudi(), constraintsbtnChiudi);
                GridBagConstraints constraintsPnlEsito = new GridBagConstraints();
                constraintsPnlEsito.gridx = 0;
                constraintsPnlEsito.gridy = 1;
                constraintsPnlEsito.gridwidth = 2;
                // Only the scroll pane has a vertical weight, so it takes all extra height when
                // the dialog is resized, between the label row and the button row.
                constraintsPnlEsito.fill = GridBagConstraints.BOTH;
                constraintsPnlEsito.weightx = 1.0;
                constraintsPnlEsito.weighty = 1.0;
                // Zero top and bottom insets keep the text area close to the labels above and the
                // button below.
                constraintsPnlEsito.insets = new Insets(0, 5, 0, 5);
                getDlgEsito().add(getPnlEsito(), constraintsPnlEsito);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDlgEsito;
    }

    /**
    * Return the JTextArea1 property value.
    * @return javax.swing.JTextArea
    */
    private JTextArea getJTextArea1()
    {
        if (ivjJTextArea1 == null)
        {
            try
            {
                ivjJTextArea1 = new JTextArea();
                ivjJTextArea1.setName("JTextArea1");
                ivjJTextArea1.setBounds(0, 0, 15, 19);
                ivjJTextArea1.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
                // Keeps the font name and size of the shared grid font but forces plain style.
                java.awt.Font f = new java.awt.Font
                    (
                        talvalix.BQJAA000.models.GUIParms.grdFont.getFontName(),
                        java.awt.Font.PLAIN,
                        talvalix.BQJAA000.models.GUIParms.grdFont.getSize()
                    );
                ivjJTextArea1.setFont(f);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJTextArea1;
    }

    /**
    * Return the lblEsito property value.
    * @return javax.swing.JLabel
    */
    private JLabel getlblEsito()
    {
        if (ivjlblEsito == null)
        {
            try
            {
                ivjlblEsito = new JLabel();
                ivjlblEsito.setName("lblEsito");
                ivjlblEsito.setText("Esito: ");
                ivjlblEsito.setMaximumSize(new Dimension(20, 16));
                ivjlblEsito.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
                ivjlblEsito.setPreferredSize(new Dimension(20, 16));
                ivjlblEsito.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
                ivjlblEsito.setMinimumSize(new Dimension(20, 16));
                ivjlblEsito.setHorizontalAlignment(JLabel.LEFT);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjlblEsito;
    }

    /**
    * Return the lblNomeFile property value.
    * @return javax.swing.JLabel
    */
    private JLabel getlblNomeFile()
    {
        if (ivjlblNomeFile == null)
        {
            try
            {
                ivjlblNomeFile = new JLabel();
                ivjlblNomeFile.setName("lblNomeFile");
                ivjlblNomeFile.setText("File:");
                ivjlblNomeFile.setMaximumSize(new Dimension(800, 16));
                ivjlblNomeFile.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
                ivjlblNomeFile.setHorizontalTextPosition(SwingConstants.RIGHT);
                ivjlblNomeFile.setPreferredSize(new Dimension(80, 16));
                ivjlblNomeFile.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
                ivjlblNomeFile.setMinimumSize(new Dimension(80, 16));
                ivjlblNomeFile.setHorizontalAlignment(SwingConstants.LEFT);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjlblNomeFile;
    }

    /**
    * Return the PnlEsito property value.
    * @return javax.swing.JScrollPane
    */
    private JScrollPane getPnlEsito()
    {
        if (ivjPnlEsito == null)
        {
            try
            {
                ivjPnlEsito = new JScrollPane();
                ivjPnlEsito.setName("PnlEsito");
                // getPnlEsito() here returns the field just assigned, so the text area is set as
                // the viewport view of this same scroll pane.
                getPnlEsito().setViewportView(getJTextArea1());
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPnlEsito;
    }

    /**
    * Prints an unhandled exception to standard output.
    * @param exception Throwable
    */
    private void handleException(Throwable exception)
    {
        // Output goes to standard output, not standard error, and nothing is rethrown, so callers
        // continue with whatever component was partly built.
        System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
        exception.printStackTrace(System.out);
    }

    /**
    * Builds the dialog, shows the outcome and loads the file contents into the text area.
    */
    private void initialize()
    {
        try
        {
            setName("DlgEsito");
            // DISPOSE_ON_CLOSE and the windowClosing listener below both release the dialog when
            // it is closed from the window frame.
            setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            setSize(681, 387);
            setContentPane(getDlgEsito());
            addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    btnChiudi_ActionPerformed();
                }
            });
        }
        catch (Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        // The label shows SELEZIONATO, not the path read below.
        getlblNomeFile().setText("File: " + SELEZIONATO);
        // A code other than esitoOK or esitoNOK matches neither branch, leaving the label at
        // "Esito: " in its default color.
        if (ESITO == esitoOK)
        {
            getlblEsito().setText("Esito: OK");
        }
        else if (ESITO == esitoNOK)
        {
            getlblEsito().setForeground(Color.red);
            getlblEsito().setText("Esito: KO");
        }
        File myFile = null;
        FileInputStream myFileIs = null;
        InputStreamReader myIs = null;
        try
        {
            myFile = new File(NOMEFILE);
            myFileIs = new FileInputStream(myFile);
            // Bytes are decoded as windows-1252 whatever the platform default charset is.
            myIs = new InputStreamReader(myFileIs, "windows-1252");
            String x = "";
            String record = "";
            // getLine() returns null only at end of stream with nothing read, so every line,
            // including empty ones, gets a newline appended: "a\r\n\nb" gives "a\n\nb\n".
            while ((record = getLine(myIs)) != null)
            {
                x += record + '\n';
            }
            getJTextArea1().setText(x);
        }
        catch (FileNotFoundException fnf)
        {
            handleException(fnf);
            // The text area shows the path and exception message instead of file contents, and the
            // dialog still opens.
            getJTextArea1().setText("File non trovato: " + NOMEFILE + "\n" + fnf.getMessage());
        }
        catch (java.io.IOException ioe)
        {
            handleException(ioe);
            getJTextArea1().setText("Errore nella lettura del file: " + NOMEFILE + "\n" + ioe.getMessage());
        }
        finally
        {

            try
            {
                // Closing the reader closes the FileInputStream under it; an exception from close
                // is ignored so it cannot mask the earlier outcome.
                if (myIs != null)
                    myIs.close();
            }
            catch (java.io.IOException ioe)
            {
            }
        }
        // Called last, once size, content and text are all set.
        talvalix.BQJAA000.utility.ScreenUtil.center(this);
    }

    /**
    * Reads one line, dropping carriage returns; returns null at end of stream.
    */
    private String getLine(InputStreamReader myIs)
    throws IOException
    {
        // Reads one char at a time until newline or end of stream; the newline itself is consumed
        // and not stored.
        String line = "";
        int c = 0;
        while (((c = myIs.read()) != -1) && (c != '\n'))
        {
            // A carriage return is dropped wherever it appears, so both "\r\n" and "\n" line
            // endings give the same text.
            if (c != '\r')
            {
                line += (char)c;
            }
        }
        // A last line with no newline is still returned, and null comes only on the following
        // call: "ab" gives "ab" then null, while "ab\n" gives "ab" then null with no extra empty
        // line.
        if ((c == -1) && (line.equals("")))
        {
            return null;
        }
        else
        {
            return line;
        }
    }

    /**
    * Starts the application.
    * @param args An array of command-line arguments
    */
    public static void main(String[] args)
    {
        try
        {
            DlgEsito aDlgEsito;
            // The no-argument constructor has no owner and no file name, so the dialog opens with
            // the default outcome and a message that the file could not be found.
            aDlgEsito = new DlgEsito();
            // Set after construction because this constructor, unlike the others, does not pass a
            // modal flag to JDialog.
            aDlgEsito.setModal(true);
            aDlgEsito.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    // Runs alongside the windowClosing listener from initialize(), so closing the
                    // window ends the program rather than only disposing the dialog.
                    System.exit(0);
                }
            });
            aDlgEsito.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JDialog");
            exception.printStackTrace(System.out);
        }
    }

}
