/*
 * Stores the total of one tax within one credit note. This is the owning side of both links,
 * through the ncId and impId columns, and these rows fill NotaCredito.notaCreditoImpList. Only the
 * total and the tax can be read; nothing can be set from code.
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
 * Total de un impuesto en una nota de crédito
 */
@Entity
public class NotaCreditoImp implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer nciId;
    /**
     * Keeps 14 digits in all with 2 decimals, so at most 999999999999.99.
     */
    @Column(precision = 14, scale = 2)
    private BigDecimal total;
    @ManyToOne
    @JoinColumn(name = "ncId")
    private NotaCredito notaCredito;
    @ManyToOne
    @JoinColumn(name = "impId")
    private Impuesto impuesto;

    public NotaCreditoImp() {
    }

    public BigDecimal getTotal() {return total;}
    public Impuesto getImpuesto() {return impuesto;}

    @Override
    public int hashCode() {
        return Objects.hashCode(nciId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof NotaCreditoImp)) {
            return false;
        }
        NotaCreditoImp other = (NotaCreditoImp) object;
        return nciId != null && nciId.equals(other.nciId);
    }
}
