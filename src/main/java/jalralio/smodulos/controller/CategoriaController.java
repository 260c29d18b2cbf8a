package jalralio.smodulos.controller;

import java.util.List;

import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Categoria;

/**
 * Controlador de las categorías de los artículos
 */
public class CategoriaController extends ControladorBase<Categoria> {

    public CategoriaController() {
        super(Categoria.class);
    }

    /**
     * @return la categoría de menor id, o null si no hay
     */
    public Categoria obtenerPrimerCategoria() {
        EntityManager em=getEntityManager();
        try {
            List<Categoria> l=em.createQuery("SELECT c FROM Categoria c ORDER BY c.catId", Categoria.class).setMaxResults(1).getResultList();
            return l.isEmpty()?null:l.get(0);
        } finally {
            em.close();
        }
    }
}
