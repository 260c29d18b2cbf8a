/*
 * Maps one point-of-sale document with its folio, document name, date, amounts, currency data,
 * flags and status. The customer, cash register and currency are owned here through cliId, cajId
 * and monId. Detail lines and per-tax totals are owned by child rows that point back through their
 * venta field. The three invoice lists are inverse sides of the ventaList links owned by Factura,
 * Facturacbb and Facturacfdi. IBuscadorVentas finds a sale by documento plus folio and takes the
 * first match.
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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Venta hecha en el punto de venta (ticket, nota de venta o remisión)
 */
@Entity
public class Venta implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer venId;
    /**
     * IBuscadorVentas parses this from up to 18 digits of a code and always pairs it with
     * documento, so a folio alone does not identify a sale in that lookup.
     */
    private Long folio;
    /**
     * IBuscadorVentas matches this exactly against "Ticket", "Nota de Venta" or "Remisión", so it
     * must be stored with that spelling and accent for a code such as T15 to find the sale.
     */
    private String documento;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    /**
     * Amount columns keep 14 digits with 2 decimals (at most 999999999999.99); tipoCambio keeps 4
     * decimals instead.
     */
    @Column(precision = 14, scale = 2)
    private BigDecimal subtotal0;
    @Column(precision = 14, scale = 2)
    private BigDecimal subtotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal descuento;
    @Column(precision = 14, scale = 2)
    private BigDecimal cambio;
    @Column(precision = 14, scale = 2)
    private BigDecimal total;
    private String letra;
    private String tipoMoneda;
    @Column(precision = 12, scale = 4)
    private BigDecimal tipoCambio;
    private int decimales;
    private boolean porPeriodo;
    private boolean redondeo;
    private int status;
    @Column(precision = 14, scale = 2)
    private BigDecimal monSubtotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal monDescuento;
    @Column(precision = 14, scale = 2)
    private BigDecimal monTotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal peso;
    @ManyToOne
    @JoinColumn(name = "cliId")
    private Cliente cliente;
    @ManyToOne
    @JoinColumn(name = "cajId")
    private Caja caja;
    @ManyToOne
    @JoinColumn(name = "monId")
    private Moneda moneda;
    @OneToMany(mappedBy = "venta")
    private List<DetalleV> detalleVList;
    @OneToMany(mappedBy = "venta")
    private List<VentaImp> ventaImpList;
    @ManyToMany(mappedBy = "ventaList")
    private List<Factura> facturaList;
    @ManyToMany(mappedBy = "ventaList")
    private List<Facturacbb> facturacbbList;
    @ManyToMany(mappedBy = "ventaList")
    private List<Facturacfdi> facturacfdiList;

    public Venta() {
    }

    /**
     * Takes documento after tipoCambio, not in declaration order. folio, the mon* amounts, peso
     * and every relation are left null here.
     */
    public Venta(Integer venId, Date fecha, BigDecimal subtotal0, BigDecimal subtotal, BigDecimal descuento, BigDecimal cambio, BigDecimal total, String letra, String tipoMoneda, BigDecimal tipoCambio, String documento, int decimales, boolean porPeriodo, boolean redondeo, int status) {
        this.venId = venId;
        this.fecha = fecha;
        this.subtotal0 = subtotal0;
        this.subtotal = subtotal;
        this.descuento = descuento;
        this.cambio = cambio;
        this.total = total;
        this.letra = letra;
        this.tipoMoneda = tipoMoneda;
        this.tipoCambio = tipoCambio;
        this.documento = documento;
        this.decimales = decimales;
        this.porPeriodo = porPeriodo;
        this.redondeo = redondeo;
        this.status = status;
    }

    public Integer getVenId() {return venId;}
    public Long getFolio() {return folio;}
    public String getDocumento() {return documento;}
    public Date getFecha() {return fecha;}
    public BigDecimal getSubtotal() {return subtotal;}
    public BigDecimal getDescuento() {return descuento;}
    public BigDecimal getTotal() {return total;}
    public BigDecimal getTipoCambio() {return tipoCambio;}
    public boolean getPorPeriodo() {return porPeriodo;}
    public int getStatus() {return status;}
    public BigDecimal getMonSubtotal() {return monSubtotal;}
    public BigDecimal getMonDescuento() {return monDescuento;}
    public BigDecimal getMonTotal() {return monTotal;}
    public BigDecimal getPeso() {return peso;}
    public Cliente getCliente() {return cliente;}
    /**
     * cliId is a join column owned by this entity, so the customer set here is what gets written
     * for a managed sale.
     */
    public void setCliente(Cliente cliente) {this.cliente = cliente;}
    public Caja getCaja() {return caja;}
    public void setCaja(Caja caja) {this.caja = caja;}
    public Moneda getMoneda() {return moneda;}
    public void setMoneda(Moneda moneda) {this.moneda = moneda;}
    public List<DetalleV> getDetalleVList() {return detalleVList;}
    public List<VentaImp> getVentaImpList() {return ventaImpList;}
    public List<Factura> getFacturaList() {return facturaList;}
    /**
     * Replacing this list changes only the in-memory side; Factura owns the link through its
     * ventaList, so the stored link rows change only through that side.
     */
    public void setFacturaList(List<Factura> facturaList) {this.facturaList = facturaList;}
    public List<Facturacbb> getFacturacbbList() {return facturacbbList;}
    public List<Facturacfdi> getFacturacfdiList() {return facturacfdiList;}

    @Override
    public int hashCode() {
        // Returns 0 while venId is null and the id's hash afterwards, so a new sale placed in a
        // hash set before insertion is filed under a different hash than it has after.
        return Objects.hashCode(venId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Venta)) {
            return false;
        }
        Venta other = (Venta) object;
        return venId != null && venId.equals(other.venId);
    }
}
