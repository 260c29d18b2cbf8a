package jalralio.smodulos.comp;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import jalralio.smodulos.controller.VentaController;

/**
 * Barra para cambiar de página en los resultados de un controlador:
 * botones de página anterior y siguiente y la página actual
 */
public class JPagePanel extends JPanel {
    private final JLabel lPagina=new JLabel();

    /**
     * @param controlador controlador que recibe las acciones "PGUP" y "PGDN"
     * @param componentes componentes a los que se les quitan sus teclas RePág y AvPág
     * para que lleguen al controlador
     */
    public JPagePanel(VentaController controlador, JComponent[] componentes) {
        setOpaque(false);
        setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        Font f=new Font("Lucida Sans", 1, 12);
        JButton bAnterior=new JButton("<");
        bAnterior.setFont(f);
        bAnterior.setToolTipText("Página anterior (RePág)");
        bAnterior.setActionCommand("PGUP");
        bAnterior.addActionListener(controlador);
        JButton bSiguiente=new JButton(">");
        bSiguiente.setFont(f);
        bSiguiente.setToolTipText("Página siguiente (AvPág)");
        bSiguiente.setActionCommand("PGDN");
        bSiguiente.addActionListener(controlador);
        lPagina.setFont(f);
        add(bAnterior);
        add(lPagina);
        add(bSiguiente);

        mostrarPagina(controlador);
        controlador.addPropertyChangeListener(evt -> {
            if(evt.getPropertyName().equals(VentaController.PROP_PAGINA) || evt.getPropertyName().equals(VentaController.PROP_PAGINAS)){
                mostrarPagina(controlador);
            }
        });

        for(JComponent c:componentes){
            for(int condicion:new int[]{JComponent.WHEN_FOCUSED, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT}){
                InputMap im=c.getInputMap(condicion);
                im.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), "none");
                im.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), "none");
            }
        }
    }

    private void mostrarPagina(VentaController controlador) {
        lPagina.setText("Página "+controlador.getPagina()+" de "+controlador.getPaginas());
    }
}
