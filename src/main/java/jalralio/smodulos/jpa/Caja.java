/*
 * JPA entity for a cash register that stores only a database-generated cajId and a nombre;
 * equality and hashing use cajId alone.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Caja registradora
 */
@Entity
public class Caja implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer cajId;
    private String nombre;

    public Caja() {
    }

    public Caja(Integer cajId, String nombre) {
        this.cajId = cajId;
        this.nombre = nombre;
    }

    public String getNombre() {return nombre;}

    /**
     * An unsaved Caja, whose cajId is null, hashes to 0 and equals no object, so two new registers
     * never compare equal.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(cajId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Caja)) {
            return false;
        }
        Caja other = (Caja) object;
        return cajId != null && cajId.equals(other.cajId);
    }
}
