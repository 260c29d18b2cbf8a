package jalralio.sefacturar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import jalralio.Dialogos;
import jalralio.PruebaBD;
import jalralio.secaja.PCajas;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.VentaGeneral;
import jalralio.smodulos.jpa.Caja;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.smodulos.jpa.Factura;
import jalralio.smodulos.jpa.FacturaImp;
import jalralio.smodulos.jpa.Moneda;
import jalralio.smodulos.jpa.Venta;

/**
 * Tests for the PFacturar panel. Each test starts from a fresh database from PruebaBD, so no state
 * carries over between tests.
 */
public class PFacturarTest {
    private EntityManagerFactory emf;
    private PFacturar p;

    @Before
    public void crear() throws Exception {
        // These static fields are shared by everything in the run, so they are set again before
        // each panel is built.
        emf=PruebaBD.crear();
        HistorialAuxiliar.historialController.setEntityManagerFactory(emf);
        HistorialAuxiliar.setUsuario("prueba");
        PCajas.cajaSel=emf.createEntityManager().find(Caja.class, 1);
        // The panel is built on the event thread. invokeAndWait ensures p is assigned before the
        // test body uses it.
        SwingUtilities.invokeAndWait(()->{
            p=new PFacturar();
            p.initEntityManagerFactory(emf);
        });
        // Clears the shared message list so each test sees only its own dialogs.
        Dialogos.mensajes.clear();
    }

    /** Escribe el código en "Documento:" y presiona Enter; devuelve el mensaje que muestra, o null */
    private String documento(String codigo, boolean conMensaje) throws Exception {
        // The document field is the text field whose tooltip equals the panel's getTooltipText().
        JTextField tf=(JTextField)buscar(p, c->c instanceof JTextField && p.getTooltipText().equals(((JTextField)c).getToolTipText()));
        // The responder is started before Enter is posted so it is ready for the dialog the action
        // opens. With no message expected, no thread is started and null is returned.
        Thread t=conMensaje?Dialogos.responder("OK"):null;
        SwingUtilities.invokeAndWait(()->{
            tf.setText(codigo);
            tf.postActionEvent();
        });
        if(t==null){
            return null;
        }
        // Waiting for the responder ensures the last message in the list comes from this code.
        t.join();
        return Dialogos.mensajes.get(Dialogos.mensajes.size()-1);
    }

    /** Factura con la confirmación y espera a que termine; devuelve la factura con ese folio */
    private Factura facturar(long folio, String... respuestas) throws Exception {
        // Answers are given in the order the dialogs appear, e.g. "Yes" to the confirmation and
        // then "OK" to an error.
        Thread t=Dialogos.responder(respuestas);
        SwingUtilities.invokeAndWait(p::facturar);
        t.join();
        // The list of sales empties once the panel is cleared after saving. This waits at most 100
        // × 100 ms = 10 s, plus a further pause before reading the database.
        for(int i=0;i<100 && !p.getListaVentas().isEmpty();i++){
            Thread.sleep(100);
        }
        Thread.sleep(300);
        // A new EntityManager reads what was committed, not the panel's own objects.
        EntityManager em=emf.createEntityManager();
        List<Factura> l=em.createQuery("SELECT f FROM Factura f WHERE f.folio = :f", Factura.class).setParameter("f", folio).getResultList();
        em.close();
        // Null when no invoice has that folio.
        return l.isEmpty()?null:l.get(0);
    }

    /**
     * Depth-first search in component order. Returns the first match, or null if none matches.
     */
    static Component buscar(Container c, java.util.function.Predicate<Component> cond) {
        for(Component h:c.getComponents()){
            if(cond.test(h)){
                return h;
            }
            if(h instanceof Container){
                Component r=buscar((Container)h, cond);
                if(r!=null){
                    return r;
                }
            }
        }
        return null;
    }

