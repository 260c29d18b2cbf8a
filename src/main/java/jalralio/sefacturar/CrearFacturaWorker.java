package jalralio.sefacturar;

import jalralio.sutil.com.GlassPaneWorker;

/**
 * Crea la factura del panel fuera del hilo de eventos
 */
public class CrearFacturaWorker extends GlassPaneWorker {
    private final PFacturar pFacturar;

    public CrearFacturaWorker(PFacturar pFacturar) {
        this.pFacturar = pFacturar;
    }

    @Override
    protected void trabajo() {
        // Per the class comment this work runs outside the event thread, and the panel itself does
        // the creating.
        pFacturar.crearFactura();
    }
}
