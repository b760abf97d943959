package talvalix.BQJAA000.utility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog listing the PDF files of one folder. Open launches the selected file through an
 * operating-system command.
 */
public class ListaPDF extends JDialog {
	
	private static final long serialVersionUID = 5017469502644604731L;
	
	private JFrame OWNER = null;
    private JPanel mainPanel = null;
    private JScrollPane scroll = null;
    private JLabel labC1 = null;

    private JPanel panButCenter = null;
    private JButton butOpen = null;
    private JButton butCancel = null;

    private JTextField campo = null;

    private JList list = null;

    private String valLista = "";

    String fileName = null;
    public boolean closeMe=false;
    private String helpDir="";
    /**
     * Raw file names as returned by File.list. Entries keep the same index as the displayed list,
     * and Open relies on this to map a selection back to a file.
     */
    private String[] ElencoFiles=null;

    /** Definizione delle variabili inerenti la tipologia del dialogo da costruire */
    public static final int OPEN_DIALOG = 0;

    public static final String dlgType = "Visualizza Report Precedenti";

    /** Imposta colore carattere e font del titolo */
    public static Color lblForeground = new Color(160,0,0);
    public static Font  lblFont  = new Font("serif",Font.BOLD,14);

    /** Imposta colore carattere e font del testo */
    public static Color txtBackground = new Color(255,255,255);
    public static Color txtForeground = new Color(0,0,150);
    public static Font  txtFont   = new Font("serif",Font.BOLD,14);

    /** Imposta colore di background del pannello e bottoni */
    public static Color pnlBackground = new Color(239,237,254);
    public static Color btnBackground = new Color(227,224,254);
    public static Color btnForeground = new Color(0,0,130);
    public static Font  btnFont  = new Font("serif",Font.BOLD,14);

    public class DichFilter implements FilenameFilter {

      public boolean accept(File dir, String name){
       // Case-insensitive suffix test, so both "a.pdf" and "A.PDF" are accepted.
       return name.toUpperCase().endsWith(".PDF");
      }
    }

    /**
     * Definisce il formato di rappresentazione per le celle facenti parte
     * una lista di file PDF
     */
  private static class FileCellRenderer extends DefaultListCellRenderer implements ListCellRenderer<Object> {
		private static final long serialVersionUID = -3512260378599213597L;

	public FileCellRenderer() {
      // The property value is prefixed without adding a separator, so it must end with one.
      setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES")+"pdf_icon.gif"));
      setFont(new Font("serif",Font.PLAIN,12));
    }

