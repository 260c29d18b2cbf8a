/*
 * JPA entity for the customer a sale or invoice is made to. It keeps nombre, rfc, direccion and
 * the retener flag beside a generated cliId, and Factura links to it through the cliId column.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Cliente al que se le vende o se factura
 */
@Entity
public class Cliente implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer cliId;
    private String nombre;
    private String rfc;
    private String direccion;
    /**
     * This is a primitive boolean, so it reads false on a fresh instance made with the no-arg
     * constructor.
     */
    private boolean retener;

    public Cliente() {
    }

    public Cliente(Integer cliId, String nombre, String rfc, String direccion, boolean retener) {
        this.cliId = cliId;
        this.nombre = nombre;
        this.rfc = rfc;
        this.direccion = direccion;
        this.retener = retener;
    }

    public Integer getCliId() {return cliId;}
    public String getNombre() {return nombre;}
    public String getRfc() {return rfc;}
    public String getDireccion() {return direccion;}
    public boolean getRetener() {return retener;}

    @Override
    public int hashCode() {
        return Objects.hashCode(cliId);
    }

    /**
     * Identity is cliId only: customers with the same rfc but different ids are not equal, and a
     * customer not yet persisted equals nothing.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Cliente)) {
            return false;
        }
        Cliente other = (Cliente) object;
        return cliId != null && cliId.equals(other.cliId);
    }
}
