/*
 * Shows one sale's header (document and folio, date, client and total) above a read-only table of
 * the items sold. abrir fills the labels from the VentaGeneral, reads the sale's DetalleV rows
 * with a short-lived EntityManager, and then centers and shows the dialog. The table does not load
 * data itself: Beans Binding reads the listaDetalle property. It repaints when setListaDetalle
 * fires its change event, so the rows must be passed through the setter. Closing only hides the
 * dialog, so one instance can be opened again with another sale.
 */
package jalralio.seventasc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JDialog;

import jalralio.smodulos.VentaGeneral;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.sutil.Dialogo;
import jalralio.sutil.converter.MonedaConverter;

/**
 * Diálogo que muestra los datos de una venta y los artículos que se vendieron
 */
public class DDetalleV extends JDialog {

    // EntityManagerFactory para la conexion con la base de datos
    private EntityManagerFactory emf;

    // Renglones de la venta
    private List<DetalleV> listaDetalle = new ArrayList<DetalleV>();
    /**
     * Must match the getter name and the "${listaDetalle}" expression used by the table binding,
     * because the binding refreshes on events fired under this name.
     */
    public static final String PROP_LISTADETALLE = "listaDetalle";

    private javax.swing.JButton bCerrar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lCliente;
    private javax.swing.JLabel lDocumento;
    private javax.swing.JLabel lFecha;
    private javax.swing.JLabel lTotal;
    private javax.swing.JPanel pCont;
    private javax.swing.JPanel pDatos;
    private javax.swing.JTable tDetalle;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * The factory is only stored here; nothing is read from the database until abrir is called.
     */
    public DDetalleV(java.awt.Frame parent, boolean modal, EntityManagerFactory emf) {
        super(parent, modal);
        this.emf = emf;
        // Builds the components and binds the table, so tDetalle exists before its header font is
        // copied from the table font below.
        initComponents();
        Dialogo.addEscapeListener(this);

        // Cambiar el font del JTableHeader
        tDetalle.getTableHeader().setFont(tDetalle.getFont());
    }

