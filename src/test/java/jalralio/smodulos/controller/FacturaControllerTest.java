package jalralio.smodulos.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.Test;

import jalralio.PruebaBD;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.jpa.Factura;
import jalralio.smodulos.jpa.Historial;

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
        em.flush();
        fc.actualizarSubtotal0(f.getFacId(), BigDecimal.TEN, new BigDecimal("2"), em);
        fc.actualizarDescuentosFacturas(f.getFacId(), new BigDecimal("12"), new BigDecimal("3"), null, null, em);
        f.setLetra("UN PESO");
        HistorialAuxiliar.historialController.create(0, "Factura", f.getFacId(), em);
        em.getTransaction().commit();
        em.close();

        assertEquals(6, fc.getNextFolio());
        assertTrue(fc.existe(5));
        assertFalse(fc.existe(6));
        Factura g=fc.find(f.getFacId());
        assertEquals(0, g.getSubtotal0().compareTo(BigDecimal.TEN));
        assertEquals(0, g.getMonSubtotal0().compareTo(new BigDecimal("2")));
        assertEquals(0, g.getSubtotalNor().compareTo(new BigDecimal("12")));
        assertEquals(0, g.getDescuento().compareTo(new BigDecimal("3")));
        assertEquals("UN PESO", g.getLetra());
        EntityManager em2=emf.createEntityManager();
        Historial h=em2.createQuery("SELECT h FROM Historial h", Historial.class).getSingleResult();
        em2.close();
        assertEquals(f.getFacId(), h.getRegistro());
        assertNotNull(h.getFecha());
        emf.close();
    }
}
