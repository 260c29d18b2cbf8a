package jalralio.smodulos.controller;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Date;

import javax.persistence.EntityManager;

import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.jpa.Historial;

/**
 * Controlador del historial de movimientos
 */
public class HistorialController extends ControladorBase<Historial> {

    public HistorialController() {
        super(Historial.class);
    }

    /**
     * Agrega un renglón al historial en la transacción abierta del que llama
     * @param tipo tipo de movimiento
     * @param tabla entidad que se movió
     * @param id id del registro
     * @param em
     */
    public void create(int tipo, String tabla, Integer id, EntityManager em) {
        em.persist(new Historial(null, tipo, tabla, id, fecha(em), HistorialAuxiliar.getUsuario()));
    }

    /**
     * @return la fecha y hora actual de la base de datos
     */
    public Date getSystemDate() {
        EntityManager em=getEntityManager();
        try {
            return fecha(em);
        } finally {
            em.close();
        }
    }

    //fecha actual de la base de datos; según la base y su driver llega como Date o como fecha de java.time
    private static Date fecha(EntityManager em) {
        Object o=em.createNativeQuery("SELECT CURRENT_TIMESTAMP").getSingleResult();
        if(o instanceof OffsetDateTime){
            return Date.from(((OffsetDateTime)o).toInstant());
        }
        if(o instanceof LocalDateTime){
            return Date.from(((LocalDateTime)o).atZone(ZoneId.systemDefault()).toInstant());
        }
        return new Date(((Date)o).getTime());
    }
}
