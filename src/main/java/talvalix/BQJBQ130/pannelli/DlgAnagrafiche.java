/*
 * Modal dialog that shows records from a caller-supplied GridModel in a two-column table, lets the
 * user sort by clicking a column header, and hands back the hidden key of the chosen row. The
 * three-argument constructor stores the owner and the model, then initialize builds the widgets
 * through lazy getters and ends in loadGrid, which sizes the columns, attaches the header listener
 * and runs a first ascending sort. Header clicks reach ordinaGriglia through GridOrderListener,
 * and ordinaGriglia rewrites the model's row order in place. After the modal dialog is disposed,
 * the caller reads getCfSelezionato for the chosen key, and closeMe to learn whether the dialog
 * closed itself because the model was empty.
 */
package talvalix.BQJBQ130.pannelli;

public class DlgAnagrafiche extends javax.swing.JDialog {
  /**
   * Sorts on a header click whose click count is 1; the second click of a double click has count 2
   * and is ignored, so a fast double click does not toggle the order twice.
   */
  private class GridOrderListener implements java.awt.event.MouseListener {
     public void mouseClicked(java.awt.event.MouseEvent e) {
        if (e.getClickCount() == 1) {
           ordinaGriglia(e);
        }
     }
     public void mouseEntered(java.awt.event.MouseEvent e) {}
     public void mouseExited(java.awt.event.MouseEvent e) {}
     public void mousePressed(java.awt.event.MouseEvent e) {}
     public void mouseReleased(java.awt.event.MouseEvent e) {}
  }

   private static final long serialVersionUID = -1353901375540998560L;
   /**
    * Set to true only by loadGrid when the model has no rows; by then the dialog was already
    * disposed during construction, so a caller can check it before showing the dialog.
    */
   public boolean closeMe = false;
   /**
    * Sort state of column 1 (and, on the next line, column 2), holding NONE, ASCENDING or
    * DESCENDING; ordinaGriglia resets the other column to NONE whenever one is sorted, so at most
    * one of the two is non-zero.
    */
   private int ordC1Desc = 0;
   private int ordC2Desc = 0;
   private static final int NONE = 0;
   private static final int ASCENDING = 1;
   private static final int DESCENDING = 2;

   private javax.swing.JTable ivjgrdLista = null;
   private javax.swing.JPanel ivjJDialogContentPane = null;
   private javax.swing.JScrollPane ivjjspLista = null;
   private javax.swing.JLabel ivjlblTitolo = null;
   private javax.swing.JButton ivjbtnChiudi = null;
   private javax.swing.JButton ivjbtnSeleziona = null;

   private talvalix.BQJAA000.models.GridModel grdMod = null;
   private int nFiles = 0;
   private int prFile = 0;

   private javax.swing.JFrame OWNER = null;	// finestra proprietaria del dialogo

   /**
    * Key handed to the caller: empty unless Seleziona picked a row, and cleared again by Chiudi.
    */
   private String cfSelezionato = "";

   public DlgAnagrafiche() {
      super();
      initialize();
   }

   public DlgAnagrafiche(javax.swing.JFrame owner, String title, talvalix.BQJAA000.models.GridModel modello) {
      // Modal on the owner; OWNER and grdMod are assigned before initialize because initialize
      // ends in loadGrid, which reads both, so the grid is filled, or the empty-model message
      // shown, while the constructor is still running.
      super(owner, title, true);
      OWNER = owner;
      grdMod = modello;
      initialize();
   }

