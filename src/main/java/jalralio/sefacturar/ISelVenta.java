package jalralio.sefacturar;

import java.util.List;

import jalralio.smodulos.VentaGeneral;
import jalralio.smodulos.jpa.Moneda;

/**
 * Recibe las ventas elegidas en los diálogos de selección
 */
public interface ISelVenta {
    void setMonedaFac(Moneda monedaFac);
    void agregarVentas(List<VentaGeneral> lVentas, boolean porPeriodo, String periodo);
}
