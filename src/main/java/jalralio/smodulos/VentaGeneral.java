/*
 * Holds one row of a document list: a sale, or an invoice that has no sale. The document data is
 * fixed when the row is built. The only thing that changes is the seleccionado flag, and each
 * change fires a property event to listeners such as bound tables. Equality follows the sale, so
 * two rows for the same sale count as one. Rows without a sale are equal only to themselves.
 */
package jalralio.smodulos;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.Moneda;
import jalralio.smodulos.jpa.Venta;

/**
 * Una venta (o una factura, sin venta) como renglón de las listas de documentos
 */
public class VentaGeneral {
    private final String documento;
    private final Long folio;
    private final Date fecha;
    private final Cliente cliente;
    private final BigDecimal total;
    private final BigDecimal monTotal;
    private final Moneda moneda;
    private final BigDecimal tipoCambio;
    //venta del renglón; nula cuando el documento es una factura
    private final Venta venta;
    //indica si la venta se marcó para facturar
    private boolean seleccionado=false;
    /**
     * This is the property name carried by the selection events, so listeners can filter on it.
     */
    public static final String PROP_SELECCIONADO="seleccionado";

    private final PropertyChangeSupport propertyChangeSupport=new PropertyChangeSupport(this);

    public VentaGeneral(String documento, Long folio, Date fecha, Cliente cliente, BigDecimal total, BigDecimal monTotal, Moneda moneda, BigDecimal tipoCambio, Venta venta) {
        this.documento = documento;
        this.folio = folio;
        this.fecha = fecha;
        this.cliente = cliente;
        this.total = total;
        this.monTotal = monTotal;
        this.moneda = moneda;
        this.tipoCambio = tipoCambio;
        this.venta = venta;
    }

    /**
     * Crea el renglón con los datos de la venta
     * @param v
     */
    public VentaGeneral(Venta v) {
        // The row keeps the values the getters return now. Later setter calls on v do not change
        // this row's fields.
        this(v.getDocumento(), v.getFolio(), v.getFecha(), v.getCliente(), v.getTotal(), v.getMonTotal(), v.getMoneda(), v.getTipoCambio(), v);
    }

    public String getDocumento() {return documento;}
    public Long getFolio() {return folio;}
    public Date getFecha() {return fecha;}
    public Cliente getCliente() {return cliente;}
    public BigDecimal getTotal() {return total;}
    public BigDecimal getMonTotal() {return monTotal;}
    public Moneda getMoneda() {return moneda;}
    public BigDecimal getTipoCambio() {return tipoCambio;}
    public Venta getVenta() {return venta;}

    public boolean isSeleccionado() {return seleccionado;}
    public void setSeleccionado(boolean seleccionado) {
        boolean oldSeleccionado=this.seleccionado;
        this.seleccionado=seleccionado;
        // PropertyChangeSupport does not fire when the old and new values are equal, so setting
        // the same state twice notifies listeners once.
        propertyChangeSupport.firePropertyChange(PROP_SELECCIONADO, oldSeleccionado, seleccionado);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals. A row with no sale falls back to the identity hash, and a
        // row with a sale takes the sale's hash, so equal rows hash alike in sets and maps.
        return venta==null?System.identityHashCode(this):venta.hashCode();
    }

    /**
     * Dos renglones son iguales si son de la misma venta
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VentaGeneral)) {
            return false;
        }
        VentaGeneral other = (VentaGeneral) object;
        // For example, two rows built with new VentaGeneral(v) from the same v are equal, so list
        // contains or remove matches either one. Two invoice rows (venta null) are equal only when
        // they are the same object.
        return venta==null?this==other:Objects.equals(venta, other.venta);
    }
}
