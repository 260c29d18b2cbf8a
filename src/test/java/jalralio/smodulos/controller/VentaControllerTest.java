/*
 * Checks how VentaController filters and pages the sales of the test database that PruebaBD.crear
 * builds, reading each result as a compact list of document letters and folios. One controller is
 * reused throughout, so its filters accumulate: each section clears the filter it set before the
 * next section starts. The assertions right after each setter show the list refreshes without an
 * explicit reload. Rows added by native SQL only show after actualizarResultados.
 */
package jalralio.smodulos.controller;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.util.GregorianCalendar;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.Test;

import jalralio.PruebaBD;

public class VentaControllerTest {

    //letra y folio de las ventas de la página, en su orden
    private static String lista(VentaController vc) {
        // A Ticket with folio 7 becomes "T7"; the string keeps the controller's order, so the
        // tests check ordering too.
        return vc.getListaElementos().stream().map(vg -> vg.getDocumento().charAt(0)+""+vg.getFolio()).collect(Collectors.joining(" "));
    }

    /**
     * All statements run in order inside one transaction that is committed at the end.
     */
    static void sql(EntityManagerFactory emf, String... sentencias) {
        EntityManager em=emf.createEntityManager();
        em.getTransaction().begin();
        for(String s:sentencias){
            em.createNativeQuery(s).executeUpdate();
        }
        em.getTransaction().commit();
        em.close();
    }

    @Test
    public void testBusquedaYPaginas() {
        EntityManagerFactory emf=PruebaBD.crear();
        //el ticket 3 queda facturado
        sql(emf, "INSERT INTO Factura (facId, folio, decimales, porPeriodo, status) VALUES (1, 1, 2, 0, 1)", "INSERT INTO FacturaVenta (facId, venId) VALUES (1, 3)");
        VentaController vc=new VentaController();
        vc.setEntityManagerFactory(emf);

        // Compared with the unfiltered ticket list below, nofact drops T3, which the insert above
        // invoices, and also drops T5 and T6.
        vc.setNofact(true);
        assertEquals("T7 T4 R1 N1 T2 T1", lista(vc));
        vc.setTipo("Tickets");
        assertEquals("T7 T4 T2 T1", lista(vc));
        vc.setNofact(false);
        // T6 comes after T1, so this order isn't by folio alone.
        assertEquals("T7 T5 T4 T3 T2 T1 T6", lista(vc));
        vc.setNofact(true);
        vc.setTipo("Notas de Venta");
        assertEquals("N1", lista(vc));
        vc.setTipo("Tickets");

        vc.setBusqueda("comercial");
        assertEquals("T4 T2 T1", lista(vc));
        // Spaces around the text don't stop it from matching T4.
        vc.setBusqueda(" 4 ");
        assertEquals("T4", lista(vc));
        vc.setBusqueda("");

        //días completos en los dos extremos
        vc.setFechaIni(new GregorianCalendar(2026, 11, 2, 15, 0).getTime());
        vc.setFechaFin(new GregorianCalendar(2026, 11, 6).getTime());
        assertEquals("T4 T2", lista(vc));
        vc.setFechaIni(null);
        vc.setFechaFin(null);

        vc.setMonAbr("USD");
        assertEquals("T7 T4", lista(vc));
        vc.setMonAbr(null);

        //21 tickets: dos páginas
        sql(emf, "INSERT INTO Venta (venId, folio, documento, fecha, total, tipoCambio, decimales, porPeriodo, redondeo, status, cliId, monId) "
                + "SELECT 100+X, 100+X, 'Ticket', TIMESTAMP '2026-11-01 10:00:00', 1, 1, 2, 0, 0, 1, 1, 1 FROM SYSTEM_RANGE(1, 17)");
        // SYSTEM_RANGE(1, 17) yields 17 tickets with folios 101 to 117, giving 21 with the four
        // already listed; at 20 rows a page that makes 2 pages.
        vc.actualizarResultados();
        assertEquals(20, vc.getListaElementos().size());
        assertEquals(2, vc.getPaginas());
        // On page 1 PGUP stays put, and two PGDN stop at the last page.
        vc.actionPerformed(new ActionEvent(this, 0, "PGUP"));
        assertEquals(1, vc.getPagina());
        vc.actionPerformed(new ActionEvent(this, 0, "PGDN"));
        vc.actionPerformed(new ActionEvent(this, 0, "PGDN"));
        assertEquals(2, vc.getPagina());
        assertEquals("T101", lista(vc));
        // Changing a filter returns the view to page 1.
        vc.setFechaFin(new GregorianCalendar(2026, 11, 31).getTime());
        assertEquals(1, vc.getPagina());
        assertEquals(20, vc.getListaElementos().size());
        emf.close();
    }
}