    /** Trabajo 2: agregar una venta por su código, con cada mensaje */
    @Test
    public void agregarPorCodigo() throws Exception {
        assertEquals("No existe ningún Documento", documento("T99", true));
        assertEquals("Este Documento ya fue Facturado", documento("T6", true));
        documento("T1", false);
        assertEquals(1, p.getListaVentas().size());
        assertEquals(2, p.getListaDetalle().size());
        assertEquals(new BigDecimal("61.00"), p.getTotal());
        assertEquals("COMERCIAL DEL NORTE SA DE CV", p.getCliente().getNombre());
        // T1 set the invoice currency, so a ticket in another currency is refused while N1 is
        // added.
        assertEquals("La moneda de la(s) Venta(s) que seleccionaste no coincide con la que se va a facturar", documento("T4", true));
        documento("N1", false);
        assertEquals(2, p.getListaVentas().size());
    }

    /** Trabajo 2: en dólares, el tipo de cambio debe ser el mismo; una factura no se agrega */
    @Test
    public void agregarEnDolares() throws Exception {
        documento("T4", false);
        assertEquals("USD", p.getMonedaFac().getAbr());
        assertEquals(new BigDecimal("11.89"), p.getMonTotal());
        // T7 is also in dollars but has another exchange rate.
        assertEquals("El tipo de cambio debe ser el mismo en todos los documentos para facturarlos", documento("T7", true));
        p.setCliente(p.getListaVentas().get(0).getCliente());
        Factura f=facturar(1, "Yes");
        // An invoice code is recognised, but an invoice cannot be added to another invoice.
        assertEquals("Este Documento, ya es una Factura", documento("F1", true));
        //una venta en otra moneda se factura en ella
        assertEquals("USD", f.getMoneda().getAbr());
        assertEquals(new BigDecimal("11.89"), f.getMonTotal());
        assertEquals(new BigDecimal("220.00"), f.getTotal());
        assertEquals("(ONCE DOLARES 89/100 USD)", f.getMonLetra());
    }

    /** En dólares con nota de crédito: el renglón de la nota y el redondeo que sólo piden los pesos */
    @Test
    public void facturarDolaresConNota() throws Exception {
        EntityManager em=emf.createEntityManager();
        em.getTransaction().begin();
        //el ticket 7 en dólares exactos (sin redondeo en dólares) y una nota de crédito en dólares
        em.createNativeQuery("UPDATE Venta SET monSubtotal = 1, monTotal = 1.16 WHERE venId = 9").executeUpdate();
        em.createNativeQuery("UPDATE DetalleV SET monPrecioNorSin = 1, monPrecioNorCon = 1.16, monPrecioSin = 1, monPrecioCon = 1.16, monImporteNorSin = 1, monImporteNorCon = 1.16, monImporteSin = 1, monImporteCon = 1.16 WHERE venId = 9").executeUpdate();
        // Pesos: subtotal 7.76 + tax 1.24 = total 9. Dollars: 0.5 + 0.08 = 0.58.
        em.createNativeQuery("INSERT INTO NotaCredito (ncId, folio, folioNC, fecha, status, mantener, subtotal, total, monSubtotal, monTotal, venId, monId) VALUES (2, 2, 'NC2', '2026-12-08 11:00:00', 1, 0, 7.76, 9, 0.5, 0.58, 9, 2)").executeUpdate();
        em.createNativeQuery("INSERT INTO NotaCreditoImp (nciId, total, ncId, impId) VALUES (2, 1.24, 2, 1)").executeUpdate();
        // Committed before the panel reads T7, so its queries see these rows.
        em.getTransaction().commit();
        em.close();
        documento("T7", false);
        DetalleV nc=p.getListaDetalle().get(1);
        assertEquals(new BigDecimal("-0.500"), nc.getMonImporteNorSin());
        assertEquals(new BigDecimal("-0.58"), nc.getMonImporteNorCon());
        Factura f=facturar(1, "Yes");
        //el redondeo en pesos se queda en la venta de ajuste con la nota
        Venta aj=f.getVentaList().stream().filter(v->v.getVenId()>9).findFirst().get();
        assertEquals(Set.of("ARTNCR1", "AJXRED1"), aj.getDetalleVList().stream().map(DetalleV::getClave).collect(Collectors.toSet()));
        // compareTo ignores scale, so 259.0 and 259.00 compare equal.
        assertEquals(0, f.getTotal().compareTo(f.getSubtotal().add(f.getFacturaImpList().get(0).getTotal())));
        // 1.16 − 0.58 = 0.58.
        assertEquals(new BigDecimal("0.58"), f.getMonTotal());
    }