    public Component getListCellRendererComponent(
            JList list,
            Object value,            // value to display
            int index,               // cell index
            boolean isSelected,      // is the cell selected
            boolean cellHasFocus)    // the list and the cell have the focus
    {
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      }
      else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      // The same label is reused for every cell. Null values render as empty text.
      setText((value==null)?"":value.toString());
      return this;
    }

  }


  /**
   * Crea il dialogo con l'elenco dei file PDF presenti nella cartella indicata.
   */
  public ListaPDF(JFrame owner,  String title, boolean modal, String pathDir) {
      super(owner, title, modal);
      OWNER = owner;
      // File names are joined to this without a separator, so pathDir must end with one.
      helpDir=pathDir;
      initialize();
  }


  /**
   * Costruisce l'interfaccia e carica l'elenco dei file PDF.
   */
  private void initialize() {
    try {
      setName("DlgEsito");
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      setSize(350,250);
      // The content pane is built first so that getList exists before the file names are loaded
      // into it.
      setContentPane(getMainPanel());
      addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          fileName=null;
          closeDialog();
        }
      });

    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }

    File f = new File(helpDir);
    // list returns null when the path is not a directory or cannot be read. An empty folder gives
    // an empty array and an empty list instead.
    ElencoFiles=f.list(new DichFilter());

    Vector v = new Vector();
    if(ElencoFiles!=null) {
      for(int i=0; i<ElencoFiles.length; i++) {
        String appo = ElencoFiles[i];
        // Nella cartella di help mostra il nome senza prefisso, estensione e underscore
        if (helpDir.toUpperCase().indexOf("HELP")>0 && appo.toUpperCase().endsWith(".PDF") && appo.length()>3 && appo.charAt(2)=='_') {
          appo=appo.substring(0,appo.length()-4);
          appo=appo.substring(3);
          appo=appo.replace('_',' ');
        }
        v.addElement(appo);
      }
      getList().setListData(v);
    } else {
      // closeMe stops showAndGetFileName from showing the dialog, and the caller then gets null.
      closeMe=true;
      MessageBox.send(this.OWNER,"Elenco Documenti","Nessun documento disponibile.",2);
    }

    ScreenUtil.center(this);
  }


  /**
   * Handle the unclosed exception.
   *
   * @param exception java.lang.Throwable
   */
  private void handleException(Throwable exception) {

    System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
    exception.printStackTrace(System.out);
  }


  public void closeDialog() {
    setVisible(false);
    dispose();
  }

  public String getFileLista(String valueSelected) {
    return valueSelected;
  }


  public JList getList() {
    if (list == null) {
      list = new JList();
      list.setCellRenderer(new FileCellRenderer());
      list.setFixedCellHeight(18);
      list.setBackground(txtBackground);
      list.setForeground(txtForeground);
      list.setFont(txtFont);
      list.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          // Adjusting events are skipped so only the final selection is handled. An empty
          // selection disables Open.
          if (!e.getValueIsAdjusting() && e.getSource() == list) {
            if (list.getSelectedValue() == null || ((String) list.getSelectedValue()).equals("")) {
              valLista = "";
              if (butOpen != null) butOpen.setEnabled(false);
              list.clearSelection();
            } else {
              valLista = (String) list.getSelectedValue();
              if (campo != null) {
                campo.setText(valLista);
              }
              if (butOpen != null) butOpen.setEnabled(true);
            }
          }
        }
      });
    }
    return list;
  }

  /**
       * Return the JPanel_Buttons property value.
       *
       * @return javax.swing.JPanel
       */
      private JPanel initializeButtonPanel() {
        //Se il pnl questo e' null
      if (panButCenter == null) {
        //Imposta i valori di base per posizionare i componenti dell'interfaccia
        panButCenter = new JPanel();
        GridBagConstraints consGridBagConstraints2 = new GridBagConstraints();
        GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
        consGridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        consGridBagConstraints2.gridy = 0;
        consGridBagConstraints2.gridx = 0;
        consGridBagConstraints2.weightx = 1.0D;
        consGridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        consGridBagConstraints1.gridy = 0;
        consGridBagConstraints1.gridx = 1;
        consGridBagConstraints1.weightx = 1.0D;
        //Imposta il Layout Manager da utilizzare
        panButCenter.setLayout(new GridBagLayout());
        //Imposta quali sono i componenti che fanno parte del pnl
        panButCenter.add(getButOpen(), consGridBagConstraints1);
        panButCenter.add(getButCancel(), consGridBagConstraints2);
        //rende trasparente il pannello
        panButCenter.setOpaque(false);
      }
      return panButCenter;
    }


  /**
   * Mostra il dialogo, se ci sono documenti, e restituisce il file scelto.
   * @return java.lang.String
   */
  public String showAndGetFileName() {
    // For a modal dialog this blocks until it closes. Cancel and window closing both reset
    // fileName to null.
    if (!closeMe) setVisible(true);
    return fileName;
  }


  /**
   * Return the ButCancel property value.
   *
   * @return javax.swing.JButton
   */
  public JButton getButCancel() {
      //Se il bottone e' nullo
    if (butCancel == null) {
        //Crea un nuovo bottone per la chiusura del dialogBox
      butCancel = new JButton("Annulla");
      butCancel.setActionCommand("Annulla");
      butCancel.setOpaque(true);
      butCancel.setBackground(btnBackground);
      butCancel.setForeground(btnForeground);
      butCancel.setFont(btnFont);
      //Setta le dimensioni del bottone
      butCancel.setMaximumSize(new Dimension(80, 25));
      butCancel.setMinimumSize(new Dimension(80, 25));
      butCancel.setPreferredSize(new Dimension(80, 25));
      butCancel.setMargin(new Insets(2, 2, 2, 2));
      //Definisce il comportimento del bottone attraverso un listener.
      butCancel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          fileName=null;
     	   	closeDialog();
        }
      });
    }
    return butCancel;
  }


  /**
   * Return the ButOpen property value.
   *
   * @return javax.swing.JButton
   */
  public JButton getButOpen() {

      if (butOpen == null) {
        butOpen = new JButton("   Apri   ");
        butOpen.setActionCommand("Apri");
        // Disabled until the selection listener sees a non-empty choice, so getSelectedIndex is a
        // valid index when the action runs.
        butOpen.setEnabled(false);
        butOpen.setOpaque(true);
        butOpen.setBackground(btnBackground);
        butOpen.setForeground(btnForeground);
        butOpen.setFont(btnFont);
        butOpen.setPreferredSize(new Dimension(80, 25));
        butOpen.setMaximumSize(new Dimension(80, 25));
        butOpen.setMinimumSize(new Dimension(80, 25));
        butOpen.setMargin(new Insets(2, 2, 2, 2));
        butOpen.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              fileName=ElencoFiles[getList().getSelectedIndex()];
              // The dialog stays open after launching. fileName is the raw name from ElencoFiles,
              // not the display text.
              exOSCmdNoWait(helpDir+fileName);
          }
        });
      }
    return butOpen;
  }


  /**
   * Return the labC1 property value.
   *
   * @return javax.swing.JLabel
   */
  public JLabel getLabC1() {
    if (labC1 == null) {
      labC1 = new JLabel();
      labC1.setFont(lblFont);
      labC1.setForeground(lblForeground);
      labC1.setText("Selezionare un file tra quelli presenti nella lista.");
      labC1.setOpaque(false);
    }
    return labC1;
  }


  /**
   * Return the scroll pane containing the list.
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getScroll() {
    if (scroll == null) {
      try {
        scroll = new JScrollPane();
        scroll.setName("PnlLista");
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // Assegna come vista del ScrollPane la lista valorizzata precedentemente
        getScroll().setViewportView(getList());
        scroll.setMinimumSize(new Dimension(100, 100));
        scroll.setPreferredSize(new Dimension(100, 100));
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return scroll;
  }

  public JPanel getMainPanel() {
    if (mainPanel == null) {
      mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());
      mainPanel.add(getLabC1(),BorderLayout.NORTH);
      mainPanel.add(getScroll(),BorderLayout.CENTER);
      mainPanel.add(initializeButtonPanel(),BorderLayout.SOUTH);
      mainPanel.setBackground(pnlBackground);
    }
    return mainPanel;
  }

  /**
   * Returns the process exit code, or -1 if reading its output fails. Returns -1111 if the command
   * cannot be started, -2222 if interrupted while waiting, and 0 on Mac OS, where the process is
   * not awaited.
   */
  public static int exOSCmd(String docName){
        String OS = System.getProperty("os.name");
        String comando="";
        String[] argomenti=null; // on Mac OS X and Linux the path goes to the viewer as one argument

        if (OS.equalsIgnoreCase("Windows 95")||OS.equalsIgnoreCase("Windows 98")||OS.equalsIgnoreCase("Windows Me")) {
            comando="start \""+docName+"\"";
        } else if (OS.toUpperCase().startsWith("WINDOWS")) {
            comando="cmd.exe /C \""+docName.replace('/','\\')+"\"";
        } else if (OS.equalsIgnoreCase("Mac OS")) {
            docName=docName.replace('\\','/');
            int x=0,y=0;
            // y skips past the inserted "%20" so the search resumes after it. Example: "a b c"
            // becomes "a%20b%20c".
            for(x=docName.indexOf(" ");x>=0;x=docName.indexOf(" ",y)){
               docName=docName.substring(0,x)+"%20"+docName.substring(x+1);
               y=x+3;
            }
            comando="/Macintosh%20HD/Cartella%20Sistema/Finder \""+docName+"\"";
        } else if (OS.equalsIgnoreCase("Mac OS X")) {
            docName=docName.replace('\\','/');
            argomenti=new String[]{"open",docName};
            comando="open "+docName;
        } else if (OS.equalsIgnoreCase("Linux")) {
            // Apertura di PDF con acroread
            docName=docName.replace('\\','/');
            argomenti=new String[]{"acroread",docName};
            comando="acroread "+docName;
        } else {
            docName=docName.replace('\\','/');
            comando="\""+docName+"\"";
        }

        Process p = null;
        boolean ex=false;
        try {
            Runtime r = Runtime.getRuntime();
            p=argomenti!=null ? r.exec(argomenti) : r.exec(comando);
            ex=true;
        } catch (Exception e) {
            System.out.println("ERRORE! "+ e.toString()+", durante l'esecuzione del comando '"+comando+"'.");
            ex=false;
            return -1111;
        }

        // Su Mac OS non si attende la fine del processo
        if(ex && !OS.toUpperCase().startsWith("MAC OS")) {
            try {
                int exitCode=doWaitFor(p);
                p.destroy();
                return(exitCode);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return -2222;
            }
        }
        return 0;
    }

    /**
     * Runs exOSCmd on a thread of its own, for callers that do not use its result: the viewer
     * may run until the user closes it, and the event thread must not wait for it.
     */
    public static void exOSCmdNoWait(final String docName) {
        new Thread() { public void run() { exOSCmd(docName); } }.start();
    }

    /**
     * Polls every 100 ms until the process ends. Each round drains both stdout and stderr into
     * System.out so the child does not block on a full pipe.
     */
    private static int doWaitFor(Process p) throws InterruptedException
    {
        int exitValue = -1;
        InputStream in = p.getInputStream();
        InputStream err = p.getErrorStream();
        boolean finished = false;
        byte[] buffer = new byte[1024];

        while (!finished)
        {
            try
            {
                int qtite;
                while ((qtite=Math.min(in.available(),buffer.length)) > 0) {
                    in.read(buffer,0,qtite);
                    System.out.write(buffer,0,qtite);
                }
                while ((qtite=Math.min(err.available(),buffer.length)) > 0) {
                    err.read(buffer,0,qtite);
                    System.out.write(buffer,0,qtite);
                }
                exitValue = p.exitValue();
                finished = true;
            }
            catch (IOException e) { e.printStackTrace(); finished = true; }
            catch (IllegalThreadStateException e) { Thread.sleep(100); }
        }
        return exitValue;
    }
  
}
