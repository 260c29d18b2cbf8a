package jalralio.smodulos.controller;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import jalralio.smodulos.VentaGeneral;
import jalralio.smodulos.jpa.NotaCredito;

/**
 * Controlador de las notas de crédito hechas a las ventas
 */
public class NotaCreditoController extends ControladorBase<NotaCredito> {

    public NotaCreditoController() {
        super(NotaCredito.class);
    }

    /**
     * Busca las notas de crédito de la venta del renglón
     * @param vg renglón de la venta
     * @param sinCanceladas true: solo las que no están canceladas (status -1); false: todas
     * @return las notas de la venta; vacía si el renglón no tiene venta
     */
    public List<NotaCredito> buscarNotasPorVentaGeneral(VentaGeneral vg, boolean sinCanceladas) {
        if(vg.getVenta()==null){
            return new ArrayList<NotaCredito>();
        }
        EntityManager em=getEntityManager();
        try {
            return em.createQuery("SELECT n FROM NotaCredito n WHERE n.venta.venId = :venId"+(sinCanceladas?" AND n.status <> -1":"")+" ORDER BY n.ncId", NotaCredito.class)
                    .setParameter("venId", vg.getVenta().getVenId()).getResultList();
        } finally {
            em.close();
        }
    }
}
