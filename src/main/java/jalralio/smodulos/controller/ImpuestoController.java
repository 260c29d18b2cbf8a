package jalralio.smodulos.controller;

import java.util.List;

import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Impuesto;

/**
 * Controlador de los impuestos
 */
public class ImpuestoController extends ControladorBase<Impuesto> {
    //impuestos activos en su orden
    private List<Impuesto> listaImpuestosActivos;

    public ImpuestoController() {
        super(Impuesto.class);
    }

    /**
     * Carga los impuestos activos ordenados por su orden
     */
    public void updateListaImpuestosActivos() {
        EntityManager em=getEntityManager();
        try {
            listaImpuestosActivos=em.createQuery("SELECT i FROM Impuesto i WHERE i.activo = true ORDER BY i.orden", Impuesto.class).getResultList();
        } finally {
            em.close();
        }
    }

    public List<Impuesto> getListaImpuestosActivos() {return listaImpuestosActivos;}
}