    /** Trabajos 8 y 9: la factura de dos tickets, uno con nota de crédito; el panel se limpia y el folio avanza */
    @Test
    public void facturarVentas() throws Exception {
        documento("T1", false);
        documento("T2", false);
        //la nota de crédito del ticket 2 es un renglón negativo y baja el total
        DetalleV nc=p.getListaDetalle().get(3);
        assertEquals("NOTA DE CREDITO FOLIO 1", nc.getDescripcion());
        assertEquals(new BigDecimal("-22.00"), nc.getImporteCon());
        // 61.00 from T1 plus 220.00 from T2 minus 22.00 gives 259.00.
        assertEquals(new BigDecimal("259.00"), p.getTotal());
        Factura f=facturar(1, "Yes");
        assertEquals(new BigDecimal("259.00"), f.getTotal());
        assertEquals("(DOSCIENTOS CINCUENTA Y NUEVE PESOS 00/100 MN)", f.getLetra());
        // The two tickets plus the adjustment sale.
        assertEquals(3, f.getVentaList().size());
        //la venta de ajuste lleva el artículo de la nota de crédito y el redondeo
        Venta aj=f.getVentaList().stream().filter(v->v.getVenId()>9).findFirst().get();
        assertEquals(Set.of("ARTNCR1", "AJXRED1"), aj.getDetalleVList().stream().map(DetalleV::getClave).collect(Collectors.toSet()));
        FacturaImp iva=f.getFacturaImpList().get(0);
        assertEquals(new BigDecimal("32.28"), iva.getTotal());
        assertEquals(0, f.getTotal().compareTo(f.getSubtotal().add(iva.getTotal())));
        EntityManager em=emf.createEntityManager();
        assertEquals(1, em.find(Venta.class, 1).getFacturaList().size());
        // Exactly one history row records the new invoice.
        assertEquals(1L, em.createQuery("SELECT COUNT(h) FROM Historial h WHERE h.tabla = 'Factura' AND h.registro = :id").setParameter("id", f.getFacId()).getSingleResult());
        em.close();
        assertTrue(p.getListaVentas().isEmpty() && p.getCliente()==null);
        assertEquals(2, p.getFolio());
        // folio() reloads the next folio, so a value typed by hand is replaced by 2.
        p.setFolio(7);
        p.folio();
        assertEquals(2, p.getFolio());
        //un folio repetido no crea otra factura
        documento("T3", false);
        p.setFolio(1);
        // "Yes" confirms and "OK" closes the duplicate-folio error. No invoice is added and the
        // folio stays at 2.
        facturar(1, "Yes", "OK");
        assertEquals("Ya existe una factura con el folio: 1", Dialogos.mensajes.get(Dialogos.mensajes.size()-1));
        assertEquals(2, p.getFolio());
    }

    /** Reglas de facturar(): sin ventas y sin cliente */
    @Test
    public void revisiones() throws Exception {
        // One responder answers both messages, in the order they appear.
        Thread t=Dialogos.responder("OK", "OK");
        SwingUtilities.invokeAndWait(p::facturar);
        documento("T1", false);
        p.setCliente(null);
        SwingUtilities.invokeAndWait(p::facturar);
        t.join();
        assertEquals(List.of("Debes elegir por lo menos una venta para facturar", "Debes seleccionar un cliente"), Dialogos.mensajes);
    }

