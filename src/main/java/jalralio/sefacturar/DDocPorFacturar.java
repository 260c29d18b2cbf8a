/*
 * Gathers the sales of a date range that can still be invoiced and hands them all at once to an
 * ISelVenta. abrir sets both date pickers to today, loads the list and shows the dialog. Any later
 * date change runs actualizar again. actualizar queries whole days from the start date through the
 * end date and publishes the result through setListaVentas. setListaVentas refreshes the bound
 * table and the count and total labels. aceptar sets the currency with id 1 as the invoice
 * currency, wraps each sale in a VentaGeneral, passes the list with a text label of the period to
 * agregarVentas, and hides the dialog.
 */
package jalralio.sefacturar;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jalralio.smodulos.VentaGeneral;
import jalralio.smodulos.jpa.Moneda;
import jalralio.smodulos.jpa.Venta;
import jalralio.sutil.Dialogo;
import jalralio.sutil.converter.MonedaConverter;
import jalralio.sutil.renderer.JalralioCellRenderer;

/**
 * Diálogo que elige las ventas de un periodo para hacerles una sola factura:
 * las ventas en moneda nacional, sin factura y sin cancelar entre dos fechas
 */
public class DDocPorFacturar extends JDialog {

    // EntityManagerFactory para la conexion con la base de datos
    private EntityManagerFactory emf;

    // Interface de la venta principal
    private ISelVenta iSelVenta;

    // Ventas por facturar del periodo
    private List<Venta> listaVentas = new ArrayList<Venta>();
    /**
     * Name of the property fired by setListaVentas; it must equal the name that the
     * "${listaVentas}" table binding reads.
     */
    public static final String PROP_LISTAVENTAS = "listaVentas";

    private org.jdesktop.swingx.JXDatePicker dpFechaFin;
    private org.jdesktop.swingx.JXDatePicker dpFechaIni;
    private javax.swing.JButton bAceptar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lFechaFin;
    private javax.swing.JLabel lFechaIni;
    private javax.swing.JLabel lNumero;
    private javax.swing.JLabel lTotal;
    private javax.swing.JPanel pBar;
    private javax.swing.JPanel pBottom;
    private javax.swing.JPanel pCont;
    private javax.swing.JTable tVentas;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * The components must exist before the date formats and listeners are set. emf is used for
     * every query, and iSelVenta receives the chosen sales and currency in aceptar.
     */
    public DDocPorFacturar(java.awt.Frame parent, boolean modal, EntityManagerFactory emf, ISelVenta iSelVenta) {
        super(parent, modal);
        this.emf = emf;
        this.iSelVenta = iSelVenta;
        initComponents();
        Dialogo.addEscapeListener(this);

        // Establecer el formato de fechas
        String[] formatos = {"dd/MM/yyyy"};
        // The pickers use the same "dd/MM/yyyy" pattern that aceptar uses to build the period
        // label.
        dpFechaIni.setFormats(formatos);
        dpFechaFin.setFormats(formatos);

        // Cambiar el font del JTableHeader
        tVentas.getTableHeader().setFont(tVentas.getFont());

        // Al cambiar una fecha se vuelven a buscar las ventas
        dpFechaIni.addPropertyChangeListener("date", evt -> actualizar());
        // A "date" change on either picker runs a new query. Because of this, listaVentas always
        // matches the dates currently shown, and aceptar relies on that.
        dpFechaFin.addPropertyChangeListener("date", evt -> actualizar());
    }

