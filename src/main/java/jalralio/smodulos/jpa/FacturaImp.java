/*
 * Maps one tax's totals within one invoice, keyed by the embedded pair of invoice id and tax id.
 * The facId and impId columns are written only through that key. The factura and impuesto
 * associations reuse the same columns read-only, so the key must be set before persisting, and the
 * associations only reflect what the key points to. Equality and hashing follow the key alone.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Total de un impuesto en una factura
 */
@Entity
public class FacturaImp implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    private FacturaImpPK facturaImpPK;
    /**
     * Amount columns keep 14 digits with 2 after the point, so the largest storable value is
     * 999999999999.99.
     */
    @Column(precision = 14, scale = 2)
    private BigDecimal total;
    private boolean tras;
    private int orden;
    @Column(precision = 14, scale = 2)
    private BigDecimal subtotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal monSubtotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal monTotal;
    @ManyToOne
    @JoinColumn(name = "facId", insertable = false, updatable = false)
    private Factura factura;
    @ManyToOne
    @JoinColumn(name = "impId", insertable = false, updatable = false)
    private Impuesto impuesto;

    public FacturaImp() {
    }

    /**
     * Leaves subtotal, monSubtotal and monTotal null; tras and orden can only be set here because
     * they have no setters.
     */
    public FacturaImp(FacturaImpPK facturaImpPK, BigDecimal total, boolean tras, int orden) {
        this.facturaImpPK = facturaImpPK;
        this.total = total;
        this.tras = tras;
        this.orden = orden;
    }

    public void setFacturaImpPK(FacturaImpPK facturaImpPK) {this.facturaImpPK = facturaImpPK;}
    public BigDecimal getTotal() {return total;}
    public void setTotal(BigDecimal total) {this.total = total;}
    public boolean getTras() {return tras;}
    public BigDecimal getSubtotal() {return subtotal;}
    public void setSubtotal(BigDecimal subtotal) {this.subtotal = subtotal;}
    public BigDecimal getMonSubtotal() {return monSubtotal;}
    public void setMonSubtotal(BigDecimal monSubtotal) {this.monSubtotal = monSubtotal;}
    public BigDecimal getMonTotal() {return monTotal;}
    public void setMonTotal(BigDecimal monTotal) {this.monTotal = monTotal;}
    public Factura getFactura() {return factura;}
    public void setFactura(Factura factura) {this.factura = factura;}
    public Impuesto getImpuesto() {return impuesto;}
    public void setImpuesto(Impuesto impuesto) {this.impuesto = impuesto;}

    @Override
    public int hashCode() {
        return Objects.hashCode(facturaImpPK);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FacturaImp)) {
            return false;
        }
        FacturaImp other = (FacturaImp) object;
        // Returns false whenever this key is null, so an instance that has no key yet is equal to
        // no other instance.
        return facturaImpPK != null && facturaImpPK.equals(other.facturaImpPK);
    }
}
