/*
 * JPA entity for the company that invoices. It holds nombre, rfc and direccion beside a
 * database-generated empId, and equality and hashing use empId only.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Datos de la empresa que factura
 */
@Entity
public class Empresa implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer empId;
    private String nombre;
    private String rfc;
    private String direccion;

    /**
     * JPA fills this instance when reading; there are no setters, so fields change only through
     * the four-argument constructor or the provider.
     */
    public Empresa() {
    }

    public Empresa(Integer empId, String nombre, String rfc, String direccion) {
        this.empId = empId;
        this.nombre = nombre;
        this.rfc = rfc;
        this.direccion = direccion;
    }

    public String getNombre() {return nombre;}
    public String getRfc() {return rfc;}
    public String getDireccion() {return direccion;}

    @Override
    public int hashCode() {
        return Objects.hashCode(empId);
    }

    /**
     * Two Empresa objects with identical data but null ids are not equal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Empresa)) {
            return false;
        }
        Empresa other = (Empresa) object;
        return empId != null && empId.equals(other.empId);
    }
}
