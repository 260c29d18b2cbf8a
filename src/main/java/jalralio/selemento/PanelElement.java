package jalralio.selemento;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel de un módulo del sistema: conoce la conexión a la base de datos
 * y la ventana principal en la que se muestra
 */
public class PanelElement extends JPanel {
    private EntityManagerFactory emf;

    public void setEMF(EntityManagerFactory emf) {
        this.emf = emf;
    }

    public EntityManagerFactory getEntityManagerFactory() {
        return emf;
    }

    /**
     * @return la ventana principal que contiene al panel, o null si no se muestra
     */
    public JFrame getMainFrame() {
        return (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
    }
}
