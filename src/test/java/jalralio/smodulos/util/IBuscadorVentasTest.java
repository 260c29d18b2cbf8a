/*
 * Checks that IBuscadorVentas.getVenta turns a code made of a document letter plus a folio into
 * the matching sale, using only the EntityManagerFactory that the lambda supplies. Case doesn't
 * matter, nor do spaces around or between the parts; F codes are answered from Factura.
 */
package jalralio.smodulos.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.Test;

import jalralio.PruebaBD;
import jalralio.smodulos.VentaGeneral;

public class IBuscadorVentasTest {

    @Test
    public void testCodigos() {
        EntityManagerFactory emf=PruebaBD.crear();
        EntityManager em=emf.createEntityManager();
        em.getTransaction().begin();
        em.createNativeQuery("INSERT INTO Factura (facId, folio, total, decimales, porPeriodo, status, cliId, monId) VALUES (1, 9, 61, 2, 0, 1, 2, 1)").executeUpdate();
        em.getTransaction().commit();
        em.close();
        IBuscadorVentas b=() -> emf;

        // "t 2" reaches venId 2, so lower case and an inner space are accepted.
        assertEquals(2, (int)b.getVenta("t 2").getVenta().getVenId());
        assertEquals(4, (int)b.getVenta(" N1 ").getVenta().getVenId());
        assertEquals(5, (int)b.getVenta("r1").getVenta().getVenId());
        // The F9 result has no Venta; its document, folio and client come from the invoice
        // inserted above.
        VentaGeneral f=b.getVenta("F9");
        assertNull(f.getVenta());
        assertEquals("Factura", f.getDocumento());
        assertEquals(9L, (long)f.getFolio());
        assertEquals(2, (int)f.getCliente().getCliId());
        for(String c:new String[]{"T99", "F1", "X1", "T", "TT1", ""}){
            // An unknown folio, an unknown letter, a missing or doubled letter and empty text all
            // give null; the code also serves as the failure message.
            assertNull(c, b.getVenta(c));
        }
        emf.close();
    }
}
