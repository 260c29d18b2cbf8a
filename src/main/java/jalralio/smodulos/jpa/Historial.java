/*
 * Stores one entry of a change log: a numeric kind, a table name, the affected record id, a
 * timestamp and a user name. Only tipo, fecha and usuario can be read back. Nothing can be changed
 * after construction, so each entry is written once through the full constructor.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Registro de los movimientos hechos a las tablas
 */
@Entity
public class Historial implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer hisId;
    private int tipo;
    private String tabla;
    /**
     * Id of the affected row in the table named by tabla, kept as a plain number rather than a
     * relation so it can refer to a row of any table.
     */
    private Integer registro;
    /**
     * Mapped as TIMESTAMP, so the time of day is stored along with the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    private String usuario;

    public Historial() {
    }

    public Historial(Integer hisId, int tipo, String tabla, Integer registro, Date fecha, String usuario) {
        this.hisId = hisId;
        this.tipo = tipo;
        this.tabla = tabla;
        this.registro = registro;
        this.fecha = fecha;
        this.usuario = usuario;
    }

    public int getTipo() {return tipo;}
    public Date getFecha() {return fecha;}
    public String getUsuario() {return usuario;}

    @Override
    public int hashCode() {
        return Objects.hashCode(hisId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Historial)) {
            return false;
        }
        Historial other = (Historial) object;
        return hisId != null && hisId.equals(other.hisId);
    }
}
