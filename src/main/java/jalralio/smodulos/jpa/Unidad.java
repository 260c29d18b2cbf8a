/*
 * Stores a named unit of measure with a generated id. Only the name can be read, and equality and
 * hashing use only the id.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Unidad de medida de los artículos
 */
@Entity
public class Unidad implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer uniId;
    private String nombre;

    public Unidad() {
    }

    public Unidad(Integer uniId, String nombre) {
        this.uniId = uniId;
        this.nombre = nombre;
    }

    public String getNombre() {return nombre;}

    @Override
    public int hashCode() {
        return Objects.hashCode(uniId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Unidad)) {
            return false;
        }
        Unidad other = (Unidad) object;
        // An instance whose uniId is still null equals no other instance and hashes to 0.
        return uniId != null && uniId.equals(other.uniId);
    }
}
