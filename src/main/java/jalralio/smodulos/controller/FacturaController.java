package jalralio.smodulos.controller;

import java.math.BigDecimal;

import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Factura;

/**
 * Controlador de las facturas
 */
public class FacturaController extends ControladorBase<Factura> {

    public FacturaController() {
        super(Factura.class);
    }

    /**
     * @return el folio mayor de las facturas más uno; 1 si no hay facturas
     */
    public long getNextFolio() {
        EntityManager em=getEntityManager();
        try {
            Long max=em.createQuery("SELECT MAX(f.folio) FROM Factura f", Long.class).getSingleResult();
            return max==null?1:max+1;
        } finally {
            em.close();
        }
    }

    /**
     * @param folio
     * @return true si ya hay una factura con ese folio
     */
    public boolean existe(long folio) {
        EntityManager em=getEntityManager();
        try {
            return em.createQuery("SELECT COUNT(f) FROM Factura f WHERE f.folio = :folio", Long.class)
                    .setParameter("folio", folio).getSingleResult()>0;
        } finally {
            em.close();
        }
    }

    /*
     * Los métodos actualizar... trabajan en la transacción abierta del que llama:
     * cambian la factura administrada por em y el cambio se escribe al hacer commit
     */

    public void actualizarSubtotal(Integer facId, BigDecimal subtotal, EntityManager em) {
        em.find(Factura.class, facId).setSubtotal(subtotal);
    }

    public void actualizarMonSubtotal(Integer facId, BigDecimal monSubtotal, EntityManager em) {
        em.find(Factura.class, facId).setMonSubtotal(monSubtotal);
    }

    /**
     * La factura no tiene setSubtotal0: el subtotal0 se escribe con un UPDATE
     * (el que llama no lo vuelve a cambiar, así que el commit no lo sobreescribe)
     */
    public void actualizarSubtotal0(Integer facId, BigDecimal subtotal0, BigDecimal monSubtotal0, EntityManager em) {
        em.createQuery("UPDATE Factura f SET f.subtotal0 = :subtotal0 WHERE f.facId = :facId")
                .setParameter("subtotal0", subtotal0).setParameter("facId", facId).executeUpdate();
        em.find(Factura.class, facId).setMonSubtotal0(monSubtotal0);
    }

    public void actualizarDescuentosFacturas(Integer facId, BigDecimal subtotalNor, BigDecimal descuento, BigDecimal monSubtotalNor, BigDecimal monDescuento, EntityManager em) {
        Factura f=em.find(Factura.class, facId);
        f.setSubtotalNor(subtotalNor);
        f.setDescuento(descuento);
        f.setMonSubtotalNor(monSubtotalNor);
        f.setMonDescuento(monDescuento);
    }
}
