/*
 * JPA entity for one tax applied to a sale line. It is keyed by DetalleVImpuestoPK (venId, artId,
 * impId), whose columns also drive the read-only detalleV and impuesto1 associations. It stores a
 * copied nombre, the numeric impuesto value and the tras flag, and equality and hashing use the
 * key only.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Impuesto aplicado a un detalle de venta
 */
@Entity
public class DetalleVImpuesto implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    private DetalleVImpuestoPK detalleVImpuestoPK;
    private String nombre;
    /**
     * The value keeps four decimals and up to eight integer digits.
     */
    @Column(precision = 12, scale = 4)
    private BigDecimal impuesto;
    private boolean tras;
    /**
     * The link to the sale line is read through venId and artId with writes disabled, so it
     * follows whatever the key holds; each line can carry at most one row per impId.
     */
    @ManyToOne
    @JoinColumns({@JoinColumn(name = "venId", referencedColumnName = "venId", insertable = false, updatable = false), @JoinColumn(name = "artId", referencedColumnName = "artId", insertable = false, updatable = false)})
    private DetalleV detalleV;
    @ManyToOne
    @JoinColumn(name = "impId", insertable = false, updatable = false)
    private Impuesto impuesto1;

    public DetalleVImpuesto() {
    }

    public DetalleVImpuesto(DetalleVImpuestoPK detalleVImpuestoPK, String nombre, BigDecimal impuesto, boolean tras) {
        this.detalleVImpuestoPK = detalleVImpuestoPK;
        this.nombre = nombre;
        this.impuesto = impuesto;
        this.tras = tras;
    }

    public String getNombre() {return nombre;}
    public BigDecimal getImpuesto() {return impuesto;}
    public boolean getTras() {return tras;}
    public Impuesto getImpuesto1() {return impuesto1;}

    @Override
    public int hashCode() {
        return Objects.hashCode(detalleVImpuestoPK);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DetalleVImpuesto)) {
            return false;
        }
        DetalleVImpuesto other = (DetalleVImpuesto) object;
        return detalleVImpuestoPK != null && detalleVImpuestoPK.equals(other.detalleVImpuestoPK);
    }
}
