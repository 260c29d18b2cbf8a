/*
 * JPA entity for an article returned on a NotaCredito. It holds a description and a purchase
 * amount and points at its note through the ncId column; equality uses the generated dnId only.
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
 * Artículo devuelto en una nota de crédito
 */
@Entity
public class DetalleN implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer dnId;
    private String descripcion;
    /**
     * Scale 2 here, whereas the importeCompra of DetalleV keeps six decimals.
     */
    @Column(precision = 14, scale = 2)
    private BigDecimal importeCompra;
    @ManyToOne
    @JoinColumn(name = "ncId")
    private NotaCredito notaCredito;

    /**
     * Only a no-arg constructor exists, so fields come from loaded rows; notaCredito has no
     * accessor in this class.
     */
    public DetalleN() {
    }

    public String getDescripcion() {return descripcion;}
    public BigDecimal getImporteCompra() {return importeCompra;}

    @Override
    public int hashCode() {
        return Objects.hashCode(dnId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DetalleN)) {
            return false;
        }
        DetalleN other = (DetalleN) object;
        return dnId != null && dnId.equals(other.dnId);
    }
}
