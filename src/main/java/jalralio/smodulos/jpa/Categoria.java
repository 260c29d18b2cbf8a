/*
 * JPA entity for an article category with a database-generated catId and a nombre; Articulo refers
 * to it through its catId column.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Categoría de los artículos
 */
@Entity
public class Categoria implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer catId;
    private String nombre;

    public Categoria() {
    }

    public Categoria(Integer catId, String nombre) {
        this.catId = catId;
        this.nombre = nombre;
    }

    public String getNombre() {return nombre;}

    @Override
    public int hashCode() {
        return Objects.hashCode(catId);
    }

    /**
     * Compares by catId alone, so two categories with the same nombre but different ids differ,
     * and one with a null catId equals no object.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Categoria)) {
            return false;
        }
        Categoria other = (Categoria) object;
        return catId != null && catId.equals(other.catId);
    }
}