    /**
     * Muestra los datos de la venta y sus renglones leidos de la base de datos
     * @param vg venta a mostrar
     */
    public void abrir(VentaGeneral vg) {
        // Document and folio are joined by a single space, for example "Ticket" and 15 give
        // "Ticket 15".
        lDocumento.setText(vg.getDocumento() + " " + vg.getFolio());
        // Shows a two-digit day and month and a four-digit year, separated by slashes.
        lFecha.setText("Fecha: " + new SimpleDateFormat("dd/MM/yyyy").format(vg.getFecha()));
        // A sale with no client shows the bare "Cliente: " label instead of failing.
        lCliente.setText("Cliente: " + (vg.getCliente() != null ? vg.getCliente().getNombre() : ""));
        // Uses the same converter as the price and amount columns, so the header total and the
        // table amounts are formatted alike.
        lTotal.setText("Total: " + new MonedaConverter().convertForward(vg.getTotal()));

        // A new EntityManager is opened for each call and closed in finally, even when the query
        // throws.
        EntityManager em = emf.createEntityManager();
        try {
            // Filters on the sale entity itself and orders by orden so rows appear in their order
            // in the sale. The result goes through the setter so the bound table is refreshed.
            setListaDetalle(em.createQuery("SELECT d FROM DetalleV d WHERE d.venta = :v ORDER BY d.orden", DetalleV.class)
                    .setParameter("v", vg.getVenta())
                    .getResultList());
        } finally {
            em.close();
        }

        // Centers on the parent frame. If the dialog was built modal, setVisible blocks until
        // Cerrar or the window close hides it.
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    public List<DetalleV> getListaDetalle() {
        return listaDetalle;
    }

    /**
     * Passes the previous list along with the new one so the change event carries both values; the
     * table binding re-reads the rows on this event.
     */
    public void setListaDetalle(List<DetalleV> listaDetalle) {
        List<DetalleV> oldListaDetalle = this.listaDetalle;
        this.listaDetalle = listaDetalle;
        firePropertyChange(PROP_LISTADETALLE, oldListaDetalle, listaDetalle);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // The group collects the table binding and is bound again at the end, after all layouts
        // are set.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pCont = new javax.swing.JPanel();
        pDatos = new javax.swing.JPanel();
        lDocumento = new javax.swing.JLabel();
        lFecha = new javax.swing.JLabel();
        lCliente = new javax.swing.JLabel();
        lTotal = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tDetalle = new javax.swing.JTable();
        bCerrar = new javax.swing.JButton();

        // Hiding instead of disposing keeps the components and binding alive for the next abrir
        // call.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Detalle de la Venta");

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        // The border is one pixel on the top and bottom only, framing the header block between the
        // window edge and the table.
        pDatos.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        pDatos.setName("pDatos"); // NOI18N
        pDatos.setOpaque(false);

        lDocumento.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lDocumento.setName("lDocumento"); // NOI18N

        lFecha.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lFecha.setName("lFecha"); // NOI18N

        lCliente.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lCliente.setName("lCliente"); // NOI18N

        lTotal.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lTotal.setName("lTotal"); // NOI18N

        javax.swing.GroupLayout pDatosLayout = new javax.swing.GroupLayout(pDatos);
        pDatos.setLayout(pDatosLayout);
        // In each row the flexible gap pushes the second label to the right edge: document on the
        // left with date on the right, client on the left with total on the right.
        pDatosLayout.setHorizontalGroup(
            pDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pDatosLayout.createSequentialGroup()
                        .addComponent(lDocumento)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lFecha))
                    .addGroup(pDatosLayout.createSequentialGroup()
                        .addComponent(lCliente)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lTotal)))
                .addContainerGap())
        );
        // Baseline alignment keeps the text of each label pair level.
        pDatosLayout.setVerticalGroup(
            pDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lDocumento)
                    .addComponent(lFecha))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lCliente)
                    .addComponent(lTotal))
                .addContainerGap())
        );

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        tDetalle.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tDetalle.setName("tDetalle"); // NOI18N
        tDetalle.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Reordering is disabled so that column indexes 0 to 3, used below for widths, keep
        // matching the same data.
        tDetalle.getTableHeader().setReorderingAllowed(false);
        // Reads listaDetalle from this dialog; with the READ strategy data flows only from the
        // list to the table, never back.
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${listaDetalle}");
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, eLProperty, tDetalle);
        // Quantity is shown as a plain BigDecimal and description as plain text; neither uses a
        // converter.
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${cantidad}"));
        columnBinding.setColumnName("Cantidad");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${descripcion}"));
        columnBinding.setColumnName("Descripción");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // Unit price and amount go through MonedaConverter, which turns them into text, so their
        // column class is String.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${precioCon}"));
        columnBinding.setColumnName("Precio U.");
        columnBinding.setColumnClass(String.class);
        columnBinding.setConverter(new MonedaConverter());
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${importeCon}"));
        columnBinding.setColumnName("Importe");
        columnBinding.setColumnClass(String.class);
        columnBinding.setConverter(new MonedaConverter());
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(tDetalle);
        // Guards against a table with no columns. With the four bindings above, the widths 80 +
        // 330 + 100 + 100 add up to 610, the preferred width given to the scroll pane.
        if (tDetalle.getColumnModel().getColumnCount() > 0) {
            tDetalle.getColumnModel().getColumn(0).setPreferredWidth(80);
            tDetalle.getColumnModel().getColumn(1).setPreferredWidth(330);
            tDetalle.getColumnModel().getColumn(2).setPreferredWidth(100);
            tDetalle.getColumnModel().getColumn(3).setPreferredWidth(100);
        }

        bCerrar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        bCerrar.setMnemonic('C');
        bCerrar.setText("Cerrar");
        bCerrar.setName("bCerrar"); // NOI18N
        bCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Only hides the dialog, matching HIDE_ON_CLOSE, so the dialog can be reopened.
                setVisible(false);
            }
        });

        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pDatos, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 610, Short.MAX_VALUE)
                    .addComponent(bCerrar))
                .addContainerGap())
        );
        // The header panel stays at its preferred height and the button keeps its size, so extra
        // height goes to the table, which starts at 250.
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pDatos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bCerrar)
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

        bindingGroup.bind();

        // Sizes the window from the preferred sizes, mainly the 610 by 250 table plus the header,
        // the button and the gaps.
        pack();
    }// </editor-fold>//GEN-END:initComponents
}