   private javax.swing.JButton getbtnChiudi() {
      if (ivjbtnChiudi == null) {
         try {
            ivjbtnChiudi = new javax.swing.JButton();
            ivjbtnChiudi.setName("btnChiudi");
            ivjbtnChiudi.setOpaque(true);
            ivjbtnChiudi.setText("Chiudi");
            ivjbtnChiudi.setMaximumSize(new java.awt.Dimension(70, 25));
            ivjbtnChiudi.setPreferredSize(new java.awt.Dimension(70, 25));
            ivjbtnChiudi.setMinimumSize(new java.awt.Dimension(70, 25));
            ivjbtnChiudi.setMargin(new java.awt.Insets(0, 0, 0, 0));
            ivjbtnChiudi.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
            ivjbtnChiudi.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
            ivjbtnChiudi.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
            ivjbtnChiudi.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent e) {
                  // Closes only while prFile is NONE or equal to nFiles, otherwise the click does
                  // nothing; on close the key is cleared so the caller sees no selection.
                  if (prFile == NONE || prFile == nFiles) {
                     cfSelezionato = "";
                     dispose();
                  }
               }
            });
         } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjbtnChiudi;
   }

   private javax.swing.JButton getbtnSeleziona() {
      if (ivjbtnSeleziona == null) {
         try {
            ivjbtnSeleziona = new javax.swing.JButton();
            ivjbtnSeleziona.setName("btnSeleziona");
            ivjbtnSeleziona.setText("Seleziona");
            ivjbtnSeleziona.setOpaque(true);
            ivjbtnSeleziona.setMaximumSize(new java.awt.Dimension(70, 25));
            ivjbtnSeleziona.setPreferredSize(new java.awt.Dimension(70, 25));
            ivjbtnSeleziona.setMargin(new java.awt.Insets(0, 0, 0, 0));
            ivjbtnSeleziona.setMinimumSize(new java.awt.Dimension(70, 25));
            ivjbtnSeleziona.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
            ivjbtnSeleziona.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
            ivjbtnSeleziona.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
            ivjbtnSeleziona.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent e) {
                  // getSelectedRow is a view index; no row sorter is installed and ordinaGriglia
                  // reorders the model itself, so it is also the model row passed to getItemRow.
                  if (getgrdLista().getSelectedRow() == -1) {
                     talvalix.BQJAA000.utility.MessageBox.send(OWNER, getTitle(), "E' necessario selezionare una riga!", 2);
                  } else {
                     talvalix.BQJAA000.models.ItemGrid riga = (talvalix.BQJAA000.models.ItemGrid)((talvalix.BQJAA000.models.GridModel)getgrdLista().getModel()).getItemRow(getgrdLista().getSelectedRow());
                     // The value returned is the row's hidden object, not a visible cell; it must
                     // be a String or the cast throws.
                     setCfSelezionato((String) riga.getHideObject());
                     dispose();
                  }
               }
            });
         } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjbtnSeleziona;
   }

   /**
    * Meant to be read after the modal dialog returns; it is empty after Chiudi or when no row was
    * chosen.
    */
   public String getCfSelezionato() {
      return cfSelezionato;
   }

   private javax.swing.JTable getgrdLista() {
      if (ivjgrdLista == null) {
         try {
            ivjgrdLista = new javax.swing.JTable();
            ivjgrdLista.setName("grdLista");
            ivjgrdLista.setBounds(0, 0, 200, 200);
            ivjgrdLista.setBackground(talvalix.BQJAA000.models.GUIParms.pnlBackground);
            ivjgrdLista.setForeground(talvalix.BQJAA000.models.GUIParms.txtForeground);
            ivjgrdLista.setFont(talvalix.BQJAA000.models.GUIParms.grdFont);
            ivjgrdLista.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_NEXT_COLUMN);
            ivjgrdLista.setMinimumSize(new java.awt.Dimension(250, 80));
            ivjgrdLista.setRowHeight(18);
        	// Runs while getjspLista may still be inside its own setup: getjspLista assigns
        	// ivjjspLista before calling getgrdLista, and this getter assigns ivjgrdLista before
        	// calling getjspLista, so the mutual calls get the existing objects instead of
        	// recursing.
        	getjspLista().setColumnHeaderView(ivjgrdLista.getTableHeader());
			getjspLista().getViewport().setScrollMode(javax.swing.JViewport.BACKINGSTORE_SCROLL_MODE);
         } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjgrdLista;
   }

   private javax.swing.JPanel getJDialogContentPane() {
      if (ivjJDialogContentPane == null) {
         try {
            ivjJDialogContentPane = new javax.swing.JPanel();
            ivjJDialogContentPane.setName("JDialogContentPane");
            // Three grid rows: the title spans both columns, the list spans both and takes all
            // extra space (weights 1.0), then Chiudi sits in column 0 and Seleziona in column 1,
            // each with weightx 1.0 so they share the width evenly.
            ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());
            ivjJDialogContentPane.setBackground(talvalix.BQJAA000.models.GUIParms.pnlBackground);
            ivjJDialogContentPane.setForeground(talvalix.BQJAA000.models.GUIParms.pnlForeground);
            ivjJDialogContentPane.setFont(talvalix.BQJAA000.models.GUIParms.pnlFont);
            java.awt.GridBagConstraints constraintslblTitolo = new java.awt.GridBagConstraints();
                constraintslblTitolo.gridx = 0; constraintslblTitolo.gridy = 0;
                constraintslblTitolo.gridwidth = 2;
                constraintslblTitolo.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintslblTitolo.anchor = java.awt.GridBagConstraints.WEST;
                constraintslblTitolo.insets = new java.awt.Insets(5, 5, 5, 5);
            java.awt.GridBagConstraints constraintsjspLista = new java.awt.GridBagConstraints();
                constraintsjspLista.gridx = 0; constraintsjspLista.gridy = 1;
                constraintsjspLista.gridwidth = 2;
                constraintsjspLista.fill = java.awt.GridBagConstraints.BOTH;
			    constraintsjspLista.weightx = 1.0;
			    constraintsjspLista.weighty = 1.0;
                constraintsjspLista.insets = new java.awt.Insets(0, 5, 0, 5);
            java.awt.GridBagConstraints constraintsbtnChiudi = new java.awt.GridBagConstraints();
                constraintsbtnChiudi.gridx = 0; constraintsbtnChiudi.gridy = 2;
                constraintsbtnChiudi.weightx = 1.0;
                constraintsbtnChiudi.insets = new java.awt.Insets(5, 5, 5, 5);
            java.awt.GridBagConstraints constraintsbtnSeleziona = new java.awt.GridBagConstraints();
                constraintsbtnSeleziona.gridx = 1; constraintsbtnSeleziona.gridy = 2;
                constraintsbtnSeleziona.weightx = 1.0;
                constraintsbtnSeleziona.insets = new java.awt.Insets(5, 5, 5, 5);
            ivjJDialogContentPane.add(getlblTitolo(), constraintslblTitolo);
            ivjJDialogContentPane.add(getjspLista(), constraintsjspLista);
            ivjJDialogContentPane.add(getbtnChiudi(), constraintsbtnChiudi);
            ivjJDialogContentPane.add(getbtnSeleziona(), constraintsbtnSeleziona);
         } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjJDialogContentPane;
   }

   private javax.swing.JScrollPane getjspLista() {
      if (ivjjspLista == null) {
         try {
            ivjjspLista = new javax.swing.JScrollPane();
            ivjjspLista.setName("jspLista");
            ivjjspLista.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            ivjjspLista.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            ivjjspLista.setViewportView(getgrdLista());
            ivjjspLista.setBackground(talvalix.BQJAA000.models.GUIParms.txtBackground);
         } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjjspLista;
   }

   private javax.swing.JLabel getlblTitolo() {
      if (ivjlblTitolo == null) {
         try {
            ivjlblTitolo = new javax.swing.JLabel();
            ivjlblTitolo.setName("lblTitolo");
            ivjlblTitolo.setText("lblTitolo");
            ivjlblTitolo.setMaximumSize(new java.awt.Dimension(46, 22));
            ivjlblTitolo.setMinimumSize(new java.awt.Dimension(46, 22));
            ivjlblTitolo.setPreferredSize(new java.awt.Dimension(46, 22));
            ivjlblTitolo.setOpaque(false);
            ivjlblTitolo.setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
            ivjlblTitolo.setFont(talvalix.BQJAA000.models.GUIParms.lblFont);
         } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjlblTitolo;
   }

   /**
    * Prints the stack trace to standard output and returns, so the calling getter carries on and
    * may return a null or half-configured component.
    */
   private void handleException(java.lang.Throwable e) {
      System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
      e.printStackTrace(System.out);
   }

   private void initialize() {
      try {
         setName("DlgAnagrafiche");
         // The window's close button does nothing; the dialog ends only through Chiudi, Seleziona
         // or the empty-model path in loadGrid, each calling dispose. Listeners still receive
         // windowClosing, which main relies on to exit.
         setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
         setFont(new java.awt.Font("Dialog", 0, 12));
         setSize(561, 418);
         setResizable(true);
         setContentPane(getJDialogContentPane());
      } catch (java.lang.Throwable ivjExc) {
         handleException(ivjExc);
      }
      getJDialogContentPane().setBackground(talvalix.BQJAA000.models.GUIParms.pnlBackground);
      getjspLista().setBackground(talvalix.BQJAA000.models.GUIParms.pnlBackground);
      getlblTitolo().setText("Selezionare l'anagrafica desiderata");
      loadGrid();
   }

   private void loadGrid() {
      // No model, as with the no-argument constructor used by main, leaves the table empty and
      // skips sizing and sorting.
      if (grdMod == null) {
         return;
      }
      if (grdMod.getRowCount() == 0) {
         talvalix.BQJAA000.utility.MessageBox.send(OWNER, getTitle(), "Nessuna anagrafica presente in archivio.", 2);
         closeMe = true;
         dispose();
         return;
      }

      // Widths come from the first row only: a hidden String of exactly 16 characters makes column
      // 0 160 pixels wide, any other length 100; column 1 then prefers three times that, 480 or
      // 300, capped at 6000.
      talvalix.BQJAA000.models.ItemGrid v = (talvalix.BQJAA000.models.ItemGrid) grdMod.getDataItem().elementAt(0);
      int minWidth = 100;
      if(((String) v.getHideObject()).length() == 16) {
         minWidth = 160;
      }

      getgrdLista().setModel(grdMod);
      getgrdLista().getColumnModel().getColumn(0).setMinWidth(minWidth);
      getgrdLista().getColumnModel().getColumn(0).setPreferredWidth(minWidth);
      getgrdLista().getColumnModel().getColumn(0).setMaxWidth(minWidth);
      getgrdLista().getColumnModel().getColumn(1).setMinWidth(minWidth);
      getgrdLista().getColumnModel().getColumn(1).setPreferredWidth(minWidth * 3);
      getgrdLista().getColumnModel().getColumn(1).setMaxWidth(6000);
      // Reordering stays off because ordinaGriglia maps the click position to a model column by
      // summing widths in column-model order; a moved column would make it sort the wrong column.
      getgrdLista().getTableHeader().setReorderingAllowed(false);
      getgrdLista().getTableHeader().setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
      getgrdLista().getTableHeader().setForeground(talvalix.BQJAA000.models.GUIParms.lblForeground);
      getgrdLista().getTableHeader().setFont(talvalix.BQJAA000.models.GUIParms.txtFont);
      getgrdLista().getColumnModel().getColumn(0).setResizable(false);
      getgrdLista().getColumnModel().getColumn(1).setResizable(false);
      getgrdLista().getTableHeader().repaint();
      getgrdLista().getTableHeader().doLayout();
      // Single selection keeps Seleziona unambiguous: getSelectedRow returns exactly the one
      // chosen row.
      getgrdLista().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

      talvalix.BQJAA000.models.CellRenderer alignLeft = new talvalix.BQJAA000.models.CellRenderer();
      alignLeft.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
      getgrdLista().getColumn(getgrdLista().getColumnName(0)).setCellRenderer(alignLeft);
      getgrdLista().getColumn(getgrdLista().getColumnName(1)).setCellRenderer(alignLeft);
           
      getgrdLista().repaint();
      // Added here only; loadGrid runs once, from initialize, so the header gets a single
      // listener.
      getgrdLista().getTableHeader().addMouseListener(new GridOrderListener());
      // ordinamento iniziale sulla prima colonna
      ordinaGriglia(new java.awt.event.MouseEvent(getgrdLista(), 0, 0, 0, 80, 0, 1, false));
      getgrdLista().getColumnModel().getColumn(0).setWidth(50);
      getgrdLista().doLayout();
      getjspLista().doLayout();
      getgrdLista().doLayout();
   }

   public static void main(java.lang.String[] args) {
      try {
    	  DlgAnagrafiche aDlgAnagrafiche;
         aDlgAnagrafiche = new DlgAnagrafiche();
         aDlgAnagrafiche.setModal(true);
         aDlgAnagrafiche.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
               System.exit(0);
            }
         });
         aDlgAnagrafiche.setVisible(true);
      } catch (java.lang.Throwable exception) {
         System.err.println("Eccezione verificatasi in main() di JDialog");
         exception.printStackTrace(System.out);
      }
   }

   private void ordinaGriglia(java.awt.event.MouseEvent e) {
      talvalix.BQJAA000.models.GridModel modello = (talvalix.BQJAA000.models.GridModel)getgrdLista().getModel();

      // With fewer than two rows there is nothing to sort, and the draining loop below needs at
      // least one row left for its final step.
      if(modello == null || modello.getRowCount() < 2) {
         return;
      }

      // The cursor is set on the owner frame, not on the dialog. This requires a non-null owner,
      // as passed to the three-argument constructor.
      OWNER.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
      // The table is disabled while the model is emptied and refilled, so it takes no clicks or
      // selections mid-sort.
      getgrdLista().setEnabled(false);

      int column = 0;
      int xClick = e.getPoint().x;
      int wLeft  = 0;
      int wRight = 0;

      // Accumulates column widths left to right until the click x lies in [wLeft, wRight].
      // Example: widths 160 and 480, click at x = 300: first pass wRight = 160, no match, wLeft =
      // 160; second pass wRight = 640 and 160 <= 300 <= 640, so column = 1. A click past the last
      // column leaves column at 0.
      for(int c = 0; c < modello.getColumnCount(); c++) {
         wRight += getgrdLista().getColumnModel().getColumn(c).getWidth();
         if(wLeft <= xClick && xClick <= wRight) {
            column = c;
            break;
         }
         wLeft += getgrdLista().getColumnModel().getColumn(c).getWidth();
      }

      // Made 1-based: 1 is the first column and 2 the second; the cell lookups below subtract 1
      // again.
      column++;
      boolean descending = false;

      // Repeated clicks on one column toggle between ASCENDING and DESCENDING; switching columns
      // resets the other one, so a newly chosen column always starts ascending. Columns past the
      // second keep no state and always sort ascending.
      if(column == 1) {
        ordC2Desc = 0;
        if(ordC1Desc == ASCENDING) {
           ordC1Desc = DESCENDING;
           descending = true;
        } else {
           ordC1Desc = ASCENDING;
           descending = false;
        }
     } else if(column == 2) {
        ordC1Desc = 0;
        if(ordC2Desc == ASCENDING) {
           ordC2Desc = DESCENDING;
           descending = true;
        } else {
           ordC2Desc = ASCENDING;
           descending = false;
        }
     }

     talvalix.BQJAA000.models.ItemGrid[] nuovo = new talvalix.BQJAA000.models.ItemGrid[modello.getRowCount()];
     int currentRow = 0;
     String currentValue = "";
     String selectedValue = "";
     int selectedIndex = 0;

     // Selection sort that drains the model: each pass scans the remaining rows for the smallest
     // (descending: largest) String in the chosen column, copies that row into nuovo and removes
     // it from the model. With n rows this takes n(n-1)/2 comparisons, 3 for 3 rows.
     while(modello.getRowCount() > 1) {
        selectedIndex = 0;
        // Cells must be Strings; a non-String cell fails the cast and a null one makes compareTo
        // throw.
        currentValue = (String) modello.getItemRow(selectedIndex).getRowVector().elementAt(column - 1);
        for(int j = 1; j < modello.getRowCount(); j++) {
           selectedValue = (String) modello.getItemRow(j).getRowVector().elementAt(column - 1);
           // Strict comparisons keep the earliest of equal values, so ties keep their previous
           // relative order. compareTo orders by character code, so ascending puts "Zeta" before
           // "alfa" because 'Z' is 90 and 'a' is 97.
           if(!descending && selectedValue.compareTo(currentValue) < 0) {
              selectedIndex = j;
              currentValue = selectedValue;
           }
           if(descending && selectedValue.compareTo(currentValue) > 0) {
              selectedIndex = j;
              currentValue = selectedValue;
           }
        }
        nuovo[currentRow] = modello.getItemRow(selectedIndex);
        modello.removeRow(selectedIndex);
        currentRow++;
     }
     // The loop stops with one row left, the largest (descending: smallest), which goes into the
     // last slot; the model is then empty.
     nuovo[currentRow] = modello.getItemRow(0);
     modello.removeRow(0);

     // Refills the emptied model in sorted order; nuovo has one slot per row counted before
     // draining, and every slot has been filled.
     modello.addAllElement(nuovo);
     getgrdLista().repaint();
     getgrdLista().setEnabled(true);
     // The cursor goes back on the same owner frame it was set on before the sort.
     OWNER.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
   }

   private void setCfSelezionato(String newCfSelezionato) {
      cfSelezionato = newCfSelezionato;
   }
}
