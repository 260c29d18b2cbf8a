/*
 * Stores a tax definition: a name, a percentage rate, whether it is a transfer or a withholding, a
 * sort order and an active flag. The rate keeps four decimals, so 16 is held as 16.0000;
 * Calculador moves its point two places left to get 0.160000. Calculador also reads the tras flag
 * and the name to split a list of taxes into IVA, other transfers and withholdings. Equality and
 * hashing use only the generated id.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Impuesto que se aplica a los artículos (IVA, IEPS, retenciones)
 */
@Entity
public class Impuesto implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer impId;
    /**
     * Calculador counts a transfer tax as IVA when this name, with every non-letter removed,
     * equals IVA ignoring case, so "I.V.A." and "iva 16%" both count as IVA.
     */
    private String nombre;
    //tasa en porcentaje
    @Column(precision = 12, scale = 4)
    private BigDecimal impuesto;
    //true: traslado, false: retención
    private boolean tras;
    private int orden;
    private boolean activo;

    public Impuesto() {
    }

    public Impuesto(Integer impId, String nombre, BigDecimal impuesto, boolean tras, int orden, boolean activo) {
        this.impId = impId;
        this.nombre = nombre;
        this.impuesto = impuesto;
        this.tras = tras;
        this.orden = orden;
        this.activo = activo;
    }

    public Integer getImpId() {return impId;}
    public String getNombre() {return nombre;}
    public BigDecimal getImpuesto() {return impuesto;}
    public boolean getTras() {return tras;}
    public int getOrden() {return orden;}

    @Override
    public int hashCode() {
        return Objects.hashCode(impId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Impuesto)) {
            return false;
        }
        Impuesto other = (Impuesto) object;
        return impId != null && impId.equals(other.impId);
    }
}
