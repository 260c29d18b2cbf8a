package jalralio.sefacturar;

import jalralio.sutil.com.GlassPaneWorker;

/**
 * Crea la factura del panel fuera del hilo de eventos
 */
public class PFacturarClosure3 extends GlassPaneWorker {
    private final PFacturar pFacturar;

    public PFacturarClosure3(PFacturar pFacturar) {
        this.pFacturar = pFacturar;
    }

    @Override
    protected void trabajo() {
        pFacturar.crearFactura();
    }
}
