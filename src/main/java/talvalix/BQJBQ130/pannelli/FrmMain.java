/*
 * Builds and drives the application's main window: a menu bar whose items almost all route through
 * AzioniMenu, which places one working panel at a time in a single GridBag container and toggles
 * menu items so the user must pick Chiudi to leave that panel. main fills the path and title
 * system properties through setProperties before constructing the frame, because initialize reads
 * them. The constructor starts a background preload thread, then initialize builds the menus
 * lazily through the get... methods and creates the shared ModelloDati last. Menu enablement is
 * the shared state: opening a panel disables the creation and exit items, while Chiudi or
 * removePnl re-enables them. Exiting goes through exitApplication, which asks for confirmation
 * when DATI reports changes.
 */
package talvalix.BQJBQ130.pannelli;

import zallavo.BQJCB102.config.ListaComuni;
import zallavo.BQJCB102.config.ListaProvincie;
import zallavo.BQJCB102.utility.CheckAuth;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import talvalix.BQJBQ120.strutture.F24Interm;
import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.utility.GUIConfig;
import talvalix.BQJAA000.utility.ListaPDF;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJBQ110.areadati.ModelloDati;
import talvalix.BQJBQ900.utility.SelectFile;

/**
 * JFrame whose content pane is the single panel container; AzioniMenu needs DATI to exist, which
 * holds because initialize creates it before main makes the frame visible.
 */
