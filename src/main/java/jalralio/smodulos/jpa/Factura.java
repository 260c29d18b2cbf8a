/*
 * JPA entity for an invoice covering one or more sales. It stores folio, serie, date, totals,
 * currency data and a comment, plus a parallel set of mon* amounts. It points to one Cliente, Caja
 * and Moneda by foreign key, owns the FacturaVenta join table that ties it to its Venta rows, and
 * exposes the FacturaImp rows that refer back to it. Identity, equality and hashing rest on the
 * generated facId.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Factura hecha a una o más ventas
 */
@Entity
public class Factura implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer facId;
    /**
     * The column is unique on folio alone, so where the schema carries this constraint, no two
     * invoices may share a folio even under different serie values.
     */
    @Column(unique = true)
    private Long folio;
    private String serie;
    /**
     * TIMESTAMP keeps both the date and the time of day in the column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    /**
     * Amounts keep two decimals and up to 12 integer digits.
     */
    @Column(precision = 14, scale = 2)
    private BigDecimal subtotal0;
    @Column(precision = 14, scale = 2)
    private BigDecimal subtotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal cambio;
    @Column(precision = 14, scale = 2)
    private BigDecimal total;
    private String letra;
    private String tipoMoneda;
    /**
     * tipoCambio keeps four decimals, but monTipoCambio below is declared with scale 2, so it
     * keeps only two.
     */
    @Column(precision = 12, scale = 4)
    private BigDecimal tipoCambio;
    private String comentario;
    private int decimales;
    private boolean porPeriodo;
    private int status;
    @Column(precision = 14, scale = 2)
    private BigDecimal descuento;
    @Column(precision = 14, scale = 2)
    private BigDecimal subtotalNor;
    @Column(precision = 14, scale = 2)
    private BigDecimal peso;
    @Column(precision = 14, scale = 2)
    private BigDecimal monSubtotal0;
    @Column(precision = 14, scale = 2)
    private BigDecimal monCambio;
    @Column(precision = 14, scale = 2)
    private BigDecimal monSubtotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal monDescuento;
    @Column(precision = 14, scale = 2)
    private BigDecimal monSubtotalNor;
    @Column(precision = 14, scale = 2)
    private BigDecimal monTotal;
    @Column(precision = 14, scale = 2)
    private BigDecimal monTipoCambio;
    private String monLetra;
    /**
     * Cliente, Caja and Moneda are many-to-one and load eagerly by JPA default, each through its
     * own column (cliId, cajId, monId).
     */
    @ManyToOne
    @JoinColumn(name = "cliId")
    private Cliente cliente;
    @ManyToOne
    @JoinColumn(name = "cajId")
    private Caja caja;
    @ManyToOne
    @JoinColumn(name = "monId")
    private Moneda moneda;
    /**
     * This is the owning side of the invoice-to-sale link: the FacturaVenta rows (facId, venId)
     * are written from ventaList, so changes to the link must be made to this list. The list loads
     * lazily by default.
     */
    @ManyToMany
    @JoinTable(name = "FacturaVenta", joinColumns = @JoinColumn(name = "facId"), inverseJoinColumns = @JoinColumn(name = "venId"))
    private List<Venta> ventaList;
    /**
     * This is the inverse side, mapped by the factura field of FacturaImp, so adding here alone
     * stores nothing; the list loads lazily by default.
     */
    @OneToMany(mappedBy = "factura")
    private List<FacturaImp> facturaImpList;

    /**
     * JPA builds loaded invoices through this constructor; int and boolean fields start at 0 and
     * false.
     */
    public Factura() {
    }

    /**
     * Sets the first 15 columns; descuento, subtotalNor, peso, every mon* field and all
     * associations stay null until set.
     */
    public Factura(Integer facId, Long folio, String serie, Date fecha, BigDecimal subtotal0, BigDecimal subtotal, BigDecimal cambio, BigDecimal total, String letra, String tipoMoneda, BigDecimal tipoCambio, String comentario, int decimales, boolean porPeriodo, int status) {
        this.facId = facId;
        this.folio = folio;
        this.serie = serie;
        this.fecha = fecha;
        this.subtotal0 = subtotal0;
        this.subtotal = subtotal;
        this.cambio = cambio;
        this.total = total;
        this.letra = letra;
        this.tipoMoneda = tipoMoneda;
        this.tipoCambio = tipoCambio;
        this.comentario = comentario;
        this.decimales = decimales;
        this.porPeriodo = porPeriodo;
        this.status = status;
    }

    public Integer getFacId() {return facId;}
    public Long getFolio() {return folio;}
    public Date getFecha() {return fecha;}
    public BigDecimal getSubtotal() {return subtotal;}
    public void setSubtotal(BigDecimal subtotal) {this.subtotal = subtotal;}
    public BigDecimal getTotal() {return total;}
    public String getLetra() {return letra;}
    public void setLetra(String letra) {this.letra = letra;}
    public BigDecimal getTipoCambio() {return tipoCambio;}
    public String getComentario() {return comentario;}
    public boolean getPorPeriodo() {return porPeriodo;}
    public BigDecimal getDescuento() {return descuento;}
    public void setDescuento(BigDecimal descuento) {this.descuento = descuento;}
    public void setSubtotalNor(BigDecimal subtotalNor) {this.subtotalNor = subtotalNor;}
    public void setPeso(BigDecimal peso) {this.peso = peso;}
    public void setMonSubtotal0(BigDecimal monSubtotal0) {this.monSubtotal0 = monSubtotal0;}
    public void setMonCambio(BigDecimal monCambio) {this.monCambio = monCambio;}
    public BigDecimal getMonSubtotal() {return monSubtotal;}
    public void setMonSubtotal(BigDecimal monSubtotal) {this.monSubtotal = monSubtotal;}
    public BigDecimal getMonDescuento() {return monDescuento;}
    public void setMonDescuento(BigDecimal monDescuento) {this.monDescuento = monDescuento;}
    public void setMonSubtotalNor(BigDecimal monSubtotalNor) {this.monSubtotalNor = monSubtotalNor;}
    public BigDecimal getMonTotal() {return monTotal;}
    public void setMonTotal(BigDecimal monTotal) {this.monTotal = monTotal;}
    public void setMonTipoCambio(BigDecimal monTipoCambio) {this.monTipoCambio = monTipoCambio;}
    public String getMonLetra() {return monLetra;}
    public void setMonLetra(String monLetra) {this.monLetra = monLetra;}
    public Cliente getCliente() {return cliente;}
    public void setCliente(Cliente cliente) {this.cliente = cliente;}
    public Caja getCaja() {return caja;}
    public void setCaja(Caja caja) {this.caja = caja;}
    public Moneda getMoneda() {return moneda;}
    public void setMoneda(Moneda moneda) {this.moneda = moneda;}
    public List<Venta> getVentaList() {return ventaList;}
    public void setVentaList(List<Venta> ventaList) {this.ventaList = ventaList;}
    public List<FacturaImp> getFacturaImpList() {return facturaImpList;}

    /**
     * Delegates to facId: before the insert assigns it the hash is 0, and afterwards it is the
     * id's value, for example 42 for facId 42.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(facId);
    }

    /**
     * An invoice matches another only by a non-null facId, so equal folios do not make two objects
     * equal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Factura)) {
            return false;
        }
        Factura other = (Factura) object;
        return facId != null && facId.equals(other.facId);
    }
}
