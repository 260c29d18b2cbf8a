package jalralio.smodulos.controller;

import java.util.List;

import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Unidad;

/**
 * Controlador de las unidades de medida
 */
public class UnidadController extends ControladorBase<Unidad> {

    public UnidadController() {
        super(Unidad.class);
    }

    /**
     * @return la unidad de menor id, o null si no hay
     */
    public Unidad obtenerPrimerUnidad() {
        EntityManager em=getEntityManager();
        try {
            List<Unidad> l=em.createQuery("SELECT u FROM Unidad u ORDER BY u.uniId", Unidad.class).setMaxResults(1).getResultList();
            return l.isEmpty()?null:l.get(0);
        } finally {
            em.close();
        }
    }
}
