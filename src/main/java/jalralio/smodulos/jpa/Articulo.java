/*
 * JPA entity for an article that is sold. It keeps the article's codes, description, stock limits,
 * four numbered prices and utilidad values, purchase prices and several flags, all as columns of
 * one row. It refers to Unidad twice, through the separate foreign-key columns uniId and uniId1,
 * and to one Categoria through catId. It owns a many-to-many link to Impuesto, stored in the
 * ArticuloImpuesto join table. Identity, hashing and equality rest only on artId, which the
 * database assigns on insert.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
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

/**
 * Artículo que se vende
 */
@Entity
public class Articulo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Under the IDENTITY strategy the database fills artId on insert, so a new instance has a null
     * id until it is persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer artId;
    private String clave;
    private String codigo;
    private String descripcion;
    private boolean inventariable;
    private String ubicacion;
    private int minimo;
    private int maximo;
    /**
     * When the schema is generated from this mapping, columns with precision 20 and scale 6 hold
     * up to 14 digits before the point and 6 after it.
     */
    @Column(precision = 20, scale = 6)
    private BigDecimal factor;
    @Column(precision = 20, scale = 6)
    private BigDecimal precioCompra;
    @Column(precision = 20, scale = 6)
    private BigDecimal preCompraProm;
    @Column(precision = 20, scale = 6)
    private BigDecimal precio1;
    @Column(precision = 20, scale = 6)
    private BigDecimal precio2;
    @Column(precision = 20, scale = 6)
    private BigDecimal precio3;
    @Column(precision = 20, scale = 6)
    private BigDecimal precio4;
    /**
     * Quantities keep three decimals and up to 11 integer digits, while existencia and peso below
     * keep only two decimals.
     */
    @Column(precision = 14, scale = 3)
    private BigDecimal cantidad2;
    @Column(precision = 14, scale = 3)
    private BigDecimal cantidad3;
    @Column(precision = 14, scale = 3)
    private BigDecimal cantidad4;
    @Column(precision = 14, scale = 2)
    private BigDecimal existencia;
    @Column(precision = 20, scale = 6)
    private BigDecimal utilidad1;
    @Column(precision = 20, scale = 6)
    private BigDecimal utilidad2;
    @Column(precision = 20, scale = 6)
    private BigDecimal utilidad3;
    @Column(precision = 20, scale = 6)
    private BigDecimal utilidad4;
    @Column(precision = 14, scale = 2)
    private BigDecimal peso;
    private String caracteristicas;
    private boolean iepsActivo;
    @Column(precision = 20, scale = 6)
    private BigDecimal cuotaIeps;
    private String imagen;
    private boolean lote;
    private boolean receta;
    private boolean oculto;
    private int tipo;
    @Column(precision = 20, scale = 6)
    private BigDecimal descuento;
    private int status;
    /**
     * Both Unidad references are many-to-one and, by JPA default, load eagerly with the article.
     * Each is written to its own column, uniId or uniId1, so the two can point at different units.
     */
    @ManyToOne
    @JoinColumn(name = "uniId")
    private Unidad unidad;
    @ManyToOne
    @JoinColumn(name = "uniId1")
    private Unidad unidad1;
    @ManyToOne
    @JoinColumn(name = "catId")
    private Categoria categoria;
    /**
     * There is no mappedBy, so this side owns the link: the ArticuloImpuesto rows (artId, impId)
     * are written from impuestoList. Under JPA defaults the list loads lazily.
     */
    @ManyToMany
    @JoinTable(name = "ArticuloImpuesto", joinColumns = @JoinColumn(name = "artId"), inverseJoinColumns = @JoinColumn(name = "impId"))
    private List<Impuesto> impuestoList;

    /**
     * JPA needs this constructor to build instances when reading rows; primitive fields start as
     * false or 0 and the rest as null.
     */
    public Articulo() {
    }

    /**
     * Fills every column field but leaves unidad, unidad1, categoria and impuestoList null; set
     * them afterwards if the row needs them.
     */
    public Articulo(Integer artId, String clave, String codigo, String descripcion, boolean inventariable, String ubicacion, int minimo, int maximo, BigDecimal factor, BigDecimal precioCompra, BigDecimal preCompraProm, BigDecimal precio1, BigDecimal precio2, BigDecimal precio3, BigDecimal precio4, BigDecimal cantidad2, BigDecimal cantidad3, BigDecimal cantidad4, BigDecimal existencia, BigDecimal utilidad1, BigDecimal utilidad2, BigDecimal utilidad3, BigDecimal utilidad4, BigDecimal peso, String caracteristicas, boolean iepsActivo, BigDecimal cuotaIeps, String imagen, boolean lote, boolean receta, boolean oculto, int tipo, BigDecimal descuento, int status) {
        this.artId = artId;
        this.clave = clave;
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.inventariable = inventariable;
        this.ubicacion = ubicacion;
        this.minimo = minimo;
        this.maximo = maximo;
        this.factor = factor;
        this.precioCompra = precioCompra;
        this.preCompraProm = preCompraProm;
        this.precio1 = precio1;
        this.precio2 = precio2;
        this.precio3 = precio3;
        this.precio4 = precio4;
        this.cantidad2 = cantidad2;
        this.cantidad3 = cantidad3;
        this.cantidad4 = cantidad4;
        this.existencia = existencia;
        this.utilidad1 = utilidad1;
        this.utilidad2 = utilidad2;
        this.utilidad3 = utilidad3;
        this.utilidad4 = utilidad4;
        this.peso = peso;
        this.caracteristicas = caracteristicas;
        this.iepsActivo = iepsActivo;
        this.cuotaIeps = cuotaIeps;
        this.imagen = imagen;
        this.lote = lote;
        this.receta = receta;
        this.oculto = oculto;
        this.tipo = tipo;
        this.descuento = descuento;
        this.status = status;
    }

    public Integer getArtId() {return artId;}
    public String getClave() {return clave;}
    public void setClave(String clave) {this.clave = clave;}
    public String getDescripcion() {return descripcion;}
    public BigDecimal getFactor() {return factor;}
    public BigDecimal getPrecioCompra() {return precioCompra;}
    public void setPrecioCompra(BigDecimal precioCompra) {this.precioCompra = precioCompra;}
    public BigDecimal getPreCompraProm() {return preCompraProm;}
    public void setPreCompraProm(BigDecimal preCompraProm) {this.preCompraProm = preCompraProm;}
    public BigDecimal getPrecio1() {return precio1;}
    public void setPrecio1(BigDecimal precio1) {this.precio1 = precio1;}
    public BigDecimal getPrecio2() {return precio2;}
    public BigDecimal getPrecio3() {return precio3;}
    public BigDecimal getPrecio4() {return precio4;}
    public String getCaracteristicas() {return caracteristicas;}
    public boolean getIepsActivo() {return iepsActivo;}
    public BigDecimal getCuotaIeps() {return cuotaIeps;}
    public boolean getLote() {return lote;}
    public boolean getReceta() {return receta;}
    public int getTipo() {return tipo;}
    public int getStatus() {return status;}
    public Unidad getUnidad() {return unidad;}
    public void setUnidad(Unidad unidad) {this.unidad = unidad;}
    public void setUnidad1(Unidad unidad1) {this.unidad1 = unidad1;}
    public void setCategoria(Categoria categoria) {this.categoria = categoria;}
    public List<Impuesto> getImpuestoList() {return impuestoList;}
    public void setImpuestoList(List<Impuesto> impuestoList) {this.impuestoList = impuestoList;}

    /**
     * Hashes only artId, so every unsaved instance hashes to 0 and the hash changes once the id is
     * assigned; keep new articles out of hash-based collections until they are persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(artId);
    }

    /**
     * An article is equal to another only when this one has a non-null artId matching the other's.
     * The instanceof test rejects null and accepts subclasses, and an instance still lacking an id
     * equals no object.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Articulo)) {
            return false;
        }
        Articulo other = (Articulo) object;
        return artId != null && artId.equals(other.artId);
    }
}