    /** La factura por periodo crea la venta "VENTA POR PERIODO" con los dos renglones de resumen */
    @Test
    public void facturarPeriodo() throws Exception {
        EntityManager em=emf.createEntityManager();
        p.setMonedaFac(em.find(Moneda.class, 1));
        // true makes it an invoice by period, with this text as the period.
        p.agregarVentas(List.of(new VentaGeneral(em.find(Venta.class, 1)), new VentaGeneral(em.find(Venta.class, 3))), true, "01/12/2026 AL 03/12/2026");
        p.setCliente(em.find(Venta.class, 1).getCliente());
        em.close();
        Factura f=facturar(1, "Yes");
        assertTrue(f.getPorPeriodo());
        Venta vp=f.getVentaList().stream().filter(v->v.getPorPeriodo()).findFirst().get();
        assertEquals("VENTA POR PERIODO", vp.getDocumento());
        //los dos renglones de resumen, además del ajuste por redondeo
        List<DetalleV> res=vp.getDetalleVList().stream().filter(dv->dv.getClave().startsWith("AJXPER")).collect(Collectors.toList());
        assertEquals(2, res.size());
        for(DetalleV dv:res){
            assertTrue(dv.getDescripcion().endsWith("DEL PERIODO 01/12/2026 AL 03/12/2026"));
            // Untaxed summary row 100, taxed row 36, both at six decimals.
            assertEquals(dv.getSinGravar()?new BigDecimal("100.000000"):new BigDecimal("36.000000"), dv.getImporteCon());
        }
    }

    /** Trabajo 3: buscar, marcar y agregar ventas con DSelVenta */
    @Test
    public void buscarVentas() throws Exception {
        // invokeLater keeps the test thread free while DSelVenta is open. The loop waits up to 10
        // s for it to show.
        SwingUtilities.invokeLater(p::buscar);
        DSelVenta d=null;
        for(int i=0;i<100 && d==null;i++){
            Thread.sleep(100);
            for(Window w:Window.getWindows()){
                if(w instanceof DSelVenta && w.isShowing()){
                    d=(DSelVenta)w;
                }
            }
        }
        JTable t=(JTable)buscar(d, c->c instanceof JTable);
        // The currency combo is the one whose first item is a Moneda.
        JComboBox cb=(JComboBox)buscar(d, c->c instanceof JComboBox && ((JComboBox)c).getItemAt(0) instanceof Moneda);
        JButton ac=(JButton)buscar(d, c->c instanceof JButton && "Aceptar".equals(((JButton)c).getText()));
        Thread r=Dialogos.responder("OK");
        SwingUtilities.invokeAndWait(ac::doClick);
        r.join();
        assertEquals("Debes seleccionar por lo menos una venta de la lista para facturarla", Dialogos.mensajes.get(0));
        SwingUtilities.invokeAndWait(()->{
            cb.setSelectedIndex(0);
            //tickets en pesos sin facturar ni cancelar: 3, 2 y 1
            assertEquals(3, t.getRowCount());
            for(int i=0;i<2;i++){
                t.setRowSelectionInterval(i, i);
                // The last column is the selection checkbox.
                t.setValueAt(true, i, t.getColumnCount()-1);
            }
        });
        assertEquals(2, d.getListaSeleccionados().size());
        //pintar el encabezado varias veces deja un solo oyente de "Seleccionar Todos"
        SwingUtilities.invokeAndWait(()->{
            for(int i=0;i<3;i++){
                t.getTableHeader().paint(new java.awt.image.BufferedImage(800, 30, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
            }
        });
        assertEquals(1, java.util.Arrays.stream(t.getTableHeader().getMouseListeners()).filter(l->l instanceof DSelVenta.CheckBoxHeader).count());
        SwingUtilities.invokeAndWait(ac::doClick);
        assertEquals(2, p.getListaVentas().size());
        assertEquals(new BigDecimal("273.00"), p.getTotal());
    }
}
