/*
 * Stores the total of one tax within one sale, with its own tras flag next to the Impuesto link.
 * This row owns the venId and impId columns and fills Venta.ventaImpList. Only getters are
 * exposed, so instances come from the persistence provider.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Total de un impuesto en una venta
 */
@Entity
public class VentaImp implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer viId;
    /**
     * Kept as a column of this row, so it can be read without loading the Impuesto, and nothing in
     * this class ties it to Impuesto.tras.
     */
    private boolean tras;
    @Column(precision = 14, scale = 2)
    private BigDecimal total;
    @ManyToOne
    @JoinColumn(name = "venId")
    private Venta venta;
    @ManyToOne
    @JoinColumn(name = "impId")
    private Impuesto impuesto;

    public VentaImp() {
    }

    public boolean getTras() {return tras;}
    public BigDecimal getTotal() {return total;}
    public Impuesto getImpuesto() {return impuesto;}

    @Override
    public int hashCode() {
        return Objects.hashCode(viId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VentaImp)) {
            return false;
        }
        VentaImp other = (VentaImp) object;
        return viId != null && viId.equals(other.viId);
    }
}
