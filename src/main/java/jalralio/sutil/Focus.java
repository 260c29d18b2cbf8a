package jalralio.sutil;

import java.awt.Color;
import java.awt.event.FocusEvent;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Resalta el componente que tiene el foco.
 */
public class Focus {

    private static final Color RESALTE = new Color(255, 255, 204);
    private static final String FONDO_ANTERIOR = "Focus.fondoAnterior";

    /**
     * Pone el fondo de resalte al componente que gana el foco.
     * @param evt evento de foco
     */
    public static void gainFocus(FocusEvent evt) {
        JComponent c = (JComponent) evt.getSource();
        c.putClientProperty(FONDO_ANTERIOR, c.getBackground());
        c.setBackground(RESALTE);
    }

    /**
     * Regresa el fondo que tenía el componente antes de ganar el foco.
     * @param evt evento de foco
     */
    public static void looseFocus(FocusEvent evt) {
        JComponent c = (JComponent) evt.getSource();
        Color anterior = (Color) c.getClientProperty(FONDO_ANTERIOR);
        c.setBackground(anterior != null ? anterior : UIManager.getColor("TextField.background"));
    }
}
