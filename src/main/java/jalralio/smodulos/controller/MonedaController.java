package jalralio.smodulos.controller;

import java.util.List;

import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Moneda;

/**
 * Controlador de las monedas
 */
public class MonedaController extends ControladorBase<Moneda> {
    //todas las monedas, para los combos
    private List<Moneda> listaMonedas;
    public static final String PROP_LISTAMONEDAS="listaMonedas";

    public MonedaController() {
        super(Moneda.class);
    }

    /**
     * Carga todas las monedas por su id y avisa del cambio de la lista
     */
    public void updateListaMonedas() {
        EntityManager em=getEntityManager();
        try {
            List<Moneda> oldListaMonedas=listaMonedas;
            listaMonedas=em.createQuery("SELECT m FROM Moneda m ORDER BY m.monId", Moneda.class).getResultList();
            propertyChangeSupport.firePropertyChange(PROP_LISTAMONEDAS, oldListaMonedas, listaMonedas);
        } finally {
            em.close();
        }
    }

    public List<Moneda> getListaMonedas() {return listaMonedas;}
}
