/*
 * Checks FacturaController on a fresh database: the next folio before and after an invoice is
 * saved, existe for a used and an unused folio, and that amounts written through the caller's
 * EntityManager persist after commit.
 */
package jalralio.smodulos.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.Test;

import jalralio.PruebaBD;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.jpa.Factura;

public class FacturaControllerTest {

    @Test
    public void testFolioYActualizaciones() {
        EntityManagerFactory emf=PruebaBD.crear();
        FacturaController fc=new FacturaController();
        fc.setEntityManagerFactory(emf);
        assertEquals(1, fc.getNextFolio());

        //como crearFactura: las actualizaciones van en la transacción del que llama
        EntityManager em=fc.getEntityManager();
        em.getTransaction().begin();
        Factura f=new Factura(null, 5L, "", new Date(), BigDecimal.ZERO, BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ONE, "", "MXN", BigDecimal.ONE, "", 2, false, 1);
        em.persist(f);
        // Flushing writes the row so getFacId() has its key before the controller's updates use
        // it.
        em.flush();
        fc.actualizarSubtotal0(f.getFacId(), BigDecimal.TEN, new BigDecimal("2"), em);
        fc.actualizarDescuentosFacturas(f.getFacId(), new BigDecimal("12"), new BigDecimal("3"), null, null, em);
        // Changed on the managed entity, so letra is written at commit, after the controller's
        // updates.
        f.setLetra("UN PESO");
        HistorialAuxiliar.historialController.create(0, "Factura", f.getFacId(), em);
        em.getTransaction().commit();
        em.close();

        // The next folio is one past the 5 stored above.
        assertEquals(6, fc.getNextFolio());
        assertTrue(fc.existe(5));
        assertFalse(fc.existe(6));
        //los importes que actualizó el controlador quedan con los que puso el que llama
        EntityManager em2=emf.createEntityManager();
        Object[] r=(Object[])em2.createNativeQuery("SELECT subtotal0, monSubtotal0, subtotalNor, descuento, letra FROM Factura").getSingleResult();
        long his=(Long)em2.createQuery("SELECT COUNT(h) FROM Historial h WHERE h.registro = :id AND h.fecha IS NOT NULL").setParameter("id", f.getFacId()).getSingleResult();
        em2.close();
        // Joining the five columns into one string compares them in a single assertion; the
        // two-decimal text shows the scale the columns give back.
        assertEquals("10.00 2.00 12.00 3.00 UN PESO", r[0]+" "+r[1]+" "+r[2]+" "+r[3]+" "+r[4]);
        // Only Historial rows with a fecha are counted, so the create call must have stamped one.
        assertEquals(1, his);
        emf.close();
    }
}
