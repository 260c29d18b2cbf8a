/*
 * Persists a bar-code invoice as a generated id, a folio and the sales it covers. This class owns
 * the many-to-many link through the FacturacbbVenta table, which joins fcbId to venId, so only
 * changes made through setVentaList are stored. Venta.facturacbbList is the inverse side and is
 * read from the same table.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

/**
 * Factura con código de barras bidimensional hecha a ventas
 */
@Entity
public class Facturacbb implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer fcbId;
    private Long folio;
    @ManyToMany
    @JoinTable(name = "FacturacbbVenta", joinColumns = @JoinColumn(name = "fcbId"), inverseJoinColumns = @JoinColumn(name = "venId"))
    private List<Venta> ventaList;

    public Facturacbb() {
    }

    public Long getFolio() {return folio;}
    public List<Venta> getVentaList() {return ventaList;}
    public void setVentaList(List<Venta> ventaList) {this.ventaList = ventaList;}

    @Override
    public int hashCode() {
        return Objects.hashCode(fcbId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Facturacbb)) {
            return false;
        }
        Facturacbb other = (Facturacbb) object;
        // The id stays null until the database generates it on insert, so before that this
        // instance equals nothing and hashes to 0.
        return fcbId != null && fcbId.equals(other.fcbId);
    }
}
