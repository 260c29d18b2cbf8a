package jalralio.smodulos.controller;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

/**
 * Lo común de los controladores: la conexión a la base de datos,
 * la búsqueda por llave y el aviso de los cambios de sus propiedades
 * @param <T> entidad del controlador
 */
public abstract class ControladorBase<T> {
    private final Class<T> clase;
    private EntityManagerFactory emf;
    protected final PropertyChangeSupport propertyChangeSupport=new PropertyChangeSupport(this);

    protected ControladorBase(Class<T> clase) {
        this.clase=clase;
    }

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf=emf;
    }

    /**
     * @return un entity manager nuevo, o null si no hay conexión
     */
    public EntityManager getEntityManager() {
        return emf==null?null:emf.createEntityManager();
    }

    public T find(Object id) {
        EntityManager em=getEntityManager();
        try {
            return em.find(clase, id);
        } finally {
            em.close();
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
