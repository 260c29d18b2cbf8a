package jalralio.sutil.com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingWorker;

/**
 * Ejecuta un trabajo fuera del hilo de eventos mostrando un panel de cristal
 * con un mensaje sobre la ventana.
 */
public abstract class GlassPaneWorker {

    private SwingWorker<Void, Void> worker;

    /**
     * Trabajo que se ejecuta fuera del hilo de eventos.
     * @throws Exception si el trabajo falla
     */
    protected abstract void trabajo() throws Exception;

    /**
     * Muestra el panel de cristal sobre la ventana y ejecuta el trabajo.
     * @param color color (con transparencia) que cubre la ventana
     * @param frame ventana; si es null sólo se ejecuta el trabajo
     * @param mensaje mensaje a mostrar
     * @param icono icono a mostrar, puede ser null
     */
    public void execute(Color color, final JFrame frame, String mensaje, Icon icono) {
        final Component anterior = frame != null ? frame.getGlassPane() : null;
        if (frame != null) {
            Cristal cristal = new Cristal(color, mensaje, icono);
            frame.setGlassPane(cristal);
            cristal.setVisible(true);
            cristal.requestFocusInWindow();
        }
        worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                trabajo();
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(GlassPaneWorker.class.getName()).log(Level.SEVERE, null, ex);
                } finally {
                    if (frame != null) {
                        frame.setGlassPane(anterior);
                        anterior.setVisible(false);
                    }
                }
            }
        };
        worker.execute();
    }

    /**
     * Panel que pinta el color sobre la ventana, muestra el mensaje y
     * consume los eventos de ratón y teclado.
     */
    private static class Cristal extends JComponent {

        private final Color color;
        private final String mensaje;
        private final Icon icono;

        Cristal(Color color, String mensaje, Icon icono) {
            this.color = color;
            this.mensaje = mensaje;
            this.icono = icono;
            setOpaque(false);
            setFocusable(true);
            setFont(new Font(Font.DIALOG, Font.BOLD, 16));
            MouseAdapter raton = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    e.consume();
                }
            };
            addMouseListener(raton);
            addMouseMotionListener(raton);
            addMouseWheelListener(raton);
            addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    e.consume();
                }

                @Override
                public void keyTyped(KeyEvent e) {
                    e.consume();
                }

                @Override
                public void keyReleased(KeyEvent e) {
                    e.consume();
                }
            });
        }

        @Override
        protected void paintComponent(Graphics g) {
            g.setColor(color);
            g.fillRect(0, 0, getWidth(), getHeight());
            String texto = mensaje != null ? mensaje : "";
            g.setFont(getFont());
            FontMetrics fm = g.getFontMetrics();
            int anchoIcono = icono != null ? icono.getIconWidth() + 8 : 0;
            int x = (getWidth() - fm.stringWidth(texto) - anchoIcono) / 2;
            int y = getHeight() / 2;
            if (icono != null) {
                icono.paintIcon(this, g, x, y - icono.getIconHeight() / 2);
            }
            g.setColor(Color.BLACK);
            g.drawString(texto, x + anchoIcono, y + (fm.getAscent() - fm.getDescent()) / 2);
        }
    }
}
