/*
 * Stores a named print format with a database-generated id; Impresora holds one to say which
 * format a document uses. Equality and hashing use only the id.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Formato de impresión de los documentos
 */
@Entity
public class Formato implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer forId;
    private String nombre;

    public Formato() {
    }

    public Formato(Integer forId, String nombre) {
        this.forId = forId;
        this.nombre = nombre;
    }

    public Integer getForId() {return forId;}
    public String getNombre() {return nombre;}

    @Override
    public int hashCode() {
        return Objects.hashCode(forId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Formato)) {
            return false;
        }
        Formato other = (Formato) object;
        // Two formats with the same name but different ids are unequal, and one whose id is still
        // null equals nothing.
        return forId != null && forId.equals(other.forId);
    }
}
