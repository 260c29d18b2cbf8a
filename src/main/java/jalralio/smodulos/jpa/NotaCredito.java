/*
 * Maps a credit note issued against one sale, with its folio values, date, status, flags, amounts
 * in two column pairs, currency, and the per-tax and detail rows that point back to it. Only
 * getters are exposed, so instances are filled by the persistence provider from the annotated
 * fields. The two lists are inverse sides of the notaCredito field in NotaCreditoImp and DetalleN.
 * Rows are linked by setting that field on the child, not by adding them to these lists.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Nota de crédito hecha a una venta
 */
@Entity
public class NotaCredito implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer ncId;
    private Long folio;
    private String folioNC;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    private int status;
    private boolean mantener;
    /**
     * Amounts keep 14 digits with 2 decimals, up to 999999999999.99.
     */
    @Column(precision = 14, scale = 2)
    private BigDecimal subtotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal total;
    @Column(precision = 14, scale = 2)
    private BigDecimal monSubtotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal monTotal;
    @ManyToOne
    @JoinColumn(name = "venId")
    private Venta venta;
    @ManyToOne
    @JoinColumn(name = "monId")
    private Moneda moneda1;
    @OneToMany(mappedBy = "notaCredito")
    private List<NotaCreditoImp> notaCreditoImpList;
    @OneToMany(mappedBy = "notaCredito")
    private List<DetalleN> detalleNList;

    public NotaCredito() {
    }

    public Long getFolio() {return folio;}
    public String getFolioNC() {return folioNC;}
    public Date getFecha() {return fecha;}
    public int getStatus() {return status;}
    public boolean getMantener() {return mantener;}
    public BigDecimal getSubtotal() {return subtotal;}
    public BigDecimal getTotal() {return total;}
    public BigDecimal getMonSubtotal() {return monSubtotal;}
    public BigDecimal getMonTotal() {return monTotal;}
    public Venta getVenta() {return venta;}
    public Moneda getMoneda1() {return moneda1;}
    public List<NotaCreditoImp> getNotaCreditoImpList() {return notaCreditoImpList;}
    public List<DetalleN> getDetalleNList() {return detalleNList;}

    @Override
    public int hashCode() {
        return Objects.hashCode(ncId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof NotaCredito)) {
            return false;
        }
        NotaCredito other = (NotaCredito) object;
        // Compares only ncId, so two notes loaded with the same id are equal even if their amounts
        // differ, and a note not yet inserted equals nothing.
        return ncId != null && ncId.equals(other.ncId);
    }
}
