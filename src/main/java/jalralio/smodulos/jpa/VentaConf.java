/*
 * Stores sales settings: a count of decimals and a document name, with a generated id. Both values
 * are set only by the constructor and read through getters. Equality and hashing use only the id.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Configuración de las ventas
 */
@Entity
public class VentaConf implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer vcId;
    /**
     * No range is checked here; whatever the constructor receives is stored.
     */
    private int decimales;
    private String documento;

    public VentaConf() {
    }

    public VentaConf(Integer vcId, int decimales, String documento) {
        this.vcId = vcId;
        this.decimales = decimales;
        this.documento = documento;
    }

    public int getDecimales() {return decimales;}
    public String getDocumento() {return documento;}

    @Override
    public int hashCode() {
        return Objects.hashCode(vcId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VentaConf)) {
            return false;
        }
        VentaConf other = (VentaConf) object;
        return vcId != null && vcId.equals(other.vcId);
    }
}
