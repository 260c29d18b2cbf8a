package jalralio.smodulos.controller;

import java.util.List;

import javax.persistence.EntityManager;

import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.jpa.Articulo;

/**
 * Controlador de los artículos
 */
public class ArticuloController extends ControladorBase<Articulo> {

    public ArticuloController() {
        super(Articulo.class);
    }

    /**
     * Busca un artículo oculto (status -1), como los de ajuste de las facturas
     * @param clave clave del artículo
     * @param n número máximo de renglones que lee la consulta
     * @return el artículo, o null si no existe
     */
    public Articulo buscarArticuloEliminado(String clave, int n) {
        EntityManager em=getEntityManager();
        try {
            List<Articulo> l=em.createQuery("SELECT a FROM Articulo a WHERE a.clave = :clave AND a.status = -1 ORDER BY a.artId", Articulo.class)
                    .setParameter("clave", clave).setMaxResults(n).getResultList();
            return l.isEmpty()?null:l.get(0);
        } finally {
            em.close();
        }
    }

    /**
     * Guarda el artículo y su historial en la transacción abierta del que llama
     * @param a
     * @param em
     * @throws Exception
     */
    public void crearConHis(Articulo a, EntityManager em) throws Exception {
        em.persist(a);
        em.flush();
        HistorialAuxiliar.historialController.create(0, Articulo.class.getSimpleName(), a.getArtId(), em);
    }
}
