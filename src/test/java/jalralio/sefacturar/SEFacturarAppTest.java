/*
 * Launches the whole application over a new in-memory database and checks the main panel's folio
 * and the toolbar's button labels.
 */
package jalralio.sefacturar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

import org.jdesktop.application.Application;
import org.junit.Test;

public class SEFacturarAppTest {

    /** Trabajo 1: el inicio sobre una base de datos nueva muestra el panel, sus acciones y el folio 1 */
    @Test
    public void inicio() throws Exception {
        // Set before launch; the name inicio keeps this database apart from the prueba ones that
        // PruebaBD creates.
        System.setProperty("javax.persistence.jdbc.url", "jdbc:h2:mem:inicio;MODE=MySQL;DB_CLOSE_DELAY=-1");
        Application.launch(SEFacturarApp.class, new String[0]);
        PFacturar p=null;
        JToolBar tb=null;
        // The window may appear after launch returns, so this polls every 100 ms for up to 20
        // seconds; all frames are scanned, so the last showing one sets both p and tb.
        for(int i=0;i<200 && p==null;i++){
            Thread.sleep(100);
            for(Frame f:Frame.getFrames()){
                if(f.isShowing()){
                    p=(PFacturar)buscar(f, PFacturar.class);
                    tb=(JToolBar)buscar(f, JToolBar.class);
                }
            }
        }
        assertTrue(p!=null);
        assertEquals(1, p.getFolio());
        List<String> acciones=new ArrayList<>();
        for(Component c:tb.getComponents()){
            // Every toolbar child is cast to AbstractButton, so a separator there would throw
            // ClassCastException.
            acciones.add(((AbstractButton)c).getText());
        }
        assertEquals(List.of("Buscar", "Periodo", "Cliente", "Remover", "Facturar", "Folio"), acciones);
    }

    /**
     * Depth-first search returning the first component that is an instance of the class.
     */
    static Component buscar(Container c, Class<?> clase) {
        for(Component h:c.getComponents()){
            if(clase.isInstance(h)){
                return h;
            }
            if(h instanceof Container && buscar((Container)h, clase)!=null){
                return buscar((Container)h, clase);
            }
        }
        return null;
    }
}
