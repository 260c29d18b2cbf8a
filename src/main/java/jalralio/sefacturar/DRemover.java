/*
 * Asks the user whether to remove all sales from the invoice or only the selected one, and returns
 * the answer as an int. showDialog builds the dialog, shows it, waits, and then reads opcion. Each
 * button calls elegir, which stores its code and hides the dialog, and hiding is what ends the
 * wait. Closing the window also hides it (HIDE_ON_CLOSE) but skips elegir, so opcion keeps its
 * starting 0 and the caller sees a cancel.
 */
package jalralio.sefacturar;

import javax.swing.JDialog;

import jalralio.sutil.Dialogo;

/**
 * Diálogo que pregunta qué ventas se quitan de la factura:
 * todas o solo la seleccionada
 */
public class DRemover extends JDialog {

    // Opción elegida: 0 cancelar, 1 todas, 2 la seleccionada
    private int opcion = 0;

    private javax.swing.JButton bCancelar;
    private javax.swing.JButton bSeleccionada;
    private javax.swing.JButton bTodas;
    private javax.swing.JLabel lPregunta;
    private javax.swing.JPanel pCont;

    /**
     * The sinSeleccion flag decides at construction which buttons exist for the whole life of this
     * one-shot dialog.
     */
    private DRemover(java.awt.Frame parent, boolean modal, boolean sinSeleccion) {
        super(parent, modal);
        initComponents();
        Dialogo.addEscapeListener(this);

        // Sin venta seleccionada no se ofrece quitarla
        bSeleccionada.setVisible(!sinSeleccion);
        // initComponents already packed with all three buttons, so packing again after hiding
        // bSeleccionada shrinks the window to the buttons that are left.
        pack();
    }

    /**
     * Muestra el diálogo y regresa la opción elegida
     * @param parent ventana principal
     * @param modal
     * @param sinSeleccion true si no hay una venta seleccionada
     * @return 1 todas, 2 la seleccionada, 0 cancelar (también con ESC o al cerrar)
     */
    public static int showDialog(java.awt.Frame parent, boolean modal, boolean sinSeleccion) {
        // A new dialog is built on every call, so opcion always starts at 0 and no earlier answer
        // can leak into this one.
        DRemover d = new DRemover(parent, modal, sinSeleccion);
        d.setLocationRelativeTo(parent);
        // The answer only has meaning when modal is true. Then this call blocks until elegir or a
        // window close hides the dialog; with a modeless dialog it returns at once and opcion is
        // still 0.
        d.setVisible(true);
        // The dialog is disposed before the answer is returned. opcion is a plain field, so it can
        // still be read after dispose.
        d.dispose();
        return d.opcion;
    }

    // Guarda la opción y oculta el diálogo
    private void elegir(int opcion) {
        // The code is stored before hiding, because hiding lets showDialog continue and read
        // opcion.
        this.opcion = opcion;
        setVisible(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pCont = new javax.swing.JPanel();
        lPregunta = new javax.swing.JLabel();
        bTodas = new javax.swing.JButton();
        bSeleccionada = new javax.swing.JButton();
        bCancelar = new javax.swing.JButton();

        // Hiding rather than disposing on close keeps the flow the same as a button press:
        // showDialog wakes up and does the dispose itself.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Remover");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        lPregunta.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lPregunta.setText("¿Qué ventas deseas remover?");
        lPregunta.setName("lPregunta"); // NOI18N

        bTodas.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // The mnemonics let Alt+T, Alt+S and Alt+C press the buttons, matching the first letters
        // of their labels.
        bTodas.setMnemonic('T');
        bTodas.setText("Todas");
        bTodas.setName("bTodas"); // NOI18N
        bTodas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The codes match the showDialog contract: 1 all, 2 selected, 0 cancel.
                elegir(1);
            }
        });

        bSeleccionada.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        bSeleccionada.setMnemonic('S');
        bSeleccionada.setText("Seleccionada");
        bSeleccionada.setName("bSeleccionada"); // NOI18N
        bSeleccionada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                elegir(2);
            }
        });

        bCancelar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        bCancelar.setMnemonic('C');
        bCancelar.setText("Cancelar");
        bCancelar.setName("bCancelar"); // NOI18N
        bCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                elegir(0);
            }
        });

        // In pCont the question sits above a single row of the three buttons, with related-size
        // gaps between the buttons.
        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lPregunta)
                    .addGroup(pContLayout.createSequentialGroup()
                        .addComponent(bTodas)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bSeleccionada)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bCancelar)))
                .addContainerGap())
        );
        // An 18 px gap separates the label from the buttons, and the buttons are lined up on their
        // text baseline.
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lPregunta)
                .addGap(18, 18, 18)
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bTodas)
                    .addComponent(bSeleccionada)
                    .addComponent(bCancelar))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The white pCont is stretched to fill the whole content pane.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents
}
