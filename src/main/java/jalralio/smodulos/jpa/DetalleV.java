/*
 * JPA entity for one article line of a sale. It stores copies of the article's clave, description,
 * unit and flags, together with quantity, prices, amounts, discount and purchase cost in several
 * variants. Its key is the composite DetalleVPK (venId, artId), whose columns also back the
 * read-only venta and articulo associations, so the key alone decides which sale and article the
 * row belongs to. DetalleVImpuesto rows hang off it through the same two columns, and equality and
 * hashing use only the key.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * Artículo vendido en una venta (detalle de venta)
 */
@Entity
public class DetalleV implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The key is not generated: set it through the constructor or setDetalleVPK before persisting.
     * Because venId and artId form the whole key, a sale can hold at most one line per article;
     * for example, a second line with key (5, 12) would clash with the first.
     */
    @EmbeddedId
    private DetalleVPK detalleVPK;
    /**
     * These are plain text columns, so editing the Articulo later does not change what was stored
     * on this line.
     */
    private String clave;
    private String descripcion;
    /**
     * Quantity keeps three decimals and 11 integer digits, while the price and amount columns
     * below keep six decimals with 14 integer digits.
     */
    @Column(precision = 14, scale = 3)
    private BigDecimal cantidad;
    /**
     * The unit is stored as text, not as a reference to the Unidad entity, so later changes to the
     * article's unit do not alter this line.
     */
    private String unidad;
    @Column(precision = 20, scale = 6)
    private BigDecimal precioNorSin;
    @Column(precision = 20, scale = 6)
    private BigDecimal precioNorCon;
    @Column(precision = 20, scale = 6)
    private BigDecimal precioSin;
    @Column(precision = 20, scale = 6)
    private BigDecimal precioCon;
    @Column(precision = 20, scale = 6)
    private BigDecimal importeNorSin;
    @Column(precision = 20, scale = 6)
    private BigDecimal importeNorCon;
    @Column(precision = 20, scale = 6)
    private BigDecimal importeSin;
    @Column(precision = 20, scale = 6)
    private BigDecimal importeCon;
    @Column(precision = 20, scale = 6)
    private BigDecimal descuento;
    @Column(precision = 20, scale = 6)
    private BigDecimal porDescuento;
    @Column(precision = 20, scale = 6)
    private BigDecimal precioCompra;
    @Column(precision = 20, scale = 6)
    private BigDecimal importeCompra;
    private boolean sinGravar;
    private String caracteristicas;
    private int orden;
    private boolean detImp;
    private boolean iepsActivo;
    @Column(precision = 20, scale = 6)
    private BigDecimal cuotaIeps;
    private String numLote;
    private int devuelto;
    private int status;
    private boolean conLote;
    private boolean receta;
    private int tipoPrecio;
    /**
     * The constructor does not take the mon* price and amount fields, so they stay null until
     * their setters run.
     */
    @Column(precision = 20, scale = 6)
    private BigDecimal monPrecioNorSin;
    @Column(precision = 20, scale = 6)
    private BigDecimal monPrecioNorCon;
    @Column(precision = 20, scale = 6)
    private BigDecimal monPrecioSin;
    @Column(precision = 20, scale = 6)
    private BigDecimal monPrecioCon;
    @Column(precision = 20, scale = 6)
    private BigDecimal monImporteNorSin;
    @Column(precision = 20, scale = 6)
    private BigDecimal monImporteNorCon;
    @Column(precision = 20, scale = 6)
    private BigDecimal monImporteSin;
    @Column(precision = 20, scale = 6)
    private BigDecimal monImporteCon;
    /**
     * insertable and updatable are false, so setVenta only changes the object graph in memory; the
     * venId column is written from detalleVPK, which must match this Venta.
     */
    @ManyToOne
    @JoinColumn(name = "venId", insertable = false, updatable = false)
    private Venta venta;
    /**
     * This association is read-only on the artId column in the same way: the article's id must
     * already be in detalleVPK, and setArticulo does not change what gets stored.
     */
    @ManyToOne
    @JoinColumn(name = "artId", insertable = false, updatable = false)
    private Articulo articulo;
    /**
     * This is the inverse side: DetalleVImpuesto owns the link and its own key sets the columns,
     * so adding to this list saves nothing. Under JPA defaults the list loads lazily.
     */
    @OneToMany(mappedBy = "detalleV")
    private List<DetalleVImpuesto> detalleVImpuestoList;

    /**
     * JPA uses this when loading; it leaves detalleVPK null, and such an instance equals no object
     * until a key is set.
     */
    public DetalleV() {
    }

    /**
     * Takes every column except the mon* group; venta, articulo and detalleVImpuestoList stay
     * null.
     */
    public DetalleV(DetalleVPK detalleVPK, String clave, String descripcion, BigDecimal cantidad, String unidad, BigDecimal precioNorSin, BigDecimal precioNorCon, BigDecimal precioSin, BigDecimal precioCon, BigDecimal importeNorSin, BigDecimal importeNorCon, BigDecimal importeSin, BigDecimal importeCon, BigDecimal descuento, BigDecimal porDescuento, BigDecimal precioCompra, BigDecimal importeCompra, boolean sinGravar, String caracteristicas, int orden, boolean detImp, boolean iepsActivo, BigDecimal cuotaIeps, String numLote, int devuelto, int status, boolean conLote, boolean receta, int tipoPrecio) {
        this.detalleVPK = detalleVPK;
        this.clave = clave;
        this.descripcion = descripcion;
        this.cantidad = cantidad;
        this.unidad = unidad;
        this.precioNorSin = precioNorSin;
        this.precioNorCon = precioNorCon;
        this.precioSin = precioSin;
        this.precioCon = precioCon;
        this.importeNorSin = importeNorSin;
        this.importeNorCon = importeNorCon;
        this.importeSin = importeSin;
        this.importeCon = importeCon;
        this.descuento = descuento;
        this.porDescuento = porDescuento;
        this.precioCompra = precioCompra;
        this.importeCompra = importeCompra;
        this.sinGravar = sinGravar;
        this.caracteristicas = caracteristicas;
        this.orden = orden;
        this.detImp = detImp;
        this.iepsActivo = iepsActivo;
        this.cuotaIeps = cuotaIeps;
        this.numLote = numLote;
        this.devuelto = devuelto;
        this.status = status;
        this.conLote = conLote;
        this.receta = receta;
        this.tipoPrecio = tipoPrecio;
    }

    /**
     * Changing the key changes hashCode and equals, so do it before the line goes into any
     * hash-based collection.
     */
    public void setDetalleVPK(DetalleVPK detalleVPK) {this.detalleVPK = detalleVPK;}
    public String getClave() {return clave;}
    public void setClave(String clave) {this.clave = clave;}
    public String getDescripcion() {return descripcion;}
    public void setDescripcion(String descripcion) {this.descripcion = descripcion;}
    public BigDecimal getCantidad() {return cantidad;}
    public String getUnidad() {return unidad;}
    public void setPrecioNorSin(BigDecimal precioNorSin) {this.precioNorSin = precioNorSin;}
    public void setPrecioNorCon(BigDecimal precioNorCon) {this.precioNorCon = precioNorCon;}
    public BigDecimal getPrecioSin() {return precioSin;}
    public void setPrecioSin(BigDecimal precioSin) {this.precioSin = precioSin;}
    public BigDecimal getPrecioCon() {return precioCon;}
    public void setPrecioCon(BigDecimal precioCon) {this.precioCon = precioCon;}
    public BigDecimal getImporteNorSin() {return importeNorSin;}
    public void setImporteNorSin(BigDecimal importeNorSin) {this.importeNorSin = importeNorSin;}
    public BigDecimal getImporteNorCon() {return importeNorCon;}
    public void setImporteNorCon(BigDecimal importeNorCon) {this.importeNorCon = importeNorCon;}
    public BigDecimal getImporteSin() {return importeSin;}
    public void setImporteSin(BigDecimal importeSin) {this.importeSin = importeSin;}
    public BigDecimal getImporteCon() {return importeCon;}
    public void setImporteCon(BigDecimal importeCon) {this.importeCon = importeCon;}
    public BigDecimal getDescuento() {return descuento;}
    public BigDecimal getPrecioCompra() {return precioCompra;}
    public void setPrecioCompra(BigDecimal precioCompra) {this.precioCompra = precioCompra;}
    public BigDecimal getImporteCompra() {return importeCompra;}
    public void setImporteCompra(BigDecimal importeCompra) {this.importeCompra = importeCompra;}
    public boolean getSinGravar() {return sinGravar;}
    public boolean getDetImp() {return detImp;}
    public boolean getIepsActivo() {return iepsActivo;}
    public BigDecimal getCuotaIeps() {return cuotaIeps;}
    public BigDecimal getMonPrecioNorSin() {return monPrecioNorSin;}
    public void setMonPrecioNorSin(BigDecimal monPrecioNorSin) {this.monPrecioNorSin = monPrecioNorSin;}
    public BigDecimal getMonPrecioNorCon() {return monPrecioNorCon;}
    public void setMonPrecioNorCon(BigDecimal monPrecioNorCon) {this.monPrecioNorCon = monPrecioNorCon;}
    public BigDecimal getMonPrecioSin() {return monPrecioSin;}
    public void setMonPrecioSin(BigDecimal monPrecioSin) {this.monPrecioSin = monPrecioSin;}
    public BigDecimal getMonPrecioCon() {return monPrecioCon;}
    public void setMonPrecioCon(BigDecimal monPrecioCon) {this.monPrecioCon = monPrecioCon;}
    public BigDecimal getMonImporteNorSin() {return monImporteNorSin;}
    public void setMonImporteNorSin(BigDecimal monImporteNorSin) {this.monImporteNorSin = monImporteNorSin;}
    public BigDecimal getMonImporteNorCon() {return monImporteNorCon;}
    public void setMonImporteNorCon(BigDecimal monImporteNorCon) {this.monImporteNorCon = monImporteNorCon;}
    public BigDecimal getMonImporteSin() {return monImporteSin;}
    public void setMonImporteSin(BigDecimal monImporteSin) {this.monImporteSin = monImporteSin;}
    public BigDecimal getMonImporteCon() {return monImporteCon;}
    public void setMonImporteCon(BigDecimal monImporteCon) {this.monImporteCon = monImporteCon;}
    public Venta getVenta() {return venta;}
    public void setVenta(Venta venta) {this.venta = venta;}
    public Articulo getArticulo() {return articulo;}
    public void setArticulo(Articulo articulo) {this.articulo = articulo;}
    public List<DetalleVImpuesto> getDetalleVImpuestoList() {return detalleVImpuestoList;}

    /**
     * Delegates to DetalleVPK, whose hash for venId 5 and artId 12 is 31 * (31 + 5) + 12 = 1128.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(detalleVPK);
    }

    /**
     * Lines are equal when their keys are, so two DetalleV objects for the same sale and article
     * match even if their amounts differ; a null key makes the line equal to nothing.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DetalleV)) {
            return false;
        }
        DetalleV other = (DetalleV) object;
        return detalleVPK != null && detalleVPK.equals(other.detalleVPK);
    }
}
