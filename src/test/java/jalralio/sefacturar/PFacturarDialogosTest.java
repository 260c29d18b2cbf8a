package jalralio.sefacturar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.Predicate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Before;
import org.junit.Test;

import jalralio.Dialogos;
import jalralio.PruebaBD;
import jalralio.secliente.DDatosCliente;
import jalralio.seventasc.DDetalleV;
import jalralio.smodulos.VentaGeneral;
import jalralio.smodulos.jpa.Moneda;
import jalralio.smodulos.jpa.Venta;

/**
 * Los diálogos que abre PFacturar: periodo, detalle, cliente y remover
 */
public class PFacturarDialogosTest {
    private EntityManagerFactory emf;
    private PFacturar p;

    @Before
    public void crear() throws Exception {
        emf=PruebaBD.crear();
        SwingUtilities.invokeAndWait(()->{
            p=new PFacturar();
            p.initEntityManagerFactory(emf);
        });
        // Clears messages left by earlier tests.
        Dialogos.mensajes.clear();
    }

    /** Abre el diálogo con la acción y espera a que se muestre */
    private <T extends Window> T abrir(Runnable accion, Class<T> clase) throws Exception {
        // invokeLater is used because a modal dialog would block invokeAndWait. Polls up to 100 ×
        // 100 ms = 10 s.
        SwingUtilities.invokeLater(accion);
        for(int i=0;i<100;i++){
            Thread.sleep(100);
            for(Window w:Window.getWindows()){
                if(clase.isInstance(w) && w.isShowing()){
                    return clase.cast(w);
                }
            }
        }
        throw new AssertionError("No se abrió "+clase.getSimpleName());
    }

    /** El primer componente de esa clase que cumple la condición dentro del contenedor */
    private static <T> T buscar(Container c, Class<T> clase, Predicate<T> cond) {
        for(Component h:c.getComponents()){
            if(clase.isInstance(h) && cond.test(clase.cast(h))){
                return clase.cast(h);
            }
            if(h instanceof Container){
                T r=buscar((Container)h, clase, cond);
                if(r!=null){
                    return r;
                }
            }
        }
        return null;
    }

    /** Agrega las ventas en pesos y selecciona la primera en la tabla de ventas (es la venta seleccionada) */
    private void agregar(int... ids) throws Exception {
        EntityManager em=emf.createEntityManager();
        Moneda m=em.find(Moneda.class, 1);
        List<VentaGeneral> l=new ArrayList<>();
        for(int id:ids){
            l.add(new VentaGeneral(em.find(Venta.class, id)));
        }
        em.close();
        SwingUtilities.invokeAndWait(()->{
            p.setMonedaFac(m);
            p.agregarVentas(l, false, "");
            // The sales table is the one whose first column is "Fecha".
            buscar(p, JTable.class, t->t.getColumnName(0).equals("Fecha")).setRowSelectionInterval(0, 0);
        });
    }

    /** Trabajo 4: sin ventas en el periodo hay un mensaje; con ventas, las de pesos sin factura ni cancelar */
    @Test
    public void periodo() throws Exception {
        DDocPorFacturar d=abrir(p::periodo, DDocPorFacturar.class);
        JButton ac=buscar(d, JButton.class, c->"bAceptar".equals(c.getName()));
        //abre con el día de hoy, que no tiene ventas en los datos de ejemplo
        Thread t=Dialogos.responder("OK");
        SwingUtilities.invokeAndWait(ac::doClick);
        t.join();
        assertEquals(List.of("No hay ventas por facturar en el periodo seleccionado"), Dialogos.mensajes);
        SwingUtilities.invokeAndWait(()->{
            // Months are zero-based, so 10 and 11 are the eleventh and twelfth months, matching
            // the period string asserted below.
            buscar(d, JXDatePicker.class, c->"dpFechaIni".equals(c.getName())).setDate(new GregorianCalendar(2026, 10, 30).getTime());
            buscar(d, JXDatePicker.class, c->"dpFechaFin".equals(c.getName())).setDate(new GregorianCalendar(2026, 11, 8).getTime());
            ac.doClick();
        });
        //tickets 1, 2 y 3, la nota de venta y la remisión; no los de dólares, el cancelado ni el facturado
        assertTrue(p.isPorPeriodo());
        assertEquals(5, p.getListaVentas().size());
        assertEquals(1, (int)p.getMonedaFac().getMonId());
        assertEquals("30/11/2026 AL 08/12/2026", p.getPeriodo());
        assertFalse(d.isVisible());
    }

    /** Trabajo 5: el detalle de una venta muestra sus renglones */
    @Test
    public void detalle() throws Exception {
        agregar(1);
        DDetalleV d=abrir(p::mostrarVenta, DDetalleV.class);
        SwingUtilities.invokeAndWait(()->{
            JTable t=buscar(d, JTable.class, c->true);
            assertEquals(2, t.getRowCount());
            assertEquals("REFRESCO COLA 600 ML", t.getValueAt(0, 1));
            // Column 3 is Importe, formatted by MonedaConverter.
            assertEquals("$ 36.00", t.getValueAt(0, 3));
            buscar(d, JButton.class, c->"bCerrar".equals(c.getName())).doClick();
        });
        assertFalse(d.isVisible());
    }

    /** Trabajo 6: se busca el cliente por parte del nombre y se vuelve el de la factura */
    @Test
    public void cliente() throws Exception {
        DDatosCliente d=abrir(p::cliente, DDatosCliente.class);
        JButton ac=buscar(d, JButton.class, c->"bAceptar".equals(c.getName()));
        JTable t=buscar(d, JTable.class, c->true);
        // Components are changed on the EDT.
        SwingUtilities.invokeAndWait(()->buscar(d, JTextField.class, c->true).setText("bajio"));
        Thread r=Dialogos.responder("OK");
        SwingUtilities.invokeAndWait(ac::doClick);
        r.join();
        assertEquals(List.of("Debes seleccionar un cliente"), Dialogos.mensajes);
        SwingUtilities.invokeAndWait(()->{
            assertEquals(1, t.getRowCount());
            t.setRowSelectionInterval(0, 0);
            ac.doClick();
        });
        assertEquals("CONSTRUCTORA DEL BAJIO SA DE CV", p.getCliente().getNombre());
    }

    /** Trabajo 7: cancelar no quita nada, "Seleccionada" quita la venta elegida y "Todas" el resto */
    @Test
    public void remover() throws Exception {
        agregar(1, 3);
        String[] botones={"Cancelar", "Seleccionada", "Todas"};
        // "Cancelar" keeps 2 sales, "Seleccionada" leaves 1 and "Todas" leaves 0, so the expected
        // size is 2-i.
        for(int i=0;i<3;i++){
            Thread t=Dialogos.responder(botones[i]);
            SwingUtilities.invokeAndWait(p::remover);
            t.join();
            assertEquals(2-i, p.getListaVentas().size());
        }
        // This is the message or title recorded for each of the three dialogs.
        assertEquals(List.of("Remover", "Remover", "Remover"), Dialogos.mensajes);
        assertTrue(p.getListaDetalle().isEmpty());
    }
}