public class FrmMain extends javax.swing.JFrame 
{
  private static final long serialVersionUID = -1734302940724258773L;
  /**
   * Shared data model handed to panels and dialogs, for example DlgArcConti receives it directly;
   * it is assigned at the end of initialize, so it is still null while the menus are being built.
   */
  public ModelloDati DATI;
  /**
   * Runs the province and municipality lookups on a separate thread while the frame is being
   * built; the returned values are discarded and any IOException is swallowed, so a failed preload
   * never stops startup.
   */
  private class PreLoad implements Runnable
  { 
    /**
     * Thread running this task; set by start and cleared by stop at the end of run.
     */
    Thread runner=null;
    public PreLoad()
    {
    }
    /**
     * Each lookup sits in its own try block, so a failure on the province table still lets the
     * municipality lookup run.
     */
    public void run()
    { // Carico le tabelle nelle classi statiche
      try
      { ListaProvincie.getProv("RM");
      }
      catch (IOException e){ }
      try
      { ListaComuni.getComune("H501");
      }
      catch (IOException e){ }
      // Clears runner once both lookups have finished, whether they succeeded or not.
      stop();
    }          
    /**
     * Each call creates and starts a new thread over this same Runnable; the constructor calls it
     * exactly once.
     */
    public void start()
    { runner= new Thread(this);
      runner.start();
    }
    /**
     * synchronized because notify requires holding this object's monitor; without it, notify would
     * throw IllegalMonitorStateException.
     */
    public synchronized void stop()
    { runner= null;
      notify();
    }
  }
  /**
   * Directory prefix for icons and for the AutoUpdate.run marker, read from PATH_RESOURCES; file
   * names are appended directly, so it must end with a separator, as setProperties builds it.
   */
  public String pathResources = "";
  /**
   * Each ivj field stays null until its get... method first runs and is reused from then on, so
   * every component and every listener is created only once.
   */
  private javax.swing.JPanel ivjpnlContainer = null;
    private javax.swing.JMenuBar ivjFrmMainJMenuBar  = null;
    private javax.swing.JMenu ivjmnuFile = null;
    private javax.swing.JMenuItem ivjmnuNuovo = null;
    private javax.swing.JMenuItem ivjmnuNuovoSuProprioCC = null;
    private javax.swing.JMenuItem ivjmnuApri = null;
    private javax.swing.JMenuItem ivjmnuVisualizza = null;
    private javax.swing.JMenuItem ivjmnuChiudi = null;
    private javax.swing.JSeparator ivjJSeparator1 = null;
    private javax.swing.JMenuItem ivjmnuControlli = null;
    private javax.swing.JSeparator ivjJSeparator2 = null;
    private javax.swing.JMenuItem ivjmnuApriCBI = null;
    private javax.swing.JSeparator ivjJSeparator3 = null;
    private javax.swing.JMenuItem ivjmnuEsci = null;
    private javax.swing.JMenu ivjmnuImpostazioni = null;
    private javax.swing.JMenuItem ivjmnuAnagrafica = null;
    private javax.swing.JMenuItem ivjmnuArcConti = null;
    private javax.swing.JMenuItem ivjmnuScaricaConti = null;
    private javax.swing.JSeparator ivjJSeparator4 = null;
    private javax.swing.JMenuItem ivjmnuGUIConfig = null;
    private javax.swing.JMenuItem ivjmnuVersanti = null;
    private javax.swing.JMenu ivjmnuAggiornamenti = null;
    private javax.swing.JMenuItem ivjmnuRicerca = null;
    private javax.swing.JMenuItem ivjmnuConnessione = null;
    private javax.swing.JMenu ivjmnuAiuto = null;
    private javax.swing.JMenuItem ivjmnuGenerali = null;
    private javax.swing.JMenuItem ivjmnuIndice = null;
    private javax.swing.JMenuItem ivjmnuInfo = null;

/**
 * The preload thread starts before initialize, so both run at the same time; initialize does not
 * wait for the thread to finish.
 */
public FrmMain()
{ super();
  PreLoad tr = new PreLoad();    
  tr.start();
  initialize();
}
/**
 * Single dispatcher for menu commands, matched case-insensitively on the action command. An item
 * with no setActionCommand reports its text as its command, so renaming such an item also changes
 * what is matched here. Branches report problems by setting msg and tit. The common tail at the
 * end resets the cursor and shows msg in a dialog, or repaints when msg is empty. Branches that
 * return early skip that tail.
 */
public void AzioniMenu(java.awt.event.ActionEvent actionEvent)
{ String tit="";
  String msg="";
  // Contacts of the selected supplier record, read only to decide whether to suggest completing
  // them before a new flow.
  String cfSelected="", telefono="", email="";
  java.awt.GridBagConstraints constraintsPnlConfig=null;
  // Nuovo: the two guards require at least one supplier record and a selected default; if either
  // fails, only the warning placed in msg is shown and no panel opens.
  if (actionEvent.getActionCommand().equalsIgnoreCase("Nuovo"))
  { try
    { tit = "Creazione di un nuovo Flusso F24";
      setTitle(tit);
      // A count of 0 records and an empty selection string are the two cases rejected before any
      // file or panel work.
      if (this.DATI.Intermediari.getNumCF()==0)
      { msg="ATTENZIONE! E' necessario acquisire l'anagrafica del fornitore.";
      }
      else if (this.DATI.Intermediari.getSelezionato().equals(""))
      { msg="ATTENZIONE! E' necessario selezionare l'anagrafica predefinita.";
      }
      else
      { setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        // The selected key is reused to read both contact fields of the same record.
        cfSelected = this.DATI.Intermediari.getSelezionato();
        telefono = this.DATI.Intermediari.getContenutoCampo(cfSelected,"INTERM_TELEFONO").trim();
        email = this.DATI.Intermediari.getContenutoCampo(cfSelected,"INTERM_EMAIL").trim();
        // Clears the stop flag that Chiudi raises when the previous function closes, then calls
        // chiudi on the flow list; both happen before the contact check, so they take effect even
        // if the user then chooses to edit contacts.
        this.DATI.ListaFilesF24.setStop(false);
        this.DATI.ListaFilesF24.chiudi();
        // Suggests completing contacts only when both are missing: an empty phone together with an
        // email that is empty or just "@". For example, phone "" with email "@" prompts; phone ""
        // with email "a@b" does not.
        if ((telefono.length()==0)&&(((email.length()==0)||(email.equals("@"))))) 
        { String MSG = "Attenzione! E' consigliabile indicare un recapito telefonico e/o\n";
          MSG+="un riferimento di posta elettronica, per consentire eventuali\n";
          MSG+="comunicazioni urgenti da parte dell'Agenzia delle Entrate,\n";
          MSG+="relativamente a questo pagamento.\n";
          MSG+="Desideri impostare ora i recapiti mancanti?";
          // The default cursor is restored while the question is open, and the wait cursor returns
          // once it is answered.
          setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
          // A reply of 0 switches to the supplier panel instead of opening the flow; any other
          // reply continues with the new flow.
          if (MessageBox.send(this,"Gestione Anagrafica del Fornitore",MSG,3)==0)
          { setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
            // Recursive dispatch runs the Anagrafica Fornitore branch, which shows PnlSetAnag and
            // ends with its own cursor reset and repaint; the return then skips this call's tail.
            this.AzioniMenu(new ActionEvent(this,0,"Anagrafica Fornitore"));
            return;
          }
          else
          { setCursor(new Cursor(Cursor.WAIT_CURSOR));
          }
        }
        // Every panel goes in cell 0,0 with weight 1.0 and BOTH fill, so it fills the whole
        // container as the frame resizes.
        constraintsPnlConfig = new java.awt.GridBagConstraints();
        constraintsPnlConfig.gridx = 0; constraintsPnlConfig.gridy = 0;
        constraintsPnlConfig.fill = GridBagConstraints.BOTH;
        constraintsPnlConfig.anchor=GridBagConstraints.NORTHWEST;
        constraintsPnlConfig.weightx = 1.0;
        constraintsPnlConfig.weighty = 1.0;
        constraintsPnlConfig.insets = new Insets(0,0,0,0);  
        // The empty file name and the false flag set this apart from Apri..., which passes a file
        // name, and from the proprio C\C branch, which passes true.
        PnlFlusso x = new PnlFlusso(this,"",false);
        getpnlContainer().add(x,constraintsPnlConfig);
        getpnlContainer().validate();
        // While a panel is open, Chiudi is the only enabled item among those toggled here, so a
        // second panel cannot be stacked and Esci cannot be chosen until Chiudi is used.
        getmnuAnagrafica().setEnabled(false);
        getmnuApri().setEnabled(false);
        getmnuNuovo().setEnabled(false);
        getmnuNuovoSuProprioCC().setEnabled(false);
        getmnuChiudi().setEnabled(true);
        getmnuControlli().setEnabled(false);
        getmnuApriCBI().setEnabled(false);
        getmnuEsci().setEnabled(false);
      }    
    }
    catch (Exception e) 
    { if (e.getMessage()==null)
      { msg = e.toString();
      }
      else if (e.getMessage().length()==0)
      { msg = e.toString();
      }
      else msg = e.getMessage();
    }
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Nuovo su proprio C\\C"))
  { try
    { tit = "Nuovo Flusso F24 con addebito sul Proprio C\\C";
      setTitle(tit);
      if (this.DATI.Intermediari.getNumCF()==0)
      { msg="ATTENZIONE! E' necessario acquisire l'anagrafica del fornitore.";
      }
      else if (this.DATI.Intermediari.getSelezionato().equals(""))
      { msg="ATTENZIONE! E' necessario selezionare l'anagrafica predefinita.";
      }
      else
      { setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        cfSelected = this.DATI.Intermediari.getSelezionato();
        telefono = this.DATI.Intermediari.getContenutoCampo(cfSelected,"INTERM_TELEFONO").trim();
        email = this.DATI.Intermediari.getContenutoCampo(cfSelected,"INTERM_EMAIL").trim();
        // As in Nuovo, the flow list is reset before the contact check runs.
        this.DATI.ListaFilesF24.setStop(false);
        this.DATI.ListaFilesF24.chiudi();
        if ((telefono.length()==0)&&((email.length()==0)||(email.equals("@"))))
        { String MSG = "Attenzione! E' consigliabile indicare un recapito telefonico e/o\n";
          MSG+="un riferimento di posta elettronica, per consentire eventuali\n";
          MSG+="comunicazioni urgenti da parte dell'Agenzia delle Entrate,\n";
          MSG+="relativamente a questo pagamento.\n";
          MSG+="Desideri impostare ora i recapiti mancanti?";
          setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
          if (MessageBox.send(this,"Gestione Anagrafica del Fornitore",MSG,3)==0)
          { setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
            // Same redirect to the supplier panel as in Nuovo, skipping this call's tail.
            this.AzioniMenu(new ActionEvent(this,0,"Anagrafica Fornitore"));
            return;
          }
          else
          { setCursor(new Cursor(Cursor.WAIT_CURSOR));
          }
        }
        constraintsPnlConfig = new java.awt.GridBagConstraints();
        constraintsPnlConfig.gridx = 0; constraintsPnlConfig.gridy = 0;
        constraintsPnlConfig.fill = GridBagConstraints.BOTH;
        constraintsPnlConfig.anchor=GridBagConstraints.NORTHWEST;
        constraintsPnlConfig.weightx = 1.0;
        constraintsPnlConfig.weighty = 1.0;
        constraintsPnlConfig.insets = new Insets(0,0,0,0);  
        PnlFlusso x = new PnlFlusso(this,"",true);
        getpnlContainer().add(x,constraintsPnlConfig);
        getpnlContainer().validate();
        getmnuAnagrafica().setEnabled(false);
        // This branch also disables Versanti along with the other items.
        getmnuVersanti().setEnabled(false);
        getmnuApri().setEnabled(false);
        getmnuNuovo().setEnabled(false);
        getmnuNuovoSuProprioCC().setEnabled(false);
        getmnuChiudi().setEnabled(true);
        getmnuControlli().setEnabled(false);
        getmnuApriCBI().setEnabled(false);
        getmnuEsci().setEnabled(false);
      }
    }
    catch (Exception e) 
    { if (e.getMessage()==null)
      { msg = e.toString();
      }
      else if (e.getMessage().length()==0)
      { msg = e.toString();
      }
      else msg = e.getMessage();
    }
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Apri..."))
  { try
    { tit = "Apertura di un Flusso F24 da completare";
      setTitle(tit);
      if (this.DATI.Intermediari.getNumCF()==0)
      { msg="ATTENZIONE! E' necessario acquisire l'anagrafica del fornitore.";
      }
      else if (this.DATI.Intermediari.getSelezionato().equals(""))
      { msg="ATTENZIONE! E' necessario selezionare l'anagrafica predefinita.";
      }
      else
      { setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        String nf = "";
        nf = SelectFile.getFile2Open(this,System.getProperty("PATH_TEMP"),1);
        // An empty returned name skips everything below and leaves msg empty, so the tail just
        // repaints.
        if (nf.length()>0)
        { if (!nf.toUpperCase().endsWith("_FLU.T24"))
          { msg="ATTENZIONE! Il file selezionato non è della tipologia richiesta.";
          }
          else if (CheckAuth.isAutenticato(nf))
          { msg="ATTENZIONE! Il file selezionato è già stato completato.";
          }
          else
          { this.DATI.ListaFilesF24.setStop(false);
            // Drops the last four characters, the .T24 extension: "ABC_FLU.T24" becomes "ABC_FLU",
            // the name PnlFlusso receives.
            nf = nf.substring(0,nf.length()-4);
            constraintsPnlConfig = new java.awt.GridBagConstraints();
            constraintsPnlConfig.gridx = 0; constraintsPnlConfig.gridy = 0;
            constraintsPnlConfig.fill = GridBagConstraints.BOTH;
            constraintsPnlConfig.anchor=GridBagConstraints.NORTHWEST;
            constraintsPnlConfig.weightx = 1.0;
            constraintsPnlConfig.weighty = 1.0;
            constraintsPnlConfig.insets = new Insets(0,0,0,0);  
            PnlFlusso x = new PnlFlusso(this,nf,false);
            getpnlContainer().add(x,constraintsPnlConfig);
            getpnlContainer().validate();
            getmnuAnagrafica().setEnabled(false);
            getmnuVersanti().setEnabled(false);
            getmnuApri().setEnabled(false);
            getmnuNuovo().setEnabled(false);
            getmnuNuovoSuProprioCC().setEnabled(false);
            getmnuChiudi().setEnabled(true);
            getmnuControlli().setEnabled(false);
            getmnuApriCBI().setEnabled(false);
            getmnuEsci().setEnabled(false);
          }    
        }
      }    
    }
    catch (Exception e) 
    { msg = (e.getMessage()==null ? e.toString() : e.getMessage());
      if (msg.trim().length()==0)
      { msg = e.toString();
      }
    }
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Visualizza"))
  { ListaPDF x = new ListaPDF(this,"Visualizzazione Report",true,System.getProperty("PATH_PDF"));
    setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    if (!x.closeMe) x.setVisible(true);
    x = null;
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Chiudi"))
  { if ((actionEvent.getSource().toString().indexOf("PnlVersanti")>0)&&this.DATI.AnagXCBI.isAnyChange())
    { tit = "Salvataggio Versante";
      if (MessageBox.send(this,tit,"ATTENZIONE! L'archivio versanti non è stato salvato, desideri abbandonare le modifiche apportate?",3)==1)
      { return;
      }
    }
    setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
    // Raises the stop flags on the flow list and on F24Interm, whose setStop is called on the
    // class itself; Nuovo, its proprio C\C variant and Apri... clear the list's flag again.
    this.DATI.ListaFilesF24.setStop(true);
    F24Interm.setStop(true);
    tit = "Chisura Funzione";
    String titolo = System.getProperty("APPL_TITLE");
    setTitle(titolo);
    // removeAll drops whatever panel is showing; the items then return to their idle state, with
    // Chiudi disabled again.
    getpnlContainer().removeAll();
    getmnuAnagrafica().setEnabled(true);
    getmnuVersanti().setEnabled(true);
    getmnuApri().setEnabled(true);
    getmnuNuovo().setEnabled(true);
    getmnuNuovoSuProprioCC().setEnabled(true);
    getmnuChiudi().setEnabled(false);
    getmnuControlli().setEnabled(true);
    getmnuApriCBI().setEnabled(true);
    getmnuEsci().setEnabled(true);
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Controllo F24 di altre S.H."))
  { tit = "Controllo di F24 Telematici prodotti con software di mercato";
    setTitle(tit);
    getpnlContainer().removeAll();
    constraintsPnlConfig = new java.awt.GridBagConstraints();
    constraintsPnlConfig.gridx = 0; constraintsPnlConfig.gridy = 0;
    constraintsPnlConfig.fill = GridBagConstraints.BOTH;
    constraintsPnlConfig.anchor=GridBagConstraints.NORTHWEST;
    constraintsPnlConfig.weightx = 1.0;
    constraintsPnlConfig.weighty = 1.0;
    constraintsPnlConfig.insets = new Insets(0,0,0,0);  
    PnlControlli x = new PnlControlli(this);
    getpnlContainer().add(x,constraintsPnlConfig);
    getpnlContainer().validate();
    getmnuAnagrafica().setEnabled(false);
    getmnuVersanti().setEnabled(false);
    getmnuApri().setEnabled(false);
    getmnuNuovo().setEnabled(false);
    getmnuNuovoSuProprioCC().setEnabled(false);
    getmnuChiudi().setEnabled(true);
    getmnuControlli().setEnabled(false);
    getmnuApriCBI().setEnabled(false);
    getmnuEsci().setEnabled(false);
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Conversione Flusso C.B.I."))
  { String nf = "";
    try
    { tit = "Creazione Flusso F24 a partire da un Flusso standard C.B.I.";
      setTitle(tit);
      if (this.DATI.Intermediari.getNumCF()==0)
      { msg="ATTENZIONE! E' necessario acquisire l'anagrafica del fornitore.";
      }
      else if (this.DATI.Intermediari.getSelezionato().equals(""))
      { msg="ATTENZIONE! E' necessario selezionare l'anagrafica predefinita.";
      }
      else
      { nf = SelectFile.getFile2Open(this,System.getProperty("PATH_F24"),0);
        // The wait cursor is set only after the file dialog has closed.
        setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        if (nf.length()>0)
        { constraintsPnlConfig = new java.awt.GridBagConstraints();
          constraintsPnlConfig.gridx = 0; constraintsPnlConfig.gridy = 0;
          constraintsPnlConfig.fill = GridBagConstraints.BOTH;
          constraintsPnlConfig.anchor=GridBagConstraints.NORTHWEST;
          constraintsPnlConfig.weightx = 1.0;
          constraintsPnlConfig.weighty = 1.0;
          constraintsPnlConfig.insets = new Insets(0,0,0,0);  
          PnlCtrlCBI x = new PnlCtrlCBI(this,nf);
          getpnlContainer().add(x,constraintsPnlConfig);
          getpnlContainer().validate();
          getmnuAnagrafica().setEnabled(false);
          getmnuVersanti().setEnabled(false);
          getmnuApri().setEnabled(false);
          getmnuNuovo().setEnabled(false);
          getmnuNuovoSuProprioCC().setEnabled(false);
          getmnuChiudi().setEnabled(true);
          getmnuControlli().setEnabled(false);
          getmnuApriCBI().setEnabled(false);
          getmnuEsci().setEnabled(false);
        }    
      }
    }
    catch (Exception e) 
    { msg = (e.getMessage()==null ? e.toString() : e.getMessage());
      if (msg.trim().length()==0)
      { msg = e.toString();
      }
    }
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Esci")) 
  { exitApplication();
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Anagrafica Fornitore")) 
  { tit = "Gestione Anagrafica del Fornitore";
    setTitle(tit);
    constraintsPnlConfig = new java.awt.GridBagConstraints();
    constraintsPnlConfig.gridx = 0; constraintsPnlConfig.gridy = 0;
    constraintsPnlConfig.fill = GridBagConstraints.BOTH;
    constraintsPnlConfig.anchor=GridBagConstraints.NORTHWEST;
    constraintsPnlConfig.weightx = 1.0;
    constraintsPnlConfig.weighty = 1.0;
    constraintsPnlConfig.insets = new Insets(0,0,0,0);  
    PnlSetAnag x = new PnlSetAnag(this);
    getpnlContainer().add(x,constraintsPnlConfig);
    getpnlContainer().validate();
    getmnuAnagrafica().setEnabled(false);
    getmnuVersanti().setEnabled(false);
    getmnuApri().setEnabled(false);
    getmnuNuovo().setEnabled(false);
    getmnuNuovoSuProprioCC().setEnabled(false);
    getmnuChiudi().setEnabled(true);
    getmnuControlli().setEnabled(false);
    getmnuApriCBI().setEnabled(false);
    getmnuEsci().setEnabled(false);
  }  
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Anagrafica Versanti")) 
  { tit = "Gestione Anagrafica Versanti";
    setTitle(tit);
    constraintsPnlConfig = new java.awt.GridBagConstraints();
    constraintsPnlConfig.gridx = 0; constraintsPnlConfig.gridy = 0;
    constraintsPnlConfig.fill = GridBagConstraints.BOTH;
    constraintsPnlConfig.anchor=GridBagConstraints.NORTHWEST;
    constraintsPnlConfig.weightx = 1.0;
    constraintsPnlConfig.weighty = 1.0;
    constraintsPnlConfig.insets = new Insets(0,0,0,0);  
    PnlVersanti x = new PnlVersanti(this);
    getpnlContainer().add(x,constraintsPnlConfig);
    getpnlContainer().validate();
    getmnuVersanti().setEnabled(false);
    getmnuAnagrafica().setEnabled(false);
    getmnuApri().setEnabled(false);
    getmnuNuovo().setEnabled(false);
    getmnuNuovoSuProprioCC().setEnabled(false);
    getmnuChiudi().setEnabled(true);
    getmnuControlli().setEnabled(false);
    getmnuApriCBI().setEnabled(false);
    getmnuEsci().setEnabled(false);
  }  
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Archivio Conti"))
  { tit = "Gestione archivio delle coordinate bancarie";
    setTitle(tit);
    DlgArcConti x = new DlgArcConti(this,this.DATI);
    // Centres the dialog on screen: for a 1280x1024 screen and a 600x400 dialog, left =
    // (1280-600)/2 = 340 and top = (1024-400)/2 = 312.
    int w = this.getToolkit().getScreenSize().width;
    int h = this.getToolkit().getScreenSize().height;
    int top = (h-x.getBounds().height)/2;
    int left = (w-x.getBounds().width)/2;
    x.setBounds(left,top,x.getBounds().width,x.getBounds().height);
    java.awt.Cursor cursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
    setCursor(cursor);
    x.setVisible(true);
    x = null;
    // A getStato value of 1 or less restores the plain header and hides Scarica Archivio Conti;
    // any higher value shows the warning icon, red text and the Scarica item. The preferred width
    // grows from 110 to 126 to make room for the icon.
    if (this.DATI.ListaConti.getStato()<=1)    
    { this.getmnuImpostazioni().setIcon(null);
      this.getmnuImpostazioni().setToolTipText(null);
      this.getmnuImpostazioni().setForeground(new Color(0,0,150));
      this.getmnuImpostazioni().setPreferredSize(new java.awt.Dimension(110,25));
      this.getmnuScaricaConti().setVisible(false);
    }
    else
    { this.getmnuImpostazioni().setIcon(new ImageIcon(pathResources+"WarningIcon.gif"));
      this.getmnuImpostazioni().setToolTipText("Archivio Conti Aperto!");
      this.getmnuImpostazioni().setForeground(Color.red);
      this.getmnuImpostazioni().setPreferredSize(new java.awt.Dimension(126,25));
      this.getmnuScaricaConti().setVisible(true);
    }
    // Lays out the menu bar again so that the changed preferred size takes effect at once.
    this.getJMenuBar().doLayout();
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Scarica Archivio Conti")) 
  { tit = "Scarico Archivio Conti";
    msg = "ATTENZIONE! L'archivio conti non è stato salvato, desideri abbandonare le modifiche apportate?";
    if (this.DATI.ListaConti.getStato()!=4)
    { setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
      if (MessageBox.send(this,tit,msg,3)==1)
      { return;
      }
    }
    setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
    // msg is cleared so the confirmation text is not shown a second time by the common tail.
    msg = "";
    // After chiudi, the header is reset exactly as in the 1-or-less case of Archivio Conti.
    this.DATI.ListaConti.chiudi();
    getmnuImpostazioni().setIcon(null);
    getmnuImpostazioni().setToolTipText(null);
    getmnuImpostazioni().setForeground(new Color(0,0,150));
    getmnuImpostazioni().setPreferredSize(new java.awt.Dimension(110,25));
    getmnuScaricaConti().setVisible(false);
    this.getJMenuBar().doLayout();
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("Interfaccia Utente")) 
  { GUIConfig y = new GUIConfig(this,"Configurazione Interfaccia Utente");
    java.awt.Cursor cursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
    setCursor(cursor); 
    y.setVisible(true);
    y = null;
    Component[] comp = this.getFrmMainJMenuBar().getComponents();
    for (int i=0; i<comp.length; i++)
    { if ((comp[i] instanceof JMenu)||(comp[i] instanceof JMenuItem))
      { comp[i].setFont(GUIParms.btnFont);
      }    
    }
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("mnuGenerali"))
  { java.awt.Cursor cursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
    setCursor(cursor);
    ListaPDF.exOSCmdNoWait(System.getProperty("PATH_HELP")+"01_ISTRUZIONI_GENERALI.pdf");
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("mnuIndice"))
  { ListaPDF x = new ListaPDF(this,"DOCUMENTAZIONE",true,System.getProperty("PATH_HELP"));
    if (!x.closeMe)
    { java.awt.Cursor cursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
      setCursor(cursor); 
      x.setVisible(true);      
    }
    x = null;
  }
  else if (actionEvent.getActionCommand().equalsIgnoreCase("mnuInfo"))
  { DialogSplash info = new DialogSplash(this);
    java.awt.Cursor cursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
    setCursor(cursor); 
    info.setVisible(true);
    info = null;
  }
  else
  { tit = "Funzioni di Menu";
    msg = "Azione Menu: "+actionEvent.getActionCommand()+" non gestita.";
  }
  // Common tail: the cursor goes back to default, then the message collected above is shown in a
  // dialog titled tit, or the frame is repainted when there is no message.
  setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
  if (msg.length()>0)
  { MessageBox.send(this,tit,msg,0);
  }
  else
  { repaint();
  }
}
/**
 * Exits the JVM with status 0 unless DATI reports unsaved changes and the user answers 1 to the
 * warning. Both Esci and the window close button end here, because the frame uses
 * DO_NOTHING_ON_CLOSE.
 */
final void exitApplication()
{ if (this.DATI.isModified())
  { String titolo = System.getProperty("APPL_TITLE");
    if (MessageBox.send(this,titolo,"L'uscita dall'applicazione comporterà la perdita delle modifiche. "+
                                        "Si desidera uscire comunque ?",3)==1)
    { return;
    }
  }
	System.exit(0);
}
/**
 * Keeps the frame at 640x480 or larger. Each branch returns after a single fix; its setBounds call
 * changes the size and so raises another resize event, which then reaches the height check.
 * Example: 600x400 becomes 640x400, then 640x480.
 */
final void frmMain_ComponentResized()
{ if (this.getBounds().width<640) 
  { setBounds(getBounds().x,getBounds().y,640,getBounds().height);
    return; 
  }
  if (this.getBounds().height<480) 
  { setBounds(getBounds().x,getBounds().y,this.getBounds().width,480);
    return; 
  }
}
/**
 * Builds the bar once, in the order File, Impostazioni, Aggiornamenti, Aiuto; these getter calls
 * also create each menu's items. As in every getter here, a Throwable is only printed by
 * handleException, and the field is returned as it stands.
 */
private javax.swing.JMenuBar getFrmMainJMenuBar() {
	if (ivjFrmMainJMenuBar == null) {
		try {
			ivjFrmMainJMenuBar = new javax.swing.JMenuBar();
			ivjFrmMainJMenuBar.setName("FrmMainJMenuBar");
			ivjFrmMainJMenuBar.add(getmnuFile());
			ivjFrmMainJMenuBar.add(getmnuImpostazioni());
			ivjFrmMainJMenuBar.add(getmnuAggiornamenti());
			ivjFrmMainJMenuBar.add(getmnuAiuto());
			ivjFrmMainJMenuBar.setMinimumSize(new Dimension(200, 27));
			ivjFrmMainJMenuBar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFrmMainJMenuBar;
}
/**
 * Public, and its header is restyled by the Archivio Conti and Scarica branches. Font style 1 is
 * Font.BOLD.
 */
public javax.swing.JMenu getmnuImpostazioni() {
	if (ivjmnuImpostazioni == null) {
		try {
			ivjmnuImpostazioni = new javax.swing.JMenu();
			ivjmnuImpostazioni.setName("Impostazioni");
			ivjmnuImpostazioni.setText("Impostazioni");
			ivjmnuImpostazioni.setForeground(new Color(0, 0, 120));
			ivjmnuImpostazioni.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuImpostazioni.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuImpostazioni.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuImpostazioni.setPreferredSize(new java.awt.Dimension(110, 25));
			ivjmnuImpostazioni.setCursor(new java.awt.Cursor(
				java.awt.Cursor.HAND_CURSOR));
			ivjmnuImpostazioni.add(getmnuAnagrafica());
			ivjmnuImpostazioni.add(getmnuVersanti());
			ivjmnuImpostazioni.add(getmnuArcConti());
			ivjmnuImpostazioni.add(getmnuScaricaConti());
			ivjmnuImpostazioni.add(getJSeparator4());
			ivjmnuImpostazioni.add(getmnuGUIConfig());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuImpostazioni;
}
/**
 * The four separators share one pattern: created once, named and returned. Only JSeparator3 is
 * hidden later, in initialize.
 */
private javax.swing.JSeparator getJSeparator1() {
	if (ivjJSeparator1 == null) {
		try {
			ivjJSeparator1 = new javax.swing.JSeparator();
			ivjJSeparator1.setName("JSeparator1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator1;
}
private javax.swing.JSeparator getJSeparator2() {
	if (ivjJSeparator2 == null) {
		try {
			ivjJSeparator2 = new javax.swing.JSeparator();
			ivjJSeparator2.setName("JSeparator2");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator2;
}
private javax.swing.JSeparator getJSeparator3() {
	if (ivjJSeparator3 == null) {
		try {
			ivjJSeparator3 = new javax.swing.JSeparator();
			ivjJSeparator3.setName("JSeparator3");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator3;
}
private javax.swing.JSeparator getJSeparator4() {
	if (ivjJSeparator4 == null) {
		try {
			ivjJSeparator4 = new javax.swing.JSeparator();
			ivjJSeparator4.setName("JSeparator4");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator4;
}
/**
 * Aiuto holds the help items; AzioniMenu matches their explicit commands mnuGenerali, mnuIndice
 * and mnuInfo, not their texts.
 */
private javax.swing.JMenu getmnuAiuto() {
	if (ivjmnuAiuto == null) {
		try {
			ivjmnuAiuto = new javax.swing.JMenu();
			ivjmnuAiuto.setName("mnuAiuto");
			ivjmnuAiuto.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuAiuto.setText("Aiuto");
			ivjmnuAiuto.setForeground(new Color(0, 0, 120));
			ivjmnuAiuto.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuAiuto.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuAiuto.setPreferredSize(new java.awt.Dimension(65, 25));
			ivjmnuAiuto.add(getmnuGenerali());
			ivjmnuAiuto.add(getmnuIndice());
			ivjmnuAiuto.add(getmnuInfo());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuAiuto;
}
/**
 * Each item builder registers an anonymous listener that forwards to AzioniMenu; because the
 * builder runs only once per field, each item gets exactly one listener.
 */
private javax.swing.JMenuItem getmnuAnagrafica() {
	if (ivjmnuAnagrafica == null) {
		try {
			ivjmnuAnagrafica = new javax.swing.JMenuItem();
			ivjmnuAnagrafica.setName("mnuAnagrafica");
			ivjmnuAnagrafica.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuAnagrafica.setText("Anagrafica Fornitore");
			ivjmnuAnagrafica.setForeground(new Color(0, 0, 180));
			ivjmnuAnagrafica.setActionCommand("Anagrafica Fornitore");
			ivjmnuAnagrafica.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuAnagrafica.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuAnagrafica.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuAnagrafica.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuAnagrafica;
}

/**
 * Built like the other items, but initialize hides it at startup.
 */
private javax.swing.JMenuItem getmnuVersanti() {
	if (ivjmnuVersanti == null) {
		try {
			ivjmnuVersanti = new javax.swing.JMenuItem();
			ivjmnuVersanti.setName("mnuVersanti");
			ivjmnuVersanti.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuVersanti.setText("Anagrafica Versanti");
			ivjmnuVersanti.setForeground(new Color(0, 0, 180));
			ivjmnuVersanti.setActionCommand("Anagrafica Versanti");
			ivjmnuVersanti.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuVersanti.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuVersanti.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuVersanti.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuVersanti;
}
/**
 * No setActionCommand, so the command is the text "Apri...", which AzioniMenu matches.
 */
private javax.swing.JMenuItem getmnuApri() {
	if (ivjmnuApri == null) {
		try {
			ivjmnuApri = new javax.swing.JMenuItem();
			ivjmnuApri.setName("mnuApri");
			ivjmnuApri.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuApri.setText("Apri...");
			ivjmnuApri.setForeground(new Color(0, 0, 180));
			ivjmnuApri.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuApri.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuApri.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuApri.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuApri;
}
/**
 * Its text "Conversione Flusso C.B.I." doubles as its command.
 */
private javax.swing.JMenuItem getmnuApriCBI() {
	if (ivjmnuApriCBI == null) {
		try {
			ivjmnuApriCBI = new javax.swing.JMenuItem();
			ivjmnuApriCBI.setName("mnuApriCBI");
			ivjmnuApriCBI.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuApriCBI.setText("Conversione Flusso C.B.I.");
			ivjmnuApriCBI.setForeground(new Color(0, 0, 180));
			ivjmnuApriCBI.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuApriCBI.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuApriCBI.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuApriCBI.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuApriCBI;
}
/**
 * Its text "Archivio Conti" doubles as its command.
 */
private javax.swing.JMenuItem getmnuArcConti() {
	if (ivjmnuArcConti == null) {
		try {
			ivjmnuArcConti = new javax.swing.JMenuItem();
			ivjmnuArcConti.setName("mnuArcConti");
			ivjmnuArcConti.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuArcConti.setText("Archivio Conti");
			ivjmnuArcConti.setForeground(new Color(0, 0, 180));
			ivjmnuArcConti.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuArcConti.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuArcConti.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuArcConti.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuArcConti;
}
/**
 * Starts disabled in initialize and is enabled only while a panel is shown.
 */
private javax.swing.JMenuItem getmnuChiudi() {
	if (ivjmnuChiudi == null) {
		try {
			ivjmnuChiudi = new javax.swing.JMenuItem();
			ivjmnuChiudi.setName("mnuChiudi");
			ivjmnuChiudi.setText("Chiudi");
			ivjmnuChiudi.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuChiudi.setForeground(new Color(0, 0, 180));
			ivjmnuChiudi.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuChiudi.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuChiudi.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuChiudi.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuChiudi;
}
/**
 * Its text "Controllo F24 di altre S.H." doubles as its command.
 */
private javax.swing.JMenuItem getmnuControlli() {
	if (ivjmnuControlli == null) {
		try {
			ivjmnuControlli = new javax.swing.JMenuItem();
			ivjmnuControlli.setName("mnuControlli");
			ivjmnuControlli.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuControlli.setText("Controllo F24 di altre S.H.");
			ivjmnuControlli.setForeground(new Color(0, 0, 180));
			ivjmnuControlli.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuControlli.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuControlli.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuControlli.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuControlli;
}
/**
 * The explicit command equals the text, so changing only the label would not change how AzioniMenu
 * routes this item.
 */
private javax.swing.JMenuItem getmnuEsci() {
	if (ivjmnuEsci == null) {
		try {
			ivjmnuEsci = new javax.swing.JMenuItem();
			ivjmnuEsci.setName("mnuEsci");
			ivjmnuEsci.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuEsci.setText("Esci");
			ivjmnuEsci.setForeground(new Color(180, 0, 0));
			ivjmnuEsci.setActionCommand("Esci");
			ivjmnuEsci.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuEsci.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuEsci.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuEsci.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuEsci;
}
/**
 * The File menu order is fixed here; separators 1 to 3 set apart the control item, the CBI
 * conversion and Esci.
 */
private javax.swing.JMenu getmnuFile() {
	if (ivjmnuFile == null) {
		try {
			ivjmnuFile = new javax.swing.JMenu();
			ivjmnuFile.setName("mnuFile");
			ivjmnuFile.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuFile.setText("File");
			ivjmnuFile.setForeground(new Color(0, 0, 120));
			ivjmnuFile.setActionCommand("mnuFile");
			ivjmnuFile.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuFile.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuFile.setPreferredSize(new java.awt.Dimension(50, 25));
			ivjmnuFile.add(getmnuNuovo());
			ivjmnuFile.add(getmnuNuovoSuProprioCC());
			ivjmnuFile.add(getmnuApri());
			ivjmnuFile.add(getmnuVisualizza());
			ivjmnuFile.add(getmnuChiudi());
			ivjmnuFile.add(getJSeparator1());
			ivjmnuFile.add(getmnuControlli());
			ivjmnuFile.add(getJSeparator2());
			ivjmnuFile.add(getmnuApriCBI());
			ivjmnuFile.add(getJSeparator3());
			ivjmnuFile.add(getmnuEsci());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuFile;
}
/**
 * Its command mnuGenerali differs from its text, so the label can change without affecting
 * routing.
 */
private javax.swing.JMenuItem getmnuGenerali() {
	if (ivjmnuGenerali == null) {
		try {
			ivjmnuGenerali = new javax.swing.JMenuItem();
			ivjmnuGenerali.setName("mnuGenerali");
			ivjmnuGenerali.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuGenerali.setText("Informazioni Generali");
			ivjmnuGenerali.setForeground(new Color(0, 0, 180));
			ivjmnuGenerali.setActionCommand("mnuGenerali");
			ivjmnuGenerali.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuGenerali.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuGenerali.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuGenerali;
}
private javax.swing.JMenuItem getmnuIndice() {
	if (ivjmnuIndice == null) {
		try {
			ivjmnuIndice = new javax.swing.JMenuItem();
			ivjmnuIndice.setName("mnuIndice");
			ivjmnuIndice.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuIndice.setText("Indice Istruzioni");
			ivjmnuIndice.setForeground(new Color(0, 0, 180));
			ivjmnuIndice.setActionCommand("mnuIndice");
			ivjmnuIndice.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuIndice.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuIndice.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuIndice;
}
private javax.swing.JMenuItem getmnuInfo() {
	if (ivjmnuInfo == null) {
		try {
			ivjmnuInfo = new javax.swing.JMenuItem();
			ivjmnuInfo.setName("mnuInfo");
			ivjmnuInfo.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuInfo.setText("Informazioni su...");
			ivjmnuInfo.setForeground(new Color(0, 0, 180));
			ivjmnuInfo.setActionCommand("mnuInfo");
			ivjmnuInfo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuInfo.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuInfo.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuInfo;
}
/**
 * Its text "Nuovo" doubles as its command.
 */
private javax.swing.JMenuItem getmnuNuovo() {
	if (ivjmnuNuovo == null) {
		try {
			ivjmnuNuovo = new javax.swing.JMenuItem();
			ivjmnuNuovo.setName("mnuNuovo");
			ivjmnuNuovo.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuNuovo.setText("Nuovo");
			ivjmnuNuovo.setForeground(new Color(0, 0, 180));
			ivjmnuNuovo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuNuovo.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuNuovo.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuNuovo.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuNuovo;
}
/**
 * The text literal C\\C contains one backslash, and AzioniMenu compares against the same literal.
 */
private javax.swing.JMenuItem getmnuNuovoSuProprioCC() {
	if (ivjmnuNuovoSuProprioCC == null) {
		try {
			ivjmnuNuovoSuProprioCC = new javax.swing.JMenuItem();
			ivjmnuNuovoSuProprioCC.setName("mnuNuovoSuProprioCC");
			ivjmnuNuovoSuProprioCC.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuNuovoSuProprioCC.setText("Nuovo su proprio C\\C");
			ivjmnuNuovoSuProprioCC.setForeground(new Color(0, 0, 180));
			ivjmnuNuovoSuProprioCC.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuNuovoSuProprioCC.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuNuovoSuProprioCC.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuNuovoSuProprioCC.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuNuovoSuProprioCC;
}
/**
 * Public and built visible, but initialize hides it and only the Archivio Conti branch shows it
 * again. Font style 3 is bold plus italic.
 */
public javax.swing.JMenuItem getmnuScaricaConti() {
	if (ivjmnuScaricaConti == null) {
		try {
			ivjmnuScaricaConti = new javax.swing.JMenuItem();
			ivjmnuScaricaConti.setName("mnuScaricaConti");
			ivjmnuScaricaConti.setOpaque(true);
			ivjmnuScaricaConti.setText("Scarica Archivio Conti");
			ivjmnuScaricaConti.setVisible(true);
			ivjmnuScaricaConti.setForeground(Color.red);
			ivjmnuScaricaConti.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuScaricaConti.setFont(new java.awt.Font("serif", 3, 14));
			ivjmnuScaricaConti.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuScaricaConti.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuScaricaConti.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuScaricaConti;
}
/**
 * Its text "Interfaccia Utente" is the command matched in AzioniMenu; style 3 is bold italic.
 */
private javax.swing.JMenuItem getmnuGUIConfig() {
	if (ivjmnuGUIConfig == null) {
		try {
			ivjmnuGUIConfig = new javax.swing.JMenuItem();
			ivjmnuGUIConfig.setName("mnuGUIConfig");
			ivjmnuGUIConfig.setOpaque(true);
			ivjmnuGUIConfig.setText("Interfaccia Utente");
			ivjmnuGUIConfig.setVisible(true);
			ivjmnuGUIConfig.setForeground(new Color(0, 0, 180));
			ivjmnuGUIConfig.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuGUIConfig.setFont(new java.awt.Font("serif", 3, 14));
			ivjmnuGUIConfig.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuGUIConfig.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuGUIConfig.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuGUIConfig;
}
/**
 * Its text "Visualizza" doubles as its command.
 */
private javax.swing.JMenuItem getmnuVisualizza() {
	if (ivjmnuVisualizza == null) {
		try {
			ivjmnuVisualizza = new javax.swing.JMenuItem();
			ivjmnuVisualizza.setName("mnuVisualizza");
			ivjmnuVisualizza.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuVisualizza.setText("Visualizza");
			ivjmnuVisualizza.setForeground(new Color(0, 0, 180));
			ivjmnuVisualizza.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuVisualizza.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuVisualizza.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuVisualizza.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						FrmMain.this.AzioniMenu(e);
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuVisualizza;
}
/**
 * Aggiornamenti: its two items call private handlers directly, not AzioniMenu.
 */
private javax.swing.JMenu getmnuAggiornamenti() {
	if (ivjmnuAggiornamenti == null) {
		try {
			ivjmnuAggiornamenti = new javax.swing.JMenu();
			ivjmnuAggiornamenti.setName("mnuAggiornamenti");
			ivjmnuAggiornamenti.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuAggiornamenti.setText("Aggiornamenti");
			ivjmnuAggiornamenti.setForeground(new Color(180, 0, 0));
			ivjmnuAggiornamenti.setPreferredSize(new java.awt.Dimension(125, 25));
			ivjmnuAggiornamenti.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuAggiornamenti.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuAggiornamenti.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuAggiornamenti.add(getmnuRicerca());
			ivjmnuAggiornamenti.add(getmnuConnessione());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuAggiornamenti;
}
private javax.swing.JMenuItem getmnuRicerca() {
	if (ivjmnuRicerca == null) {
		try {
			ivjmnuRicerca = new javax.swing.JMenuItem();
			ivjmnuRicerca.setName("mnuRicerca");
			ivjmnuRicerca.setFont(new java.awt.Font("serif", 3, 14));
			ivjmnuRicerca.setText("RICERCA");
			ivjmnuRicerca.setForeground(new Color(180, 0, 0));
			ivjmnuRicerca.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuRicerca.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuRicerca.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuRicerca.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {						
						// Bypassing AzioniMenu means no menu enablement change and no common
						// message tail for this item.
						mnuRicerca_ActionPerformed();						
					}					
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuRicerca;
}

/**
 * Shows the update dialog with a wait cursor, which is reset only after setVisible returns;
 * dispose then releases the dialog.
 */
private void mnuRicerca_ActionPerformed() {
	this.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
	talvalix.BQJAP116.autoAggiornamento.DlgDownLoad dlg = new talvalix.BQJAP116.autoAggiornamento.DlgDownLoad(this,"Ricerca ed Installazione Aggiornamenti",true);
	dlg.setVisible(true);
	dlg.dispose();
	dlg = null;
	this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
}

private javax.swing.JMenuItem getmnuConnessione() {
	if (ivjmnuConnessione == null) {
		try {
			ivjmnuConnessione = new javax.swing.JMenuItem();
			ivjmnuConnessione.setName("mnuConnessione");
			ivjmnuConnessione.setFont(new java.awt.Font("serif", 1, 14));
			ivjmnuConnessione.setText("Impostazioni");
			ivjmnuConnessione.setForeground(new Color(0, 0, 180));
			ivjmnuConnessione.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjmnuConnessione.setHorizontalAlignment(SwingConstants.LEFT);
			ivjmnuConnessione.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			ivjmnuConnessione.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {						
						mnuConnessione_ActionPerformed();						
					}
				});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmnuConnessione;
}

/**
 * Shows the connection settings dialog, then disposes it; unlike Ricerca, it makes no cursor
 * change.
 */
private void mnuConnessione_ActionPerformed() {
	talvalix.BQJAP116.autoAggiornamento.Formulation formulation = new talvalix.BQJAP116.autoAggiornamento.Formulation(this,"Modalità di connessione");
	formulation.setVisible(true);
	formulation.dispose();
	formulation = null;	
}

/**
 * The single content pane that every function panel is added to; GridBagLayout with the 0,0
 * constraints lets one panel fill it. initialize replaces this colour with
 * GUIParms.ApplBackground.
 */
private javax.swing.JPanel getpnlContainer() {
	if (ivjpnlContainer == null) {
		try {
			ivjpnlContainer = new javax.swing.JPanel();
			ivjpnlContainer.setName("pnlContainer");
			ivjpnlContainer.setLayout(new java.awt.GridBagLayout());
			ivjpnlContainer.setBackground(new Color(210,215,255));
			ivjpnlContainer.setPreferredSize(new Dimension(500, 430));
			ivjpnlContainer.setMinimumSize(new Dimension(450, 300));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpnlContainer;
}
/**
 * Prints to standard output only; the caller goes on with whatever the failing getter left in its
 * field.
 */
private void handleException(java.lang.Throwable exception)
{
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	exception.printStackTrace(System.out);
}
/**
 * Order matters: PATH_RESOURCES must already be set, which main does through setProperties,
 * because every icon path is built from it; DATI is created last, after all the menus exist.
 */
private void initialize() 
{ try 
  { pathResources = System.getProperty("PATH_RESOURCES");
  	// The length test guards the substring: "Linux" has 5 characters and fails before
  	// substring(0,7) could throw, while "Windows 10" passes.
  	if ((System.getProperty("os.name").length()>6)&&(((System.getProperty("os.name").substring(0,7)).equalsIgnoreCase("Windows"))))
  	{	javax.swing.UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
  	  // Replaces the value main set, since initialize runs after that code.
  	  GUIParms.txtDisabledBK = java.awt.SystemColor.lightGray;
  	}
    else
    { GUIParms.txtDisabledBK = java.awt.SystemColor.white;
    }    
		setName("FrmMain");
		// Closing the window never disposes the frame by itself; the windowClosing listener below
		// calls exitApplication.
		setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
		// Temporary title, replaced with APPL_TITLE further down.
		setTitle("Costanti.Title");
		// Temporary size, replaced by the screen-based size below.
		setSize(458, 163);
		// The frame stays hidden; main makes it visible only after the update check.
		setVisible(false);
		setJMenuBar(getFrmMainJMenuBar());
		setContentPane(getpnlContainer());
  }
  catch (java.lang.Throwable ivjExc) 
  { handleException(ivjExc);
  }
  // Runs even if the guarded block failed, since its catch only logs.
  setBackground(GUIParms.ApplBackground);
  getmnuNuovo().setIcon(new ImageIcon(pathResources+"new.gif"));
  getmnuNuovo().setToolTipText("Nuovo Flusso di Modelli F24");
  getmnuNuovoSuProprioCC().setIcon(new ImageIcon(pathResources+"new.gif"));
  getmnuNuovoSuProprioCC().setToolTipText("Flusso con Addebito su proprio CC");
  getmnuApri().setIcon(new ImageIcon(pathResources+"open.gif"));
  getmnuApri().setToolTipText("Apri Flusso Prelavorato");
  getmnuVisualizza().setIcon(new ImageIcon(pathResources+"pdf_icon.gif"));
  getmnuVisualizza().setToolTipText("Visualizza Flussi Prodotti");
  getmnuChiudi().setIcon(new ImageIcon(pathResources+"empty.gif"));
  getmnuChiudi().setToolTipText("Chiudi Lavorazione Flussi");
  getmnuControlli().setIcon(new ImageIcon(pathResources+"ctrl.gif"));
  getmnuControlli().setToolTipText("Controlla F24 di altre Software-House");
  getmnuApriCBI().setIcon(new ImageIcon(pathResources+"ctrl.gif"));
  getmnuApriCBI().setToolTipText("Importa Flusso F24 in Standard CBI");
  // The CBI conversion item and its separator start hidden, and no code in this class shows them
  // again.
  getmnuApriCBI().setVisible(false);
  getJSeparator3().setVisible(false);
  getmnuEsci().setIcon(new ImageIcon(pathResources+"exit.gif"));
  getmnuEsci().setToolTipText("Chiudi Applicazione");
  getmnuImpostazioni().setIcon(null);
  getmnuAnagrafica().setToolTipText("Gestione Anagrafica Intermediario");
  getmnuAnagrafica().setIcon(new ImageIcon(pathResources+"Archive.gif"));  
  getmnuVersanti().setToolTipText("Gestione Anagrafica Versanti");
  getmnuVersanti().setIcon(new ImageIcon(pathResources+"Archive.gif"));
  // Versanti also starts hidden.
  getmnuVersanti().setVisible(false);
  getmnuArcConti().setToolTipText("Gestione Archivi delle Coordinate Bancarie");
  getmnuArcConti().setIcon(new ImageIcon(pathResources+"Archive.gif"));
  getmnuScaricaConti().setToolTipText("Chiusura Archivio Coordinate Bancarie");
  getmnuScaricaConti().setIcon(new ImageIcon(pathResources+"Cestino.gif"));
  getmnuGUIConfig().setToolTipText("Confiurazione Interfaccia Utente");
  getmnuGUIConfig().setIcon(new ImageIcon(pathResources+"tools.gif"));
  getmnuRicerca().setIcon(new ImageIcon(pathResources+"terra.gif"));
  getmnuRicerca().setToolTipText("Ricerca Aggiornamenti");  
  getmnuConnessione().setIcon(new ImageIcon(pathResources+"setting.gif"));
  getmnuConnessione().setToolTipText("Impostazioni collegamento ad Internet");
  getmnuGenerali().setIcon(new ImageIcon(pathResources+"help.gif"));
  getmnuGenerali().setToolTipText("Riferimenti");
  getmnuIndice().setIcon(new ImageIcon(pathResources+"help.gif"));
  getmnuIndice().setToolTipText("Documentazione");
  getmnuInfo().setIcon(new ImageIcon(pathResources+"empty.gif"));
  getmnuInfo().setToolTipText("Informazioni sull'applicazione");
  this.setIconImage(Toolkit.getDefaultToolkit().getImage(pathResources+"talvalix.gif"));  
  getpnlContainer().setBackground(GUIParms.ApplBackground);
  // Scarica stays hidden until Archivio Conti finds a state above 1.
  getmnuScaricaConti().setVisible(false);
  getmnuChiudi().setEnabled(false);  // La chiusura funziona solo se è stata aperta qualche funzione
  // Gestisco la chiusura della finestra
  addWindowListener(new java.awt.event.WindowAdapter() 
                        { public void windowClosing(java.awt.event.WindowEvent e) 
                          { exitApplication();
                          } 
                        }
                   );
  // The resize listener applies the 640x480 minimum on every size change.
  addComponentListener(new java.awt.event.ComponentAdapter() 
                        { public void componentResized(java.awt.event.ComponentEvent e) 
                          { frmMain_ComponentResized();
                          }
                        } 
                   );
  // Assegno titolo di default
  String titolo = System.getProperty("APPL_TITLE");
  // APPL_TITLE comes from the command line or from the defaults in setProperties.
  setTitle(titolo);
  int screenX = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
  // Sizing example: a 1280x1024 screen gives screenY 1004 and a frame of 1024x803; a screen
  // narrower than 650 pixels gets the full width and the screenY height.
  int screenY = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height - 20;
  if (screenX<650) setSize(screenX,screenY);
  else setSize((int) (screenX*0.8),(int) (screenY*0.8));
	// Centred after the final size is set, so the centring uses that size.
	talvalix.BQJAA000.utility.ScreenUtil.center(this);
  // Created last; AzioniMenu and exitApplication read DATI, so menu actions depend on this line
  // having run.
  DATI = new ModelloDati(this);
}
/**
 * Startup order: look and feel and time zone, then setProperties, then the frame, then an optional
 * update check; finally the frame and the splash dialog are shown.
 */
public static void main(java.lang.String[] args) 
{ String system_name = System.getProperty("os.name");
  // A null os.name or os.version becomes "" or "0.0", so the tests below never see null.
  system_name = (system_name==null ? "" : system_name.toUpperCase());
  String version = System.getProperty("os.version");
  version = (version==null ? "0.0" : version.toUpperCase());
  try
  { if (system_name.startsWith("WINDOWS"))
    { UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      // Later overwritten by initialize, which sets its own disabled background.
      GUIParms.txtDisabledBK = new java.awt.Color(180,180,180);
      // os.version is compared by its major number, so for example "6.1" and "10.0" pass and "5.1" does not.
      if (system_name.startsWith("WINDOWS NT")&&(zallavo.BQJCB102.main.CtrlFile.majorVersion(version)>=6))
      { java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Rome"));
      }
    } 
    else
    { GUIParms.txtDisabledBK = new java.awt.Color(255,255,255);   
    }
  } 
  catch (Throwable e)
  { System.out.println(e.toString());
  }  
  // Must run before new FrmMain, because initialize reads PATH_RESOURCES and APPL_TITLE set here.
  setProperties();
  try
  { FrmMain aFrmMain = null;
    aFrmMain = new FrmMain();
    if (aFrmMain!=null)
    { File f = new File(aFrmMain.pathResources+"AutoUpdate.run");
      if (f.exists())
      { SimpleDateFormat frm = new SimpleDateFormat("ddMMyyyy",Locale.ITALY);
    	  // Formatting and parsing again with ddMMyyyy drops the time of day, so both dates fall
    	  // at midnight.
    	  Date Data_Sistema = frm.parse(frm.format(java.util.Calendar.getInstance().getTime()));
    	  // APPL_DATA must be in ddMMyyyy form; a ParseException jumps to the outer catch, which
    	  // skips setVisible, so the frame is not shown.
    	  Date Data_Versione = frm.parse(System.getProperty("APPL_DATA"));
    	  java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
    	  cal.setTime(Data_Versione);
        // The dialog opens only when today is strictly after the version date plus 5 days: with
        // version date D, day D+5 skips it and day D+6 shows it.
        cal.add(java.util.Calendar.DAY_OF_YEAR,5);
        if (Data_Sistema.after(cal.getTime()))
        { talvalix.BQJAP116.autoAggiornamento.DlgDownLoad dlg = new talvalix.BQJAP116.autoAggiornamento.DlgDownLoad(aFrmMain,"Verifica disponibilità aggiornamenti",true);
          dlg.setVisible(true);
          dlg.dispose();
          dlg = null;
          aFrmMain.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
        try
        { if (!f.delete()&&!f.renameTo(new File(aFrmMain.pathResources+"AutoUpdate.bak")))
          { throw new Exception("Impossibile eliminare o rinominare il file.");
          }
        }
        catch (Throwable e)
        { MessageBox.send(aFrmMain,"Aggiornamenti Automatici","Attenzione! Si è verificato un errore durante l'eliminazione del file '"+
            f.getAbsolutePath()+"', occorre pertanto procedere all'eliminazione manuale dopo la chiusura dell'applicazione.",1);
        }
      } 
      f = null;
    }    
    // The frame becomes visible only here, after any update dialog, and the splash dialog follows.
    aFrmMain.setVisible(true);
    DialogSplash info = new DialogSplash(aFrmMain);
    info.setVisible(true);
  } 
  catch (java.lang.Throwable exception) 
  { System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JFrame");
    exception.printStackTrace(System.out);
  }
}
/**
 * Lets a panel remove itself and restore the idle menu state: it re-enables Anagrafica, Apri, both
 * Nuovo items and Esci and disables Chiudi, leaving the other items as they are.
 */
public void removePnl(java.awt.Component Pannello) 
{ getpnlContainer().remove(Pannello);
  getmnuAnagrafica().setEnabled(true);
  getmnuApri().setEnabled(true);
  getmnuNuovo().setEnabled(true);
  getmnuNuovoSuProprioCC().setEnabled(true);
  getmnuChiudi().setEnabled(false);
  getmnuEsci().setEnabled(true);
  repaint();
}
/**
 * Builds every path from user.dir with a trailing separator, so callers can append file names.
 * Example: user.dir /opt/app gives PATH_F24 /opt/app/F24/ and PATH_TEMP /opt/app/F24Prog/F24Temp/.
 */
public static void setProperties()
{  String SEP = File.separator; 
   String PATH_APPL = System.getProperty("user.dir")+SEP;
   String PATH_F24 = PATH_APPL+"F24"+SEP;
   String PATH_TEMP = PATH_APPL+"F24Prog"+SEP+"F24Temp"+SEP;
   String PATH_PDF = PATH_APPL+"F24Prog"+SEP+"F24Pdf"+SEP+"Interm"+SEP;
   String PATH_RESOURCES = PATH_APPL+"F24Prog"+SEP+"Resources"+SEP;
   String PATH_HELP = PATH_APPL+"F24Prog"+SEP+"Help"+SEP+"Interm"+SEP;
   System.setProperty("PATH_APPL",PATH_APPL);
   System.setProperty("PATH_TEMP",PATH_TEMP);
   System.setProperty("PATH_F24",PATH_F24);
   System.setProperty("PATH_PDF",PATH_PDF);
   System.setProperty("PATH_HELP",PATH_HELP);
   System.setProperty("PATH_RESOURCES",PATH_RESOURCES);
   // The four application values are set together, only when APPL_KEY is null or blank; if
   // APPL_KEY is provided, none of these defaults is applied.
   String key = System.getProperty("APPL_KEY");
   if ((key==null)||(key.trim().length()==0))
   { System.setProperty("APPL_KEY","F24INTERM");
     System.setProperty("APPL_VERS","010203");
     System.setProperty("APPL_DATA","01082008");
     System.setProperty("APPL_TITLE","Applicazione per la creazione di Flussi F24");
   }
   // Runs after all the properties above have been set.
   GUIParms.refresh();
}
}