    // Metodo para abrir el cuadro de dialogo con el periodo del dia de hoy
    public void abrir() {
        // Setting a picker may fire no change event when it already holds an equal date. The
        // explicit actualizar below makes sure the list reflects the database every time the
        // dialog opens.
        Date hoy = new Date();
        dpFechaIni.setDate(hoy);
        dpFechaFin.setDate(hoy);
        actualizar();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    // Busca las ventas por facturar entre la fecha inicial y la final (dias completos)
    private void actualizar() {
        // If a picker has been cleared, the list becomes empty, the labels show zero sales, and
        // aceptar refuses to continue.
        if (dpFechaIni.getDate() == null || dpFechaFin.getDate() == null) {
            setListaVentas(new ArrayList<Venta>());
            return;
        }
        Calendar ini = inicioDelDia(dpFechaIni.getDate());
        Calendar fin = inicioDelDia(dpFechaFin.getDate());
        // The end is the midnight after the last chosen day, and the query uses a strict <. For
        // example, a start of day 3 at 15:20 becomes day 3 at 00:00, and an end of day 5 becomes
        // day 6 at 00:00, so every sale from day 3 through the last instant of day 5 is included.
        // Calendar.add carries over month ends, so day 31 becomes day 1 of the next month. If the
        // end date is before the start date, the range is empty and no rows are returned.
        fin.add(Calendar.DAY_OF_MONTH, 1);

        // A new EntityManager is used for each query and is closed in finally even if the query
        // fails.
        EntityManager em = emf.createEntityManager();
        try {
            // A sale is kept only if all three invoice collections are empty, its status is not
            // -1, its currency has monId 1, and its documento is one of the three listed names.
            // The results are ordered by fecha, and that order is kept in the table and in the
            // list passed to agregarVentas.
            setListaVentas(em.createQuery("SELECT v FROM Venta v WHERE v.fecha >= :ini AND v.fecha < :fin"
                    + " AND v.facturaList IS EMPTY AND v.facturacbbList IS EMPTY AND v.facturacfdiList IS EMPTY"
                    + " AND v.status <> -1 AND v.moneda.monId = 1"
                    + " AND v.documento IN ('Ticket', 'Nota de Venta', 'Remisión') ORDER BY v.fecha", Venta.class)
                    .setParameter("ini", ini.getTime())
                    .setParameter("fin", fin.getTime())
                    .getResultList());
        } finally {
            em.close();
        }
    }

    // Fecha con la hora en ceros
    private Calendar inicioDelDia(Date fecha) {
        // Calendar.getInstance uses the default time zone, so day boundaries are those of the
        // local clock.
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    // Manda las ventas del periodo a la venta principal
    private void aceptar() {
        // With nothing to invoice, a message is shown, nothing is sent to iSelVenta, and the
        // dialog stays open.
        if (listaVentas.isEmpty()) {
            JOptionPane.showMessageDialog(this, "No hay ventas por facturar en el periodo seleccionado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        EntityManager em = emf.createEntityManager();
        try {
            // The currency is looked up with the same id 1 that the query filters on, so it
            // matches the currency of every listed sale. If no row has that id, EntityManager.find
            // returns null, and null is what setMonedaFac receives. It is set before agregarVentas
            // is called.
            iSelVenta.setMonedaFac(em.find(Moneda.class, 1));
        } finally {
            em.close();
        }

        // Each Venta is wrapped in a VentaGeneral, keeping the order of listaVentas.
        List<VentaGeneral> lVentas = new ArrayList<VentaGeneral>();
        for (Venta v : listaVentas) {
            lVentas.add(new VentaGeneral(v));
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // The label is built from the picker dates, not from the dates of the sales found, in the
        // form "dd/MM/yyyy AL dd/MM/yyyy". Both dates are non-null here, because a cleared picker
        // would have emptied the list and stopped at the check above.
        iSelVenta.agregarVentas(lVentas, true, sdf.format(dpFechaIni.getDate()) + " AL " + sdf.format(dpFechaFin.getDate()));

        setVisible(false);
    }

    /**
     * The "${listaVentas}" table binding reads the list through this getter.
     */
    public List<Venta> getListaVentas() {
        return listaVentas;
    }

    /**
     * Modifica la lista de ventas del periodo y muestra su número y su suma
     * @param listaVentas
     */
    public void setListaVentas(List<Venta> listaVentas) {
        List<Venta> oldListaVentas = this.listaVentas;
        this.listaVentas = listaVentas;
        // This change event makes the bound table replace its rows. The labels below are updated
        // even when no event is fired because the old and new lists are equal.
        firePropertyChange(PROP_LISTAVENTAS, oldListaVentas, listaVentas);

        // The sum uses BigDecimal.add, which is exact. For example, totals of 100.50 and 49.50
        // give 150.00, which MonedaConverter turns into the text of the total label. An empty list
        // gives zero sales and a total of zero.
        BigDecimal suma = BigDecimal.ZERO;
        for (Venta v : listaVentas) {
            suma = suma.add(v.getTotal());
        }
        lNumero.setText("Ventas: " + listaVentas.size());
        lTotal.setText("Total: " + new MonedaConverter().convertForward(suma));
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pCont = new javax.swing.JPanel();
        pBar = new javax.swing.JPanel();
        lFechaIni = new javax.swing.JLabel();
        dpFechaIni = new org.jdesktop.swingx.JXDatePicker();
        lFechaFin = new javax.swing.JLabel();
        dpFechaFin = new org.jdesktop.swingx.JXDatePicker();
        jScrollPane1 = new javax.swing.JScrollPane();
        tVentas = new javax.swing.JTable();
        pBottom = new javax.swing.JPanel();
        lNumero = new javax.swing.JLabel();
        lTotal = new javax.swing.JLabel();
        bAceptar = new javax.swing.JButton();

        // HIDE_ON_CLOSE keeps the dialog alive so abrir can show the same instance again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Factura por Periodo");

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        pBar.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        pBar.setName("pBar"); // NOI18N
        pBar.setOpaque(false);

        lFechaIni.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lFechaIni.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/sefacturar/resources/fecha16.png"))); // NOI18N
        lFechaIni.setText("Fecha Inicial:");
        lFechaIni.setName("lFechaIni"); // NOI18N

        dpFechaIni.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        dpFechaIni.setName("dpFechaIni"); // NOI18N
        dpFechaIni.setPreferredSize(new java.awt.Dimension(140, 27));

        lFechaFin.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lFechaFin.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/sefacturar/resources/fecha16.png"))); // NOI18N
        lFechaFin.setText("Fecha Final:");
        lFechaFin.setName("lFechaFin"); // NOI18N

        dpFechaFin.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        dpFechaFin.setName("dpFechaFin"); // NOI18N
        dpFechaFin.setPreferredSize(new java.awt.Dimension(140, 27));

        javax.swing.GroupLayout pBarLayout = new javax.swing.GroupLayout(pBar);
        pBar.setLayout(pBarLayout);
        pBarLayout.setHorizontalGroup(
            pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pBarLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lFechaIni)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dpFechaIni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(lFechaFin)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dpFechaFin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pBarLayout.setVerticalGroup(
            pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pBarLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lFechaIni)
                    .addComponent(dpFechaIni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lFechaFin)
                    .addComponent(dpFechaFin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        tVentas.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tVentas.setName("tVentas"); // NOI18N
        // The table allows only single selection, although aceptar always sends the whole list and
        // ignores the selection.
        tVentas.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tVentas.getTableHeader().setReorderingAllowed(false);
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${listaVentas}");
        // READ strategy: the table only follows the listaVentas property, and no column is
        // editable.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, eLProperty, tVentas);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${fecha}"));
        columnBinding.setColumnName("Fecha");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${documento}"));
        columnBinding.setColumnName("Documento");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${folio}"));
        columnBinding.setColumnName("Folio");
        columnBinding.setColumnClass(Long.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${cliente.nombre}"));
        columnBinding.setColumnName("Cliente");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${total}"));
        columnBinding.setColumnName("Total");
        // The Total column is declared as String because MonedaConverter turns each sale's total
        // into text before it is displayed.
        columnBinding.setColumnClass(String.class);
        columnBinding.setConverter(new MonedaConverter());
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(tVentas);
        // The indexes 0 to 4 are Fecha, Documento, Folio, Cliente and Total in the order they were
        // bound. Column 0 also gets a JalralioCellRenderer. These settings apply only after the
        // binding has created the columns.
        if (tVentas.getColumnModel().getColumnCount() > 0) {
            tVentas.getColumnModel().getColumn(0).setPreferredWidth(100);
            tVentas.getColumnModel().getColumn(0).setCellRenderer(new JalralioCellRenderer(1));
            tVentas.getColumnModel().getColumn(1).setPreferredWidth(110);
            tVentas.getColumnModel().getColumn(2).setPreferredWidth(70);
            tVentas.getColumnModel().getColumn(3).setPreferredWidth(300);
            tVentas.getColumnModel().getColumn(4).setPreferredWidth(110);
        }

        pBottom.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        pBottom.setName("pBottom"); // NOI18N
        pBottom.setOpaque(false);

        lNumero.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lNumero.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/sefacturar/resources/documents16.png"))); // NOI18N
        lNumero.setText("Ventas: 0");
        lNumero.setName("lNumero"); // NOI18N

        lTotal.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lTotal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/sefacturar/resources/coin16.png"))); // NOI18N
        lTotal.setText("Total: $ 0.00");
        lTotal.setName("lTotal"); // NOI18N

        bAceptar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        bAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/sefacturar/resources/select16.png"))); // NOI18N
        bAceptar.setMnemonic('A');
        bAceptar.setText("Aceptar");
        bAceptar.setName("bAceptar"); // NOI18N
        bAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aceptar();
            }
        });

        javax.swing.GroupLayout pBottomLayout = new javax.swing.GroupLayout(pBottom);
        pBottom.setLayout(pBottomLayout);
        pBottomLayout.setHorizontalGroup(
            pBottomLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pBottomLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lNumero)
                .addGap(18, 18, 18)
                .addComponent(lTotal)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bAceptar)
                .addContainerGap())
        );
        pBottomLayout.setVerticalGroup(
            pBottomLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pBottomLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pBottomLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lNumero)
                    .addComponent(lTotal)
                    .addComponent(bAceptar))
                .addContainerGap())
        );

        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
                    .addComponent(pBottom, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pBottom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The table binding, added to the group above, is bound before pack, so the five columns
        // exist when the dialog is sized.
        bindingGroup.bind();

        // pack sizes the dialog from the preferred sizes, including the 690 by 320 minimum for the
        // sales table's scroll pane.
        pack();
    }// </editor-fold>//GEN-END:initComponents
}
