package jalralio.secliente;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jalralio.smodulos.jpa.Cliente;
import jalralio.sutil.Dialogo;
import jalralio.sutil.Focus;

/**
 * Diálogo para buscar y elegir el cliente de la factura
 */
public class DDatosCliente extends JDialog {

    // EntityManagerFactory para la conexion con la base de datos
    private EntityManagerFactory emf;

    // Recibe el cliente elegido
    private Consumer<Cliente> callback;

    // Todos los clientes de la base de datos
    private List<Cliente> todos = new ArrayList<Cliente>();

    // Clientes que coinciden con la busqueda
    private List<Cliente> listaClientes = new ArrayList<Cliente>();
    /**
     * Name of the property fired by setListaClientes; it must equal the name the table binding
     * reads through "${listaClientes}", or the table stops following the filtered list.
     */
    public static final String PROP_LISTACLIENTES = "listaClientes";

    private javax.swing.JButton bAceptar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lBuscar;
    private javax.swing.JLabel lDireccion;
    private javax.swing.JLabel lNombre;
    private javax.swing.JLabel lRetener;
    private javax.swing.JLabel lRfc;
    private javax.swing.JPanel pCont;
    private javax.swing.JPanel pDatos;
    private javax.swing.JTable tClientes;
    private javax.swing.JTextField tfBuscar;
    /**
     * Holds the table binding so it can be bound as a group at the end of initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * initComponents must run before the listeners below are attached, because it creates
     * tClientes and tfBuscar. The callback and emf are only stored here: clients are loaded in
     * abrir and the callback is used in aceptar.
     */
    public DDatosCliente(java.awt.Frame parent, boolean modal, Consumer<Cliente> callback, EntityManagerFactory emf) {
        super(parent, modal);
        this.callback = callback;
        this.emf = emf;
        initComponents();
        Dialogo.addEscapeListener(this);

        // Cambiar el font del JTableHeader
        tClientes.getTableHeader().setFont(tClientes.getFont());

        // La tecla enter en la tabla acepta el cliente en lugar de bajar de renglon
        tClientes.getActionMap().put("selectNextRowCell", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // JTable binds Enter to the "selectNextRowCell" action, so replacing that entry
                // makes Enter accept the row. With no row selected, aceptar shows a message and
                // the dialog stays open.
                aceptar();
            }
        });

        // Filtrar la lista al escribir en la busqueda
        tfBuscar.getDocument().addDocumentListener(new DocumentListener() {

            // All three document events refilter, so the list follows typed, deleted and pasted
            // text alike.
            @Override
            public void insertUpdate(DocumentEvent e) {
                filtrar();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                filtrar();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                filtrar();
            }
        });

        // Mostrar los datos del cliente seleccionado
        tClientes.getSelectionModel().addListSelectionListener(evt -> mostrarDatos());
    }

    /**
     * Carga los clientes y muestra el dialogo con el cliente actual seleccionado
     * @param cliente cliente actual de la factura (puede ser nulo)
     */
    public void abrir(Cliente cliente) {
        EntityManager em = emf.createEntityManager();
        try {
            // The ORDER BY gives alphabetical order, and filtrar keeps that order, so the table is
            // always sorted by name without a row sorter.
            todos = em.createQuery("SELECT c FROM Cliente c ORDER BY c.nombre", Cliente.class).getResultList();
        } finally {
            em.close();
        }
        tfBuscar.setText("");
        filtrar();

        int i = listaClientes.indexOf(cliente);
        if (i != -1) {
            tClientes.setRowSelectionInterval(i, i);
            tClientes.scrollRectToVisible(tClientes.getCellRect(i, 0, true));
        }

        // Focus goes to the search field so the user can start typing at once.
        tfBuscar.requestFocus();
        setLocationRelativeTo(getParent());
        // For a dialog built as modal, this call blocks until aceptar or the close button hides
        // the dialog.
        setVisible(true);
    }

    // Deja en la lista los clientes cuyo nombre contiene el texto de la busqueda
    private void filtrar() {
        // Matching ignores case because both sides are upper-cased: "ana" becomes "ANA" and
        // matches a name containing "Mariana". An empty search text matches every client, because
        // contains("") is true.
        String texto = tfBuscar.getText().toUpperCase();
        List<Cliente> lista = new ArrayList<Cliente>();
        for (Cliente c : todos) {
            if (c.getNombre().toUpperCase().contains(texto)) {
                lista.add(c);
            }
        }
        // A new list is built on each call. Component.firePropertyChange sends no event when the
        // old and new lists are equal, and in that case the table keeps its current rows.
        setListaClientes(lista);
    }

    // Muestra los datos del cliente seleccionado
    private void mostrarDatos() {
        // The selection listener also runs when nothing is selected, and then the labels go back
        // to their bare captions.
        int r = tClientes.getSelectedRow();
        if (r == -1) {
            lNombre.setText("Nombre:");
            lRfc.setText("RFC:");
            lDireccion.setText("Dirección:");
            lRetener.setText("Requiere retenciones:");
        } else {
            // The table row index is used directly as an index into listaClientes. This is correct
            // only while the table has no sorter and is bound to that same list.
            Cliente c = listaClientes.get(r);
            lNombre.setText("Nombre: " + c.getNombre());
            lRfc.setText("RFC: " + c.getRfc());
            lDireccion.setText("Dirección: " + c.getDireccion());
            // getRetener decides the "Sí"/"No" text.
            lRetener.setText("Requiere retenciones: " + (c.getRetener() ? "Sí" : "No"));
        }
    }

    // Entrega el cliente seleccionado y cierra el dialogo
    private void aceptar() {
        // SINGLE_SELECTION in initComponents makes getSelectedRow refer to exactly one client.
        int r = tClientes.getSelectedRow();
        if (r == -1) {
            JOptionPane.showMessageDialog(this, "Debes seleccionar un cliente", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The callback receives the client before the dialog is hidden. With a modal dialog, the
        // caller therefore already has the chosen client when abrir returns.
        callback.accept(listaClientes.get(r));
        setVisible(false);
    }

    /**
     * The READ table binding reads this getter through the "${listaClientes}" expression.
     */
    public List<Cliente> getListaClientes() {
        return listaClientes;
    }

    public void setListaClientes(List<Cliente> listaClientes) {
        List<Cliente> oldListaClientes = this.listaClientes;
        this.listaClientes = listaClientes;
        // Firing the change under PROP_LISTACLIENTES is what makes the bound table replace its
        // rows. Assigning the field without this call would leave the table showing the old list.
        firePropertyChange(PROP_LISTACLIENTES, oldListaClientes, listaClientes);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pCont = new javax.swing.JPanel();
        lBuscar = new javax.swing.JLabel();
        tfBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tClientes = new javax.swing.JTable();
        pDatos = new javax.swing.JPanel();
        lNombre = new javax.swing.JLabel();
        lRfc = new javax.swing.JLabel();
        lDireccion = new javax.swing.JLabel();
        lRetener = new javax.swing.JLabel();
        bAceptar = new javax.swing.JButton();

        // HIDE_ON_CLOSE keeps the dialog alive, so the same instance can be shown again by later
        // calls to abrir.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Cliente");

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        lBuscar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/sefacturar/resources/search16.png"))); // NOI18N
        lBuscar.setText("Buscar:");
        lBuscar.setName("lBuscar"); // NOI18N

        tfBuscar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tfBuscar.setName("tfBuscar"); // NOI18N
        tfBuscar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                Focus.gainFocus(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                Focus.looseFocus(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        tClientes.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tClientes.setName("tClientes"); // NOI18N
        tClientes.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tClientes.getTableHeader().setReorderingAllowed(false);
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${listaClientes}");
        // READ strategy: the table only follows listaClientes and never writes back to it, and
        // each column is also marked not editable.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, eLProperty, tClientes);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${cliId}"));
        columnBinding.setColumnName("Id");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${nombre}"));
        columnBinding.setColumnName("Nombre");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${rfc}"));
        columnBinding.setColumnName("RFC");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        tClientes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // A double click accepts only when a row is selected, so double-clicking the table
                // with no selection does not bring up the "Debes seleccionar un cliente" message.
                if (evt.getClickCount() == 2 && tClientes.getSelectedRow() != -1) {
                    aceptar();
                }
            }
        });
        jScrollPane1.setViewportView(tClientes);
        // The indexes 0, 1 and 2 are the Id, Nombre and RFC columns in the order they were bound
        // above. The widths are set only if the binding has created the columns.
        if (tClientes.getColumnModel().getColumnCount() > 0) {
            tClientes.getColumnModel().getColumn(0).setPreferredWidth(50);
            tClientes.getColumnModel().getColumn(1).setPreferredWidth(350);
            tClientes.getColumnModel().getColumn(2).setPreferredWidth(130);
        }

        pDatos.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        pDatos.setName("pDatos"); // NOI18N
        pDatos.setOpaque(false);

        lNombre.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lNombre.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/sefacturar/resources/client16.png"))); // NOI18N
        lNombre.setText("Nombre:");
        lNombre.setName("lNombre"); // NOI18N

        lRfc.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lRfc.setText("RFC:");
        lRfc.setName("lRfc"); // NOI18N

        lDireccion.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lDireccion.setText("Dirección:");
        lDireccion.setName("lDireccion"); // NOI18N

        lRetener.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lRetener.setText("Requiere retenciones:");
        lRetener.setName("lRetener"); // NOI18N

        javax.swing.GroupLayout pDatosLayout = new javax.swing.GroupLayout(pDatos);
        pDatos.setLayout(pDatosLayout);
        pDatosLayout.setHorizontalGroup(
            pDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lNombre)
                    .addComponent(lRfc)
                    .addComponent(lDireccion)
                    .addComponent(lRetener))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pDatosLayout.setVerticalGroup(
            pDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lNombre)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lRfc)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lDireccion)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lRetener)
                .addContainerGap())
        );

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

        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(pContLayout.createSequentialGroup()
                        .addComponent(lBuscar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfBuscar))
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                    .addComponent(pDatos, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(bAceptar))
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar)
                    .addComponent(tfBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pDatos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bAceptar)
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

        // The table binding is active before pack, so the table already has its columns when the
        // dialog is sized.
        bindingGroup.bind();

        // pack sizes the dialog from the preferred sizes, including the 560 by 220 minimum for the
        // table's scroll pane.
        pack();
    }// </editor-fold>//GEN-END:initComponents
}
